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
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("account",
						(String) params.get("account"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("password",
						(String) params.get("password"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("uid",
						result.getString("uid"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("nickName",
						result.getString("nickName"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("role",
						result.getString("role"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("agid",
						result.getString("agid"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("headUrl",
						result.getString("url"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("code",
						result.getString("code"));
				RegisterActivity.getPreferenceHelper(registerHandler.activity).put("firstLoginStatus", true);
				
				DialogHelper.loggedIn = true;
				
				Intent intent = new Intent();
				intent.setClass(registerHandler.activity, MainActivity.class); 
				intent.putExtra("isNewUser", true);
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
