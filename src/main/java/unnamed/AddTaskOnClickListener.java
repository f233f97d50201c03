package unnamed;

import com.umeng.analytics.MobclickAgent;

/**
 * Records the "addTask" analytics event, then reloads the selected day's tasks so the new one is
 * listed.
 */
final class AddTaskOnClickListener implements ActionListener
{
    /** The task fragment this listener acts on. */
    private TaskFragment fragment = null;
    
    /**
     * Constructor.
     * 
     * @param taskFragment - The calling fragment.
     */
    AddTaskOnClickListener(final TaskFragment taskFragment)
    {
        this.fragment = taskFragment;
    }
    
    @Override
    public final void onAction()
    {
        MobclickAgent.onEvent(fragment.getActivity(), "addTask");
        
        // Reload the tasks.
        fragment.loadDayTasks();
    }
}
