/*
 * Drives the organize-my-workplace form and the violation report from input through validation to
 * what the server stores. It also checks the recycler adapter behind the report form when row
 * holders are reused. Receipts are found by polling the server's stored form list for an entry
 * whose field holds the test's unique address. Report form rows are reached by child position, so
 * the tests rely on a fixed row order: date 1, name 4, e-mail 6, details 9, follow-up boxes 10,
 * terms 13, notification 15 and buttons 17.
 */
package com.lu.linkedunion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.ui.home.activity.OrganizeMyWorkPlaceActivity;
import com.lu.linkedunion.ui.home.adapter.WorkPlaceAdapter;
import com.lu.linkedunion.ui.home.sub_activity.WorkPlaceFormActivity;
import com.lu.linkedunion.ui.home.sub_activity.WorkPlaceViolationActivity;
import com.lu.linkedunion.ui.member_profile.model.FormModel;
import com.lu.linkedunion.utils.SharedPreferenceHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.UnionServer;

// Organize my workplace and report a workplace violation.
public class WorkplaceFormsTest extends AppTestBase {

    @Test
    public void organizeChecksTheFieldsThenTheServerStoresTheRequest() {
        OrganizeMyWorkPlaceActivity a = start(OrganizeMyWorkPlaceActivity.class, "title", "Organize My Workplace");
        String email = "ana" + System.nanoTime() + "@work.org";
        // An empty form stops at the first name.
        click(a, "Submit");
        waitForText(a, "Please fill First Name");
        type(a, R.id.firstName, "Ana");
        type(a, R.id.lastName, "Ruiz");
        // An address without a domain ending is refused.
        type(a, R.id.emailAddress, "ana@work");
        click(a, "Submit");
        waitForText(a, "Please fill valid E-Mail Address");
        type(a, R.id.emailAddress, email);
        type(a, R.id.phoneNum, "2175550134");
        type(a, R.id.employer, "Mercy Hospital");
        click(a, "Submit");
        // The issues are checked before the occupation.
        waitForText(a, "Please fill What Are The Issues");
        type(a, R.id.issueWorkplace, "Unpaid overtime");
        click(a, "Submit");
        waitForText(a, "Please fill Occupation");
        type(a, R.id.occupation, "Nurse");
        type(a, R.id.zipCode, "62701");
        type(a, R.id.howManyPpl, "40");
        click(a, "Submit");
        // The posted fields are joined in order. The phone is compared with what its field shows,
        // not the digits typed. Country goes as USA, and app_user_id is empty here, which gives
        // the trailing bar.
        Map<String, String> sent = waitForForm(UnionServer.organizeRequests(), "email", email).fields;
        assertEquals("Ana|Ruiz|" + text(a, R.id.phoneNum) + "|62701|Mercy Hospital|Nurse|40|Unpaid overtime|USA|",
                String.join("|", sent.get("fname"), sent.get("lname"), sent.get("phone"), sent.get("postal"), sent.get("employer"),
                        sent.get("occupation"), sent.get("peoplework"), sent.get("issues"), sent.get("country"), sent.get("app_user_id")));
        // On success the screen closes and a toast beginning "Thank you!" appears.
        waitUntil("the screen closed", a::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you!"));
    }

    @Test
    public void violationReportWithAPhotoThenWithout() throws Exception {
        // Sets the seeded member's ID, which the report must post as user_id.
        String userId = UnionServer.member("member@local123.org").get("app_user_id").getAsString();
        SharedPreferenceHandler.setAppUserID(userId);
        // Built through a controller rather than start, so the same instance can be paused and
        // resumed later.
        ActivityController<WorkPlaceViolationActivity> screen = Robolectric.buildActivity(WorkPlaceViolationActivity.class,
                new Intent(app, WorkPlaceViolationActivity.class).putExtra("title", "Report a Violation")).setup();
        WorkPlaceViolationActivity violation = screen.get();
        // An 8 by 8 JPEG encoded in memory serves as the photo. Its bytes are registered with the
        // shadow content resolver under a document URI so the app can read them back.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] photo = jpeg.toByteArray();
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        // Add Photo asks for content with ACTION_GET_CONTENT, and returning the URI as an OK
        // result makes the preview layout visible.
        violation.findViewById(R.id.addPhoto).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(violation).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(View.VISIBLE, violation.findViewById(R.id.checkImageLayout).getVisibility());

        // With the photo: the date row, "Yes" to a follow-up and the notification box ticked.
        String first = "first" + System.nanoTime() + "@work.org";
        WorkPlaceFormActivity form = openForm(violation);
        row(form, 1).findViewById(R.id.textField).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(2024, 2, 5);
        click(form, "Set Date");
        fill(form, first);
        ((CheckBox) row(form, 10).findViewById(R.id.checkBox01)).setChecked(true);
        ((CheckBox) row(form, 15).findViewById(R.id.reqNotiCheckBoxx)).setChecked(true);
        submit(form);
        // The stored report holds the photo's exact bytes plus the user ID, date, name, details
        // and three flags posted as the string true.
        UnionServer.Form report = waitForForm(UnionServer.violationReports(), "reporterEmail", first);
        assertArrayEquals(photo, report.file);
        assertEquals(userId + "|5/3/2024|Ana Ruiz|Unpaid overtime|true|true|true", String.join("|", report.fields.get("user_id"),
                report.fields.get("incidentDate"), report.fields.get("reporterName"), report.fields.get("voilationDetail"),
                report.fields.get("requestFollowUp"), report.fields.get("acceptTerms"), report.fields.get("requestNotification")));
        // A confirmation appears and the form then closes.
        waitForText(form, "Your Violation Report has been submitted.");
        waitUntil("the form closed", form::isFinishing);
        // Back on the violation screen the photo is spent.
        screen.pause().resume();
        assertEquals(View.GONE, violation.findViewById(R.id.checkImageLayout).getVisibility());
        assertNull(WorkPlaceViolationActivity.filePath);

        // Without a photo: the required rows and the terms are checked first; "No" posts false.
        String second = "second" + System.nanoTime() + "@work.org";
        form = openForm(violation);
        // An empty submit stops at the Name row first.
        submit(form);
        waitForText(form, "Please fill 'Name'");
        fill(form, second);
        ((CheckBox) row(form, 13).findViewById(R.id.termsCheckBox)).setChecked(false);
        ((CheckBox) row(form, 10).findViewById(R.id.checkBox02)).setChecked(true);
        // With the terms unticked again and "No" chosen for a follow-up, the terms row is the only
        // refusal left.
        submit(form);
        waitForText(form, "Please fill 'I accept these terms'");
        ((CheckBox) row(form, 13).findViewById(R.id.termsCheckBox)).setChecked(true);
        submit(form);
        // This report has no file and posts requestFollowUp false and acceptTerms true.
        report = waitForForm(UnionServer.violationReports(), "reporterEmail", second);
        assertNull(report.file);
        assertEquals(userId + "|false|true", String.join("|", report.fields.get("user_id"), report.fields.get("requestFollowUp"),
                report.fields.get("acceptTerms")));
    }

    @Test
    public void aRecycledRowShowsAndWritesOnlyItsOwnRow() {
        // Eleven rows: two each of text field, single check box, text view, production field and
        // switch, then one dropdown. Each same-typed pair tests a holder moved from one row to the
        // next.
        WorkPlaceFormActivity form = start(WorkPlaceFormActivity.class);
        List<FormModel> rows = new ArrayList<>();
        for (String type : new String[]{"textfield", "textfield", "singlecheckbox", "singlecheckbox", "textview", "textview",
                "production", "production", "switch", "switch", "dropdown"}) {
            rows.add(new FormModel(type, type, type, "false", type, "false", "false"));
        }
        // Row 3 starts checked and the switches start at YES and NO, to show that rebinding
        // neither copies nor clears them.
        rows.get(3).value = "true";
        rows.get(8).value = "YES";
        rows.get(9).value = "NO";
        // The items are given as ZETA, then AMC.
        rows.get(10).setDropDownData(Arrays.asList("ZETA", "AMC"));
        RecyclerView list = form.findViewById(R.id.workPlaceRecycler);
        WorkPlaceAdapter adapter = new WorkPlaceAdapter(form, form, rows);
        list.setAdapter(adapter);
        idle();

        // The dropdown offers its placeholder first, which stands for no choice.
        Spinner dropDown = list.getChildAt(10).findViewById(R.id.dropdownSpinner);
        // The list shows AMC before ZETA, the reverse of the given order. With the placeholder
        // selected, row 10's value is empty.
        assertEquals("Select Studio/Company|AMC|ZETA", dropDown.getItemAtPosition(0) + "|" + dropDown.getItemAtPosition(1)
                + "|" + dropDown.getItemAtPosition(2));
        assertEquals("", rows.get(10).value);

        // A holder scrolled from one row to the next: what is typed goes to the new row only.
        int[][] moves = {{0, 1, R.id.textField}, {4, 5, R.id.textField}, {6, 7, R.id.productionTextField}};
        for (int[] move : moves) {
            WorkPlaceAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, rows.get(move[0]).getRowType());
            adapter.onBindViewHolder(holder, move[0]);
            adapter.onBindViewHolder(holder, move[1]);
            ((TextView) holder.itemView.findViewById(move[2])).setText("typed");
            assertEquals("|typed", rows.get(move[0]).value + "|" + rows.get(move[1]).value);
        }
        // A check box and a switch show their new row's state and leave the old row's value alone.
        WorkPlaceAdapter.ViewHolder box = adapter.onCreateViewHolder(list, 11);
        // Bound to row 3 the box is checked, and back on row 2 it is not. The final assertion
        // shows rows 2, 3, 8 and 9 keep their values through all the rebinding.
        adapter.onBindViewHolder(box, 2);
        adapter.onBindViewHolder(box, 3);
        assertTrue(((CheckBox) box.itemView.findViewById(R.id.checkBox)).isChecked());
        adapter.onBindViewHolder(box, 2);
        assertFalse(((CheckBox) box.itemView.findViewById(R.id.checkBox)).isChecked());
        WorkPlaceAdapter.ViewHolder toggle = adapter.onCreateViewHolder(list, 8);
        adapter.onBindViewHolder(toggle, 8);
        adapter.onBindViewHolder(toggle, 9);
        assertEquals("|true|YES|NO", rows.get(2).value + "|" + rows.get(3).value + "|" + rows.get(8).value + "|" + rows.get(9).value);
    }

    /**
     * Next on the violation screen opens the form, which is started from the intent the screen
     * sent so its extras carry over.
     */
    private WorkPlaceFormActivity openForm(WorkPlaceViolationActivity violation) {
        violation.findViewById(R.id.next).performClick();
        return start(WorkPlaceFormActivity.class, waitForStart(WorkPlaceFormActivity.class));
    }

    /** Name, e-mail and the details, and the terms accepted. */
    private void fill(WorkPlaceFormActivity form, String email) {
        ((TextView) row(form, 4).findViewById(R.id.textField)).setText("Ana Ruiz");
        ((TextView) row(form, 6).findViewById(R.id.textField)).setText(email);
        ((TextView) row(form, 9).findViewById(R.id.textField)).setText("Unpaid overtime");
        ((CheckBox) row(form, 13).findViewById(R.id.termsCheckBox)).setChecked(true);
    }

    /**
     * Row 17's left button submits, and idle lets the work that follows run before the caller
     * checks the result.
     */
    private void submit(WorkPlaceFormActivity form) {
        row(form, 17).findViewById(R.id.left_button).performClick();
        idle();
    }

    /**
     * A child index equals the adapter position only while the list is unscrolled and the row is
     * laid out.
     */
    private static View row(Activity form, int position) {
        return ((RecyclerView) form.findViewById(R.id.workPlaceRecycler)).getChildAt(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the list holds a form whose field equals the value and returns the first such
     * form. The one-slot array lets the lambda hand it back, since a captured local must be
     * effectively final.
     */
    private UnionServer.Form waitForForm(List<UnionServer.Form> forms, String key, String value) {
        UnionServer.Form[] found = new UnionServer.Form[1];
        waitUntil("a stored form with " + key + "=" + value, () -> {
            forms.stream().filter(f -> value.equals(f.fields.get(key))).findFirst().ifPresent(f -> found[0] = f);
            return found[0] != null;
        });
        return found[0];
    }
}
