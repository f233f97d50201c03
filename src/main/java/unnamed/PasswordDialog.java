/*
 * Reads old, new and repeated passwords, checks them locally, then POSTs uid, oldPwd and newPwd to
 * the url_passwordUpdate address with a PasswordUpdateCallback bound to this dialog. That callback
 * reports the result and dismisses on success. Layout resizes reach KeyboardResizeListener, which
 * writes the package-visible windowHeight and keyboardUp fields, and the close button reads
 * keyboardUp.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldano.parentTask.widget.ResizeLinearLayout;
import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Change-password dialog. It tracks whether the soft keyboard is up, through
 * KeyboardResizeListener, so the close path can hide it.
 */
@SuppressLint("NewApi")
public final class PasswordDialog extends Dialog implements OnClickListener {

    Context context;
    private PrefsManager store = null;

    private ResizeLinearLayout layout;

    private Button closeButton;

    private EditText srcPwdEdit;

    private EditText newPwdEdit;

    private EditText againPwdEdit;

    private Button saveButton;

    public PasswordDialog(Context context) {
        super(context, R.style.WinNoTitle);
        // The context must be an Activity. It is also used for toasts, string resources and hiding
        // the keyboard.
        this.setOwnerActivity((Activity) context);
        this.context = context;
        // Kept so the save path can read the stored uid.
        store = PrefsManager.getInstance(context);
    }

    @Override
    public final void onClick(View src) {
        switch (src.getId()) {
            case R.id.dialog_password_close:
                // Hides the keyboard if it is up before closing. The success path in
                // PasswordUpdateCallback passes false instead.
                DialogHelper.hideKeyboard(context, keyboardUp);
                dismiss();
                break;

            case R.id.profile_pwd_save:
                // 修改密码
                String srcPwd = srcPwdEdit.getText().toString();
                String newPwd = newPwdEdit.getText().toString();
                String againPwd = againPwdEdit.getText().toString();

                // Checks run in order and the first failure shows a toast and returns with no
                // request sent. Example: old "a", new "b", repeat "" passes both emptiness checks
                // but fails the match, so the mismatch toast is shown.
                if (srcPwd.isEmpty()) {
                    Toast.makeText(context, "请输入原密码！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newPwd.isEmpty()) {
                    Toast.makeText(context, "请输入新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An empty repeat with a non-empty new password is caught here, because "" never
                // equals a non-empty string.
                if (!newPwd.equals(againPwd)) {
                    Toast.makeText(context, "新密码与再次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, String> params = new HashMap<String, String>();
                // If no uid is stored, an empty string is sent.
                params.put("uid", store.getString("uid", ""));
                params.put("oldPwd", srcPwd);
                params.put("newPwd", newPwd);


                // The callback receives this dialog so it can use its context and dismiss it once
                // the server agrees.
                ResponseCallback callback = new PasswordUpdateCallback(this);
                new HttpRequest("POST", params, callback).send(context
                        .getString(R.string.url_passwordUpdate));

                break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);

        this.layout = ((ResizeLinearLayout) findViewById(R.id.dialog_password_layout));

        // The listener writes this dialog's windowHeight and keyboardUp, the state the close
        // branch reads.
        OnResizeListener resizeListener = new KeyboardResizeListener(this);

        layout.setOnResizeLinearListener(resizeListener);

        this.closeButton = ((Button) findViewById(R.id.dialog_password_close));
        closeButton.setOnClickListener(this);
        srcPwdEdit = (EditText) findViewById(R.id.profile_srcPwd);
        newPwdEdit = (EditText) findViewById(R.id.profile_newPwd);
        againPwdEdit = (EditText) findViewById(R.id.profile_againPwd);

        saveButton = (Button) findViewById(R.id.profile_pwd_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public final void show() {
        // With the keyboard hidden at open, the first height KeyboardResizeListener records is
        // taken as the keyboard-down height.
        getWindow().setSoftInputMode(
                LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
        super.show();
    }

    // 键盘是否开启
    boolean keyboardUp = false;

    // dialog高度
    int windowHeight = -1;
}
