/*
 * Checks the editor's caption tool: the text and colours it writes into an EffectText, and how the
 * start and end handles on the thumb line bar change that text's time range. Before each test the
 * editor opens on clips of 2000 and 3000 ms, the caption tab is clicked and Hello is typed, and
 * the test keeps the activity's effectText and the bar. Drags are replayed as down, move and up
 * events whose distance comes from the bar's own durationToPixels, so the expected milliseconds do
 * not depend on screen width.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briroto.app.entity.EffectText;
import com.briroto.app.view.OverlayThumbLineBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEffectTest {

    private EditorActivity activity;
    private EffectText text;
    private OverlayThumbLineBar bar;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor on 5 s of clips and adds the text "Hello", which spans 0 to 2000 ms. */
    @Before
    public void addText() {
        activity = EditorActivityTest.open(2000, 3000);
        bar = activity.findViewById(R.id.thumb_line_bar);
        activity.findViewById(R.id.tab_effect_caption).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.text)).setText("Hello");
        // Kept by reference, so later checks see what confirm and the drags write into the same
        // object.
        text = activity.effectText;
    }

    private void drag(View handle, long milliseconds) {
        long now = SystemClock.uptimeMillis();
        // The absolute duration is converted and the sign put back, so a negative value drags
        // left; for example -60000 ms becomes a leftward move of durationToPixels(60000).
        float distance = bar.durationToPixels(Math.abs(milliseconds)) * Math.signum(milliseconds);
        // All three events share one timestamp and y, starting at x 100; only the x offset between
        // down and move counts.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + distance, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + distance, 5, 0));
        idle();
    }

    @Test
    public void typingAndPickingColoursReachTheEffectText() {
        ViewPager pager = activity.findViewById(R.id.color_viewpager);
        ((GridView) pager.getChildAt(0)).getChildAt(3).performClick();
        pager.setCurrentItem(1);
        idle();
        ((GridView) pager.getChildAt(1)).getChildAt(2).performClick();
        activity.findViewById(R.id.iv_confirm).performClick();
        idle();

        assertEquals("Hello", text.getText());
        // The first pick sets the text colour and the second the stroke colour, compared as
        // full-alpha ARGB ints.
        assertEquals(0xFFF44336, text.getTextColor());
        assertEquals(0xFF000000, text.getTextStrokeColor());
        assertEquals(0L, text.getStart());
        // Confirming keeps the default range of 0 to 2000 ms.
        assertEquals(2000L, text.getEnd());
        // Confirming also records an action tagged with the text and adds one overlay child to the
        // bar.
        assertTrue(activity.mVideoEditor.actions.containsValue("text:Hello"));
        assertEquals(1, bar.getChildCount());
    }

    @Test
    public void theFieldAndSquareSwatchesShowThenDoneShowsTheRangeOnTheTimeline() {
        idle();
        TextView field = activity.findViewById(R.id.text);
        // Idling first lets layout run, so these are measured sizes rather than zero.
        assertTrue(field.getHeight() > 0);
        assertEquals("Hello", field.getText().toString());
        ViewPager pager = activity.findViewById(R.id.color_viewpager);
        View swatch = ((GridView) pager.getChildAt(0)).getChildAt(1).findViewById(R.id.iv_color);
        assertTrue(swatch.getWidth() > 0);
        // Equal width and height shows the swatch is square.
        assertEquals(swatch.getWidth(), swatch.getHeight());

        activity.findViewById(R.id.iv_confirm).performClick();
        idle();
        // After confirm both handles and the range bar are fully opaque.
        assertEquals(1f, activity.textOverlay.startHandle.view.getAlpha(), 0f);
        assertEquals(1f, activity.textOverlay.endHandle.view.getAlpha(), 0f);
        assertEquals(1f, activity.textOverlay.barView.getAlpha(), 0f);
    }

    @Test
    public void theEndHandleStopsAtTheEndAndAtTheMinimumLength() {
        activity.findViewById(R.id.iv_confirm).performClick();
        // A 60 s drag passes the 5000 ms total, so the end stops at 5000 and the bar's position
        // follows it.
        drag(activity.textOverlay.endHandle.view, 60_000);
        assertEquals(5000L, text.getEnd());
        assertEquals(0L, text.getStart());
        assertEquals(5000L, bar.position);

        drag(activity.textOverlay.endHandle.view, -60_000);
        // Dragging back 60 s stops at 500 ms, the shortest range allowed above a start of 0.
        assertEquals(500L, text.getEnd());
    }

    @Test
    public void theStartHandleMovesTheStartAndKeepsTheEnd() {
        activity.findViewById(R.id.iv_confirm).performClick();
        drag(activity.textOverlay.startHandle.view, 1000);
        assertEquals(1000L, text.getStart());
        assertEquals(2000L, text.getEnd());

        // 1000 plus 5000 would pass the end; the start stops at 1500, again 500 ms before the 2000
        // ms end.
        drag(activity.textOverlay.startHandle.view, 5000);
        assertEquals(1500L, text.getStart());
        assertEquals(2000L, text.getEnd());
    }

    @Test
    public void hiddenHandlesIgnoreDrags() {
        activity.findViewById(R.id.iv_confirm).performClick();
        // setState(2) puts the overlay in the state that must ignore drags, so both handles leave
        // 0 to 2000 unchanged.
        activity.textOverlay.setState(2);
        drag(activity.textOverlay.endHandle.view, 1000);
        drag(activity.textOverlay.startHandle.view, 500);
        assertEquals(0L, text.getStart());
        assertEquals(2000L, text.getEnd());
    }
}
