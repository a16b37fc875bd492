/*
 * Shows filters in a horizontal row from FilterAdapter plus a close button, and reports filter
 * taps and close taps to the public listener field. Both paths read listener when the event
 * happens, so it can be assigned after the view is created, and events are silently dropped while
 * it is null. An item decoration gives each item 5dp on its left and right.
 */
package app.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterAdapter;

import com.briroto.app.R;
import com.briroto.app.entity.Filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterFragment extends Fragment {
    public FilterListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Horizontal and not reversed, so filters scroll sideways in adapter order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Context context = view.getContext();
        FilterSelectedHandler onFilterSelected = new FilterSelectedHandler();
        // The adapter calls the handler with the tapped filter.
        FilterAdapter adapter = new FilterAdapter(context, onFilterSelected);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Resources r = getResources();
                // 5dp in pixels, truncated: at density 3.0 each side gets 15px, so two adjacent
                // filters are 30px apart.
                int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());

                outRect.left = space;
                r = getResources();
                // Same 5dp value, recomputed for the right edge.
                space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
                outRect.right = space;
            }
        });

        // The layout must contain R.id.close, otherwise setOnClickListener throws
        // NullPointerException.
        final ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if(listener == null)
                    return;

                listener.onCloseClicked();
            }
        });
    }

    /**
     * Implemented by the host; onCloseClicked fires from the close button, onFilterSelected from
     * an adapter item.
     */
    public interface FilterListener {
        void onFilterSelected(Filter filter);
        void onCloseClicked();
    }

    // Called by the adapter with the tapped filter
    private final class FilterSelectedHandler extends Lambda<Unit> implements Function1<Filter, Unit> {
        FilterSelectedHandler() {
            // Arity 1 for the Kotlin Lambda base, matching Function1.
            super(1);
        }

        @Override
        public Unit invoke(Filter filter) {
            // Filter taps made while no listener is set are ignored.
            if(listener == null)
                return Unit.INSTANCE;

            listener.onFilterSelected(filter);
            return Unit.INSTANCE;
        }
    }
}
