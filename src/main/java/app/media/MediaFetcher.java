/*
 * Loads media-store rows a page at a time into items on the calling thread. offset, loading and
 * endReached carry the paging state from one call to the next.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.briroto.app.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the device's media store, newest first: type 1 lists videos, any other type
 * images. Each fetch reads the next page from offset and hands the items loaded so far to the
 * listener; a short page marks the end.
 */
public final class MediaFetcher {
    public static final int PAGE_SIZE = 40;
    /** How long a picked image stays on screen as a clip, in ms. */
    public static final int IMAGE_DURATION = 3000;

    public final Context context;
    public final int type;
    public final ItemsListener listener;
    public final List<MediaItem> items = new ArrayList<>();
    public int offset;
    public boolean loading;
    public boolean endReached;

    public MediaFetcher(Context context, int type, ItemsListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void fetchItems() {
        // A call made while a page is loading, or after the last page, returns at once, so a
        // scroll listener may call this freely.
        if (loading || endReached) {
            return;
        }
        loading = true;
        boolean video = type == 1;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<MediaItem> page = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, "date_added DESC")) {
            // A null cursor, or an offset past the last row, leaves the page empty.
            if (cursor != null && cursor.moveToPosition(offset)) {
                do {
                    MediaItem item = new MediaItem(cursor.getString(cursor.getColumnIndexOrThrow("_data")), video ? "video" : "image",
                            cursor.getInt(cursor.getColumnIndexOrThrow("width")), cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                    item.setDuration(video ? cursor.getInt(cursor.getColumnIndexOrThrow("duration")) : IMAGE_DURATION);
                    page.add(item);
                } while (page.size() < PAGE_SIZE && cursor.moveToNext());
            }
        }
        // With 95 rows, successive calls load 40, 40 and 15, and the 15 sets endReached; with
        // exactly 80 rows, the third call loads 0 and sets it.
        endReached = page.size() < PAGE_SIZE;
        offset += page.size();
        items.addAll(page);
        loading = false;
        // The listener gets a copy of all items so far, not just this page, so later pages can't
        // change a list it holds.
        listener.onItemsLoaded(new ArrayList<>(items));
    }

    public interface ItemsListener {
        void onItemsLoaded(List<MediaItem> medias);
    }
}
