/*
 * Lays out, entirely in code, a centred vertical column holding an icon above a message. Each
 * public method hands one fixed pair of a platform drawable and a string resource to show, which
 * overwrites both views, so the last call wins. It never changes its own visibility; callers
 * decide when it appears.
 */
package com.lu.linkedunion.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.linkedunion.R;
import com.lu.linkedunion.utils.Utility;

// The list screens' error state: an icon and a message for each kind of error.
public class ErrorScreen extends LinearLayout {
    private final ImageView icon;
    private final TextView message;

    public ErrorScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding is 24 converted to pixels for the screen density; the same value also sizes
        // the icon and spaces the text.
        int pad = Utility.convertToPX(24, getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        // The icon is a square three paddings wide, e.g. 144 px when the padding comes to 48 px.
        addView(icon, new LayoutParams(pad * 3, pad * 3));
        message = new CustomTextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        // Half a padding above the text separates it from the icon.
        message.setPadding(0, pad / 2, 0, 0);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void show(int iconRes, int textRes) {
        icon.setImageResource(iconRes);
        message.setText(textRes);
    }

    public void showNoInternetError() {
        show(android.R.drawable.ic_dialog_alert, R.string.error_no_internet);
    }

    public void showEmptyPageError() {
        show(android.R.drawable.ic_menu_info_details, R.string.error_empty_page);
    }

    public void showSomethingWentWrongError() {
        show(android.R.drawable.ic_delete, R.string.error_something_went_wrong);
    }
}
