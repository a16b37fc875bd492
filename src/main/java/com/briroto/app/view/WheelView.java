/*
 * Builds one fixed-height TextView row per entry of items inside a vertical LinearLayout. Blank
 * rows pad both ends so the first and last real items can reach the middle. Lifting the finger
 * records initialY and runs scrollerTask after checkDelay. notifySelected reports selectedIndex
 * and its item to the listener.
 */
package com.briroto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.effects.WheelScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items, offset blank rows above and below them; once a drag or fling
 * ends it snaps to the nearest item and tells its listener the selected index and item.
 */
public final class WheelView extends ScrollView {
    /** Scroll position at the scroller task's last check. */
    public int initialY;
    public int itemHeight;
    /** Blank rows above the first item and below the last. */
    public int offset = 1;
    /** Index in items of the row that is selected. */
    public int selectedIndex;
    public final Runnable scrollerTask = new WheelScroller(this);
    /** Milliseconds between the scroller task's checks. */
    public int checkDelay = 50;
    /** The rows, blanks included. */
    public final List<String> items = new ArrayList<>();
    public OnWheelViewListener listener;
    private final LinearLayout rows;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        // 40 dp in pixels: at density 3.0 each row is 120 px tall.
        itemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> list) {
        items.clear();
        rows.removeAllViews();
        // offset must be set before this call. With offset 1 and ["A", "B"], items becomes ["",
        // "A", "B", ""] and selectedIndex becomes 1, the first real item.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setText(item);
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        selectedIndex = offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift starts the check; dragging and flinging are left to ScrollView, whose
        // result is returned.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(event);
    }

    /** Checks every checkDelay milliseconds whether scrolling has stopped, then snaps. */
    public void startScrollerTask() {
        initialY = getScrollY();
        postDelayed(scrollerTask, checkDelay);
    }

    public static void notifySelected(WheelView wheel) {
        if (wheel.listener != null) {
            // The index counts the blank rows, so "A" in the example above is reported as 1; an
            // index outside items throws.
            wheel.listener.onSelected(wheel.selectedIndex, wheel.items.get(wheel.selectedIndex));
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
