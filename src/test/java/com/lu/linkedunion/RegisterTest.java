/*
 * Drives the registration, sign-up PIN and forgotten-password screens from start to end and checks
 * both what each screen shows and what the server recorded. Each test starts either from the login
 * screen or by posting straight to the register API. It then follows the intents each screen
 * sends, starting the next activity from the intent it was given so the extras carry over. Tests
 * that turn on the roster or two-factor settings change the shared server data and put the saved
 * values back in a finally block. E-mail addresses carry System.nanoTime() so a run never reuses
 * an address that is already registered.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.ui.authentication.activity.ForgetPasswordActivity;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.authentication.activity.RegisterActivity;
import com.lu.linkedunion.ui.authentication.activity.ResetPasswordActivity;
import com.lu.linkedunion.ui.authentication.activity.VerifyCodeActivity;
import com.lu.linkedunion.ui.member_profile.activity.MemberInfo;
import com.lu.linkedunion.ui.walk_through.activity.WalkThroughActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.UnionServer;

// Register, verify the sign-up PIN, resend, and forgot password.
public class RegisterTest extends AppTestBase {

    @Test
    public void registerChecksTheFormThenOpensPinScreen() {
        RegisterActivity register = openRegister();
        // An empty form is refused with the first-name message before any other check.
        click(register, "Register");
        waitForText(register, "Please enter your first name");
        type(register, R.id.firstName, "Ana");
        type(register, R.id.lastName, "Ruiz");
        // Every field is filled but the e-mail has no domain, so the e-mail message shows. The
        // three-letter password is not reported yet, which shows that the checks run in order and
        // only the first failure is shown.
        type(register, R.id.emailAddress, "ana@");
        type(register, R.id.password, "abc");
        click(register, "Register");
        waitForText(register, "Please enter a valid email address");
        String email = "ana" + System.nanoTime() + "@example.com";
        type(register, R.id.emailAddress, email);
        click(register, "Register");
        // With a valid address the password check is next: three characters fall short of the
        // four-character minimum, and "abcd" below passes it.
        waitForText(register, "Please enter at least 4 digit password");
        type(register, R.id.password, "abcd");
        click(register, "Register");
        // The terms box is the last check, and only once it is ticked does the success message
        // naming the address appear.
        waitForText(register, "Please click on the checkbox to agree to our Terms and Conditions");
        ((CheckBox) register.findViewById(R.id.termsCheckBox)).setChecked(true);
        click(register, "Register");
        waitForText(register, "Thank you for registering. A verification code was sent to " + email);
        click(register, "OK");
        // OK leads to the PIN screen for this address.
        assertPinScreen(email);
        // The stored name joins the first and last names with a single space.
        assertEquals("Ana Ruiz", UnionServer.member(email).get("name").getAsString());
    }

    @Test
    public void rosterRefusalSendsMembershipRequest() {
        JsonObject roster = UnionServer.data().getAsJsonObject("roster");
        // The current value is kept so the finally block can put it back after the roster is
        // forced on.
        JsonElement was = roster.get("enabled");
        roster.addProperty("enabled", true);
        try {
            RegisterActivity register = openRegister();
            String email = "newhire" + System.nanoTime() + "@example.com";
            // The address is freshly made, so it cannot be on the enabled roster.
            submitForm(register, email);
            waitForText(register, "not on the union's member list");
            // Continue after the refusal still leads to the PIN screen. The server has filed a
            // membership request for the address and stores the member unapproved, with approved
            // "0".
            click(register, "Continue");
            assertPinScreen(email);
            assertTrue(UnionServer.membershipRequests().stream().anyMatch(f -> email.equals(f.fields.get("email"))));
            assertEquals("0", UnionServer.member(email).get("approved").getAsString());
        } finally {
            roster.add("enabled", was);
        }
    }

    @Test
    public void twoFactorNeedsEmployeeIdAndBirthDateOnTheRoster() {
        JsonObject settings = UnionServer.data().getAsJsonObject("settings");
        JsonObject roster = UnionServer.data().getAsJsonObject("roster");
        // Both settings are saved before they are changed, so the finally block restores them
        // whatever the test does.
        JsonElement wasTwoFactor = settings.get("TwoFactor"), wasEnabled = roster.get("enabled");
        String email = "twofactor" + System.nanoTime() + "@example.com";
        JsonObject entry = new JsonObject();
        entry.addProperty("email", email);
        entry.addProperty("employeeID", "E2001");
        entry.addProperty("dateOfBirth", "4/12/1985");
        // Two-factor is switched on with "1", and a roster entry is added with this address,
        // employee ID and birth date.
        settings.addProperty("TwoFactor", "1");
        roster.addProperty("enabled", true);
        roster.getAsJsonArray("members").add(entry);
        try {
            RegisterActivity register = openRegister();
            submitForm(register, email);
            // With two-factor on, the employee ID is asked for before the birth date.
            waitForText(register, "Please enter your Employee ID");
            type(register, R.id.employeeID, "E2001");
            click(register, "Register");
            waitForText(register, "Please select your Date of Birth");
            // the picker opens at 1 Feb 1970, which the roster does not hold
            register.findViewById(R.id.dateOfBirth).performClick();
            click(register, "Set Date");
            click(register, "Register");
            // The picker's default date differs from the roster's date, so registration is
            // refused.
            waitForText(register, "does not match the union's records");
            click(register, "OK");
            register.findViewById(R.id.dateOfBirth).performClick();
            ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(1985, 3, 12);
            click(register, "Set Date");
            waitForText(register, "4/12/1985");
            click(register, "Register");
            waitForText(register, "Thank you for registering");
            click(register, "OK");
            assertPinScreen(email);
            assertEquals("E2001", UnionServer.member(email).get("employeeID").getAsString());
        } finally {
            settings.add("TwoFactor", wasTwoFactor);
            roster.add("enabled", wasEnabled);
            // Removes the added entry by equality, leaving the roster's member list as it was.
            roster.getAsJsonArray("members").remove(entry);
        }
    }

    @Test
    public void signUpPinRefusesWrongCodeThenOpensMemberInfo() throws Exception {
        String email = "pin" + System.nanoTime() + "@example.com";
        // Registers through the API so the test can start on the PIN screen. lastPin keeps the
        // first code issued, to be tried again after it has been replaced.
        post(API.USER_REGISTER, "first_name", "Ana", "last_name", "Ruiz", "email", email, "password", "pass1234");
        String first = UnionServer.lastPin(email);
        // These are the same extras the register screen sends, as assertPinScreen checks.
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, "email", email, "from", "register");
        // resend waits for the 30 s timer, then mails a new code
        click(verify, "Resend code");
        waitForText(verify, "Please wait a few minutes");
        // Idling the main looper for 31 seconds passes the 30-second wait, so the next tap resends
        // the code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(verify, "Resend code");
        waitForText(verify, "A new verification code was sent to " + email);
        click(verify, "OK");
        // The resent code differs from the first code.
        assertNotEquals(first, UnionServer.lastPin(email));

        // A three-digit entry is refused with one message and the replaced first code with a
        // differently worded one. Neither logs the user in.
        type(verify, R.id.verificationCode, "123");
        click(verify, "Verify");
        waitForText(verify, "Invalid Verification Code");
        type(verify, R.id.verificationCode, first);
        click(verify, "Verify");
        waitForText(verify, "Invalid verification code.");
        click(verify, "OK");
        assertFalse(SharedPreferenceHandler.getIsLogin());

        // Only the latest code verifies.
        type(verify, R.id.verificationCode, UnionServer.lastPin(email));
        click(verify, "Verify");
        waitForText(verify, "Your email address has been verified.");
        click(verify, "OK");
        // MemberInfo gets sender verification_screen and the member as JSON in "data". The login
        // flag, app user ID and stored user now all match the server's member.
        Intent info = waitForStart(MemberInfo.class);
        assertEquals("verification_screen", info.getStringExtra("sender"));
        assertEquals(email, new JSONObject(info.getStringExtra("data")).getString("email"));
        assertTrue(SharedPreferenceHandler.getIsLogin());
        assertEquals(UnionServer.member(email).get("app_user_id").getAsString(), SharedPreferenceHandler.getAppUserID());
        assertEquals(email, storedUser().get("email").getAsString());
    }

    @Test
    public void forgotPasswordEmailPinNewPasswordSignsIn() throws Exception {
        String email = "forgot" + System.nanoTime() + "@example.com";
        // Registers by API so the account exists before the login screen opens.
        post(API.USER_REGISTER, "first_name", "Ana", "last_name", "Ruiz", "email", email, "password", "pass1234");
        LoginActivity login = openLogin();
        type(login, R.id.emailAddress, email);
        // The address typed on the login screen carries over, and the forgot-password screen shows
        // it filled in.
        click(login, "Forgot password?");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, waitForStart(ForgetPasswordActivity.class));
        assertEquals(email, ((TextView) forget.findViewById(R.id.emailAddress)).getText().toString());
        click(forget, "Send Code");
        // Send Code leads to the PIN screen for the same address, where the latest code is
        // accepted with "Code verified".
        Intent pinScreen = waitForStart(VerifyCodeActivity.class);
        assertEquals(email, pinScreen.getStringExtra("email"));
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, pinScreen);
        type(verify, R.id.verificationCode, UnionServer.lastPin(email));
        click(verify, "Verify");
        waitForText(verify, "Code verified");
        click(verify, "OK");
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, waitForStart(ResetPasswordActivity.class));
        // Different passwords in the two fields are refused before anything changes.
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.conPassword, "newpass2");
        click(reset, "Reset");
        waitForText(reset, "Passwords don't match");
        type(reset, R.id.conPassword, "newpass1");
        click(reset, "Reset");
        waitForText(reset, "Your password has been changed.");
        click(reset, "OK");
        // After the reset the app is logged in and opens the walk-through with from=login.
        assertEquals("login", waitForStart(WalkThroughActivity.class).getStringExtra("from"));
        assertTrue(SharedPreferenceHandler.getIsLogin());
        assertEquals(email, storedUser().get("email").getAsString());
        // Logging in through the API with the new password returns status "1", so the server holds
        // the new password.
        assertEquals("1", new JSONObject(post(API.LOGIN, "email", email, "password", "newpass1")).getString("status"));
    }

    /**
     * Reaches the register screen the way a user does, through the login screen's Register button,
     * and starts it with the intent the login screen sent.
     */
    private RegisterActivity openRegister() {
        click(openLogin(), "Register");
        return start(RegisterActivity.class, waitForStart(RegisterActivity.class));
    }

    // Fills in a valid form for Ana Ruiz with that e-mail, ticks the terms and submits it.
    private void submitForm(RegisterActivity register, String email) {
        type(register, R.id.firstName, "Ana");
        type(register, R.id.lastName, "Ruiz");
        type(register, R.id.emailAddress, email);
        type(register, R.id.password, "abcd");
        ((CheckBox) register.findViewById(R.id.termsCheckBox)).setChecked(true);
        click(register, "Register");
    }

    /**
     * Checks that the PIN screen was opened for this address and with from=register.
     */
    private void assertPinScreen(String email) {
        Intent verify = waitForStart(VerifyCodeActivity.class);
        assertEquals(email, verify.getStringExtra("email"));
        assertEquals("register", verify.getStringExtra("from"));
    }
}
