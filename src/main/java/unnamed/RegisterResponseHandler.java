/*
 * Handles the registration reply. On success it logs an analytics event and immediately sends a
 * login request built from the same credentials, handled by RegisterLoginHandler. On failure it
 * shows the server's error or a parse failure message. In every path that returns normally, the
 * submit button is enabled again.
 */
package unnamed;

import android.widget.Toast;

import com.jaldano.parentTask.RegisterActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回消息解析处理
 */
public final class RegisterResponseHandler implements ResponseCallback {
	final RegisterActivity activity;
	private final String qqKey;
	private final String wxKey;

	public RegisterResponseHandler(RegisterActivity activity, String qqKey,
			String wxKey) {
		this.activity = activity;
		this.qqKey = qqKey;
		this.wxKey = wxKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			JSONObject result = new JSONObject(data);
			if ("true".equals(result.getString("flag"))) {
				MobclickAgent.onEvent(activity, "userRegister"); // 用户注册
				Map user = new HashMap(); // 自动登录
				
				String url = activity.getString(R.string.url_login); // 登录url

				// A non-empty QQ key takes precedence over a WeChat key. Both use the third-party
				// login URL, and only when neither key is set are the typed mobile number and
				// password sent.
				if (qqKey != null && qqKey.length() > 0) {
					user.put("qqKey", qqKey);
					url = activity.getString(R.string.url_loginOnThird);

				} else if (wxKey != null && wxKey.length() > 0) {
					user.put("wxKey", wxKey);
					url = activity.getString(R.string.url_loginOnThird);

				} else {
					user.put("account", RegisterActivity.getMobileEditText(activity)
							.getText().toString());
					user.put("password", RegisterActivity.getPasswordEditText(activity)
							.getText().toString());
					
				}
				
				// The same map is given to the handler, which reads account and password from it
				// after the login succeeds.
				new HttpRequest("POST", user, new RegisterLoginHandler(this,
						user)).send(url);

			} else {
				Toast
						.makeText(activity,
								result.getString("error"),
								Toast.LENGTH_SHORT).show();
				
			}

		} catch (JSONException e) {
			Toast
					.makeText(activity, "注册失败，"
							+ e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
			
		}
		
		// This runs after both the success and failure branches, so the button is enabled again
		// even while the login request is still pending.
		activity.setSubmitEnabled(true);
		
	}

}
