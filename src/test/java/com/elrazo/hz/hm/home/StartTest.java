/*
 * Checks where the launch screens send the user. routeAfterSplash advances the main looper three
 * seconds so the splash delay passes, then expects the splash to have finished and returns the
 * intent it started. The guide must reach login both from its last page and from the skip button.
 */
package com.elrazo.hz.hm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.acct.LoginActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    private static Intent routeAfterSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the main looper's clock three seconds ahead and runs what falls due, so the splash
        // delay costs no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashRoutesByFirstRunAndSession() {
        // Each route depends on state set before it: a first run goes to the guide, is_first false
        // goes to login, and a saved token then goes home.
        assertEquals(GuideActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
        SPUtils.getInstance().put("is_first", false);
        assertEquals(LoginActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
        SPUtils.getInstance("local_user_info").put("token", "t");
        assertEquals(HomeActivity.class.getName(), routeAfterSplash().getComponent().getClassName());

        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving the splash early and destroying it must drop the pending route, so nothing
        // starts when the delay runs out.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void guidePagesLeadToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // Keeps the last child that has a click listener; after jumping to page 3 that child is
        // expected to be the last page's button to login.
        for (int i = 0; i < pager.getChildCount(); i++) {
            last = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : last;
        }
        Ui.click(last);
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Ui.click(guide.findViewById(R.id.tv_jump_over));
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
