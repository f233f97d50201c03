package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * On tap, passes the task's id to the fragment's taskInfoDialog and records whether that task was
 * complete ("1") or not.
 */
final class TaskItemClickListener implements AdapterView.OnItemClickListener
{
    /** Hold the fragment to update UI. */
    private TaskFragment fragment = null;
    
    /**
     * Constructor.
     * 
     * @param fragment - The calling fragment.
     */
    TaskItemClickListener(final TaskFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void
    onItemClick(AdapterView<?> parent, View view, int position, long id)
    {        
        // position indexes fragment.items directly, so that list must match what the adapter
        // shows. "" + turns a non-string id into text.
        fragment.taskInfoDialog.showTask("" + ((Map) fragment.items.get(position)).get("task_id"));
        if("1".equals((String) ((Map) fragment.items.get(position)).get("task_status")))
        {
            MobclickAgent.onEvent(fragment.getActivity(), "inIsCompleteTaskInfo");
        }
        else
        {
            MobclickAgent.onEvent(fragment.getActivity(), "inIsNotCompleteTaskInfo");
        }
    }
}
