/*
 * Handles the login response text. It parses the text as JSON and, when flag is "true", stores the
 * account, password and returned profile fields through the activity's user prefs, sets the shared
 * DialogHelper flags and opens MainActivity. A false flag or an unparseable reply leaves the user
 * on the login screen with an error on the password field. hideProgress is called with false on
 * every path at the end.
 */
package unnamed;

import android.content.Intent;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求的响应处理
 */
public final class LoginSuccessResponseListener implements ObjectResponseListener {

    private LoginActivity activity;

    public LoginSuccessResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object result) {

        // The result must be a String; any other type throws ClassCastException, which the
        // JSONException catch below does not handle.
        final String r = (String) result;
        try {
            final JSONObject rj = new JSONObject(r);
            if ("true".equals(rj.getString("flag"))) {

                // The userLogin analytics event is sent only while DialogHelper.loggedIn is false,
                // and the flag is set true below, so repeated logins count once while it stays
                // true.
                if (!DialogHelper.loggedIn) {
                    MobclickAgent.onEvent(this.activity, "userLogin");
                }

                LoginActivity.hideProgress(this.activity, false);
                LoginActivity.getUserPrefs(this.activity).putString("account", LoginActivity.getAccount(this.activity));
                LoginActivity.getUserPrefs(this.activity).putString("password", LoginActivity.getPassword(this.activity));
                // Each getString throws JSONException if its key is missing, so one absent field
                // sends control to the catch after the earlier values have already been stored.
                LoginActivity.getUserPrefs(this.activity).putString("uid", rj.getString("uid"));
                LoginActivity.getUserPrefs(this.activity).putString("name", rj.getString("name"));
                LoginActivity.getUserPrefs(this.activity).putString("nickName", rj.getString("nickName"));
                LoginActivity.getUserPrefs(this.activity).putString("age", rj.getString("age"));
                LoginActivity.getUserPrefs(this.activity).putString("height", rj.getString("height"));
                LoginActivity.getUserPrefs(this.activity).putString("weight", rj.getString("weight"));
                LoginActivity.getUserPrefs(this.activity).putString("role", rj.getString("role"));
                LoginActivity.getUserPrefs(this.activity).putString("agid", rj.getString("agid"));
                // The reply's url field is stored under the key headUrl.
                LoginActivity.getUserPrefs(this.activity).putString("headUrl", rj.getString("url"));
                LoginActivity.getUserPrefs(this.activity).putString("code", rj.getString("code"));
                LoginActivity.getUserPrefs(this.activity).putBoolean("firstLoginStatus", true);
                DialogHelper.loggedIn = true;
                // The three settings are reloaded from prefs, each defaulting to true when it was
                // never stored.
                DialogHelper.settingMsg = LoginActivity.getUserPrefs(this.activity).getBoolean("setting_msg", true);
                DialogHelper.settingTask = LoginActivity.getUserPrefs(this.activity).getBoolean("setting_task", true);
                DialogHelper.settingAutoUpdate = LoginActivity.getUserPrefs(this.activity).getBoolean("setting_auto_update", true);
                final Intent intent = new Intent();
                intent.setClass(this.activity, MainActivity.class);

                // The login activity is finished so it is not left in the back stack beneath
                // MainActivity.
                this.activity.finish();
                this.activity.startActivity(intent);
            } else {
                // Any parsed flag value other than "true" is treated as wrong credentials; a
                // missing flag instead throws and reaches the catch.
                LoginActivity.getPasswordEditText(this.activity).setError(
                        this.activity.getString(R.string.error_incorrect_password));
                LoginActivity.getPasswordEditText(this.activity).requestFocus();
            }
        } catch (final JSONException e) {
            // Unparseable text or any missing field gives the generic login error instead of the
            // incorrect-password one.
            LoginActivity.getPasswordEditText(this.activity).setError(this.activity.getString(R.string.error_login));
            LoginActivity.getPasswordEditText(this.activity).requestFocus();
            e.printStackTrace();
        }
        // Runs after both branches and after the catch, so the progress state is reset even when
        // login fails.
        LoginActivity.hideProgress(this.activity, false);
    }
}
