package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.f.a.m.w.c.c0;

import com.briroto.app.R;
import com.briroto.app.entity.MediaItem;

import java.io.File;
import java.util.List;

/**
 * Timeline strip with frameCount thumbnails between two half-width spacers. Frames are spaced
 * frameDuration apart across the medias played one after another.
 */
public final class ThumbnailAdapter extends RecyclerView.e {
    public final SparseArray<Bitmap> bitmapCache;
    /**
     * currentIndex only moves forward as later positions bind and is never reset here.
     */
    public int currentIndex;
    public int frameCount;
    public long frameDuration;
    public int lastIndex;
    public final Context context;
    public final List<MediaItem> medias;
    public final int itemWidth;
    public final int overrideWidth;
    public final int overrideHeight;

    public static final class ThumbnailViewHolder extends RecyclerView.b0 {
        public ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            o.o.c.Intrinsics.e(itemView, "itemView");
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        }


    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void i(RecyclerView.b0 viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        o.o.c.Intrinsics.e(holder, "holder");
        // A bitmap preloaded into bitmapCache is used first. A recycled bitmap counts as missing.
        Bitmap bitmap = (Bitmap) this.bitmapCache.get(position);
        if (bitmap == null || bitmap.isRecycled()) {
            // The spacers at 0 and frameCount + 1 never load an image.
            if (position != 0 && position != this.frameCount + 1 && this.currentIndex < this.medias.size()) {
                MediaItem thisMedia = this.medias.get(this.currentIndex);
                // The sample time is the middle of the slot. With frameDuration 1000 and position
                // 3 it is 500 + 3000 = 3500.
                long time = (this.frameDuration / 2) + (position * this.frameDuration);
                // Past the current media's end, move on to the next media once. The time is then
                // shifted back by the previous media's duration only. With durations 3000 and
                // 5000, a time of 3500 becomes 500.
                if (time > thisMedia.getDuration()) {
                    if (this.lastIndex != this.currentIndex) {
                        this.currentIndex++;
                        // Running past the last media leaves the view unchanged.
                        if (this.currentIndex >= this.medias.size()) {
                            return;
                        }
                        this.lastIndex = this.currentIndex;
                    }
                    if (this.currentIndex > 0) {
                        time -= this.medias.get(this.currentIndex - 1).getDuration();
                    }
                }
                File file = new File(this.medias.get(this.currentIndex).getPath());
                c.f.a.q.e baseOptions = new c.f.a.q.e();
                // The time is multiplied by 1000 before it is passed as the frame option.
                c.f.a.q.e requestOptions = (c.f.a.q.e) ((c.f.a.q.e) baseOptions.m(c0.d, time * 1000)).e(c.f.a.m.u.k_2.a_5);

                o.o.c.Intrinsics.d(requestOptions, "RequestOptions\n         …gy(DiskCacheStrategy.ALL)");
                ImageView thumbnail = holder.thumbnail;
                if (thumbnail != null) {
                    c.f.a.h_2 requestBuilder = c.f.a.b.d(this.context).l();
                    requestBuilder.J = file;
                    requestBuilder.M = true;
                    ((c.f.a.h_2) ((c.f.a.h_2) requestBuilder.b(requestOptions).j(R.mipmap.ic_launcher)).h(this.overrideWidth, this.overrideHeight)).w(thumbnail);
                    return;
                }
                return;
            }
            return;
        }
        ImageView thumbnail2 = holder.thumbnail;
        if (thumbnail2 != null) {
            thumbnail2.setImageBitmap(bitmap);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public RecyclerView.b0 j(ViewGroup parent, int viewType) {
        ThumbnailViewHolder thumbnailViewHolder;
        o.o.c.Intrinsics.e(parent, "parent");
        if (viewType == 1 || viewType == 2) {
            Context context = parent.getContext();
            View spacerView = new View(context);
            // Transparent spacer, half an item wide, with height -1 (MATCH_PARENT), leaving half
            // an item of empty space at each end.
            spacerView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth / 2, -1));
            spacerView.setBackgroundColor(0);
            thumbnailViewHolder = new ThumbnailViewHolder(spacerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_thumbnail, parent, false);
            o.o.c.Intrinsics.d(itemView, "itemView");
            thumbnailViewHolder = new ThumbnailViewHolder(itemView);
        }
        return thumbnailViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public void n(RecyclerView.b0 viewHolder) {
        // Clears the image so a reused holder does not show an old frame.
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        o.o.c.Intrinsics.e(holder, "holder");
        ImageView thumbnail = holder.thumbnail;
        if (thumbnail != null) {
            thumbnail.setImageBitmap(null);
        }
    }


    // Loads the frame thumbnails ahead of time into bitmapCache.
    public final void o() {
        // Frames occupy positions 1 to frameCount and use slot frame - 1, so frame 1 samples at
        // frameDuration / 2.
        int end = this.frameCount + 1;
        int advancedIndex = -1;
        int mediaIndex = 0;
        for (int frame = 1; frame < end; frame++) {
            MediaItem thisMedia = this.medias.get(mediaIndex);
            long time = (this.frameDuration / 2) + ((frame - 1) * this.frameDuration);
            if (time > thisMedia.getDuration()) {
                // Same advance rule as at bind, but with local counters that leave the bind state
                // untouched.
                if (advancedIndex != mediaIndex) {
                    advancedIndex = mediaIndex + 1;
                    if (advancedIndex >= this.medias.size()) {
                        return;
                    }
                    mediaIndex = advancedIndex;
                }
                if (mediaIndex > 0) {
                    time -= this.medias.get(mediaIndex - 1).getDuration();
                }
            }
            File file = new File(this.medias.get(mediaIndex).getPath());
            c.f.a.q.e requestOptions = (c.f.a.q.e) ((c.f.a.q.e) new c.f.a.q.e().m(c0.d, time * 1000)).e(c.f.a.m.u.k_2.a_5);
            o.o.c.Intrinsics.d(requestOptions, "RequestOptions\n         …gy(DiskCacheStrategy.ALL)");
            c.f.a.h_2 requestBuilder = c.f.a.b.d(this.context).l().b(requestOptions);
            requestBuilder.J = file;
            requestBuilder.M = true;
            c.f.a.h_2 sizedBuilder = (c.f.a.h_2) requestBuilder.h(this.overrideWidth, this.overrideHeight);
            // Copied to a local because the anonymous callback cannot capture the changing loop
            // variable.
            int position = frame;
            c.f.a.q.h.c_2 target = new c.f.a.q.h.c_2() {
                @Override
                public void h(Drawable placeholder) {
                }

                @Override
                public void c(Object resource, c.f.a.q.i.b transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    o.o.c.Intrinsics.e(bitmap, "resource");
                    // The cache key is the adapter position, which matches the lookup at bind.
                    ThumbnailAdapter.this.bitmapCache.put(position, bitmap);
                }

            };
            sizedBuilder.v(target, null, sizedBuilder, c.f.a.s.e.a);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int d() {
        // No frames means no spacers either.
        if (this.frameCount == 0) {
            return 0;
        }
        // Frames plus the two spacers, so 10 frames give 12 positions.
        return this.frameCount + 2;
    }

    // Position 0 and the last position are the half-width spacers.
    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int f(int position) {
        if (position == 0) {
            return 1;
        }
        return position == this.frameCount + 1 ? 2 : 3;
    }

    public ThumbnailAdapter(Context context, List<MediaItem> medias, int frameCount, int duration, int itemWidth, int overrideWidth, int overrideHeight) {
        o.o.c.Intrinsics.e(context, "context");
        o.o.c.Intrinsics.e(medias, "medias");
        this.context = context;
        this.medias = medias;
        this.frameCount = frameCount;
        this.itemWidth = itemWidth;
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        // Slot length per frame, using integer division. For example, 10000 over 12 frames gives
        // 833.
        this.frameDuration = (long) duration / this.frameCount;
        this.bitmapCache = new SparseArray<>();
        // Starting at -1 makes the first overrun advance currentIndex.
        this.lastIndex = -1;
    }

}
