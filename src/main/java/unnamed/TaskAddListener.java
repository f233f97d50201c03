/*
 * Runs after a task is added from a TaskInfoDialog: it logs an "addTask" analytics event and
 * closes the info dialog.
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;

final class TaskAddListener implements ActionListener {
    private TaskInfoDialog dialog;

    TaskAddListener(TaskInfoDialog m) {
        this.dialog = m;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(this.dialog.context, "addTask");
        this.dialog.dismiss();
    }
}
