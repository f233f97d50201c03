/*
 * Keyboard action listener for the login fields that starts a login attempt when the editor
 * reports the login action or a plain Enter key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTaskjo.R;

/**
 * 按回车
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    private LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        // IME_NULL is the id sent for the Enter key; returning true consumes the event, while
        // false leaves other actions to default handling.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            this.activity.attemptLogin();
            return true;
        }
        return false;
    }

}
