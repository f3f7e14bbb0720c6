/*
 * Feeds a ViewPager2 with pages inflated from item_page. Each page's tvTitle is bound to the value
 * of the Data at the same position, and the page count is the list size. The list is held by
 * reference, so the caller's edits show once the adapter is notified.
 */
package com.Alvinex.GirlQuote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.Alvinex.GirlQuote.R;
import com.Alvinex.GirlQuote.model.Data;

import java.util.ArrayList;

/**
 * One page per quote, its text in tvTitle. The pager itself needs nothing from the adapter.
 */
public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Data> arrayList;

    public ViewPagerAdapter(Context context, ArrayList<Data> arrayList, ViewPager2 viewPager2) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Page index and list index are the same, so moving the pager to position n shows the n-th
        // row's value.
        holder.tvTitle.setText(arrayList.get(position).value);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
