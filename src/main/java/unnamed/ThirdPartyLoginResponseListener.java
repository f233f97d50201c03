/*
 * Handles the server's answer to a third-party login, a JSON string with a flag field. On "true"
 * it stores the returned profile in the user preferences, marks the app logged in, loads the three
 * setting flags and opens the main screen. On "false" it opens registration in third-party mode,
 * and any other flag shows a failure toast. The progress view is hidden at the end in every case,
 * including a JSON parse error.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTask.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录响应
 */
public final class ThirdPartyLoginResponseListener implements ObjectResponseListener {

	private LoginActivity activity;

	public ThirdPartyLoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onResponse(final Object result) {

        // The response must be a String; any other type throws ClassCastException before the try
        // is entered.
        final String r = (String) result;
        try {
            final JSONObject rj = new JSONObject(r);
            // The flag is compared as the strings "true" and "false"; a missing flag key throws
            // JSONException and skips every branch.
            if ("true".equals(rj.getString("flag"))) {
                // The analytics login event is sent only while the static loggedIn flag is still
                // false.
                if (!DialogHelper.loggedIn) {
                    MobclickAgent.onEvent(this.activity, "userLogin");
                }
                LoginActivity.hideProgress(this.activity, false);
                // Every field is read with getString, so one missing key throws JSONException
                // midway, leaving the keys before it stored and loggedIn unchanged.
                LoginActivity.getUserPrefs(this.activity).putString("account", rj.getString("account"));
                LoginActivity.getUserPrefs(this.activity).putString("password", rj.getString("password"));
                LoginActivity.getUserPrefs(this.activity).putString("uid", rj.getString("uid"));
                LoginActivity.getUserPrefs(this.activity).putString("name", rj.getString("name"));
                LoginActivity.getUserPrefs(this.activity).putString("nickName", rj.getString("nickName"));
                LoginActivity.getUserPrefs(this.activity).putString("age", rj.getString("age"));
                LoginActivity.getUserPrefs(this.activity).putString("height", rj.getString("height"));
                LoginActivity.getUserPrefs(this.activity).putString("weight", rj.getString("weight"));
                LoginActivity.getUserPrefs(this.activity).putString("role", rj.getString("role"));
                LoginActivity.getUserPrefs(this.activity).putString("agid", rj.getString("agid"));
                // The server's url field is stored under headUrl.
                LoginActivity.getUserPrefs(this.activity).putString("headUrl", rj.getString("url"));
                LoginActivity.getUserPrefs(this.activity).putString("code", rj.getString("code"));
                LoginActivity.getUserPrefs(this.activity).putBoolean("firstLoginStatus", true);
                DialogHelper.loggedIn = true;
                // The settings are read back from the same preferences, each defaulting to true
                // when never saved.
                DialogHelper.settingMsg = LoginActivity.getUserPrefs(this.activity).getBoolean("setting_msg", true);
                DialogHelper.settingTask = LoginActivity.getUserPrefs(this.activity).getBoolean("setting_task", true);
                DialogHelper.settingAutoUpdate = LoginActivity.getUserPrefs(this.activity).getBoolean("setting_auto_update", true);
                final Intent intent = new Intent();
                intent.setClass(this.activity, MainActivity.class);

                // Finishing the login screen keeps it out of the back stack behind the main
                // screen.
                this.activity.finish();
                this.activity.startActivity(intent);
            } else if ("false".equals(rj.getString("flag"))) {
                this.activity.finish();
                final Intent intent = new Intent();
                intent.setClass(this.activity, RegisterActivity.class);
                intent.putExtra("isThird", "y");
                this.activity.startActivity(intent);
            } else {
                Toast.makeText(this.activity, "QQ登录失败， 请您重试。", Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // Runs after every branch and after a caught JSONException, so progress is hidden even
        // when parsing fails.
        LoginActivity.hideProgress(this.activity, false);
    }
}
