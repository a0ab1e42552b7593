/*
 * Signs in through the login screen, then checks the profile screen, union card and profile editor
 * against the member record on the local server. All tests share one member, whose server login
 * status the first test watches go from "1" to "0". The card tests read AppModel's cached member
 * data. One of them clears that data and holds the server with a half-sent request, so the fetch
 * ends after the card is destroyed. Tests that change the member record keep the old values and
 * write them back in finally.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.ui.authentication.activity.LoginActivity;
import com.lu.linkedunion.ui.home.activity.HomeActivity;
import com.lu.linkedunion.ui.home.sub_activity.UnionRepresentativeActivity;
import com.lu.linkedunion.ui.member_profile.activity.MemberInfo;
import com.lu.linkedunion.ui.member_profile.activity.MemberProfileActivity;
import com.lu.linkedunion.ui.member_union_card.activity.MemberUnionCardActivity;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import server.UnionServer;

// Member profile with member tools and log out, union card, member info.
public class ProfileTest extends AppTestBase {

    private static final String MEMBER = "member@local123.org";

    @Test
    public void profileShowsTheMemberAndTheToolsThenLogsOut() {
        signIn();
        // The login status reaches the server in the background, so it is polled rather than
        // checked right after signIn.
        waitUntil("the login status sent", () -> "1".equals(UnionServer.loginStatus(MEMBER)));
        MemberProfileActivity profile = start(MemberProfileActivity.class);
        waitForText(profile, "Maria Lopez");
        assertTrue(texts(profile).containsAll(Arrays.asList("(217) 555-0134", "12 Elm Street", "62701", "Healthcare")));
        click(profile, "Member Tools");
        waitForText(profile, "Stewards");
        List<String> shown = texts(profile);
        assertTrue(shown.containsAll(Arrays.asList("Member Bulletins", "Know Your Rights")));
        assertFalse(shown.contains("Union News"));
        ((RecyclerView) profile.findViewById(R.id.gridListView)).getChildAt(2).performClick();
        Intent tool = waitForStart(UnionRepresentativeActivity.class);
        assertEquals("902 Stewards", tool.getStringExtra("item") + " " + tool.getStringExtra("title"));
        profile.findViewById(R.id.union_id_card_btn).performClick();
        waitForStart(MemberUnionCardActivity.class);

        // Log out asks for confirmation first; idle lets the dialog show before its "Yes" is
        // clicked.
        profile.findViewById(R.id.log_out_btn).performClick();
        idle();
        click(profile, "Yes");
        Intent login = waitForStart(LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK on the login intent means no earlier screen stays beneath it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
        assertFalse(SharedPreferenceHandler.getIsLogin());
        // The id is cleared to an empty string rather than removed.
        assertEquals("", SharedPreferenceHandler.getAppUserID());
        assertNull(AppModel.getInstance().myProfile);
        waitUntil("the logout sent", () -> "0".equals(UnionServer.loginStatus(MEMBER)));
    }

    @Test
    public void unionCardShowsTheMemberAndAQrOfAppIdAndMemberId() throws Exception {
        String userId = signIn();
        Activity card = start(MemberUnionCardActivity.class);
        waitForText(card, "Maria Lopez");
        assertTrue(texts(card).containsAll(Arrays.asList(MEMBER, "(217) 555-0134", "12 Elm Street, SPRINGFIELD, IL, 62701",
                "Healthcare, Nursing")));
        // The QR is read back from the ImageView's bitmap and decoded with ZXing, so its content
        // is checked rather than its pixels.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code_viewer)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, the ARGB layout
        // RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text is the settings' AppID, an underscore, then the member id signIn
        // returned.
        assertEquals(UnionServer.data().getAsJsonObject("settings").get("AppID").getAsString() + "_" + userId, text);
    }

    @Test
    public void unionCardLeftBeforeItsFetchEndsDoesNotCrash() throws Exception {
        signIn();
        // Without cached member data the card has to fetch the profile, and the slow request holds
        // that fetch.
        AppModel.getInstance().memberData = null;
        // A member without a cell number, whose card shows "not available" for it; a slow reply: the
        // server answers the profile fetch only after the card was left.
        String cell = UnionServer.member(MEMBER).get("cell").getAsString();
        UnionServer.member(MEMBER).addProperty("cell", "");
        // try-with-resources closes the held socket even if an assertion fails.
        try (Socket slow = slowRequest()) {
            ActivityController<MemberUnionCardActivity> card = Robolectric.buildActivity(MemberUnionCardActivity.class).setup();
            // The card goes through pause, stop and destroy while its fetch is still held, so the
            // reply arrives after it is gone.
            card.pause().stop().destroy();
            assertNull("the fetch still running", AppModel.getInstance().memberData);
            // Sending the one body byte that Content-Length promised lets the server finish that
            // request and answer the queued profile fetch.
            slow.getOutputStream().write('x');
            slow.getOutputStream().flush();
            waitUntil("the profile fetched", () -> AppModel.getInstance().memberData != null);
            // idle runs the reply's main-thread work; the test passes if nothing there throws.
            idle();
        } finally {
            UnionServer.member(MEMBER).addProperty("cell", cell);
        }
    }

    @Test
    public void memberInfoChecksTheFieldsThenSavesTheProfile() {
        signIn();
        // A deep copy, so edits to the live record leave the saved values intact for the finally
        // block.
        JsonObject saved = UnionServer.member(MEMBER).deepCopy();
        try {
            MemberProfileActivity profile = start(MemberProfileActivity.class);
            waitForText(profile, "Maria Lopez");
            click(profile, "Edit");
            Intent edit = waitForStart(MemberInfo.class);
            MemberInfo info = start(MemberInfo.class, edit);
            // Rows are RecyclerView children: row 1 holds the first name, 3 the email and 6 the
            // city.
            assertEquals("Maria|Springfield", field(info, 1).getText() + "|" + field(info, 6).getText());
            // A blank of spaces counts as empty, so saving shows the "First Name" message.
            field(info, 1).setText("  ");
            save(info);
            waitForText(info, "Please fill 'First Name'");
            field(info, 1).setText("Mara");
            // An address with no @ is refused with the email message.
            field(info, 3).setText("member-at-local123");
            save(info);
            waitForText(info, "Please enter a valid email address");
            field(info, 3).setText(MEMBER);
            field(info, 6).setText("Chicago");
            save(info);
            // A valid save finishes the editor with RESULT_OK once the server has taken it.
            waitUntil("the profile saved", info::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
            JsonObject member = UnionServer.member(MEMBER);
            // The server's name holds the new first name with the unchanged last name.
            assertEquals("Mara Lopez|Chicago", member.get("name").getAsString() + "|" + member.get("city").getAsString());
            // Back on the profile the saved details show.
            shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, null);
            idle();
            assertTrue(texts(profile).containsAll(Arrays.asList("Mara Lopez", "Chicago")));
        } finally {
            saved.entrySet().forEach(e -> UnionServer.member(MEMBER).add(e.getKey(), e.getValue()));
        }
    }

    /** Logs member@local123.org in as the program does (settings first) and returns the member's id. */
    private String signIn() {
        LoginActivity login = openLogin();
        // The walkthrough flag is set before logging in, and the next start awaited is Home.
        SharedPreferenceHandler.setDidShowWalkthrough(true);
        logIn(login, MEMBER, "union1234");
        waitForStart(HomeActivity.class);
        return SharedPreferenceHandler.getAppUserID();
    }

    /** Sends the server a request whose body is still to come; the server waits for it before it answers anything else. */
    private static Socket slowRequest() throws Exception {
        URI base = URI.create(API.BASE_URL);
        Socket socket = new Socket(base.getHost(), base.getPort());
        // Content-Length 1 with no body byte leaves the request open on the server until the byte
        // is written.
        socket.getOutputStream().write("POST /api/slow HTTP/1.1\r\nHost: x\r\nContent-Length: 1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        socket.getOutputStream().flush();
        // The pause gives the server time to read the headers before the app sends its own
        // requests.
        Thread.sleep(200);
        return socket;
    }

    /**
     * getChildAt counts only laid-out rows, so the row asked for must be on screen.
     */
    private static TextView field(Activity info, int row) {
        return ((RecyclerView) info.findViewById(R.id.workPlaceRecycler)).getChildAt(row).findViewById(R.id.textField);
    }

    private static void save(Activity info) {
        // Row 10 holds the save button as its left_button.
        View button = ((RecyclerView) info.findViewById(R.id.workPlaceRecycler)).getChildAt(10).findViewById(R.id.left_button);
        button.performClick();
    }
}
