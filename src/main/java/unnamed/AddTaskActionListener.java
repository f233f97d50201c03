package unnamed;

import com.umeng.analytics.MobclickAgent;

/**
 * Records the "addTask" analytics event, then reloads the selected day's tasks so the new one is
 * listed.
 */
final class AddTaskActionListener implements ActionListener
{
    /** The task fragment this listener acts on. */
    private TaskFragment fragment = null;
    
    /**
     * Constructor.
     * 
     * @param taskFragment - The calling fragment.
     */
    AddTaskActionListener(final TaskFragment taskFragment)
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
