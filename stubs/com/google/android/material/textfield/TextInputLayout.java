// Stand-in for Material's TextInputLayout (not served by any reachable registry): a vertical LinearLayout whose hint shows as a label above its EditText.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView label;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHint(CharSequence hint) {
        if (label == null) {
            label = new TextView(getContext());
            label.setTextColor(((TextView) getChildAt(0)).getHintTextColors());
            addView(label, 0);
        }
        label.setText(hint);
    }
}
