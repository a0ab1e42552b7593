/*
 * Gives every RecyclerView item the same gap, in pixels, on all four sides.
 */
package com.lu.linkedunion.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnionRepItemDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public UnionRepItemDecoration(int px) {
        offset = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so two items end up 2 × px apart.
        outRect.set(offset, offset, offset, offset);
    }
}
