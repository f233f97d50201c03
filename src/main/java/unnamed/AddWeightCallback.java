package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback from the server for adding new weight value.
 */
final class AddWeightCallback implements ResponseCallback
{
    /** User's interface with the server. */
    private WeightDialog dialog = null;
    
    /**
     * Constructor.
     * 
     * @param weightDialog - The current weight dialog instance.
     */
    AddWeightCallback(final WeightDialog weightDialog)
    {
        // The dialog is used to refresh the records and to supply the context for messages.
        this.dialog = weightDialog;
    }
    
    @Override
    public final void onResponse(final String jsonStr)
    {
        try
        {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            if("true".equals(jsonObject.getString("flag")))
            {
                // Refresh the weight records of the current user.
                dialog.loadRecords();
                MobclickAgent.onEvent(dialog.context, "addWeight");
            }
            else
            {
                // Display the error message within a JSON string.
                Toast.makeText(dialog.context, jsonObject.getString("error"),
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch(final JSONException e)
        {
            // Catch a JSON parsing error (and display).
            Log.e("WeightDialog", e.getMessage());
            // A missing "flag" or "error" key also lands here, so the user sees the generic JSON
            // error rather than the server's text.
            Toast.makeText(dialog.context,
                    dialog.context.getString(R.string.error_json),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
