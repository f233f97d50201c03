/*
 * Handles the password-change reply: a JSON body whose flag is "true" gives a success toast and
 * closes the dialog. Any other flag shows the server's error text. Any exception while parsing
 * shows a generic JSON error and leaves the dialog open.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONObject;

final class PasswordUpdateCallback implements ResponseCallback {
    public PasswordUpdateCallback(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    private PasswordDialog dialog;

    @Override
    public final void onResponse(String jsonString) {
        JSONObject result;
        try {
            result = new JSONObject(jsonString);
            // Only the literal string "true" counts as success. On success the dialog closes.
            if ("true".equals(result.getString("flag"))) {
                Toast.makeText(this.dialog.context, "修改成功！", Toast.LENGTH_SHORT)
                        .show();
                DialogHelper.hideKeyboard(this.dialog.context, false);
                this.dialog.dismiss();
            } else {
                // A missing "error" key throws, so the catch below shows the generic message
                // instead.
                Toast.makeText(this.dialog.context,
                        "修改失败：" + result.getString("error"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            // This catches every Exception, not only JSONException, so a malformed body or a
            // missing key both land here.
            Log.e("PwdDialog", e.getMessage());
            Toast.makeText(this.dialog.context,
                    this.dialog.context.getString(R.string.error_json),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
