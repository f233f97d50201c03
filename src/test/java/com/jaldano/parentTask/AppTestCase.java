/*
 * Robolectric base class for the app's tests. Before each test resetApp drops the PrefsManager
 * singleton by reflection, turns the three DialogHelper setting flags back on and resets the
 * shared BackendServer; after each test settle drains pending work. waitFor is the core loop, and
 * dialog, opened and settle are built on it. post and registerAccount talk to the server over HTTP
 * directly, while logIn and logInToMainScreen go through the screens.
 */
package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.jaldano.parentTaskjo.R;

import backend.BackendServer;
import unnamed.DialogHelper;
import unnamed.PrefsManager;

/**
 * Base of the app's tests: fresh preferences and setting flags and a fresh backend stand-in for each test,
 * a wait that lets the main looper and the app's background threads work, and the steps of a user who
 * registers and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String MOBILE = "13800000001";
    /**
     * registerAccount and logInToMainScreen both use this password, so an account made by one logs
     * in through the other.
     */
    protected static final String PASSWORD = "secret1";

    /**
     * Set in resetApp from BackendServer.shared, so every test sees the same server object, reset
     * before it runs.
     */
    protected BackendServer server;

    @Before
    public void resetApp() throws Exception {
        // Nulling the private static instance field by reflection drops the previous test's
        // PrefsManager object.
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The chained assignment sets all three flags to true.
        DialogHelper.settingMsg = DialogHelper.settingTask = DialogHelper.settingAutoUpdate = true;
        server = BackendServer.shared();
        server.reset();
    }

    /**
     * Lets the answers to what this test sent arrive and be handled while its screens are still alive: they
     * would otherwise come in on the main looper of the next test, after its reset.
     */
    @After
    public void finishPendingWork() {
        settle();
    }

    /** Runs the main looper for a second: enough for the stand-in to have answered what was sent. */
    protected static void settle() {
        // A condition on wall-clock time turns waitFor into a fixed one-second pump of the looper.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any looper work, so one that already holds returns at
        // once; otherwise each pass idles the main looper for 50 ms of its clock, then sleeps 20
        // ms of real time so background threads can deliver results.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // AssertionError makes the test fail rather than error out.
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a dialog of this type is showing and returns it. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        return dialog(type, View.NO_ID);
    }

    /** The same, for a dialog that holds a view with this id. */
    protected static <T extends Dialog> T dialog(Class<T> type, int viewId) {
        // showing is called again after the wait, since the lambda's result is not kept.
        waitFor(() -> showing(type, viewId) != null);
        return showing(type, viewId);
    }

    private static <T extends Dialog> T showing(Class<T> type, int viewId) {
        // The shown-dialogs list can still hold dialogs that were dismissed, so isShowing is
        // checked too; the first match in list order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // View.NO_ID as viewId skips the view check, which is how dialog(type) matches any
            // dialog of that type.
            if (type.isInstance(dialog) && dialog.isShowing() && (viewId == View.NO_ID || dialog.findViewById(viewId) != null)) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity has
        // its views ready for type and tap.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Sets the text directly, without key events or focus changes; the view must be a TextView or
     * a subclass.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        // performClick runs the click handler synchronously; idle then runs what it posted to the
        // main looper, but not work on other threads, which needs waitFor.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that the activity starts next, checks its class and hands it back. */
    protected static Intent opened(Activity activity, Class<? extends Activity> type) {
        // peek leaves the intent queued, so getNextStartedActivity takes that same one; comparing
        // class names checks the screen without starting it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Sends a form to one of the stand-in's endpoints, as another user of the service would; it must succeed. */
    protected static JSONObject post(String endpoint, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        // pairs alternate name and value and only values are URL-encoded; for example "account",
        // "a b" gives account=a+b. An odd count throws ArrayIndexOutOfBoundsException on the last
        // name.
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // The endpoint name becomes the URL path on the server's port.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/" + endpoint).openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the body written below.
        conn.setDoOutput(true);
        // try-with-resources closes the stream, finishing the request body before the response is
        // read.
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream waits for the answer; a 4xx or 5xx status throws IOException
        // here, and the body must parse as a JSON object.
        JSONObject answer = new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Any flag other than "true" fails the test.
        assertEquals("true", answer.getString("flag"));
        return answer;
    }

    /**
     * Registers an account with PASSWORD as the register screen sends it; inviter is "" or a registered mobile.
     * Returns the account's uid, as the stand-in's login answers it.
     */
    protected static String registerAccount(String mobile, String inviter) throws Exception {
        // Goes straight to the register endpoint without the register screen, so tests can create
        // accounts, such as an inviter, before the app starts.
        post("register", "account", mobile, "mobile", mobile, "password", PASSWORD, "nickname", "豆豆", "gender", "女",
                "birthday", "2022-03-05 00:00:00", "relation", "母亲", "code", inviter);
        // The uid comes from the login answer, since the register answer is not kept.
        return post("login", "account", mobile, "password", PASSWORD).getString("uid");
    }

    /** Types account and password on the login screen and taps sign in. */
    protected static LoginActivity logIn(String account, String password) {
        // Each call starts a new LoginActivity, which is returned so callers can wait for what it
        // opens.
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.account, account);
        type(activity, R.id.password, password);
        tap(activity, R.id.sign_in_button);
        return activity;
    }

    /** Logs in with a registered account and opens the main screen that the login starts. */
    protected static MainActivity logInToMainScreen(String mobile) {
        // The intent the login starts is reused to launch MainActivity, so the main screen gets
        // the same extras the app passed.
        return start(MainActivity.class, opened(logIn(mobile, PASSWORD), MainActivity.class));
    }
}
