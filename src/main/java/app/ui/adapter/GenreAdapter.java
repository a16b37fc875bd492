/*
 * Binds a list of DeezerGenre entries into rows inflated from item_music_genre, each showing a
 * genre name and an image. Clicks on a row's container view are forwarded to the
 * OnGenreClickListener with that holder's adapter position. The list is kept as the reference
 * passed in, and getItemCount reads its size on every call, so callers who change the list must
 * notify the adapter themselves.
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

import app.util.ImageLoader;

import com.briroto.app.R;
import com.briroto.app.data.models.deezer.DeezerGenre;

import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DeezerGenre> genres;
    public OnGenreClickListener listener;

    public GenreAdapter(Context context, List<DeezerGenre> genres, OnGenreClickListener listener) {
        this.context = context;
        this.genres = genres;
        this.listener = listener;
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View container;
        public ImageView genreArt;
        public TextView genreName;

        public GenreViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_genre);
            genreArt = (ImageView) itemView.findViewById(R.id.genre_art);
            genreName = (TextView) itemView.findViewById(R.id.genre_name);

            // Only the view with id item_genre gets the click handler, so taps elsewhere in the
            // row that fall outside it are not reported.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // listener must be non-null. It receives the clicked container and the value of getAdapterPosition().
            listener.onGenreClick(view, getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder genreHolder = (GenreViewHolder) holder;

        DeezerGenre genre = genres.get(position);
        // A null entry skips all binding, so the row shows whatever a recycled holder last
        // displayed.
        if (genre != null) {
            // The placeholder is set before any load because holders are reused; without it, a
            // genre with an empty art link would keep the previous row's image.
            genreHolder.genreArt.setImageResource(R.drawable.ic_music_note);
            if (!TextUtils.isEmpty(genre.getArtLink())) {
                ImageLoader.loadImage(context, genreHolder.genreArt, genre.getArtLink());
            }
            genreHolder.genreName.setText(genre.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // only so the layout's params are resolved.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_music_genre, parent, false);
        return new GenreViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    /**
     * The position is read at click time and can be RecyclerView.NO_POSITION (-1) if the item is
     * gone from the adapter.
     */
    public interface OnGenreClickListener {
        void onGenreClick(View view, int position);
    }
}
