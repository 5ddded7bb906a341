/*
 * Drives the welcome and guide screens on Robolectric's main looper clock and checks which screen
 * each one starts. The welcome tests advance time in steps to place the delay; the guide tests
 * move the pager and read which resource each dot image came from.
 */
package com.belleren.eatcat.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.guide.GuideActivity;
import com.belleren.eatcat.activity.guide.WelcomeActivity;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Launch and guide. */
public class LaunchTest extends AppTest {

    @Test
    public void welcomeGoesToGuideFirstThenToMainTabs() {
        WelcomeActivity first = launch(WelcomeActivity.class, null);
        // Nothing is started after 2 seconds but the guide is after 4, so the welcome delay lies
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextStarted(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), nextStarted(first));

        // The second welcome in the same test goes straight to the main tabs, so the first launch
        // leaves state that skips the guide afterwards.
        WelcomeActivity second = launch(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(TabMainActivity.class.getName(), nextStarted(second));
    }

    @Test
    public void backDuringTheWelcomeOpensNothingLater() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back, then a full teardown; four seconds later no screen may open from the pending
        // delay.
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted(welcome.get()));
    }

    @Test
    public void guideDotsFollowThePageAndTheLastPageLeads() {
        GuideActivity guide = launch(GuideActivity.class, null);
        LinearLayout dots = guide.findViewById(R.id.cursor_layout);
        ViewPager pager = guide.findViewById(R.id.page);
        // One dot per guide page, four in all, with only the current page's dot focused.
        assertEquals(4, dots.getChildCount());
        assertFocusedDot(dots, 0);
        pager.setCurrentItem(2);
        assertFocusedDot(dots, 2);

        // Index 3 is the last page, where the guide_four_re view leads to the main tabs.
        pager.setCurrentItem(3);
        guide.findViewById(R.id.guide_four_re).performClick();
        assertEquals(TabMainActivity.class.getName(), nextStarted(guide));
    }

    @Test
    public void backOnTheGuideGoesToMainTabs() {
        GuideActivity guide = launch(GuideActivity.class, null);
        guide.onBackPressed();
        assertEquals(TabMainActivity.class.getName(), nextStarted(guide));
    }

    private static void assertFocusedDot(LinearLayout dots, int page) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Compares the resource id each dot's drawable was created from.
            int expected = i == page ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator;
            assertEquals(expected, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }
}
