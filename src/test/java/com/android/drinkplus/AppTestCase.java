package com.android.drinkplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.FieldActivity;
import com.android.drinkplus.activitys.MainActivity12;
import com.android.drinkplus.activitys.NewLoginActivity;
import com.android.drinkplus.activitys.XcydmineActivity;
import com.android.drinkplus.adapters.AndyViewPagerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against one server stand-in per sandbox, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so one server per Robolectric sandbox. reset() before each test undoes any test's
     * edits to its data.
     */
    protected static final ServerStandIn server = ServerStandIn.start();

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Starts the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; an implicit intent fails here with a
            // NullPointerException.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Follows the screen that {@code from} started last; fails when it started none. */
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen; toast: "
                    + ShadowToast.getTextOfLatestToast());
        }
        return open(intent);
    }

    /** The screen that {@code from} starts once the server has answered (bounded wait). */
    protected static <T extends Activity> T nextAfterAnswer(Activity from) {
        Intent intent = null;
        // Up to 1000 rounds of about 20 ms each, roughly 20 s. peek leaves the intent for next(),
        // which fails if none came.
        for (int i = 0; i < 1000 && intent == null; i++) {
            idle();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return next(from);
    }

    /** Lets the app's main looper and OkHttp's threads run until the condition holds (bounded). */
    protected static boolean waitFor(java.util.function.BooleanSupplier done) {
        // Same bound, about 20 s. On timeout it returns false without failing; callers assert
        // afterwards.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Waits until a toast with that text shows. */
    protected static String toastAfterAnswer(String text) {
        // Returns the latest toast even on timeout, so the caller's assert shows what did come.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the launcher: splash, on the first start the guide, then the login screen. */
    protected static NewLoginActivity startToLogin() {
        // Drops intents from earlier steps, so next(splash) sees only what the splash starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity splash = open(MainActivity12.class);
        idleFor(3000);
        Activity screen = next(splash);
        if (screen instanceof AndyViewPagerActivity) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
            // Jumps to the last guide page, then clicks each child with a listener there to leave
            // the guide.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
            screen = next(screen);
        }
        return (NewLoginActivity) screen;
    }

    /** Logs in on the login screen and returns the screen that opens. */
    protected static <T extends Activity> T login(NewLoginActivity login, String mobile, String password) {
        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return nextAfterAnswer(login);
    }

    /** Login → FieldActivity → 我的: the shop's own page, once its profile has come. */
    protected static XcydmineActivity shopPage(String mobile) {
        FieldActivity home = login(startToLogin(), mobile, "123456");
        click(home, R.id.xcyd_message_start);
        XcydmineActivity page = next(home);
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_fxidd)).getText().length() > 0);
        return page;
    }

    protected static void idle() {
        try {
            // The real sleep gives OkHttp's background threads time; idling the looper only runs
            // posted work.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** About a second of the app's main looper and OkHttp's threads: long enough for a request that was sent to be answered. */
    protected static void idleAWhile() {
        // 50 rounds of about 20 ms.
        for (int i = 0; i < 50; i++) {
            idle();
        }
    }

    protected static void idleFor(long millis) {
        // Advances the looper's clock and runs delayed posts without real waiting, so background
        // threads get no time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // what this click starts, not a screen an earlier step started twice
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Fails when the view is hidden, disabled, or has no click listener (performClick returns
        // false).
        if (!v.isShown() || !v.isEnabled() || !v.performClick()) {
            throw new AssertionError("nothing happens on clicking " + a.getResources().getResourceEntryName(id));
        }
        idle();
    }
}
