/*
 * Handles the task-submit reply. On a "true" flag it notifies the dialog's submitListener, hides
 * the keyboard according to keyboardVisible and closes the dialog. Otherwise it shows an error and
 * re-enables submitting so the user can retry.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskSubmitCallback implements ResponseCallback {

    private TaskDefaultDialog dialog;

    TaskSubmitCallback(TaskDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String jsonString) {
        try {
            Log.i(TaskDefaultDialog.TAG, "complete async submit");
            JSONObject result = new JSONObject(jsonString);

            if ("true".equals(result.getString("flag"))) {
                // The listener runs before the keyboard is hidden and the dialog closes. dismiss()
                // also disables submit.
                this.dialog.submitListener.onAction();
                DialogHelper
                        .hideKeyboard(this.dialog.context, this.dialog.keyboardVisible);
                this.dialog.dismiss();
            } else {
                // If the reply has no "error" key, this throws and the catch shows the generic
                // message instead.
                Toast.makeText(this.dialog.context, result.getString("error"),
                        Toast.LENGTH_SHORT).show();
                this.dialog.setSubmitEnabled(true);
            }
        } catch (JSONException e) {
            Log.e(TaskDefaultDialog.TAG, e.getMessage());
            Toast.makeText(this.dialog.context,
                    this.dialog.context.getString(R.string.error_json),
                    Toast.LENGTH_SHORT).show();
            // Submit is re-enabled on a parse failure too, so a malformed reply never leaves the
            // button disabled.
            this.dialog.setSubmitEnabled(true);
        }
    }
}
