/*
 * Colours the screen from stored settings, lets the user pick an image through the system picker,
 * copies it into the app cache and previews it. The file path and the preview layout live in
 * static fields, so WorkPlaceFormActivity can read the path and hide the layout. onResume then
 * drops a path whose layout is no longer shown, and onCreate resets the path so a new visit starts
 * without a photo.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.databinding.ActivityWorkPlaceViolationBinding;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Optionally picks a photo (kept as a file in filePath, shown in checkImageLayout), then opens
// WorkPlaceFormActivity, which sends the report with that file.
public class WorkPlaceViolationActivity extends CustomActivity {

    /**
     * Request code that ties the picker's result back to onActivityResult.
     */
    private static final int PICK_PHOTO = 300;
    public static String filePath;
    /**
     * Static view reference, replaced on every onCreate, so it points at the layout of the latest
     * instance created.
     */
    public static View checkImageLayout;
    ActivityWorkPlaceViolationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_place_violation);
        filePath = null;
        checkImageLayout = binding.checkImageLayout;
        RelativeLayout navBarTopPanel = findViewById(R.id.navBarTopPanel);
        CustomTextView titleText = findViewById(R.id.navBarTitleTxt);
        Utility.setStatusBarColour(this);
        loadPrimaryLogoView(findViewById(R.id.layout_stub), findViewById(R.id.violationScroll));
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        titleText.setText(getIntent().getStringExtra("title"));
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        binding.violationIntro.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        binding.addPhoto.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getLocalButtonColour())));
        binding.next.setBackgroundTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));

        binding.addPhoto.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_PHOTO));
        // Next never needs a photo; the form screen reads filePath, which may still be null.
        binding.next.setOnClickListener(v -> {
            startActivity(new Intent(this, WorkPlaceFormActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }

    // WorkPlaceFormActivity hides checkImageLayout after a report: the photo is then spent.
    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a just-picked photo has already made the
        // layout visible and keeps its path through this check.
        if (checkImageLayout.getVisibility() != View.VISIBLE)
            filePath = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a Uri leaves the earlier
        // photo and path as they were.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        // Because the name is fixed, a new pick of the same type overwrites the previous cache
        // file.
        filePath = copyToFile(this, data.getData(), "violation");
        if (filePath == null) {
            Utility.callSnackBar(this, binding.violationContainer, "The photo could not be read.");
            return;
        }
        // decodeFile gives null for a file it cannot decode, which clears the preview.
        binding.violationImage.setImageBitmap(BitmapFactory.decodeFile(filePath));
        checkImageLayout.setVisibility(View.VISIBLE);
    }

    // Copies a picked image into the cache (name.png or name.jpg); null when it cannot be read.
    public static String copyToFile(Context context, Uri uri, String name) {
        String type = context.getContentResolver().getType(uri);
        // A null or non-PNG type gets ".jpg": "image/png" gives violation.png, and "image/jpeg"
        // gives violation.jpg.
        File file = new File(context.getCacheDir(), name + ("image/png".equals(type) ? ".png" : ".jpg"));
        // Both streams close on every path; read returns -1 at the end of the data, which ends the
        // loop.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Sentry.captureException(e);
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
