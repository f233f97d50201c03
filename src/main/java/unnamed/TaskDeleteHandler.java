package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the delete-task reply. A "true" flag shows a success toast, logs the delete event,
 * notifies the info dialog's listener and closes the dialog. Any other flag, or an unparseable
 * reply, only shows an error toast, and the dialog stays open.
 */
final class TaskDeleteHandler implements ResponseCallback {
    private TaskDeleteConfirm deleteAction;

    TaskDeleteHandler(TaskDeleteConfirm t) {
        this.deleteAction = t;
    }

    @Override
    public final void onResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("true".equals(json.getString("flag"))) {
                Toast.makeText(this.deleteAction.dialog.context, "删除成功", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(this.deleteAction.dialog.context, "deleteTask");
                // The listener is whatever TaskInfoDialog was constructed with, which may be null,
                // hence the check.
                if (this.deleteAction.dialog.listener != null) {
                    this.deleteAction.dialog.listener.onAction();
                }
                this.deleteAction.dialog.dismiss();
                // Returning here skips the error toast below.
                return;
            }
            Toast.makeText(this.deleteAction.dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // The log uses the same tag that TaskInfoHandler uses for its own parse errors.
            Log.e("TaskInfoDialog", e.getMessage());
            Toast.makeText(this.deleteAction.dialog.context, this.deleteAction.dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
        }
    }
}
