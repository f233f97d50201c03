/*
 * Runs the app from its launcher activity the way a user would and reports what appears. It is a
 * demonstration and contains no assertions. next turns each screen's last start request into a
 * real activity, so control passes from the splash to the introduction, the login screen, the
 * register screen and the main screen in turn. show and printTexts write the visible texts to
 * standard output and draw the decor view into a PNG file. NATIVE graphics mode lets that drawing
 * produce real pixels.
 */
package com.jaldano.parentTask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.jaldano.parentTaskjo.R;

import unnamed.NotifyDialog;

/**
 * The start example, not a test (mvn test leaves it out; the README runs it by name): starts the
 * backend stand-in, launches the launcher activity as Android would and lets the splash finish; on the
 * introduction it prints the screen and saves it as target/start-screen.png, then goes on as a new user:
 * "开始使用", register on the register screen, and the main screen with its welcome notice, printed and
 * saved as target/start-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity front = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1500 ms of fake time is the same wait WelcomeActivityTest uses for the splash to finish
        // and request the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        front = next(front);
        show(front.getWindow().getDecorView(), front.getClass().getName(), "target/start-screen.png");

        front.findViewById(R.id.btn_letsGo).performClick();
        front = next(front);
        front.findViewById(R.id.register_button).performClick();
        front = next(front);
        System.out.println("Registering " + MOBILE + " / " + PASSWORD + " on " + front.getClass().getName());
        type(front, R.id.reg_editText_birthday, "2020-06-01");
        type(front, R.id.reg_editText_nickname, "豆豆");
        type(front, R.id.reg_editText_mobile, MOBILE);
        type(front, R.id.reg_editText_password, PASSWORD);
        tap(front, R.id.reg_button_step3);
        front = next(front);
        // The NotifyDialog is fetched before the capture. Dialogs have their own windows, so the
        // loop below prints their texts apart from the activity's view.
        dialog(NotifyDialog.class);
        show(front.getWindow().getDecorView(), front.getClass().getName(), "target/start-main.png");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                printTexts("Dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
            }
        }
    }

    /** Starts the screen that this one opened last, as Android would, and lets it settle. */
    private static Activity next(Activity from) throws Exception {
        // peek only looks at the request, leaving it in place for getNextStartedActivity to take
        // on the next line.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is resolved by reflection from the intent's component, because the next screen
        // depends on what the current one chose.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through its start-up lifecycle to resumed, as launching would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Prints the texts on screen and saves the screen as a PNG. */
    private static void show(View root, String name, String file) throws Exception {
        printTexts("Activity in front: " + name, root);
        // The decor view is measured and laid out at a fixed 480 by 800 before drawing, so the
        // bitmap and the view share the same size.
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }

    private static void printTexts(String title, View root) {
        System.out.println(title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. ViewGroups are walked depth first, so texts print in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
