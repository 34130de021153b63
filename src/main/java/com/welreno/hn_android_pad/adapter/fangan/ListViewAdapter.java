/*
 * Lists the name of each MenuListData and highlights the row at index mPosition, which starts at
 * 0, in blue with white text. Other rows get the plain colours. setmPosition only changes the
 * index, so rows change colour only when the list is next redrawn, for example through
 * refreshData.
 */
package com.welreno.hn_android_pad.adapter.fangan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.models.fangan.MenuListData;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {

    private Context context;
    private List<MenuListData> dataList;
    private int mPosition = 0;

    public ListViewAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<MenuListData> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * An index at or past the list size, or any call made before refreshData, leaves the highlight
     * unchanged.
     */
    public void setmPosition(int position) {
        if (dataList != null && position < dataList.size()) {
            this.mPosition = position;
        }
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position).name;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call and convertView is never reused, so each row's
        // colours are set from scratch below.
        convertView = inflater.inflate(R.layout.fangan_listview_item, null);

        TextView tv = (TextView) convertView.findViewById(R.id.fangan_listview_item_tv);
        tv.setText(dataList.get(position).name);

        // Both branches set the background and the text colour, so a row that loses the highlight
        // goes back to the plain look.
        if (position == mPosition) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.hn_blue));
            tv.setTextColor(context.getResources().getColor(R.color.white));

            Log.v("tag", "" + position);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.no_color));
            tv.setTextColor(context.getResources().getColor(R.color.content_color));
        }

        return convertView;
    }


}
