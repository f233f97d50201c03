/*
 * After a registration, handles the automatic login reply. On success it stores the submitted
 * credentials and the returned profile fields in the register activity's user preferences, and
 * sets the shared loggedIn flag. It then replaces the register screen with MainActivity, marked as
 * a new user. A non-true flag does nothing.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTask.RegisterActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理登录消息
 */
final class RegisterLoginHandler implements ResponseCallback {
	private RegisterResponseHandler registerHandler;
	private final Map params;

	RegisterLoginHandler(RegisterResponseHandler registerHandler, Map params) {
		this.registerHandler = registerHandler;
		this.params = params;
	}

	@Override
	public final void onResponse(String data) {
		try {
			JSONObject result = new JSONObject(data);
			if ("true".equals(result.getString("flag"))) {
				// Account and password come from the map sent with the login. For a third-party
				// login that map has neither key, so null is passed for both.
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("account",
						(String) params.get("account"));
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("password",
						(String) params.get("password"));
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("uid",
						result.getString("uid"));
				// Every getString here throws if its key is absent, which ends in the failure
				// toast. Preferences written before that point stay written.
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("nickName",
						result.getString("nickName"));
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("role",
						result.getString("role"));
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("agid",
						result.getString("agid"));
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("headUrl",
						result.getString("url"));
				RegisterActivity.getUserPrefs(registerHandler.activity).putString("code",
						result.getString("code"));
				// The firstLoginStatus preference is set to true on every successful login handled
				// here.
				RegisterActivity.getUserPrefs(registerHandler.activity).putBoolean("firstLoginStatus", true);
				
				DialogHelper.loggedIn = true;
				
				Intent intent = new Intent();
				intent.setClass(registerHandler.activity, MainActivity.class); 
				intent.putExtra("isNewUser", true);
				// The register screen is finished before MainActivity is started. The intent
				// carries isNewUser true.
				registerHandler.activity.finish();
				registerHandler.activity.startActivity(intent);

			}

		} catch (JSONException e) {
			Toast
					.makeText(registerHandler.activity, "登录失败，"
							+ e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			
			e.printStackTrace();
			
		}
		
	}

}
