/*
 * Binds a list of Data rows to item_sub views. Each row shows its text, a Read or Unread label and
 * a filled or empty bookmark icon. Four click listeners per row all feed the single registered
 * OnItemClickListener, which tells them apart by the opt code. The adapter changes no data itself;
 * the registered listener acts on each click.
 */
package com.Alvinex.GirlQuote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alvinex.GirlQuote.R;
import com.Alvinex.GirlQuote.model.Data;

import java.util.ArrayList;

/**
 * Rows of quotes. A tap on the row sends opt 1, its read control 2, its bookmark control 3 and its
 * copy control 4, with the row's position in the list.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.OriginalViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the owner's later edits to this list show here once the
     * owner notifies the adapter.
     */
    private ArrayList<Data> arrayList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * view is the tapped row's holder, obj that row's Data, index its adapter position at
         * click time, and opt the code 1 to 4 of the control.
         */
        void onItemClick(OriginalViewHolder view, Data obj, int index, int opt);
    }

    public SubCategoryAdapter(Context context, ArrayList<Data> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView text, read, copy;
        public ImageView bookmark;

        public OriginalViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.text);
            read = v.findViewById(R.id.read);
            bookmark = v.findViewById(R.id.bookmark);
            copy = v.findViewById(R.id.copy);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_sub, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OriginalViewHolder holder, int position) {
        final Data obj = arrayList.get(position);
        holder.text.setText(obj.value);
        // Both flags are strings, and only exactly "1" counts as set; null or any other value
        // shows Unread and the empty icon. Calling equals on the literal keeps a null field from
        // throwing.
        holder.read.setText("1".equals(obj.read_status) ? "Read" : "Unread");
        holder.bookmark.setImageResource("1".equals(obj.bookmark) ? R.drawable.favorite1 : R.drawable.favorite0);
        // New listeners are made on every bind, so a recycled holder never reports the Data of the
        // row it showed before.
        holder.itemView.setOnClickListener(click(holder, obj, 1));
        holder.read.setOnClickListener(click(holder, obj, 2));
        holder.bookmark.setOnClickListener(click(holder, obj, 3));
        holder.copy.setOnClickListener(click(holder, obj, 4));
    }

    private View.OnClickListener click(final OriginalViewHolder holder, final Data obj, final int opt) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before a listener is registered do nothing.
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the index follows later inserts
                    // and removals. It is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.onItemClick(holder, obj, holder.getAdapterPosition(), opt);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
