/*
 * Reports a chosen music item together with the kind of source it was picked from.
 */
package app.ui.download;

import com.briroto.app.data.models.MusicItem;

public interface MusicSelectListener {
    void onMusicSelected(MusicItem musicItem, MusicSourceType sourceType);
}
