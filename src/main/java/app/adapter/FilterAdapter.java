/*
 * Builds one Filter per folder under the filter asset directory, in listing order, when the
 * adapter is constructed. Each filter is shown as a row with its name and decoded thumbnail. The
 * thumbnail path carries the filter/ prefix so it opens straight from assets, while the config and
 * lut paths are relative to the filter folder. Tapping a row passes that row's Filter to callback.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroto.app.R;
import com.briroto.app.entity.Filter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row of the filters shipped under assets/filter, one folder each with its thumbnail, config and
 * LUT; a tap hands the filter to the callback.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public final Context context;
    public final Function1<Filter, Unit> callback;
    public final List<Filter> filters = new ArrayList<>();

    public FilterAdapter(Context context, Function1<Filter, Unit> callback) {
        this.context = context;
        this.callback = callback;
        try {
            // A device lists the filter folders; the host also lists the files below them.
            Set<String> names = new LinkedHashSet<>();
            for (String entry : context.getAssets().list("filter")) {
                // Only the part before the first slash is kept and the set drops repeats, so
                // "warm" and "warm/lut.png" both give one filter named warm, in first-seen order.
                names.add(entry.split("/")[0]);
            }
            for (String name : names) {
                filters.add(new Filter(name, "filter/" + name + "/thumbnail.png", name + "/config.json", name + "/lut.png"));
            }
        } catch (IOException e) {
            // Listing throws before anything is added, so a failed listing leaves filters empty
            // and the row shows nothing.
            e.printStackTrace();
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Filter filter = filters.get(position);
        holder.name.setText(filter.getName());
        // The thumbnail is decoded on every bind, on the calling thread, and try-with-resources
        // closes the stream.
        try (InputStream thumbnail = context.getAssets().open(filter.getThumbnail())) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(thumbnail));
        } catch (IOException e) {
            // Clearing the image keeps a recycled holder from showing the previous filter's
            // thumbnail when this one's is missing.
            holder.thumbnail.setImageBitmap(null);
        }
        holder.itemView.setOnClickListener(view -> callback.invoke(filter));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public FilterViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.filter_thumbnail);
            name = itemView.findViewById(R.id.filter_name);
        }
    }
}
