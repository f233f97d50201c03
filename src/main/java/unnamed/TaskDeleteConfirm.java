/*
 * Runs when the user confirms deleting the task shown in a TaskInfoDialog. It posts that dialog's
 * taskId as "id" to the delete-task URL, and TaskDeleteHandler handles the reply.
 */
package unnamed;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

final class TaskDeleteConfirm implements ActionListener {
    final TaskInfoDialog dialog;

    TaskDeleteConfirm(TaskInfoDialog m) {
        this.dialog = m;
    }

    @Override
    public final void onAction() {
        Map hashMap = new HashMap();
        hashMap.put("id", this.dialog.taskId);
        new HttpRequest("POST", hashMap, new TaskDeleteHandler(TaskDeleteConfirm.this)).send(this.dialog.context.getString(R.string.url_deleteTask));
    }
}
