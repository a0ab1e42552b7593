/*
 * Robolectric tests that drive the sign-in flow end to end against the local stub server: splash
 * routing, password login and its error replies, guest skip, the walkthrough and the language
 * switch. Each test starts a screen, acts on it by its visible text, then checks the intent that
 * opened next and what SharedPreferenceHandler stored. Tests that change the server's member
 * record put it back in a finally block, so later tests see the approved account.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lu.linkedunion.config.API;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.ui.authentication.activity.LanguageSelectionActivity;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.authentication.activity.VerifyCodeActivity;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.splash.SplashActivity;
import com.lu.linkedunion.ui.walk_through.activity.WalkThroughActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.UnionServer;

// Start, log in, skip, walkthrough and language.
public class AuthTest extends AppTestBase {

    /**
     * Seeded account on the stub server; its password is "union1234" and its record supplies the
     * expected app_user_id.
     */
    private static final String MEMBER = "member@local123.org";

    @Test
    public void splashOpensHomeForSignedInMember() {
        // The flag is set before the splash starts because the splash reads it on launch to pick
        // Home over the sign-in path.
        SharedPreferenceHandler.setIsLogin(true);
        start(SplashActivity.class);
        assertEquals("splash", waitForStart(HomeActivity.class).getStringExtra("from"));
    }

    @Test
    public void rightPasswordOpensHomeWithMemberStored() {
        LoginActivity login = openLogin();
        // Marks the walkthrough as seen before the login; the test then expects Home to open
        // rather than the walkthrough.
        SharedPreferenceHandler.setDidShowWalkthrough(true);
        logIn(login, MEMBER, "union1234");
        assertEquals("login", waitForStart(HomeActivity.class).getStringExtra("from"));
        assertTrue(login.isFinishing());
        assertTrue(SharedPreferenceHandler.getIsLogin());
        // The stored id must match the server's record for this account, not merely be non-empty.
        assertEquals(UnionServer.member(MEMBER).get("app_user_id").getAsString(), SharedPreferenceHandler.getAppUserID());
        assertEquals(MEMBER, storedUser().get("email").getAsString());
        // Notifications arrive after Home opens, so the database is polled until at least one row
        // exists.
        waitUntil("the member's notifications stored", () -> !new DatabaseHelper(app).getAllNotifications().isEmpty());
    }

    @Test
    public void wrongPasswordUnverifiedAndAwaitingApproval() {
        LoginActivity login = openLogin();
        logIn(login, MEMBER, "wrong");
        waitForText(login, "Wrong email address or password.");
        click(login, "OK");
        assertFalse(SharedPreferenceHandler.getIsLogin());

        // -3: an account whose e-mail is not verified is offered the verify screen
        String email = "unverified" + System.nanoTime() + "@example.com";
        post(API.USER_REGISTER, "first_name", "Ana", "last_name", "Ruiz", "email", email, "password", "pass1234");
        logIn(login, email, "pass1234");
        waitForText(login, "Please verify your email");
        click(login, "OK");
        Intent verify = waitForStart(VerifyCodeActivity.class);
        assertEquals(email, verify.getStringExtra("email"));
        assertEquals("register", verify.getStringExtra("from"));
        assertFalse(SharedPreferenceHandler.getIsLogin());

        // -4: a member awaiting approval is signed in as waiting
        UnionServer.member(MEMBER).addProperty("approved", "0");
        // The member is set to unapproved on the shared server data; finally restores approval
        // even when an assertion fails.
        try {
            logIn(login, MEMBER, "union1234");
            waitForText(login, "waiting for the union's approval");
            click(login, "OK");
            assertEquals("login", waitForStart(HomeActivity.class).getStringExtra("from"));
        } finally {
            UnionServer.approve(MEMBER);
        }
        assertTrue(SharedPreferenceHandler.getIsLogin());
        assertEquals(UnionServer.member(MEMBER).get("app_user_id").getAsString(), SharedPreferenceHandler.getAppUserID());
        // The stored user keeps the server's unapproved state, so a waiting member is signed in
        // but marked "0".
        assertEquals("0", storedUser().get("approved").getAsString());
    }

    @Test
    public void replyThatIsNotJsonClosesTheSpinner() {
        LoginActivity login = openLogin();
        // Only the next login request gets the non-JSON body; later requests get normal replies.
        UnionServer.replyOnce("login", "not json");
        logIn(login, MEMBER, "union1234");
        waitForText(login, "Something went wrong!");
        // The flag records that a ProgressDialog was shown at all; without it the loop would pass
        // when no spinner ever appeared.
        boolean spinner = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                spinner = true;
                assertFalse("the spinner still shows", d.isShowing());
            }
        }
        assertTrue(spinner);
    }

    @Test
    public void loginShowsTheAuthenticationLogo() {
        LoginActivity login = openLogin();
        assertEquals("logo_auth.png", SharedPreferenceHandler.getAuthenticationLogoImage());
        // Read from the stub server's image folder, so both bitmaps come from the same file and
        // compare pixel for pixel.
        Bitmap expected = BitmapFactory.decodeFile("stubs/server/images/logo_auth.png");
        ImageView logo = login.findViewById(R.id.menuLogo);
        waitUntil("the authentication logo shown", () -> {
            // time passes, so the image loader hands over what it fetched
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // sameAs compares size, config and pixels, so a placeholder drawable of another image
            // fails the check.
            return logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().sameAs(expected);
        });
    }

    @Test
    public void skipEntersAsGuest() {
        LoginActivity login = openLogin();
        click(login, "Skip");
        assertEquals("login", waitForStart(WalkThroughActivity.class).getStringExtra("from"));
        assertTrue(SharedPreferenceHandler.getRegistrationSkipped());
        assertFalse(SharedPreferenceHandler.getIsLogin());
        // the next start opens Home; its profile button sends the guest to Login, without Skip there
        start(SplashActivity.class);
        // The intent captured from the splash is used to launch Home for real, so its buttons can
        // be clicked.
        HomeActivity home = start(HomeActivity.class, waitForStart(HomeActivity.class));
        home.findViewById(R.id.profileBtn).performClick();
        LoginActivity again = start(LoginActivity.class, waitForStart(LoginActivity.class));
        assertEquals("home", again.getIntent().getStringExtra("from"));
        // A guest sent from Home has no Skip option; the "from" extra of "home" is what the screen
        // sees.
        assertEquals(View.GONE, again.findViewById(R.id.skip).getVisibility());
    }

    @Test
    public void walkthroughPagesThenHomeOnlyOnce() {
        // Started as the login flow would start it, so "Get Started" hands "login" on to Home.
        WalkThroughActivity walk = start(WalkThroughActivity.class, "from", "login");
        waitForText(walk, "Your Union");
        click(walk, "Next");
        waitForText(walk, "Stay Informed");
        click(walk, "Next");
        click(walk, "Get Started");
        assertEquals("login", waitForStart(HomeActivity.class).getStringExtra("from"));
        assertTrue(walk.isFinishing());
        // once shown, Skip on Login goes straight to Home
        LoginActivity login = openLogin();
        click(login, "Skip");
        // After the walkthrough has been seen, Skip opens Home directly and marks the start as
        // "skip_login".
        assertEquals("skip_login", waitForStart(HomeActivity.class).getStringExtra("from"));
    }

    @Test
    public void choosingSpanishChangesLanguageAndMenu() {
        LoginActivity login = openLogin();
        View lang = login.findViewById(R.id.lang);
        assertEquals(View.VISIBLE, lang.getVisibility());
        lang.performClick();
        LanguageSelectionActivity selection = start(LanguageSelectionActivity.class, waitForStart(LanguageSelectionActivity.class));
        // Login finishes when the language screen opens, and a fresh Login is started once a
        // language is picked.
        assertTrue(login.isFinishing());
        click(selection, "Español");
        waitForStart(LoginActivity.class);
        assertEquals("es", Utility.getLang());
        // Home opened after the switch shows its menu in Spanish and no English title remains.
        HomeActivity home = start(HomeActivity.class, "from", "skip_login");
        waitForText(home, "Noticias del sindicato");
        assertFalse(texts(home).contains("Union News"));
    }
}
