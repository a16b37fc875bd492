package app.adapter;

import android.content.Context;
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

import o.Unit;

/**
 * Row list of effects read from the bundled identify.json asset. At most one row is selected at a
 * time.
 */
public final class EffectAdapter2 extends RecyclerView.e {
    public final o.o.b.Function1<Effect, Unit> callback;
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    public int selectedPosition;

    public final List<Effect> effects;


    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void i(RecyclerView.b0 viewHolder, int position) {
        EffectViewHolder holder = (EffectViewHolder) viewHolder;
        o.o.c.Intrinsics.e(holder, "holder");
        // Only the selected row shows its select icon. 8 is View.GONE and 0 is View.VISIBLE.
        if (position != selectedPosition) {
            holder.selectIcon.setVisibility(8);
        } else {
            holder.selectIcon.setVisibility(0);
        }
        // The listener captures the position passed to this bind, so each rebind replaces it.
        holder.e.setOnClickListener(new EffectClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public RecyclerView.b0 j(ViewGroup parent, int viewType) {
        o.o.c.Intrinsics.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_item_view, parent, false);
        o.o.c.Intrinsics.d(view, "view");
        return new EffectViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int d() {
        return effects.size();
    }

    public static final class EffectViewHolder extends RecyclerView.b0 {
        public final ImageView selectIcon;

        public EffectViewHolder(View view) {
            super(view);
            o.o.c.Intrinsics.e(view, "itemView");
            View selectView = view.findViewById(R.id.select_state);
            o.o.c.Intrinsics.d(selectView, "itemView.findViewById(R.id.select_state)");
            this.selectIcon = (ImageView) selectView;
            View resourceView = view.findViewById(R.id.resource_image_view);
            o.o.c.Intrinsics.d(resourceView, "itemView.findViewById(R.id.resource_image_view)");
            ImageView resourceImage = (ImageView) resourceView;

        }
    }

    /**
     * The whole asset is read in the constructor, so a missing asset fails here rather than at
     * bind time.
     */
    public EffectAdapter2(Context context, o.o.b.Function1<? super Effect, Unit> effect) {
        o.o.c.Intrinsics.e(context, "context");
        o.o.c.Intrinsics.e(effect, "callback");
        try {
            this.callback = (o.o.b.Function1<Effect, Unit>) effect;
            this.selectedPosition = -1;
            InputStream stream = context.getAssets().open("identify.json");
            o.o.c.Intrinsics.d(stream, "context.assets.open(\"identify.json\")");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            c.h.c.j_2 gson = new c.h.c.j_2();
            Charset charset = Charset.forName("UTF-8");

            o.o.c.Intrinsics.d(charset, "Charset.forName(\"UTF-8\")");
            // EffectListToken's generic parameter carries the element type, and the result is cast
            // to List without a check.
            Object parsed = gson.c(new String(bytes, charset), new EffectListToken().b);
            o.o.c.Intrinsics.d(parsed, "Gson().fromJson(String(b…n<List<Effect>>(){}.type)");
            this.effects = (List) parsed;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the constructor unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from opening the asset) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
