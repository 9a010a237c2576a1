// Stand-in for the outside wheel widget library's WheelView: a column of rows around the current
// item, turned by dragging a row's height or by tapping a row.
package com.wheel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private static final int ROWS = 5;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showRows();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Jumps straight to the item; animated is accepted for the callers and not drawn. */
    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = Math.floorMod(index, count);
        }
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        showRows();
        for (OnWheelChangedListener listener : listeners) listener.onChanged(this, old, index);
    }

    private void showRows() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        View[] cached = new View[getChildCount()];
        for (int r = 0; r < cached.length; r++) cached[r] = getChildAt(r);
        removeAllViews();
        for (int r = 0; r < ROWS && count > 0; r++) {
            int index = currentItem + r - ROWS / 2;
            if (cyclic) index = Math.floorMod(index, count);
            View row = adapter.getItem(index, r < cached.length ? cached[r] : null, this);
            row.setAlpha(r == ROWS / 2 ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        if (rowHeight == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Turns by whole rows only, with no smooth scrolling or fling as in the library's
                // wheel.
                int rows = (int) ((lastY - event.getY()) / rowHeight);
                if (rows != 0) {
                    dragged = true;
                    lastY -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    setCurrentItem(currentItem + (int) (event.getY() / rowHeight) - ROWS / 2);
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
