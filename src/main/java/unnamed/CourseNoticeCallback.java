/*
 * Handles the server's answer to a course request. The text is parsed as JSON. Only when "flag" is
 * the string "true" does the owning fragment's courseNoticeDialog get a fixed label plus the
 * server's title and content; it is then made non-cancelable and shown, and the bundle that held
 * the submitted input is cleared. Every parse or missing-key failure ends in the catch, which only
 * prints the stack trace.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a successful answer to a new user's course request, fills and shows the fragment's
 * courseNoticeDialog with the server's title and content, then clears the submitted input.
 */
final class CourseNoticeCallback implements ResponseCallback
{
    /** Holds the calling fragment. */
    private TaskFragment fragment = null;
    
    /**
     * The caller's own bundle is stored, so clear() below empties it for the caller as well.
     */
    private final Bundle userInput;
    
    /**
     * Constructor.
     * 
     * @param taskFragment - The calling fragment.
     */
    CourseNoticeCallback(final TaskFragment taskFragment, final Bundle inputData)
    {
        this.fragment = taskFragment;
        userInput = inputData;
    }
    
    @Override
    public final void onResponse(final String jsonStr)
    {
        try
        {
            // Parse result from course request.
            final JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws JSONException when "flag" is absent. Any value other than "true",
            // such as "false" or "1", counts as failure.
            final boolean success = "true".equals(jsonObject.getString("flag"));
            // A non-success response does nothing at all: no message, and the input bundle is
            // kept.
            if(success)
            {
                // Set title and content for the result dialog.
                fragment.courseNoticeDialog.setLabelText("注册完成");
                fragment.courseNoticeDialog.setTitleText(jsonObject.getString("title"));
                fragment.courseNoticeDialog.setBodyText(jsonObject.getString("content"));
                // Not cancelable, so the back key cannot dismiss the result dialog.
                fragment.courseNoticeDialog.setCancelable(false);
                
                // Show the result dialog.
                fragment.courseNoticeDialog.show();
                
                // Clear the submitted data.
                userInput.clear();
            }
        }
        catch(final JSONException e)
        {
            // A missing "title" or "content" throws before show(), so no dialog appears and the
            // input is kept.
            e.printStackTrace();
        }
    }
}
