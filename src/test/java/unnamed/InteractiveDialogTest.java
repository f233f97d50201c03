/*
 * Seeds the server's task list directly, opens the interactive entry of the my tab and checks how
 * the dialog splits the logged-in user's tasks into a completed list and a pending list, and how
 * each list's rows are drawn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import backend.TaskApi;

/** The user's done tasks grouped with how many times, checked; the open ones unchecked. */
public class InteractiveDialogTest extends MyTabTestCase {

    /**
     * Ids come from the current list size, so they run t0, t1 and so on in seeding order. Status
     * "1" counts as done and "0" as open in the test below.
     */
    private void task(String uid, String content, String status) {
        TaskApi.Task task = new TaskApi.Task();
        task.id = "t" + server.tasks.list.size();
        task.uid = uid;
        task.content = content;
        task.remindtime = "2024-05-01 20:00:00";
        task.status = status;
        server.tasks.list.add(task);
    }

    private static List<String> contents(List items) {
        List<String> contents = new ArrayList<>();
        for (Object item : items) {
            contents.add((String) ((Map) item).get("i_content"));
        }
        return contents;
    }

    @Test
    public void doneGroupedWithCountsAndOpenOnes() {
        task(user.uid, "讲故事", "1");
        task(user.uid, "散步", "1");
        task(user.uid, "讲故事", "1");
        task(user.uid, "整理玩具", "0");
        task("u2", "散步", "1");
        open(R.string.my_title6);
        InteractiveDialog dialog = dialog(InteractiveDialog.class);
        waitFor(() -> dialog.listView.getAdapter() != null && dialog.secondListView.getAdapter() != null);
        // Only the logged-in user's tasks count: the u2 walk is left out, so 散步 shows 1 rather
        // than 2, and the two story tasks fold into a single row with 2.
        assertEquals(List.of(" 讲故事  2次", " 散步  1次"), contents(dialog.completedItems));
        assertEquals(List.of("整理玩具"), contents(dialog.pendingItems));
        TextView done = (TextView) dialog.listView.getAdapter().getView(0, null, dialog.listView).findViewById(R.id.item_interactive_content);
        TextView open = (TextView) dialog.secondListView.getAdapter().getView(0, null, dialog.secondListView).findViewById(R.id.item_interactive_content);
        // Done rows carry a left compound drawable, and open rows have none.
        assertNotNull(done.getCompoundDrawables()[0]);
        assertNull(open.getCompoundDrawables()[0]);
    }
}
