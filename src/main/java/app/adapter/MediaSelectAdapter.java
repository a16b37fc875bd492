/*
 * Shows media thumbnails, each with a badge giving its place in the selection order. Item content
 * comes from ListAdapter's submitted list, diffed by path through MediaTypeHolder.itemCallback.
 * selectedItems is shared mutable state that MediaClickListener edits on click before asking for a
 * full rebind. Binding loads the picture with Glide, then searches selectedItems for a matching
 * path to number the badge.
 */
package app.adapter;

import android.graphics.Bitmap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroto.app.R;
import com.briroto.app.entity.MediaItem;

import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class MediaSelectAdapter extends ListAdapter<MediaItem, RecyclerView.ViewHolder> {

    /**
     * Selection in click order; an item's badge number is its 1-based index here.
     * MediaClickListener edits it with contains and remove, while binding matches items by path.
     */
    public final List<MediaItem> selectedItems = (List) new ArrayList();

    public MediaSelectAdapter() {
        super(MediaTypeHolder.itemCallback);
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        MediaItem item = (MediaItem) getCurrentList().get(position);


        RequestOptions requestOptions = new RequestOptions();
        // Caches both the source and the resized image on disk, and crops to fill the cell.
        requestOptions = (RequestOptions) requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions = (RequestOptions) requestOptions.centerCrop();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       …LL)\n        .centerCrop()");
        View itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        RequestBuilder<Bitmap> requestBuilder = Glide.with(itemView.getContext()).asBitmap();
        requestBuilder = requestBuilder.load(item.getPath());
        requestBuilder.apply(requestOptions).into(holder.image);


        Iterable selected;
        selected = this.selectedItems;
        int index = 0;
        int selectedIndex = -1;
        // Scans the whole list and keeps the last index whose path matches the bound item. With
        // selection [a, b, c] and item c, selectedIndex is 2 and the badge shows 3.
        for (Object selectedItem : selected) {
            int currentIndex = index;
            int next = currentIndex + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE.
            if (currentIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(((MediaItem) selectedItem).getPath(), item.getPath())) {
                selectedIndex = currentIndex;
            }
            index = next;
        }


        if (selectedIndex >= 0) {
            holder.countView.setText(String.valueOf(selectedIndex + 1));
            holder.countView.setBackgroundResource(R.drawable.media_select);
        } else {
            // Badge text and background are reset explicitly, because a recycled holder may still
            // show an earlier item's number.
            holder.countView.setText("");
            holder.countView.setBackgroundResource(R.drawable.media_select_normal);
        }
        // A new listener at each bind ties the click to the item now in this holder.
        holder.image.setOnClickListener(new MediaClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MediaViewHolder(view);
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView countView;

        public MediaViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
            View imageView = view.findViewById(R.id.media_image);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.media_image)");
            this.image = (ImageView) imageView;
            View countTextView = view.findViewById(R.id.select_count);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(countTextView, "itemView.findViewById(R.id.select_count)");
            this.countView = (TextView) countTextView;
        }
    }
}
