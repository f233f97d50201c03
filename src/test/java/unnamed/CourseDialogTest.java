/*
 * Robolectric test that opens the course entry of the my tab, waits for the list dialog to fill,
 * taps its third row and checks that the course page shows that row's title, its age-and-week
 * label and web content taken from the course text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import org.junit.Test;

/** The course list, and a tapped course's page. */
public class CourseDialogTest extends MyTabTestCase {

    @Test
    public void listThenCoursePage() {
        open(R.string.my_title4);
        CourseDialog list = dialog(CourseDialog.class);
        // Both conditions are needed: getChildAt(2) below only works once the adapter is set and
        // exactly three rows are laid out.
        waitFor(() -> list.adapter != null && list.listView.getChildCount() == 3);
        View row = list.listView.getChildAt(2);
        assertEquals("一起读绘本", ((TextView) row.findViewById(R.id.item_course_week)).getText().toString());
        row.performClick();
        CourseContentDialog course = dialog(CourseContentDialog.class);
        waitFor(() -> course.titleView.getText().length() > 0);
        assertEquals("一起读绘本", course.titleView.getText().toString());
        assertEquals("4岁  第1周", course.labelView.getText().toString());
        assertTrue(shadowOf(course.contentView).getLastLoadData().data.contains("每天固定十分钟"));
    }
}
