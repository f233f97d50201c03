/*
 * Fills a TaskRecommendInfoDialog from the recommendation-info reply. When the flag is "true", the
 * type and label buttons are hidden if empty or shown with their text, "content" becomes the
 * title, and "remark" is loaded as UTF-8 HTML into the WebView. Any other flag toasts the server's
 * "error". A parse failure or a missing key logs the problem and shows a generic JSON error toast.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskRecommendInfoHandler implements ResponseCallback {
    private TaskRecommendInfoDialog dialog;

    TaskRecommendInfoHandler(TaskRecommendInfoDialog r) {
        this.dialog = r;
    }

    @Override
    public final void onResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("true".equals(json.getString("flag"))) {
                // A missing key throws JSONException into the catch, leaving any views already set
                // unchanged.
                if (json.getString("typeName").isEmpty()) {
                    this.dialog.typeButton.setVisibility(View.GONE);
                } else {
                    this.dialog.typeButton.setText(json.getString("typeName"));
                    this.dialog.typeButton.setVisibility(View.VISIBLE);
                }
                // The label follows the same rule: an empty string hides the button, anything else
                // is shown.
                if (json.getString("label").isEmpty()) {
                    this.dialog.labelButton.setVisibility(View.GONE);
                } else {
                    this.dialog.labelButton.setText(json.getString("label"));
                    this.dialog.labelButton.setVisibility(View.VISIBLE);
                }
                this.dialog.titleView.setText(json.getString("content"));
                // A transparent background keeps the dialog's own background visible behind the
                // HTML.
                this.dialog.contentView.setBackgroundColor(Color.TRANSPARENT);
                WebSettings webSettings = this.dialog.contentView.getSettings();
                webSettings.setDefaultTextEncodingName("UTF-8");
                // The charset is given in the MIME type, and a null encoding means the data is not
                // read as base64.
                this.dialog.contentView.loadData(json.getString("remark"), "text/html; charset=UTF-8", null);
                this.dialog.contentView.reload();
                // Returning here skips the error toast below.
                return;
            }
            Toast.makeText(this.dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // Parse errors are logged under this dialog's own tag.
            Log.e("TaskRecommendInfoDialog", e.getMessage());
            Toast.makeText(this.dialog.context, this.dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
        }
    }
}
