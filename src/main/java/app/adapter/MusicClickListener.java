/*
 * Forwards a click on a music row to the adapter's callback, passing the track that was fixed at
 * construction.
 */
package app.adapter;

import android.view.View;

import com.briroto.app.entity.Music;

public final class MusicClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final Music music;

    public MusicClickListener(MusicAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public final void onClick(View it) {
        this.adapter.getCallback().invoke(this.music);
    }

}
