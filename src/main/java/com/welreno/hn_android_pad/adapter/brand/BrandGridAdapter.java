/*
 * Grid adapter that shows each brand's logo, its name and a selection overlay. The logo address is
 * a site prefix string resource joined with the brand's logo path. Data arrives only through
 * refreshData, which keeps the caller's list and redraws; until then the grid is empty. The
 * overlay appears only when the adapter was built with isAll and the brand is marked selected.
 */
package com.welreno.hn_android_pad.adapter.brand;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.models.brand.BrandListData;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter {

    private Context context;
    private List<BrandListData> dataList;
    /**
     * When false, no item ever shows the selection overlay.
     */
    boolean isAll = false;
    public BrandGridAdapter(Context context, boolean isAll) {
        this.context = context;
        this.isAll=isAll;
    }

    public void refreshData(List<BrandListData> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than an exception.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled rows reuse the holder from the view tag, skipping inflation and lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, null);
            holder = new ViewHolder();
            holder.iv = (SimpleDraweeView) convertView.findViewById(R.id.image_logo);
            holder.brandName=(TextView)convertView.findViewById(R.id.text_name);
            holder.mask_bg=convertView.findViewById(R.id.mask_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrandListData current = dataList.get(position);
        // No separator is added, so the resource or the logo value must supply any slash.
        String cover_imageStr = context.getString(R.string.hn_img_site) + current.logo;
        Uri uri = Uri.parse(cover_imageStr);
        holder.iv.setImageURI(uri);
        holder.brandName.setText(current.name);
        if(current.isSelected && isAll){
            holder.mask_bg.setVisibility(View.VISIBLE);
            // Raises the overlay above its siblings so it covers the logo.
            holder.mask_bg.bringToFront();
        }else{
            // Resetting here matters for recycled rows, which may still show a previous item's
            // overlay.
            holder.mask_bg.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView iv;
        TextView brandName;
        View mask_bg;
    }
}
