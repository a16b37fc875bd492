/*
 * Fills a horizontal strip with video frame thumbnails sampled evenly across a sequence of media
 * played end to end. The constructor divides the total duration into frameCount equal slots, and
 * getItemCount and getItemViewType add a half-width spacer at each end. At bind, a position's slot
 * midpoint is mapped to a media and an offset within it. Glide then loads that frame, unless
 * preload has already put the bitmap in bitmapCache. preload's loads finish asynchronously and
 * fill the cache by position, so the cache only helps once preload has been called and its loads
 * have completed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.briroto.app.R;
import com.briroto.app.entity.MediaItem;

import java.io.File;
import java.util.List;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * Frame bitmaps keyed by adapter position, 1 to frameCount, filled only by preload's
     * callbacks. Bind treats a recycled entry as missing.
     */
    public final SparseArray<Bitmap> bitmapCache;
    /**
     * The media that the last bound position falls in, found anew at each bind.
     */
    public int currentIndex;
    public int frameCount;
    /**
     * Length of one slot, in the same units as the media durations. Times are multiplied by 1000
     * before being passed to Glide's frame option, which takes microseconds.
     */
    public long frameDuration;
    public final Context context;
    public final List<MediaItem> medias;
    /**
     * Full width of one thumbnail cell; each spacer takes half of it.
     */
    public final int itemWidth;
    /**
     * Pixel size Glide decodes each frame to, in both bind and preload loads.
     */
    public final int overrideWidth;
    public final int overrideHeight;

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null for spacer holders, since a plain View with no id finds no iv_thumbnail; the bind
         * and recycle paths check for that.
         */
        public ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        }


    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // A cached preload frame is used first; a missing or recycled one falls through to a fresh
        // Glide load.
        Bitmap bitmap = (Bitmap) this.bitmapCache.get(position);
        if (bitmap == null || bitmap.isRecycled()) {
            // Spacer positions have nothing to load and are left blank.
            if (position != 0 && position != this.frameCount + 1) {
                // The sample time is the middle of the slot, and frames start at position 1. With
                // frameDuration 1000 and position 3 it is 500 + 2000 = 2500.
                long time = (this.frameDuration / 2) + ((position - 1) * this.frameDuration);
                // Each media's duration is taken off in turn until the time falls inside one.
                // With durations 1000, 2000 and 1000, a time of 3500 becomes 500 in the third.
                this.currentIndex = 0;
                while (this.currentIndex < this.medias.size() && time > this.medias.get(this.currentIndex).getDuration()) {
                    time -= this.medias.get(this.currentIndex).getDuration();
                    this.currentIndex++;
                }
                // A time beyond the total length of all media has no frame to show, so the holder
                // is left as it is.
                if (this.currentIndex >= this.medias.size()) {
                    return;
                }
                File file = new File(this.medias.get(this.currentIndex).getPath());
                RequestOptions baseOptions = new RequestOptions();
                // Scales the time for Glide's microsecond frame option, so 500 becomes 500000, and
                // caches the result on disk.
                RequestOptions requestOptions = (RequestOptions) ((RequestOptions) baseOptions.frame(time * 1000)).diskCacheStrategy(DiskCacheStrategy.ALL);

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions\n         …gy(DiskCacheStrategy.ALL)");
                ImageView thumbnail = holder.thumbnail;
                if (thumbnail != null) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap();
                    requestBuilder = requestBuilder.load(file);
                    ((RequestBuilder<Bitmap>) ((RequestBuilder<Bitmap>) requestBuilder.apply(requestOptions).placeholder(R.mipmap.ic_launcher)).override(this.overrideWidth, this.overrideHeight)).into(thumbnail);
                    return;
                }
                return;
            }
            return;
        }
        ImageView thumbnail2 = holder.thumbnail;
        if (thumbnail2 != null) {
            // Cached frames skip Glide and are set directly.
            thumbnail2.setImageBitmap(bitmap);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailViewHolder thumbnailViewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Types 1 and 2 from getItemViewType are the two end spacers; any other type inflates a
        // thumbnail cell.
        if (viewType == 1 || viewType == 2) {
            Context context = parent.getContext();
            View spacerView = new View(context);
            // Transparent spacer, half an item wide and as tall as the strip, leaving half an item
            // of empty space at each end.
            spacerView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            spacerView.setBackgroundColor(Color.TRANSPARENT);
            thumbnailViewHolder = new ThumbnailViewHolder(spacerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_thumbnail, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            thumbnailViewHolder = new ThumbnailViewHolder(itemView);
        }
        return thumbnailViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        ImageView thumbnail = holder.thumbnail;
        if (thumbnail != null) {
            // Drops the bitmap reference so a reused cell does not keep showing the earlier frame.
            thumbnail.setImageBitmap(null);
        }
    }


    // Loads the frame thumbnails ahead of time into bitmapCache.
    public final void preload() {
        int end = this.frameCount + 1;
        // Covers positions 1 to frameCount, the same range as the thumbnail cells.
        for (int frame = 1; frame < end; frame++) {
            long time = (this.frameDuration / 2) + ((frame - 1) * this.frameDuration);
            // Same rule as at bind, but with a local index that leaves the bind state untouched.
            int mediaIndex = 0;
            while (mediaIndex < this.medias.size() && time > this.medias.get(mediaIndex).getDuration()) {
                time -= this.medias.get(mediaIndex).getDuration();
                mediaIndex++;
            }
            if (mediaIndex >= this.medias.size()) {
                // Stops the whole preload at the first frame past the end of the media, because
                // each later frame's time is larger still.
                return;
            }
            File file = new File(this.medias.get(mediaIndex).getPath());
            RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions().frame(time * 1000)).diskCacheStrategy(DiskCacheStrategy.ALL);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions\n         …gy(DiskCacheStrategy.ALL)");
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap().apply(requestOptions);
            requestBuilder = requestBuilder.load(file);
            RequestBuilder<Bitmap> sizedBuilder = (RequestBuilder<Bitmap>) requestBuilder.override(this.overrideWidth, this.overrideHeight);
            // Copied into an effectively final local so the callback below can capture it.
            int position = frame;
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                // Nothing is removed from the cache here; bind checks isRecycled instead.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "resource");
                    // Stored under the frame's adapter position, the same key that bind reads.
                    ThumbnailAdapter.this.bitmapCache.put(position, bitmap);
                }

            };
            sizedBuilder.into(target);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // With no frames even the spacers are dropped, leaving an empty strip. Otherwise two
        // spacers are added, so 12 frames give 14 items.
        if (this.frameCount == 0) {
            return 0;
        }
        return this.frameCount + 2;
    }

    // Position 0 and the last position are the half-width spacers.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // With frameCount 12, positions 0 and 13 are spacers and positions 1 to 12 are thumbnails.
        return position == this.frameCount + 1 ? 2 : 3;
    }

    public ThumbnailAdapter(Context context, List<MediaItem> medias, int frameCount, int duration, int itemWidth, int overrideWidth, int overrideHeight) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(medias, "medias");
        this.context = context;
        this.medias = medias;
        this.frameCount = frameCount;
        this.itemWidth = itemWidth;
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        // Slot length per frame, using integer division. For example, 10000 over 12 frames gives
        // 833. No frames leave no slots.
        this.frameDuration = this.frameCount == 0 ? 0L : (long) duration / this.frameCount;
        this.bitmapCache = new SparseArray<>();
    }

}
