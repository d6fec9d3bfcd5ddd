/*
 * The constructor reads the drawable from the theme's listDivider attribute once. getItemOffsets
 * reserves the divider's intrinsic height below each row when vertical, and otherwise its
 * intrinsic width to the right of each column. onDraw paints the divider into that reserved space
 * after each attached child, past the child's margin. Both methods do nothing when the theme
 * supplies no divider. Any orientation value other than VERTICAL is treated as horizontal.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after each row of a RecyclerView, inset by the given number of
 * pixels at both ends: under rows of a vertical list, beside columns of a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public DividerItemDecoration(Context context, int orientation, int inset) {
        // The TypedArray must be recycled after use, which happens as soon as the drawable has
        // been taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.inset = inset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts where the child's bottom margin ends, which is where the
                // offset from getItemOffsets lies. With a child ending at 100, a margin of 4 and a
                // divider height of 2, it spans 104 to 106.
                int top = child.getBottom() + params.bottomMargin;
                // The horizontal extent is the content width, shrunk by inset on each side. A
                // width of 500, padding of 10 on each side and an inset of 16 give 26 to 474.
                divider.setBounds(parent.getPaddingLeft() + inset, top,
                        parent.getWidth() - parent.getPaddingRight() - inset, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + inset,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - inset);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
