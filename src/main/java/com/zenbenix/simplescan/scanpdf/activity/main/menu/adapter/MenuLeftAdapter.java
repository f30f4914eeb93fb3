/*
 * Shows a list of menu entries as rows with an icon and a title, and passes a tapped entry to the
 * OnItemClickListener given at construction. The list starts empty and is replaced as a whole
 * through setItems, which redraws every row.
 */
package com.zenbenix.simplescan.scanpdf.activity.main.menu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.activity.main.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuLeftAdapter extends RecyclerView.Adapter<MenuLeftAdapter.ViewHolder> {

    private static final String TAG = MenuLeftAdapter.class.getSimpleName();
    private Context mContext;
    private List<MenuItem> mList;
    private OnItemClickListener mListener;

    public MenuLeftAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets a new click listener that captures this row's item, so a recycled view
        // always reports the entry it currently shows.
        MenuItem item = mList.get(position);
        holder.mIvMenuIcon.setImageResource(item.getIcon());
        holder.mTvMenuTitle.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<MenuItem> list) {
        // Keeps the caller's list object itself, so later changes to that list appear only after
        // another notify call.
        mList = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvMenuIcon;
        TextView mTvMenuTitle;

        public ViewHolder(View view) {
            super(view);
            // The icon and title views are looked up once per holder, so binding doesn't search
            // the layout again.
            mIvMenuIcon = view.findViewById(R.id.svIconMenu);
            mTvMenuTitle = view.findViewById(R.id.tvMenuTile);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }
}
