/*
 * Builds the filter panel. initView inflates a layout into this panel, sets its list to scroll
 * horizontally with a FilterAdapter, and pads each item by 5dp on both sides. Filter picks from
 * the adapter pass through a wrapper that reads the callback field each time a pick happens.
 * Because of that, reassigning or nulling the public field later changes or silences delivery
 * without rebuilding the adapter. The panel always reports itself as not dismissable.
 */
package app.effect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterAdapter;

import com.briroto.app.R;
import com.briroto.app.entity.Filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A concrete effect panel for the filter list
 */
public final class FilterView extends EffectPanel {
    /**
     * Public and mutable, and read on every pick, so a new value takes effect on the next pick;
     * null makes picks do nothing.
     */
    public Function1<? super Filter, Unit> callback;

    /**
     * The constructor rejects a null callback, although the field may later be set to null
     * directly.
     */
    public FilterView(final Context context, final Function1<? super Filter, Unit> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }

    //set up the view for filters
    @Override
    public void initView() {
        // Inflating with this panel as root attaches the layout's views to it, so the findViewById
        // below finds the list inside the panel.
        LayoutInflater.from(getContext()).inflate(R.layout.lut_filter_view, this);
        // set up the horizontal filter list with its adapter and callback
        RecyclerView recyclerView = findViewById(R.id.effect_list_filter);
        // Horizontal orientation with reverseLayout set to false, so items keep their natural
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(layoutManager);
        Context context1 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        // Wraps the callback instead of passing it straight to the adapter, so the field is
        // re-read on each pick; a null field means the pick is ignored and Unit is still returned.
        Function1<Filter, Unit> function1 = new Function1<Filter, Unit>() {
            @Override
            public Unit invoke(final Filter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Function1<? super Filter, Unit> callback = FilterView.this.callback;
                if (callback != null) {
                    callback.invoke(it);
                }
                return Unit.INSTANCE;
            }
        };
        recyclerView.setAdapter(new FilterAdapter(context1, function1));
        // 5dp spacing on the left and right of each item
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                Resources resources = FilterView.this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // 5dp at density 1.5 is 7.5px, which the cast truncates to 7.
                // Adjacent items end up 10dp apart.
                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, resources.getDisplayMetrics());
                Resources resources1 = FilterView.this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources1, "resources");
                // The right inset is converted exactly like the left one and truncates the same
                // way.
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, resources1.getDisplayMetrics());
            }
        });
    }
}
