package unnamed;

/**
 * Reloads the selected day's tasks and records no analytics event, unlike AddTaskActionListener.
 */
final class RefreshActionListener implements ActionListener
{
    /** The task fragment this listener acts on. */
    private TaskFragment fragment = null;
    
    /**
     * Constructor.
     * 
     * @param taskFragment - The calling fragment.
     */
    RefreshActionListener(final TaskFragment taskFragment)
    {
        this.fragment = taskFragment;
    }
    
    @Override
    public final void onAction()
    {
        // Reload the tasks.
        fragment.loadDayTasks();
    }
}
