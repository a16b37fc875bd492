package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroto.app.R;
import com.briroto.app.entity.MediaItem;

import j.t.d.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of media items that keeps the selection in tap order, so each selected item shows its
 * 1-based pick number.
 */
public final class MediaSelectAdapter extends w {

    /**
     * Selected items in tap order. This order decides the numbers shown on the badges.
     */
    public final List<MediaItem> selectedItems = (List) new ArrayList();

    public MediaSelectAdapter() {
        super(MediaTypeHolder.mediaType);
    }

    @Override // j.t.d.w
    public int d() {
        return g.f.size();
    }

    @Override // j.t.d.w
    public void i(RecyclerView.b0 viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        o.o.c.Intrinsics.e(holder, "holder");
        MediaItem item = (MediaItem) g.f.get(position);


        c.f.a.q.e requestOptions = new c.f.a.q.e();
        requestOptions = (c.f.a.q.e) requestOptions.e(c.f.a.m.u.k_2.a_5);
        requestOptions = (c.f.a.q.e) requestOptions.q(c.f.a.m.w.c.m_2.c_4, new c.f.a.m.w.c.i_2());

        o.o.c.Intrinsics.d(requestOptions, "RequestOptions()\n       …LL)\n        .centerCrop()");
        View itemView = holder.e;
        o.o.c.Intrinsics.d(itemView, "holder.itemView");
        c.f.a.h_2 requestBuilder = c.f.a.b.d(itemView.getContext()).l();
        requestBuilder.J = item.getPath();
        requestBuilder.M = true;
        requestBuilder.b(requestOptions).w(holder.image);


        Iterable selected;
        selected = this.selectedItems;
        // Finds the item's index in selectedItems by matching paths. If several paths match, the
        // last match wins.
        int index = 0;
        int selectedIndex = -1;
        for (Object selectedItem : selected) {
            int currentIndex = index;
            int next = currentIndex + 1;
            // The index can only go negative if the int counter wraps past Integer.MAX_VALUE.
            if (currentIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            if (o.o.c.Intrinsics.a(((MediaItem) selectedItem).getPath(), item.getPath())) {
                selectedIndex = currentIndex;
            }
            index = next;
        }


        // The badge shows the 1-based pick order, so the third pick shows "3". An unselected item
        // gets an empty badge on the plain background.
        if (selectedIndex >= 0) {
            holder.countView.setText(String.valueOf(selectedIndex + 1));
            holder.countView.setBackgroundResource(R.drawable.media_select);
        } else {
            holder.countView.setText("");
            holder.countView.setBackgroundResource(R.drawable.media_select_normal);
        }
        // A new listener is set on every bind and is tied to this item rather than to its
        // position.
        holder.image.setOnClickListener(new MediaClickListener(this, item));
    }

    @Override // j.t.d.w
    public RecyclerView.b0 j(ViewGroup parent, int viewType) {
        o.o.c.Intrinsics.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
        o.o.c.Intrinsics.d(view, "view");
        return new MediaViewHolder(view);
    }

    public final class MediaViewHolder extends RecyclerView.b0 {
        public final ImageView image;
        public final TextView countView;

        public MediaViewHolder(View view) {
            super(view);
            o.o.c.Intrinsics.e(view, "itemView");
            View imageView = view.findViewById(R.id.media_image);
            o.o.c.Intrinsics.d(imageView, "itemView.findViewById(R.id.media_image)");
            this.image = (ImageView) imageView;
            View countTextView = view.findViewById(R.id.select_count);
            o.o.c.Intrinsics.d(countTextView, "itemView.findViewById(R.id.select_count)");
            this.countView = (TextView) countTextView;
        }
    }
}
