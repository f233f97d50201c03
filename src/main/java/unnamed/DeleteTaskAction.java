package unnamed;

import android.widget.AdapterView;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a POST request deleting the task chosen from the list's context menu. DeleteTaskCallback
 * reaches the fragment through this object.
 */
final class DeleteTaskAction implements ActionListener
{
    /** The fragment that shows the task list. */
    final TaskFragment fragment;
    
    /** Context menu information to be used in the action. */
    final private AdapterView.AdapterContextMenuInfo menuInfo;
    
    /**
     * Constructor.
     * 
     * @param uiContext - The fragment context.
     */
    DeleteTaskAction(final TaskFragment uiContext,
            final AdapterView.AdapterContextMenuInfo contextMenuInfo)
    {
        this.fragment = uiContext;
        this.menuInfo = contextMenuInfo;
    }
    
    @Override
    public final void onAction()
    {
        // Send HTTP POST request to delete a task.
        final Map<String, String> params = new HashMap<String, String>();
        // menuInfo.id comes from TaskListAdapter.getItemId, which returns the position, so it
        // works as a list index here. task_id must be a String or the cast throws.
        params.put("id",
                (String) ((Map) fragment.adapter.getItem(Long.valueOf(menuInfo.id).intValue())).get("task_id"));
        
        // Send the request; the callback handles the response.
        final HttpRequest request = new HttpRequest("POST", params, new DeleteTaskCallback(this));
        request.send(fragment.getString(R.string.url_deleteTask));
    }
}
