package com.jaldano.parentTask.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

import backend.User;

/**
 * The screens the my tab opens, for a registered and logged-in user, against the backend stand-in; the
 * gallery's answers come from a content provider that hands out the paths of pictures made here.
 */
public abstract class MyScreenTestCase extends AppTestCase {

    protected MainActivity main;
    protected User user;

    /** Answers the gallery's content URIs with the path of the picture picked. */
    public static final class Gallery extends ContentProvider {
        /**
         * Cleared before each test. A URI ending in /0 reads the first entry.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single _data column carries the file path, whatever projection was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            // A segment that is not a number, or an index past the list, throws here.
            cursor.addRow(new Object[] {paths.get(Integer.parseInt(uri.getLastPathSegment()))});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpGallery() {
        // External storage reports mounted, so code that checks its state before reading pictures
        // goes ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Gallery.paths.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** The user the tests log in as, registered at the stand-in. */
    @Before
    public void registerUser() throws Exception {
        user = server.user(registerAccount(MOBILE, ""));
    }

    /** Logs in on the login screen and selects the my tab of the main screen it opens. */
    protected MainActivity openMyTab() {
        main = logInToMainScreen(MOBILE);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Idling applies the tab's fragment change so that my_gridView exists before openEntry
        // looks it up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the grid entry and starts the screen it asks for. */
    protected <T extends Activity> ActivityController<T> openEntry(int position, Class<T> type) {
        ((GridView) main.findViewById(R.id.my_gridView)).performItemClick(null, position, position);
        // The grid click above passes no view and uses the position as the id. The start request
        // it made is then built into the given screen type.
        return start(main, type);
    }

    /** Starts the screen that this activity asked for last, which must be of the given type. */
    protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // Taking the request removes it, so a second call sees the next one. The assertion fails
        // if the request names another class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A solid picture of this size, written as a file of external storage; its type follows the name. */
    protected static String picture(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, width, height);
        g.dispose();
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        // The extension picks the ImageIO format, with jpeg mapped to jpg; for example, a.png is
        // written as PNG.
        String type = name.substring(name.lastIndexOf('.') + 1);
        ImageIO.write(image, "jpeg".equals(type) ? "jpg" : type, file);
        return file.getPath();
    }

    /**
     * Answers the gallery request the activity has just started with this file, as the system does:
     * the activity pauses, gets the result, and resumes.
     */
    protected static void pick(ActivityController<? extends Activity> controller, String path) {
        Intent request = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        Gallery.paths.add(path);
        // With one path in the list, the URI ends in /0, and query maps that back to the path.
        Uri uri = Uri.parse("content://media/external/images/media/" + (Gallery.paths.size() - 1));
        // Pausing before the result and resuming after it follows the system's order, so the
        // activity's result and resume handling run in sequence.
        controller.pause();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        controller.resume();
    }
}
