/*
 * Read-only dialog for a recommended task. It reuses the task-info layout with the delete and add
 * controls hidden. showRecommend displays the dialog and posts the recommendation id plus the
 * stored uid to the recommendation-info URL; TaskRecommendInfoHandler fills the views from the
 * reply. Close hides the keyboard and dismisses. Analytics page start and end bracket each
 * showing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"NewApi"})
public final class TaskRecommendInfoDialog extends Dialog implements View.OnClickListener {

    Context context;
    Button labelButton;
    private Button closeButton;
    WebView contentView;
    // Read in showRecommend for the stored uid.
    private PrefsManager prefs = null;
    Button typeButton;
    TextView titleView;

    public TaskRecommendInfoDialog(Context context) {
        super(context, R.style.WinNoTitle);
        // The context must be an Activity or this cast throws.
        setOwnerActivity((Activity) context);
        this.context = context;
        this.prefs = PrefsManager.getInstance(context);
    }

    public final void showRecommend(String str) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        // Showing before the request makes sure onCreate has bound the views that the handler
        // fills.
        super.show();
        // When no uid is stored the default "" is sent.
        String uid = this.prefs.getString("uid", "");
        Map hashMap = new HashMap();
        hashMap.put("id", str);
        hashMap.put("uid", uid);
        new HttpRequest("POST", hashMap, new TaskRecommendInfoHandler(TaskRecommendInfoDialog.this)).send(this.context.getString(R.string.url_taskRecommendInfo));
        MobclickAgent.onPageStart("TaskRecommendInfoDialog");
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        MobclickAgent.onPageEnd("TaskRecommendInfoDialog");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_taskInfo_close:
                DialogHelper.hideKeyboard(this.context, false);
                dismiss();
                return;
            default:
                // Other clicks are ignored; close is the only view given this listener.
                return;
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_task_info);
        this.closeButton = (Button) findViewById(R.id.dialog_taskInfo_close);
        this.closeButton.setOnClickListener(this);
        // This layout is shared with TaskInfoDialog, so its delete and add controls are hidden
        // here.
        findViewById(R.id.taskInfo_del).setVisibility(View.GONE);
        findViewById(R.id.task_dialog_info_add).setVisibility(View.GONE);
        this.typeButton = (Button) findViewById(R.id.edit_taskInfo_button1);
        this.labelButton = (Button) findViewById(R.id.edit_taskInfo_button2);
        this.titleView = (TextView) findViewById(R.id.task_dialog_info_content_title);
        this.contentView = (WebView) findViewById(R.id.task_dialog_info_content_text);
    }
}
