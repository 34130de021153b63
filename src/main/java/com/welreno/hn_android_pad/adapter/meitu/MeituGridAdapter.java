/*
 * Backs a RecyclerView grid of cover images with names. onCreateViewHolder inflates a cell and
 * sets this adapter as its click listener, and onBindViewHolder fills the cover and name for a
 * position from dataList. A click passes the cell's root view on to the registered listener, which
 * can ask the RecyclerView for that view's position because the root is a direct child. Clicks
 * made before setOnItemClickListener are dropped.
 */
package com.welreno.hn_android_pad.adapter.meitu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.models.meitu.MeituListData;

import java.util.List;

/**
 * 美图网格：每格一张封面和名称。点击把整个格子的view交给listener，由调用者从view求位置。
 */
public class MeituGridAdapter extends RecyclerView.Adapter<MeituGridAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    private List<MeituListData> dataList;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public MeituGridAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void refreshData(List<MeituListData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero until refreshData runs, so the grid can be attached before data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.meitu_grid_item, parent, false);
        // The listener is on the item's root view, the direct child of the RecyclerView.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The list is read at bind time, so changes made to the same list object appear once a
        // notify call rebinds the cell.
        MeituListData current = dataList.get(position);
        // Site prefix and coverUrl are joined with no separator, in the same way the other image
        // adapters build their addresses.
        String cover_imageStr = mContext.getString(R.string.hn_img_site) + current.coverUrl;
        holder.imageView.setImageURI(Uri.parse(cover_imageStr));
        holder.nameTextView.setText(current.name);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView nameTextView;

        /**
         * Looks up both child views once per inflated cell, so binding only sets their content.
         */
        public MyViewHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.meitu_grid_item_image);
            nameTextView = (TextView) view.findViewById(R.id.meitu_grid_item_name);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }
}
