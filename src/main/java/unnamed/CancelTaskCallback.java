package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's answer to unticking one task. On success it updates the given item map and
 * row icon in place, without reloading the list.
 */
final class CancelTaskCallback implements ResponseCallback
{
    /** Item data map for communication. */
    private final Map taskMap;
    
    /** Status icon to show in a selected item. */
    private final ImageView statusIcon;
    
    /** Holds the calling fragment. */
    private TaskFragment fragment = null;
    
    /**
     * Constructor.
     * 
     * @param taskFragment - The currently running fragment.
     * @param selectedTaskMap - The task item selected by the user.
     * @param checkIcon - The tick image to display on list item.
     */
    CancelTaskCallback(final TaskFragment taskFragment, final Map selectedTaskMap,
            final ImageView checkIcon)
    {
        this.fragment = taskFragment;
        
        // This map objcet holds the clicked task item.
        this.taskMap = selectedTaskMap;
        statusIcon = checkIcon;
    }
    
    @Override
    public final void onResponse(final String jsonStr)
    {
        try
        {
            final JSONObject jsonObj = new JSONObject(jsonStr);
            if("true".equals(jsonObj.getString("flag")))
            {
                // Change the status of the selected task to 'not complete'.
                taskMap.put("task_status", "0");
                // GONE rather than INVISIBLE, matching how TaskListAdapter hides the tick.
                statusIcon.setVisibility(View.GONE);
                
                Toast.makeText(fragment.getActivity(),
                        "任务：" + taskMap.get("task_content") + "已取消勾选！",
                        Toast.LENGTH_SHORT).show();
                
                MobclickAgent.onEvent(fragment.getActivity(), "cancelTask");
            }
            else
            {
                // If "error" is missing this throws, and the user sees the generic JSON error
                // message instead.
                Toast.makeText(fragment.getActivity(), jsonObj.getString("error"),
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch(final JSONException e)
        {
            Log.e(TaskFragment.TAG, e.getMessage());
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_json),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
