package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a TaskInfoDialog from the task-info reply. A "true" flag sets the type and label buttons,
 * the title and the HTML remark in the WebView. Any other flag shows the server's "error" text. A
 * parse failure, or a missing key, logs the problem and shows a generic JSON error toast.
 */
final class TaskInfoHandler implements ResponseCallback {
    private TaskInfoDialog dialog;

    TaskInfoHandler(TaskInfoDialog m) {
        this.dialog = m;
    }

    @Override
    public final void onResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("true".equals(json.getString("flag"))) {
                // An empty typeName hides the button rather than showing a blank one. A missing
                // key throws JSONException, so views already updated stay as they are.
                if (json.getString("typeName").isEmpty()) {
                    this.dialog.typeButton.setVisibility(View.GONE);
                } else {
                    this.dialog.typeButton.setText(json.getString("typeName"));
                    this.dialog.typeButton.setVisibility(View.VISIBLE);
                }
                // The label follows the same rule, e.g. "" hides the button while "math" shows it
                // with that text.
                if (json.getString("label").isEmpty()) {
                    this.dialog.labelButton.setVisibility(View.GONE);
                } else {
                    this.dialog.labelButton.setText(json.getString("label"));
                    this.dialog.labelButton.setVisibility(View.VISIBLE);
                }
                this.dialog.titleView.setText(json.getString("content"));
                // The transparent background lets the dialog's own layout background show behind
                // the HTML.
                this.dialog.contentView.setBackgroundColor(Color.TRANSPARENT);
                WebSettings webSettings = this.dialog.contentView.getSettings();
                webSettings.setDefaultTextEncodingName("UTF-8");
                // The charset sits in the MIME type, and a null encoding means the data is not
                // treated as base64.
                this.dialog.contentView.loadData(json.getString("remark"), "text/html; charset=UTF-8", null);
                this.dialog.contentView.reload();
                // Returning here skips the error toast below.
                return;
            }
            Toast.makeText(this.dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("TaskInfoDialog", e.getMessage());
            Toast.makeText(this.dialog.context, this.dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
        }
    }
}
