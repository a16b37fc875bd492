/*
 * On click, toggles one media item in its adapter's shared selection list: a present item is
 * removed and an absent one is appended to the end. The whole list is then rebound so the
 * selection numbers refresh.
 */
package app.adapter;

import android.view.View;

import com.briroto.app.entity.MediaItem;

import java.util.List;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaSelectAdapter adapter;
    public final MediaItem item;

    public MediaClickListener(MediaSelectAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        if (this.adapter.selectedItems.contains(this.item)) {
            this.adapter.selectedItems.remove(this.item);
        } else {
            List<MediaItem> selectedItems = this.adapter.selectedItems;
            MediaItem mediaItem = this.item;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mediaItem, "item");
            selectedItems.add(mediaItem);
        }
        this.adapter.notifyDataSetChanged();
    }


}
