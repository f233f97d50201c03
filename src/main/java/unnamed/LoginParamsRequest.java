/*
 * Login request whose getParams builds the form fields from the activity's current account and
 * password, plus any stored qq_token and wx_token values.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录请求参数
 */
public final class LoginParamsRequest extends StringRequest {

    private LoginActivity activity;

    public LoginParamsRequest(LoginActivity activity, int method, String url, ObjectResponseListener listener,
            ErrorCallback errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected final Map getParams() {
        // A new map is built on each call, so account and password are read from the activity
        // every time getParams runs.
        final Map params = new HashMap<String, String>();
        params.put("account", LoginActivity.getAccount(this.activity));
        params.put("password", LoginActivity.getPassword(this.activity));
        // Each token is added only when the stored value is non-null and non-empty, so an absent
        // or blank token sends no qqKey or wxKey field at all.
        final String qk = LoginActivity.getUserPrefs(this.activity).getString("qq_token", null);
        if (qk != null && qk.length() > 0) {
            params.put("qqKey", qk);
        }
        final String wk = LoginActivity.getUserPrefs(this.activity).getString("wx_token", null);
        if (wk != null && wk.length() > 0) {
            params.put("wxKey", wk);
        }
        // only the parameter names are logged, never the password or tokens
        Log.i("LoginActivity", params.keySet().toString());
        return params;
    }
}
