/*
 * Feeds a ListView with one cover image per design work. Each row's image address is the
 * hn_img_site string resource followed by the work's cover path. refreshData replaces the backing
 * list and redraws; it needs a non-null list, because getCount reads the list's size without a
 * check.
 */
package com.welreno.hn_android_pad.adapter.meitu;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师的作品列表，每行一张作品封面
 */
public class DesignDetailListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so the activity can read its size before the first refresh.
     */
    public List<DesignDetailModel.DecorateDataBean> dataList = new ArrayList<>();

    public DesignDetailListViewAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<DesignDetailModel.DecorateDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the current list directly, so its size is the number of rows drawn.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder is kept as the row's tag, so recycled rows skip the findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.design_works_item, parent, false);
            holder = new ViewHolder();
            holder.iv = (SimpleDraweeView) convertView.findViewById(R.id.design_works_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Plain concatenation with no separator added, so either the resource string or the cover
        // path has to supply any slash between them.
        String cover_imageStr = context.getString(R.string.hn_img_site) + dataList.get(position).getCover();
        holder.iv.setImageURI(Uri.parse(cover_imageStr));
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView iv;
    }
}
