/*
 * Diff rules for the media list. Two items are the same entry when their paths match, and their
 * content is unchanged only when the whole objects are equal. An item at the same path with other
 * fields changed is therefore rebound in place rather than moved.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.briroto.app.entity.MediaItem;

public final class MediaTypeHolder {
    public static final DiffUtil.ItemCallback<MediaItem> itemCallback = new DiffUtil.ItemCallback<MediaItem>() {

        @Override
        public boolean areContentsTheSame(MediaItem oldItem, MediaItem newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(MediaItem oldItem, MediaItem newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getPath(), newItem.getPath());
        }
    };
}
