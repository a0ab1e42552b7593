/*
 * Static helpers shared by the screens: colour parsing with a fallback, the status bar colour,
 * logo URL building, a self-removing message bar, a themed popup with up to two buttons, plain
 * alerts, date reformatting, pixel conversion, dropdown splitting, asset reading and phone
 * formatting. Colours come from SharedPreferenceHandler, and the popup's buttons take the state
 * button colour. Several helpers catch their own exceptions and return a fallback (black, the
 * current time, null) instead of throwing.
 */
package com.lu.linkedunion.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lu.linkedunion.R;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

public class Utility {
    private static final String TAG = "Utility";

    /**
     * Adds a missing '#', so "FFFFFF" and "#FFFFFF" both parse; null or unparseable text gives
     * black, because the NullPointerException is caught as well.
     */
    public static int hexToColour(String hex) {
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    public static void setStatusBarColour(Activity activity) {
        // The status bar takes the navigation bar background colour.
        activity.getWindow().setStatusBarColor(hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    // null (never "") when there is no image, since Picasso rejects an empty path.
    public static String getLogoURL(String basePath, String imageName) {
        if (imageName == null || imageName.trim().isEmpty())
            return null;
        // Names that start with "http" are used as they are; others get basePath in front, such as
        // basePath followed by "logo.png".
        return imageName.startsWith("http") ? imageName : basePath + imageName;
    }

    public static void callSnackBar(Activity activity, View anchor, String message) {
        // Shows for 3 s and ignores taps.
        callSnackBar(activity, anchor, message, false, false);
    }

    // A bar at the bottom of the screen; longDuration keeps it 6 s instead of 3, dismissOnTap lets a tap hide it.
    public static void callSnackBar(Activity activity, View anchor, String message, boolean longDuration, boolean dismissOnTap) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Without a content view there is nowhere to add the bar, so nothing is shown.
        if (root == null) return;
        TextView bar = new TextView(activity);
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        // 14 dp of padding converted to pixels, e.g. 14 × density 2.0 = 28 px on each side.
        int pad = convertToPX(14, activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        // Added as the last child, so it is drawn above the screen's existing content.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Shared by the timer and the tap; when it runs a second time the bar is already gone and
        // nothing is removed.
        Runnable hide = () -> root.removeView(bar);
        if (dismissOnTap)
            bar.setOnClickListener(v -> hide.run());
        bar.postDelayed(hide, longDuration ? 6000 : 3000);
    }

    public static DialogFragment showCustomPopup(Activity activity, String title, String message, String positiveText, String negativeText,
                                                 View.OnClickListener positive, View.OnClickListener negative) {
        // With no image, the popup's image view keeps the visibility the layout gives it.
        return showCustomPopup(activity, title, message, positiveText, negativeText, null, positive, negative);
    }

    // Shown before it returns, so callers can dismiss the result from the listeners.
    public static DialogFragment showCustomPopup(Activity activity, String title, String message, String positiveText, String negativeText,
                                                 String image, View.OnClickListener positive, View.OnClickListener negative) {
        Popup popup = new Popup();
        popup.texts = new String[]{title, message, positiveText, negativeText, image};
        popup.positive = positive;
        popup.negative = negative;
        // Only the buttons close it; back presses and outside taps do not.
        popup.setCancelable(false);
        try {
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(popup, "custom_popup").commitAllowingStateLoss();
            // Forces the queued add to run now instead of on a later turn of the main loop.
            fm.executePendingTransactions();
        } catch (Exception e) {
            // On failure the popup is still returned; the exception is only logged.
            AppLog.e(TAG, "showCustomPopup: " + e);
        }
        return popup;
    }

    public static class Popup extends DialogFragment {
        /**
         * onCreateDialog reads these by index: title 0, message 1, positive text 2, negative text
         * 3, image 4.
         */
        String[] texts = new String[5];
        View.OnClickListener positive;
        View.OnClickListener negative;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            // No window title; the layout has its own title view.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_popup, null);
            ((TextView) view.findViewById(R.id.popupTitle)).setText(texts[0]);
            ((TextView) view.findViewById(R.id.popupMessage)).setText(texts[1]);
            button(view.findViewById(R.id.popupPositive), texts[2], positive);
            button(view.findViewById(R.id.popupNegative), texts[3], negative);
            ImageView image = view.findViewById(R.id.popupImage);
            // The base path is empty, so only a full URL or path given as the image is loaded; a
            // null or blank image leaves the view as the layout has it.
            String url = getLogoURL("", texts[4]);
            if (url != null) {
                image.setVisibility(View.VISIBLE);
                Picasso.get().load(url).placeholder(R.drawable.no_image_available).into(image);
            }
            dialog.setContentView(view);
            return dialog;
        }

        private void button(Button button, String text, View.OnClickListener listener) {
            // A null or empty label hides the button entirely.
            button.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
            button.setText(text);
            button.setTextColor(hexToColour(SharedPreferenceHandler.getStateButtonColor()));
            // Without a listener, the button just dismisses the popup.
            button.setOnClickListener(listener != null ? listener : v -> dismiss());
        }
    }

    public static void showAlert(Activity activity, String message) {
        // A null listener on OK makes the button just close the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
    }

    // The hint goes on the field itself; hint, text and underline take the given colour.
    public static void editTextPreferences(View container, Context context, TextInputLayout layout, TextInputEditText editText, String hint, int colour) {
        editText.setHint(hint);
        editText.setHintTextColor(colour);
        editText.setTextColor(colour);
        editText.setBackgroundTintList(ColorStateList.valueOf(colour));
    }

    public static String getLang() {
        // Only "es" or "en" can come back; any other stored language gives "en".
        return "es".equals(SharedPreferenceHandler.getLanguage()) ? "es" : "en";
    }

    // Parsed in the device's zone; a value that does not parse gives the current time.
    public static Date getDate(String value, String inFormat, String outFormat) {
        try {
            SimpleDateFormat out = new SimpleDateFormat(outFormat, Locale.ENGLISH);
            // Formatting through outFormat and parsing back keeps only outFormat's fields, e.g.
            // input "yyyy-MM-dd HH:mm" with output "yyyy-MM-dd" drops the time and gives midnight.
            return out.parse(out.format(new SimpleDateFormat(inFormat, Locale.ENGLISH).parse(value)));
        } catch (Exception e) {
            AppLog.e(TAG, "getDate: " + value);
            return new Date();
        }
    }

    public static Drawable getShareIcon(Resources resources) {
        // The platform's built-in share icon; a null theme means no themed attributes are applied.
        return resources.getDrawable(android.R.drawable.ic_menu_share, null);
    }

    public static int convertToPX(int dp, float density) {
        // Rounded to the nearest pixel, e.g. 14 dp at density 2.5 gives 35.
        return Math.round(dp * density);
    }

    public static String[] splitDropdownData(String data) {
        // Items are separated by five asterisks: "a*****b" gives ["a", "b"], and null or "" gives
        // one empty item.
        return (data == null ? "" : data).split("\\*\\*\\*\\*\\*");
    }

    public static String loadCountries(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // "\\A" matches only at the start, so next() returns the whole asset.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            AppLog.e(TAG, "loadCountries: " + e.getMessage());
            // null, unlike the "" returned for an empty asset, means the asset could not be opened
            // or read.
            return null;
        }
    }

    // Ten digits show as (123) 456-7890; anything else is returned as it is.
    public static String applyPhoneNumberPattern(String number) {
        // Non-digits are removed first, so "123.456.7890" becomes "(123) 456-7890", while "+1 123
        // 456 7890" has 11 digits and comes back unchanged; null comes back as null.
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.length() != 10) return number;
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }
}
