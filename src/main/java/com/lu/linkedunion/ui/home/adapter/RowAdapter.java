/*
 * Subclasses supply a layout id and a bind method. onCreateViewHolder inflates that layout into a
 * Holder, onBindViewHolder hands bind the list item at that position, and a click on any row
 * reaches the one listener set on the adapter. Holder looks up the same five ids in every layout,
 * so a field is null when its layout lacks that id, and bind must touch only views the layout has.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.R;
import com.lu.linkedunion.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

// Base of the list adapters: holds the caller's list by reference, inflates one row layout,
// and reports a tap on a row with its adapter position.
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<T> list;
    private final int layout;
    /**
     * Null until set; clicks are dropped while it is null.
     */
    private OnItemClickListener listener;

    protected RowAdapter(List<T> list, int layout) {
        this.list = list;
        this.layout = layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract void bind(Holder holder, T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the row's layout params.
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at creation, because a holder is
            // reused for different positions.
            int position = holder.getAdapterPosition();
            // getAdapterPosition() is NO_POSITION (-1) when the row has been removed or a layout is pending.
            if (listener != null && position >= 0)
                listener.onItemClick(v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bind(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list live, so changes to it show once the caller notifies the
        // adapter.
        return list.size();
    }

    static void loadImage(ImageView view, String url) {
        Picasso.get().load(Utility.getLogoURL("", url)).placeholder(R.drawable.no_image_available).into(view);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView header;
        public final TextView title;
        public final TextView subtitle;
        public final TextView detail;
        public final ImageView image;

        Holder(View view) {
            super(view);
            header = view.findViewById(R.id.rowHeader);
            title = view.findViewById(R.id.rowTitle);
            subtitle = view.findViewById(R.id.rowSubtitle);
            detail = view.findViewById(R.id.rowDetail);
            image = view.findViewById(R.id.rowImage);
        }

        // Sets the text and hides the view when there is none.
        public void show(TextView view, String text) {
            view.setText(text);
            // GONE frees the row space, so show(subtitle, "") or show(subtitle, null) leaves the
            // title alone on the row.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
