/*
 * Builds the introduction screen, checks its three-page pager, moves to the last page and taps the
 * start button, which must open the login screen and finish the introduction so it is not left in
 * the back stack.
 */
package com.jaldano.parentTask.introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTaskjo.R;

/** The introduction pages, and the button that leaves them for the login screen. */
public class IntroductionActivityTest extends AppTestCase {

    @Test
    public void pagesThenLetsGoOpensLogin() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.btn_letsGo).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
