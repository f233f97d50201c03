/*
 * Handles the server's JSON reply to a task-delete request sent by DeleteTaskAction. On a "true"
 * flag it reloads the day's tasks through the owning action's fragment and shows a success toast.
 * Otherwise it shows the server's error text. Unparseable JSON is logged and reported with a
 * generic message.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteTaskCallback implements ResponseCallback
{
    /** Hold the parent action variable for communication. */
    private DeleteTaskAction owner = null;
    
    /**
     * Constructor.
     * 
     * @param action - The action that sent the delete request.
     */
    DeleteTaskCallback(final DeleteTaskAction action)
    {
        this.owner = action;
    }
    
    @Override
    public final void onResponse(final String jsonStr)
    {
        try
        {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws JSONException when "flag" is missing, so such a reply lands in the
            // catch block rather than the error branch.
            final String flag = jsonObject.getString("flag");
            
            if("true".equals(flag))
            {
                owner.fragment.loadDayTasks();
                
                Toast.makeText(owner.fragment.rootView.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(owner.fragment.rootView.getContext(), jsonObject.getString("error"),
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch(final JSONException e)
        {
            Log.e(TaskFragment.TAG, e.getMessage());
            Toast.makeText(owner.fragment.rootView.getContext(), owner.fragment.getString(R.string.error_json),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
