/*
 * Handles the password reset reply: flag "true" toasts success, records the retrievePwd analytics
 * event and finishes ForgotPwdActivity, while any other flag shows the server's error text.
 */
package unnamed;

import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetPwdResponseListener implements ResponseCallback {

    private ResetPwdClickListener listener;

    ResetPwdResponseListener(ResetPwdClickListener resetPwdClickListener) {
        this.listener = resetPwdClickListener;
    }

    @Override
    public final void onResponse(final String result) {
        try {
            final JSONObject r = new JSONObject(result);
            if ("true".equals(r.getString("flag"))) {
                Toast.makeText(this.listener.activity, "已完成密码修改！",
                        Toast.LENGTH_SHORT).show();
                // The analytics event is recorded only on success, just before the activity
                // closes.
                MobclickAgent.onEvent(this.listener.activity, "retrievePwd");
                this.listener.activity.finish();
            } else {
                // A missing error key throws JSONException, which the catch turns into a failure
                // toast carrying the exception message.
                Toast.makeText(this.listener.activity, r.getString("error"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this.listener.activity, "修改失败，" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
