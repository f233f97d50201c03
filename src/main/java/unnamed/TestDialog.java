/*
 * Quiz dialog. show() displays it and posts the stored uid to the test-list URL, with the reply
 * going to TestResponseCallback. The submit button opens a confirmation AlertDialog, and its
 * single button runs TestSubmitListener. That listener grades the selections held by the adapter
 * against the questions list and posts them. Close hides the keyboard and dismisses. Analytics
 * page start in show is paired with page end in dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TestDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until assigned outside this class; TestSubmitListener treats null as no answers
     * selected.
     */
    TestAdapter adapter;
    private Button closeButton;
    Context context;
    PrefsManager prefs = null;
    /**
     * Maps read by TestSubmitListener for "t_id" and "t_content"; the list is reset to empty each
     * time onCreate runs.
     */
    List questions;
    ListView testList;
    private Button submitButton;

    public TestDialog(Context context) {
        super(context, R.style.WinNoTitle);
        setOwnerActivity((Activity) context);
        this.context = context;
        this.prefs = PrefsManager.getInstance(context);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        MobclickAgent.onPageEnd("TestDialog");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_test_close:
                DialogHelper.hideKeyboard(this.context, false);
                dismiss();
                return;
            case R.id.test_submit:
                // Only one button is set, in the negative slot with the label "确认". Closing the
                // alert any other way submits nothing.
                new AlertDialog.Builder(this.context).setTitle("确认提交").setMessage("您确认提交该次测试？").setNegativeButton("确认", new TestSubmitListener(TestDialog.this)).show();
                return;
            default:
                return;
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_test);
        this.closeButton = (Button) findViewById(R.id.dialog_test_close);
        this.closeButton.setOnClickListener(this);
        this.testList = (ListView) findViewById(R.id.dialog_test_listView);
        // Created here, so questions is non-null from the first show onward.
        this.questions = new ArrayList();
        this.submitButton = (Button) findViewById(R.id.test_submit);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public final void show() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        // Showing first makes onCreate bind the list view and create questions before the request
        // is sent.
        super.show();
        String uid = this.prefs.getString("uid", "");
        Map hashMap = new HashMap();
        hashMap.put("uid", uid);
        new HttpRequest("POST", hashMap, new TestResponseCallback(TestDialog.this)).send(this.context.getString(R.string.url_testList));
        MobclickAgent.onPageStart("TestDialog");
    }
}
