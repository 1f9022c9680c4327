/*
 * Checks the app's start flow: the splash screen MainActivity12 hands over after three seconds, to
 * the AndyViewPagerActivity guide on the first start and straight to NewLoginActivity on later
 * starts, while LaunchActivity reaches login after two seconds.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;

import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.adapters.AndyViewPagerActivity;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsTheGuideThenLaterStartsGoStraightToLogin() {
        Activity splash = open(MainActivity12.class);
        // Idling 2900 ms and then 100 ms brackets the 3000 ms delay: nothing is started just
        // before it, and the guide is started at it.
        idleFor(2900);
        assertNull("the splash stays 3 s", shadowOf(splash).peekNextStartedActivity());
        idleFor(100);
        assertTrue(next(splash) instanceof AndyViewPagerActivity);

        assertTrue(startToLogin() instanceof NewLoginActivity);
        Activity again = open(MainActivity12.class);
        idleFor(3000);
        assertTrue("no guide on later starts", next(again) instanceof NewLoginActivity);
    }

    @Test
    public void launchActivityLeadsToLogin() {
        Activity launch = open(LaunchActivity.class);
        idleFor(2000);
        assertTrue(next(launch) instanceof NewLoginActivity);
    }
}
