/*
 * Binds MusicItem entries into selectable rows from item_collection_music_select, showing album
 * art, track and artist names and an explicit marker. A click does not go through the listener
 * interface, which declares no methods. Instead the stored listener is cast to
 * CollectionMusicFragment and selectItem(position, true) is called on it, so the object given to
 * the constructor must be that fragment.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.collection.CollectionMusicFragment;
import app.util.ImageLoader;

import com.briroto.app.R;
import com.briroto.app.data.models.MusicItem;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<MusicItem> musicItems;
    public OnMusicClickListener listener;

    public MusicAdapter(Context context, List<MusicItem> musicItems, OnMusicClickListener listener) {
        this.context = context;
        this.musicItems = musicItems;
        this.listener = listener;
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View container;
        public ImageView albumArt;
        public TextView musicName;
        public TextView artistName;
        public TextView explicitIndicator;

        public MusicViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_collection_music);
            albumArt = (ImageView) itemView.findViewById(R.id.album_art);
            musicName = (TextView) itemView.findViewById(R.id.music_name);
            artistName = (TextView) itemView.findViewById(R.id.artist_name);
            explicitIndicator = (TextView) itemView.findViewById(R.id.explicit_indicator);

            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // the listener is the collection fragment
            CollectionMusicFragment fragment = (CollectionMusicFragment) listener;
            // The container is the only view registered with this handler, so this check passes
            // for every click wired here; it only matters if more views share the handler.
            if (view.getId() == R.id.item_collection_music) {
                fragment.selectItem(position, true);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder musicHolder = (MusicViewHolder) holder;

        MusicItem musicItem = musicItems.get(position);
        if (musicItem != null) {
            // The placeholder is reset first because holders are recycled, so an item without an
            // art URL does not show the previous item's art.
            musicHolder.albumArt.setImageResource(R.drawable.ic_music_note);
            if (!TextUtils.isEmpty(musicItem.getAlbumArtURL())) {
                ImageLoader.loadImage(context, musicHolder.albumArt, musicItem.getAlbumArtURL());
            }
            musicHolder.musicName.setText(musicItem.getName());
            musicHolder.artistName.setText(musicItem.getArtistName());
            // Visibility is set in both branches for the same recycling reason. GONE also frees
            // the marker's space, so an unmarked row lays out as if the marker were absent.
            if (musicItem.isExplicit()) {
                musicHolder.explicitIndicator.setVisibility(View.VISIBLE);
            } else {
                musicHolder.explicitIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_collection_music_select, parent, false);
        return new MusicViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return musicItems.size();
    }

    /**
     * The interface is an empty marker: it only types the listener field, and onClick casts that
     * field to the fragment.
     */
    public interface OnMusicClickListener {
    }
}
