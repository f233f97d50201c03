/*
 * Tests the growth-notes screens end to end: the notes list opened from the my tab, the edit
 * screen that adds pictures and submits, long-press delete, and the full-screen picture pager.
 * Notes come either from the edit screen or from `note`, which writes straight into
 * `server.profiles.notes` before the list screen opens, so the screen's first load picks them up.
 * `list` is the common entry to a loaded list: it waits for the adapter and drains the main
 * looper, and every row check relies on it. Every test calls `openMyTab` first and then opens grid
 * entry 0 as NotepadActivity.
 */
package com.jaldano.parentTask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.jaldano.parentTaskjo.R;

import backend.ProfileApi;

/** The growth notes: list by year, a new note with pictures, delete, pictures full-screen. */
public class NotepadActivityTest extends MyScreenTestCase {

    /**
     * Returns the list only after its adapter is set and the main looper has run its pending work;
     * without the idle the rows may not be laid out yet, and `getChildAt` would return null.
     */
    private ListView list(NotepadActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.notepad_listView);
        waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ProfileApi.Note note(String title, String time) {
        ProfileApi.Note note = new ProfileApi.Note();
        // The id comes from the list size before the add, so the first seeded note is "n0" and the
        // second "n1"; ids stay distinct only while notes are appended and never removed.
        note.id = "n" + server.profiles.notes.size();
        note.uid = user.uid;
        note.title = title;
        note.content = "";
        // The time must be an ISO local date-time such as "2024-12-25T10:00:00"; any other form
        // throws and fails the test before the screen opens.
        note.time = LocalDateTime.parse(time);
        // The note goes into the server list before the activity is built, because the screen
        // reads the list only when it loads.
        server.profiles.notes.add(note);
        return note;
    }

    @Test
    public void newNoteWithPicturesAppearsInTheList() throws Exception {
        openMyTab();
        ActivityController<NotepadActivity> notes = openEntry(0, NotepadActivity.class);
        // A freshly registered user starts with no notes.
        assertEquals(0, list(notes.get()).getCount());
        notes.get().findViewById(R.id.notepad_add).performClick();
        ActivityController<NotepadEditActivity> edit = start(notes.get(), NotepadEditActivity.class);
        GridView images = (GridView) edit.get().findViewById(R.id.notepad_edit_images);
        // Position 0 of the image grid is the add slot; clicking it opens the picker, and `pick`
        // then answers it with the file.
        images.performItemClick(images, 0, 0);
        pick(edit, picture("a.jpg", 640, 480));
        // After one picture the item list holds the add slot at 0 and the picture at 1; the
        // "itemImage" bitmap is a thumbnail, so it must be narrower than the 640 px source.
        Bitmap thumbnail = (Bitmap) ((Map) NotepadEditActivity.getItems(edit.get()).get(1)).get("itemImage");
        assertTrue(thumbnail.getWidth() < 640);
        images.performItemClick(images, 0, 0);
        pick(edit, picture("b.png", 300, 400));
        ((EditText) edit.get().findViewById(R.id.notepad_edit_title)).setText("第一次走路");
        ((EditText) edit.get().findViewById(R.id.notepad_edit_content)).setText("扶着沙发走了三步");
        edit.get().findViewById(R.id.notepad_edit_submit).performClick();
        // The submit completes asynchronously, so the test waits for the success toast before it
        // looks for the next activity.
        waitFor(() -> "成功提交！".equals(ShadowToast.getTextOfLatestToast()));

        // The edit screen returns to the list by starting NotepadActivity with
        // FLAG_ACTIVITY_CLEAR_TOP; building an activity from that intent shows what the list
        // reloads.
        Intent back = shadowOf(edit.get()).getNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        NotepadActivity reloaded = Robolectric.buildActivity(NotepadActivity.class, back).setup().get();
        ListView list = list(reloaded);
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        LocalDateTime now = LocalDateTime.now();
        // The header is built from the current date with no zero padding, e.g. March 5 gives
        // "3月5日" under the year "2025年".
        assertEquals(now.getYear() + "年", text(row, R.id.note_item_year));
        assertEquals(now.getMonthValue() + "月" + now.getDayOfMonth() + "日", text(row, R.id.note_item_day));
        assertEquals("第一次走路", text(row, R.id.note_item_title));
        assertEquals("扶着沙发走了三步", text(row, R.id.note_item_content));
        ImageView first = (ImageView) row.findViewById(R.id.note_item_ImageView1);
        ImageView second = (ImageView) row.findViewById(R.id.note_item_ImageView2);
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable && second.getDrawable() instanceof BitmapDrawable);
        // The first row thumbnail is shown 200 px wide, no matter that its source was 640 px wide.
        assertEquals(200, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        // The server keeps one URL per uploaded picture in `slUrls`, joined by commas, so two
        // pictures give two parts.
        assertEquals(2, server.profiles.notes.get(0).slUrls.split(",").length);
    }

    @Test
    public void sevenPicturesAtMostAndOneRemovedAfterConfirming() throws Exception {
        openMyTab();
        ActivityController<NotepadActivity> notes = openEntry(0, NotepadActivity.class);
        notes.get().findViewById(R.id.notepad_add).performClick();
        ActivityController<NotepadEditActivity> edit = start(notes.get(), NotepadEditActivity.class);
        GridView images = (GridView) edit.get().findViewById(R.id.notepad_edit_images);
        String path = picture("c.jpg", 64, 48);
        images.performItemClick(images, 0, 0);
        pick(edit, path);
        // Position 1 is the picture just added; clicking it asks to remove it instead of opening
        // the picker.
        images.performItemClick(images, 1, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认移除已添加图片吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After the confirmed removal only the add slot is left.
        assertEquals(1, images.getCount());
        // Each click on the add slot shows the add-picture toast and opens the picker; seven
        // rounds fill the grid.
        for (int i = 0; i < 7; i++) {
            images.performItemClick(images, 0, 0);
            assertEquals("添加图片", ShadowToast.getTextOfLatestToast());
            pick(edit, path);
        }
        // Seven pictures plus the add slot make eight grid items.
        assertEquals(8, images.getCount());
        images.performItemClick(images, 0, 0);
        // An eighth picture is refused with the full toast, and no picker activity is started.
        assertEquals("图片数7张已满", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(edit.get()).getNextStartedActivity());
    }

    @Test
    public void notesAreGroupedByYearNewestFirst() throws Exception {
        openMyTab();
        // The notes are seeded out of order (2024-01-01, 2025-03-05, 2024-12-25) so that only the
        // screen's own sort can put them newest first.
        note("元旦", "2024-01-01T10:00:00");
        note("春天", "2025-03-05T10:00:00");
        note("圣诞", "2024-12-25T10:00:00");
        ListView list = list(openEntry(0, NotepadActivity.class).get());
        String[] years = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // Only the first row of each year shows its year header, so a row with a visible
            // header contributes year plus title and the others only the title; this gives
            // "2025年春天|2024年圣诞|元旦", where the third row shares 2024 with the second.
            years[i] = row.findViewById(R.id.note_item_yearLayout).getVisibility() == View.VISIBLE
                    ? text(row, R.id.note_item_year) + text(row, R.id.note_item_title) : text(row, R.id.note_item_title);
        }
        assertEquals("2025年春天|2024年圣诞|元旦", String.join("|", years));
        // A row drawn again after a later one still heads its year.
        list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.note_item_yearLayout).getVisibility());
    }

    @Test
    public void longPressDeletesAfterConfirming() throws Exception {
        openMyTab();
        note("春天", "2025-03-05T10:00:00");
        note("圣诞", "2024-12-25T10:00:00");
        ListView list = list(openEntry(0, NotepadActivity.class).get());
        // Rows are newest first, so child 1 is the 2024 Christmas note, whose title heads the
        // menu.
        list.getChildAt(1).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("圣诞", shadowOf(menu).getTitle().toString());
        // Menu item 0 opens a second, confirming dialog; the looper idle lets it show before the
        // test fetches it.
        shadowOf(menu).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这篇小记吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the toast and the shrunken list are awaited, since the delete and the reload both
        // finish asynchronously.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getCount() == 1);
        // The remaining server note is the spring one, so the delete removed the note of the
        // pressed row.
        assertEquals("春天", server.profiles.notes.get(0).title);
    }

    @Test
    public void thumbnailOpensTheNotesPicturesFullScreen() throws Exception {
        openMyTab();
        ProfileApi.Note note = note("春天", "2025-03-05T10:00:00");
        // Two pictures are attached on the server from generated files, one landscape and one
        // portrait, before the list loads.
        server.profiles.addPicture(note, "a.jpg", Files.readAllBytes(Paths.get(picture("a.jpg", 640, 480))));
        server.profiles.addPicture(note, "b.jpg", Files.readAllBytes(Paths.get(picture("b.jpg", 480, 640))));
        ActivityController<NotepadActivity> notes = openEntry(0, NotepadActivity.class);
        // Tapping the second thumbnail opens the full-screen viewer on index 1, not on the first
        // picture.
        list(notes.get()).getChildAt(0).findViewById(R.id.note_item_ImageView2).performClick();
        FullScreenViewActivity full = start(notes.get(), FullScreenViewActivity.class).get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // With two pages and the current item at 1, the pager keeps both pages as children, and
        // each is awaited until its picture has decoded.
        waitFor(() -> pager.getChildCount() == 2 && loaded(pager.getChildAt(0)) && loaded(pager.getChildAt(1)));
        // Each page's picture knows the screen: one finger moves it only when it is zoomed.
        for (int i = 0; i < 2; i++) {
            View picture = pager.getChildAt(i).findViewById(R.id.imgDisplay);
            long t = SystemClock.uptimeMillis();
            // A 50 px one-finger drag on an unzoomed picture must leave the view where it was.
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
            assertEquals(0, picture.getLeft());
            // The up event ends the gesture, so the next page's drag starts fresh.
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        }
        // The swipe right goes back to page 0, which proves the picture views above did not
        // swallow the pager's drag.
        swipeRight(pager);
        assertEquals(0, pager.getCurrentItem());
        // The close button on a page finishes the whole viewer activity.
        pager.getChildAt(0).findViewById(R.id.btnClose).performClick();
        assertTrue(full.isFinishing());
    }

    /** A finger drawn from left to right across the pager, as a swipe back to the previous picture. */
    private static void swipeRight(View pager) {
        // The finger starts at x = 20 and moves in ten 10 ms steps of i * width / 15 each, so with
        // a width of 480 it passes 52, 84, … up to 340, and it lifts at 20 + 2/3 of the width. A
        // drag of two thirds of the width is enough for the pager to settle on the previous page.
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * pager.getWidth() / 15, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 20 + pager.getWidth() * 2 / 3, y, 0));
        // Running the looper lets the pager finish its settling scroll before the current item is
        // read.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A page counts as loaded once its image view holds a decoded BitmapDrawable.
     */
    private static boolean loaded(View page) {
        return ((ImageView) page.findViewById(R.id.imgDisplay)).getDrawable() instanceof BitmapDrawable;
    }
}
