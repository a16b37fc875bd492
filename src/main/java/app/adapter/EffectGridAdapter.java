/*
 * Loads a list of effects from the bundled identify.json asset once, in the constructor, and shows
 * each as a row whose round image is filled with that effect's colour. On each bind,
 * selectedPosition decides which single row shows its select icon. Every row's tap goes to an
 * EffectClickListener built with this adapter and the bound position. onCreateViewHolder inflates
 * the row layout, and EffectViewHolder finds its two images once, so binds only set visibility,
 * the listener and the colour.
 */
package app.adapter;

import com.google.gson.Gson;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroto.app.R;
import com.briroto.app.entity.Effect;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.Unit;

/**
 * Row list of effects read from the bundled identify.json asset. At most one row is selected at a
 * time.
 */
public final class EffectGridAdapter extends RecyclerView.Adapter {
    /**
     * Takes the Effect for a row; it is set only in the constructor and kept for the adapter's
     * lifetime.
     */
    public final kotlin.jvm.functions.Function1<Effect, Unit> callback;
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    public int selectedPosition;

    /**
     * Parsed once from the asset's JSON array, in the array's order; its size is the row count and
     * its indexes are the adapter positions.
     */
    public final List<Effect> effects;


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns EffectViewHolder, so this cast holds for every
        // holder RecyclerView passes back.
        EffectViewHolder holder = (EffectViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the selected row shows its select icon. 8 is View.GONE and 0 is View.VISIBLE.
        if (position != selectedPosition) {
            holder.selectIcon.setVisibility(8);
        } else {
            holder.selectIcon.setVisibility(0);
        }
        // The listener captures the position passed to this bind, so each rebind replaces it.
        holder.itemView.setOnClickListener(new EffectClickListener(this, position));
        // The effect's own colour fills its round image.
        holder.resourceImage.setImageDrawable(new ColorDrawable(Color.parseColor(effects.get(position).getColor())));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_item_view, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        return new EffectViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return effects.size();
    }

    /**
     * Holds the two images of one row, looked up once when the holder is made so that binds don't
     * search the row again.
     */
    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView selectIcon;
        public final ImageView resourceImage;

        public EffectViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
            View selectView = view.findViewById(R.id.select_state);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectView, "itemView.findViewById(R.id.select_state)");
            // The casts need select_state and resource_image_view to be ImageViews in
            // resource_item_view; any other view type throws ClassCastException here.
            this.selectIcon = (ImageView) selectView;
            View resourceView = view.findViewById(R.id.resource_image_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resourceView, "itemView.findViewById(R.id.resource_image_view)");
            this.resourceImage = (ImageView) resourceView;

        }
    }

    /**
     * The whole asset is read in the constructor, so a missing asset fails here rather than at
     * bind time.
     */
    public EffectGridAdapter(Context context, kotlin.jvm.functions.Function1<? super Effect, Unit> effect) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effect, "callback");
        try {
            this.callback = (kotlin.jvm.functions.Function1<Effect, Unit>) effect;
            this.selectedPosition = -1;
            InputStream stream = context.getAssets().open("identify.json");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(\"identify.json\")");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            Gson gson = new Gson();
            Charset charset = Charset.forName("UTF-8");

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(\"UTF-8\")");
            // EffectListToken's generic parameter carries the element type, and the result is cast
            // to List without a check.
            Object parsed = gson.fromJson(new String(bytes, charset), new EffectListToken().getType());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(String(b…n<List<Effect>>(){}.type)");
            this.effects = (List) parsed;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the constructor unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from opening the asset) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown unchanged whatever T is; the
        // declared RuntimeException return is never reached and only lets callers write throw.
        throw (T) thrown;
    }
}
