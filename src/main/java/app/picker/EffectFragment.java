/*
 * Shows effects in a five-column grid from EffectGridAdapter and forwards the tapped effect to the
 * public listener field. The adapter gets a Kotlin Function1 handler that reads listener at each
 * tap, so the listener may be set or replaced any time after the view exists, and taps do nothing
 * while it is null. An item decoration gives each cell 5dp on its left and right.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectGridAdapter;

import com.briroto.app.R;
import com.briroto.app.entity.Effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EffectFragment extends Fragment {

    public EffectListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Resources r = getResources();
                // 5dp converted to pixels with the screen density and truncated, e.g. density 2.0
                // gives 10px; neighbours end up 10dp apart, 5dp from each side.
                int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());

                outRect.left = space;
                // Recomputes the same 5dp value for the right edge.
                r = getResources();
                space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
                outRect.right = space;
            }
        });

        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = requireContext();
        EffectSelectedHandler onEffectSelected = new EffectSelectedHandler();
        EffectGridAdapter adapter = new EffectGridAdapter(context, onEffectSelected);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Implemented by the host to receive the effect chosen in the grid.
     */
    public interface EffectListener {
        void onEffectSelected(Effect effect);
    }

    // Called by the adapter with the tapped effect
    private final class EffectSelectedHandler extends Lambda<Unit> implements Function1<Effect, Unit> {
        EffectSelectedHandler() {
            // Arity 1 for the Kotlin Lambda base, matching Function1.
            super(1);
        }

        @Override
        public Unit invoke(Effect effect) {
            // Taps before a listener is assigned are dropped.
            if(listener == null)
                return Unit.INSTANCE;

            listener.onEffectSelected(effect);
            return Unit.INSTANCE;
        }
    }
}
