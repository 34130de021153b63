/*
 * Feeds a grid of FanganListData items plus one trailing cell that shows only an add label.
 * refreshData swaps in the list and asks the grid to redraw. getCount, getItem and getView all
 * treat a position past the end of the list as that add cell, so before any data arrives the grid
 * shows just the add cell. Every cell uses the same fangan_item layout and switches between the
 * item block and the add label by visibility.
 */
package com.welreno.hn_android_pad.adapter.fangan;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.models.fangan.FanganListData;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<FanganListData> dataList;

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference without copying it. A null list is accepted and leaves
     * only the add cell.
     */
    public void refreshData(List<FanganListData> data) {
        this.dataList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // one extra cell for the "add" entry
        return dataList != null ? dataList.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the trailing add cell, the only cell before refreshData.
        return dataList != null && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so with 3 items the add cell gets id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled view may last have shown either kind of cell, so both branches below set the
        // visibility of both parts explicitly.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.fangan_item, null);

            holder = new ViewHolder();
            holder.iv = (SimpleDraweeView) convertView.findViewById(R.id.gridview_item_tuijian_iv);
            holder.fanganNameTextView = (TextView) convertView.findViewById(R.id.fangan_name);
            holder.fangan_layout = convertView.findViewById(R.id.fangan_layout);
            holder.addTextView = (TextView) convertView.findViewById(R.id.fangan_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (dataList != null && position < dataList.size()) {
            holder.fangan_layout.setVisibility(View.VISIBLE);
            holder.addTextView.setVisibility(View.INVISIBLE);
            FanganListData current = dataList.get(position);

            // The cover address is the hn_img_site string resource followed by coverUrl, parsed
            // into a Uri that the drawee view loads.
            String cover_imageStr = context.getString(R.string.hn_img_site) + current.coverUrl;
            Uri uri = Uri.parse(cover_imageStr);
            holder.iv.setImageURI(uri);

            holder.fanganNameTextView.setText(current.fanganName);
        } else {
            // INVISIBLE, unlike GONE, keeps the item block's space, so the add cell lays out at
            // the same size as an item cell.
            holder.fangan_layout.setVisibility(View.INVISIBLE);
            holder.addTextView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView iv;
        TextView fanganNameTextView;
        View fangan_layout;
        TextView addTextView;
    }
}
