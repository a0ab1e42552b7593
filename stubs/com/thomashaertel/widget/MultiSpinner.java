// Stand-in for com.thomashaertel MultiSpinner (not served by any reachable registry): a TextView that opens a multi-choice dialog when tapped.
package com.thomashaertel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MultiSpinner extends TextView {
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<String> adapter;
    private MultiSpinnerListener listener;
    private boolean[] selected = new boolean[0];
    private String defaultText = "";

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setDefaultText(String text) {
        defaultText = text == null ? "" : text;
        showSelection();
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        java.util.Arrays.fill(selected, allSelected);
        showSelection();
    }

    public void setSelected(boolean[] selected) {
        System.arraycopy(selected, 0, this.selected, 0, selected.length);
        showSelection();
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) text.append(text.length() == 0 ? "" : ", ").append(adapter.getItem(i));
        }
        setText(text.length() == 0 ? defaultText : text);
    }

    private void report() {
        showSelection();
        if (listener != null) listener.onItemsSelected(selected.clone());
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (adapter == null) return true;
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = adapter.getItem(i);
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, (d, which, checked) -> selected[which] = checked)
                .setPositiveButton(android.R.string.ok, (d, w) -> report())
                .setOnCancelListener(d -> report())
                .show();
        return true;
    }
}
