/*
 * Drives the splash screen through its start-up branches under Robolectric. With no saved login it
 * moves on to the login screen, and with a saved login it calls user/me and moves on to the role's
 * screen. When user/me fails or the server cannot be reached, it stays on the splash screen, hides
 * the progress bar and shows a warning with a retry button.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.TheApplication;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.Host;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void loggedOutOpensTheLoginScreen() {
        next(launch(), LoginActivity.class);
    }

    @Test
    public void loggedInAsksUserMeAndOpensTheRoleScreen() {
        LoginActivity login = loginScreen();
        submit(login, "tom+tl@example.com", PASSWORD);
        // Waiting until login starts its next screen ensures the session details are stored before
        // the line below clears them.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // the session JSON kept at login is replaced by user/me's answer on the next start
        TheApplication.getSettings().setAccountDetails(null);

        SplashActivity splash = launch();
        next(splash, TransloadActivity.class);
        assertTrue(TheApplication.getSettings().getAccountDetails().contains("tom+tl@example.com"));
    }

    @Test
    public void userMeErrorThatKeepsTheLoginShowsWarningAndRetry() {
        TheApplication.getSettings().setLogin(true);
        JsonObject error = new JsonObject();
        error.addProperty("statusCode", 500);
        error.addProperty("message", "Internal server error");
        error.addProperty("agreement", false);
        // Queues a single 500 answer for the next POST to user/me, so the test can check that this
        // error keeps the saved login.
        host.mainApi.answerNext("POST user/me", 500, error);

        SplashActivity splash = launch();
        idleUntil(() -> shown(splash, R.id.retry_btn));
        assertFalse(shown(splash, R.id.progressbar));
        assertTrue(TheApplication.getSettings().isLogin());
    }

    @Test
    public void unreachableServerShowsWarningAndRetry() {
        TheApplication.getSettings().setLogin(true);
        host.mainApi.stop();

        SplashActivity splash = launch();
        idleUntil(() -> shown(splash, R.id.retry_btn));
        assertTrue(shown(splash, R.id.warning_txt));
        assertFalse(shown(splash, R.id.progressbar));

        splash.findViewById(R.id.retry_btn).performClick();
        assertTrue(shown(splash, R.id.progressbar));
        Host.idleFor(200);
        // The server is still stopped, so after the retry no screen is started within the 200 ms
        // that are run.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }
}
