/*
 * Each test runs the app under Robolectric against a fresh local SchoolApiServer, loaded from the
 * school data file. The app's static API base URL is pointed at that server before each test, and
 * the server is stopped after it. Requests are answered on OkHttp threads, so helpers poll with
 * waitFor, which idles the main looper to run the reply callbacks. signIn drives the login screen.
 * home feeds the screen that sign-in opened into a HomeActivity and waits until the home tab's
 * requests have finished.
 */
package com.welvivan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivan.activity.home.HomeActivity;
import com.welvivan.activity.login.LoginActivity;
import com.welvivan.common.StaticDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiServer;

/**
 * Runs the app under Robolectric against the school API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SchoolApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test resets any state that an earlier test changed on the server
        // side, such as a confirmed notice.
        server = new SchoolApiServer("stubs/src/schoolapi/school-data.json", 0);
        // The value is static, so it must be set before any screen makes a request.
        StaticDataUtils.apiUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds: replies come from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 500 times with 10 ms sleeps, about five seconds. Each round idles
        // the main looper so that callbacks posted from network threads run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that is still false on timeout fails the
        // test.
        assertTrue(done.getAsBoolean());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work that the click posted to the main looper before the caller makes
        // its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly: text watchers fire, but no key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in on the login screen and waits for the screen it opens. */
    protected static LoginActivity signIn(String mobile) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drops anything started during setup, so the wait below sees only the screen that this
        // sign-in opens.
        clearStarted(login);
        type(login, R.id.input_account_et, mobile);
        // Each signIn uses this same password.
        type(login, R.id.input_pwd_et, "123456");
        click(login, R.id.login_btn);
        // peek leaves the intent queued, so callers can still take it with getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Signs in, opens the home screen as sign-in does, and waits for the home tab's whole chain. */
    protected static ActivityController<HomeActivity> home(String mobile) throws InterruptedException {
        // Takes the intent that sign-in started and builds HomeActivity from it, as the real
        // launch would.
        Intent intent = shadowOf(signIn(mobile)).getNextStartedActivity();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        TextView noticeTitle = controller.get().findViewById(R.id.notice_title);
        View notice = controller.get().findViewById(R.id.notice_model);
        // A filled notice title, or a hidden notice section, is how the home tab's request chain
        // ends; both are checked so that schools with no notice finish too.
        waitFor(() -> noticeTitle.length() > 0 || notice.getVisibility() == View.GONE);
        return controller;
    }

    /** Drops the screens started so far. */
    protected static void clearStarted(Activity activity) {
        // Each pass removes one intent; the || tries the for-result list first, and the loop ends
        // only when both lists are empty.
        while (shadowOf(activity).getNextStartedActivityForResult() != null
                || shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    protected static String startedActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent, so consecutive calls each see a newer screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
