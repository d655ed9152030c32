/*
 * Acts as a horizontally scrolling adapter view. Touches go to a GestureDetector whose drags add
 * to scrollX and whose taps hit-test the children, and each of these calls requestLayout. onLayout
 * does the real work: it rebinds children from the adapter only after a data change or new bounds,
 * clamps scrollX to the row's width and places the children left to right starting at -scrollX.
 * The adapter's observer sets dataChanged so that the next layout rebinds.
 */
package com.example.iphone14promax.customlibs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items out in a row, scrolls sideways when dragged and reports a tapped item
 * to its OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled from the row's left edge; it is clamped only in onLayout, so between a drag
     * and the next layout it may lie outside the row's range.
     */
    private int scrollX = 0;
    /**
     * Set by the observer and by setAdapter, and cleared once onLayout has rebound every item.
     */
    private boolean dataChanged = false;
    private final GestureDetector gestureDetector;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report the scroll and
                // tap that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a drag to the left is
                // positive and moves the content left.
                scrollX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child index i stands for adapter position i, which holds because onLayout
                    // keeps exactly one child per item in adapter order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the previous adapter stops its data changes from forcing layouts of this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Before an item's view has been added, getChildAt gives null, and getView receives
            // that null as its convertView so that it creates a new view.
            View child = getChildAt(i);
            // Items are bound and measured again only when the data or the bounds change, not on
            // each drag step; each item's view is handed back to the adapter to be reused.
            if (dataChanged || changed) {
                View old = child;
                child = adapter.getView(i, old, this);
                // A view different from the one passed in replaces the old child at index i,
                // keeping child order equal to adapter order.
                if (child != old) {
                    removeViewInLayout(old);
                    addViewInLayout(child, i, child.getLayoutParams() == null ? generateDefaultLayoutParams() : child.getLayoutParams(), true);
                }
                // The width is left unbounded so each item takes its natural width, while its
                // height is capped by this view's height.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            }
            width += child.getMeasuredWidth();
        }
        dataChanged = false;
        // Drops children left over after the data shrank; with 3 items and 5 children, the 2
        // children from index 3 on are removed.
        removeViewsInLayout(adapter.getCount(), getChildCount() - adapter.getCount());
        // Dragging stops at either end of the row.
        scrollX = Math.max(0, Math.min(scrollX, width - (right - left)));
        // For example, items 640 px wide in a 480 px view allow scrollX from 0 to 160; when the
        // items are narrower than the view the bound is negative, and scrollX stays 0.
        int x = -scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is top-aligned at its measured height and starts where the previous one
            // ended.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
