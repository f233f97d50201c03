/*
 * Builds WelcomeActivity, lets 1500 ms of fake main-looper time pass so the splash finishes, and
 * reads which screen it asked for. The choice depends on the firstLoginStatus preference. With the
 * flag unset the introduction opens; with the flag set to true through PrefsManager, the login
 * screen opens.
 */
package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jaldano.parentTask.introduction.IntroductionActivity;

import unnamed.PrefsManager;

/** The splash fades in, then opens the introduction on a first run and the login screen later. */
public class WelcomeActivityTest extends AppTestCase {

    private Intent splashThenNext() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The splash finishes itself when it hands over, so a screen still open would mean the
        // timer never fired.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensIntroduction() {
        assertEquals(IntroductionActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }

    @Test
    public void afterFirstLoginOpensLogin() {
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("firstLoginStatus", true);
        assertEquals(LoginActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }
}
