package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

// Shows long text collapsed to a few lines; a tap expands it, another tap collapses it again.
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> setMaxLines(getMaxLines() == COLLAPSED_LINES ? Integer.MAX_VALUE : COLLAPSED_LINES));
    }

    // New text starts collapsed.
    public void setText(String text) {
        setMaxLines(COLLAPSED_LINES);
        super.setText(text);
    }
}
