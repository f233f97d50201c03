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

        final String r = (String) result;
        try {
            final JSONObject rj = new JSONObject(r);
            if ("true".equals(rj.getString("flag"))) {

                if (!DialogHelper.loggedIn) {
                    MobclickAgent.onEvent(this.activity, "userLogin");
                }

                LoginActivity.hideProgress(this.activity, false);
                LoginActivity.getPreferences(this.activity).putString("account", LoginActivity.getAccount(this.activity));
                LoginActivity.getPreferences(this.activity).putString("password", LoginActivity.getPassword(this.activity));
                LoginActivity.getPreferences(this.activity).putString("uid", rj.getString("uid"));
                LoginActivity.getPreferences(this.activity).putString("name", rj.getString("name"));
                LoginActivity.getPreferences(this.activity).putString("nickName", rj.getString("nickName"));
                LoginActivity.getPreferences(this.activity).putString("age", rj.getString("age"));
                LoginActivity.getPreferences(this.activity).putString("height", rj.getString("height"));
                LoginActivity.getPreferences(this.activity).putString("weight", rj.getString("weight"));
                LoginActivity.getPreferences(this.activity).putString("role", rj.getString("role"));
                LoginActivity.getPreferences(this.activity).putString("agid", rj.getString("agid"));
                LoginActivity.getPreferences(this.activity).putString("headUrl", rj.getString("url"));
                LoginActivity.getPreferences(this.activity).putString("code", rj.getString("code"));
                LoginActivity.getPreferences(this.activity).putBoolean("firstLoginStatus", true);
                DialogHelper.loggedIn = true;
                DialogHelper.settingMsg = LoginActivity.getPreferences(this.activity).getBoolean("setting_msg", true);
                DialogHelper.settingTask = LoginActivity.getPreferences(this.activity).getBoolean("setting_task", true);
                DialogHelper.settingAutoUpdate = LoginActivity.getPreferences(this.activity).getBoolean("setting_auto_update", true);
                final Intent intent = new Intent();
                intent.setClass(this.activity, MainActivity.class);

                this.activity.finish();
                this.activity.startActivity(intent);
            } else {
                LoginActivity.getPasswordEditText(this.activity).setError(
                        this.activity.getString(R.string.error_incorrect_password));
                LoginActivity.getPasswordEditText(this.activity).requestFocus();
            }
        } catch (final JSONException e) {
            LoginActivity.getPasswordEditText(this.activity).setError(this.activity.getString(R.string.error_login));
            LoginActivity.getPasswordEditText(this.activity).requestFocus();
            e.printStackTrace();
        }
        LoginActivity.hideProgress(this.activity, false);
    }
}
