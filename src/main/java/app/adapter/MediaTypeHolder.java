package app.adapter;

import com.briroto.app.entity.MediaItem;

/**
 * Item comparison callbacks passed to MediaSelectAdapter's superclass constructor.
 */
public final class MediaTypeHolder {
    public static final j.t.d.q_2.d<MediaItem> mediaType = new j.t.d.q_2.d<MediaItem>() {

        // This check uses full item equality.
        public boolean a(MediaItem oldItem, MediaItem newItem) {
            o.o.c.Intrinsics.e(oldItem, "oldItem");
            o.o.c.Intrinsics.e(newItem, "newItem");
            return o.o.c.Intrinsics.a(oldItem, newItem);
        }

        // This check matches on path alone.
        public boolean b(MediaItem oldItem, MediaItem newItem) {
            o.o.c.Intrinsics.e(oldItem, "oldItem");
            o.o.c.Intrinsics.e(newItem, "newItem");
            return o.o.c.Intrinsics.a(oldItem.getPath(), newItem.getPath());
        }
    };
}
