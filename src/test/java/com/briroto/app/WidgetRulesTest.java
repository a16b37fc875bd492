/*
 * Tests small UI pieces on their own inside a bare AppCompat activity: the wheel's snapping, the
 * category strip's selection and its more row, theme colour lookup with its fallback, and the
 * width change listener. Each widget is added to the host's content frame and the main looper is
 * idled, so it is measured and laid out before the test reads positions, sizes or view holders.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.effects.WheelScroller;
import app.view.layout.ThemeColorResolver;
import app.view.layout.WidthChangeListener;

import com.briroto.app.entity.ResourceForm;
import com.briroto.app.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * context is the resumed activity itself, and it is cast back to Activity wherever a widget
     * must be added to its content frame.
     */
    private final Context context = Robolectric.buildActivity(WidgetHost.class).setup().get();

    /** A plain themed screen to host the widgets. */
    public static class WidgetHost extends androidx.appcompat.app.AppCompatActivity {
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new six-item wheel with 50 px items in a 150 px tall frame, scrolls it to scrollY,
     * records that as initialY and runs one WheelScroller pass. It returns the index passed to the
     * listener and the wheel's selectedIndex; -1 in the first slot means the listener was never
     * called.
     */
    private int[] snap(int scrollY) {
        WheelView wheel = new WheelView(context, null);
        wheel.itemHeight = 50;
        wheel.setItems(List.of("a", "b", "c", "d", "e", "f"));
        int[] reported = {-1};
        wheel.listener = (index, item) -> reported[0] = index;
        ((FrameLayout) ((android.app.Activity) context).findViewById(android.R.id.content)).addView(wheel, new FrameLayout.LayoutParams(100, 150));
        idle();
        wheel.scrollTo(0, scrollY);
        wheel.initialY = wheel.getScrollY();
        new WheelScroller(wheel).run();
        idle();
        return new int[] {reported[0], wheel.selectedIndex};
    }

    @Test
    public void theWheelSnapsForwardPastHalfAnItemAndBackBelowIt() {
        int[] forward = snap(130);
        // 130 px is two items plus 30 px, past half of 50, so the result is one more than for 120
        // px, two items plus 20 px, which snaps back; 100 px sits exactly on two items.
        assertEquals(1 + 2 + 1, forward[0]);
        int[] back = snap(120);
        assertEquals(1 + 2, back[0]);
        int[] exact = snap(100);
        assertEquals(1 + 2, exact[1]);
    }

    private static int backgroundColour(RecyclerView strip, int position) {
        // getCurrent returns the drawable for the row's present state, so selected and plain rows
        // can be compared; the cast fails if the background is not a GradientDrawable.
        Drawable background = strip.findViewHolderForAdapterPosition(position).itemView.getBackground().getCurrent();
        return ((GradientDrawable) background).getColor().getDefaultColor();
    }

    @Test
    public void theCategoryStripMovesTheSelectionAndMoreOnlyCallsBack() {
        int[] moreCalls = {0};
        // The more callback returns Unit because the adapter takes a Kotlin function.
        CategoryAdapter adapter = new CategoryAdapter(context, () -> {
            moreCalls[0]++;
            return Unit.INSTANCE;
        });
        adapter.getCategories().add(new ResourceForm("first", false));
        adapter.getCategories().add(new ResourceForm("second", false));
        // The third entry, with a null name and true, is the row whose click must only call back.
        adapter.getCategories().add(new ResourceForm(null, true));
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(adapter);
        ((FrameLayout) ((android.app.Activity) context).findViewById(android.R.id.content)).addView(strip);
        idle();

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // selectedPosition changes at once, while the row's selected state and background show
        // only after the looper has run.
        assertEquals(1, adapter.getSelectedPosition());
        idle();
        assertTrue(strip.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertNotEquals(backgroundColour(strip, 0), backgroundColour(strip, 1));
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, moreCalls[0]);
        // Tapping the more row calls back once and leaves the selection on row 1.
        assertEquals(1, adapter.getSelectedPosition());

        // Text-only mode applies on rebind, so notifyDataSetChanged and an idle are needed before
        // reading the labels.
        adapter.setShowTextOnly(true);
        adapter.notifyDataSetChanged();
        idle();
        TextView label = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_name);
        assertEquals("纯文字", label.getText().toString());
        // In text-only mode the more row hides its label.
        assertEquals(View.GONE, strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.category_name).getVisibility());
    }

    @Test
    public void theThemeColourWinsAndFallsBackWhenItIsZero() {
        ThemeColorResolver resolver = ThemeColorResolver.instance;
        // An attribute the theme defines wins over the colour resource.
        assertEquals(context.getColor(R.color.colorAccent),
                resolver.resolveThemeColor(context, R.color.white, androidx.appcompat.R.attr.colorAccent, () -> Color.RED));
        // circleColor resolves to zero here, so the supplier's red is returned.
        assertEquals(Color.RED, resolver.resolveThemeColor(context, R.color.white, R.attr.circleColor, () -> Color.RED));
        // With no attribute the colour resource is used.
        assertEquals(context.getColor(R.color.white), resolver.resolveThemeColor(context, R.color.white, null, () -> Color.RED));
    }

    @Test
    public void theWidthListenerReportsEachNewWidthOnceAndLeavesWhenItRepeats() {
        View view = new View(context);
        List<Integer> widths = new ArrayList<>();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new WidthChangeListener(view, measured -> {
            widths.add(measured.getMeasuredWidth());
            return Unit.INSTANCE;
        }));
        // Widths 300, 400, 400, 500: the repeated 400 makes the listener stop reporting, so 500 is
        // never recorded.
        int[] passes = {300, 400, 400, 500};
        for (int width : passes) {
            // An exact measure sets the width the listener reads, and dispatchOnGlobalLayout fires
            // the listeners without a real layout pass.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
            view.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        assertEquals(List.of(300, 400), widths);
        assertFalse(widths.contains(500));
    }
}
