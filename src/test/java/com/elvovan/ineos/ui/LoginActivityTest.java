/*
 * Robolectric tests of the sign-in screen. They cover input checks before any request, a refused
 * password, and a user with one account going straight to MainActivity. A user with several
 * accounts picks one in a spinner dialog before TransloadActivity opens. A progress dialog hidden
 * before it shows is also checked. Sign-in goes through submit(), dialog messages are read with
 * dialogText(), and messageAfter() pairs the two. The main API's received() list confirms which
 * calls were made.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.utils.CommonUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;

public class LoginActivityTest extends AppTestBase {

    private static String messageAfter(LoginActivity login, String email, String password) {
        // Clearing the recorded dialogs first ensures the message read afterwards belongs to this
        // submit and not to an earlier one.
        ShadowDialog.reset();
        submit(login, email, password);
        return dialogText(R.id.message);
    }

    @Test
    public void refusesEmptyOrMalformedInputWithItsMessage() {
        LoginActivity login = loginScreen();
        assertEquals("Please enter valid Username!!", messageAfter(login, "", PASSWORD));
        // An address without "@" is refused as an email, while an empty one gets the username
        // message.
        assertEquals("Please enter valid email!!", messageAfter(login, "sam+bt.example.com", PASSWORD));
        assertEquals("Please enter valid Password", messageAfter(login, "sam+bt@example.com", ""));
        // None of the three refused inputs produced a login request.
        assertEquals(0, host.mainApi.received("auth/login").size());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() {
        LoginActivity login = loginScreen();
        assertEquals("Invalid user name or password", messageAfter(login, "sam+bt@example.com", "wrong"));
        // A refused login starts no activity.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void userWithOneAccountOpensTheRoleScreen() {
        LoginActivity login = loginScreen();
        submit(login, "sam+bt@example.com", PASSWORD);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Settings settings = TheApplication.getSettings();
        // The role and account name are already saved in Settings when MainActivity is started.
        assertEquals("bulk_load_user", settings.getUserRole());
        assertEquals("North Terminal", settings.getAccountName());
    }

    @Test
    public void userWithSeveralAccountsPicksOneThenOpensTheRoleScreen() {
        LoginActivity login = loginScreen();
        submit(login, "tina+tl@example.com", PASSWORD);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinner) != null);
        // closing the picker without a choice gives the login button back
        ShadowDialog.getLatestDialog().cancel();
        // Clearing the record lets the wait below see only the picker that the second login opens.
        ShadowDialog.reset();
        Host.idleFor(50);
        // The login button is enabled again after the picker is cancelled.
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());

        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinner) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner spinner = picker.findViewById(R.id.spinner);
        // The spinner lists two accounts. The second is chosen so the result does not depend on
        // the default selection.
        assertEquals(2, spinner.getCount());
        spinner.setSelection(1);
        Host.idleFor(50);
        // The chosen name is read back from the spinner and must later equal the saved account
        // name.
        String chosen = spinner.getSelectedItem().toString();
        picker.findViewById(R.id.ok).performClick();

        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The chosen account leads to TransloadActivity instead of MainActivity, after one
        // switch_account call.
        assertEquals(TransloadActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(chosen, TheApplication.getSettings().getAccountName());
        assertEquals(1, host.mainApi.received("account/switch_account").size());
    }

    @Test
    public void aProgressDialogHiddenBeforeItsPostedShowNeverShows() {
        LoginActivity login = loginScreen();
        // Show and hide run back to back with no idling between them, so the hide runs before any
        // posted show.
        CommonUtility.showProgressDialog(login, "Authenticating......", false);
        CommonUtility.hideProgressDialog();
        Host.idleFor(50);
        // After 50 ms of idling, no dialog may be showing, whether or not one was ever created.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
