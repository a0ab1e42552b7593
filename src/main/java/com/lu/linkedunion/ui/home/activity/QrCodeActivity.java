/*
 * Tints the top bar and the qrText label with colours from SharedPreferenceHandler, then encodes a
 * string built from stored ids and the "eventId" extra as a QR code and shows it in qrImage. ZXing
 * turns the text into a BitMatrix, and each module becomes one black or white pixel of an
 * ARGB_8888 bitmap. When encoding fails, the error goes to Sentry and the image view keeps
 * whatever the layout gives it. Back finishes with a slide to the right.
 */
package com.lu.linkedunion.ui.home.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

// A QR code of this member's RSVP for the event: "<app id>_<app user id>_<event id>".
public class QrCodeActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        RelativeLayout navBarTopPanel = findViewById(R.id.navBarTopPanel);
        CustomTextView titleText = findViewById(R.id.navBarTitleTxt);
        Utility.setStatusBarColour(this);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
        titleText.setText(R.string.rsvp_qr_code);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        ((CustomTextView) findViewById(R.id.qrText)).setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));

        // A missing "eventId" extra is null, which string concatenation writes as "null". Stored
        // ids "12" and "34" with event "56" give "12_34_56".
        String text = SharedPreferenceHandler.getAppID() + "_" + SharedPreferenceHandler.getAppUserID() + "_" + getIntent().getStringExtra("eventId");
        try {
            // No hints map is passed, so ZXing uses its defaults; the matrix size is read back
            // below rather than assumed to be 300.
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, null);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The index is row-major: with width 300, module (x 5, y 2) lands at 2*300+5 =
                    // 605.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            ((ImageView) findViewById(R.id.qrImage)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            Sentry.captureException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
