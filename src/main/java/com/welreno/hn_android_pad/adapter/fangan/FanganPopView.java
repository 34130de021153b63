/*
 * A PopupWindow wrapping a ListView whose rows come from an inner BaseAdapter that reads the outer
 * dataList field. The constructor builds the list, adapter and click listener once; refreshData
 * then swaps in a new list and tells the adapter to redraw, and may be called any number of times.
 * Until the first refreshData the adapter reports no rows, so showing the popup early gives an
 * empty menu.
 */
package com.welreno.hn_android_pad.adapter.fangan;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.models.fangan.MenuListData;

import java.util.List;

/**
 * 风格下拉菜单：列出refreshData给的菜单名，点击一行把它的位置交给构造时传入的listener。
 * 菜单由调用者showAsDropDown显示、dismiss关闭。
 */
public class FanganPopView<T> extends PopupWindow {

    private Context context;
    private List<MenuListData> dataList;
    private PopAdapter adapter;

    public FanganPopView(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.context = context;

        // Inflated with no parent because a PopupWindow's content has none, so any layout params
        // on the root of the layout file are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.fanganpop_view, null);
        ListView listView = (ListView) view.findViewById(R.id.fanganpop_listview);
        adapter = new PopAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        setContentView(view);
        // WRAP_CONTENT on both sides sizes the popup from its rows rather than to a fixed size.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a touch outside or back closes the menu.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
    }

    /**
     * Keeps the given list itself, as the other adapters do.
     */
    public void refreshData(List<MenuListData> dataList) {
        this.dataList = dataList;
        adapter.notifyDataSetChanged();
    }

    private class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null check lets the list be attached and shown before refreshData supplies data.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the menu name string, not the MenuListData, so a listener calling
            // getItemAtPosition receives the name.
            return dataList.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, the same value the click listener gets.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; only inflate when there is no old row, since the text is reset
            // below on every call anyway.
            if (convertView == null) {
                // Inflated against the parent without attaching, so the row keeps its layout
                // params while the ListView adds it itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.fanganpop_item, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.fanganpop_item_tv);
            tv.setText(dataList.get(position).name);
            return convertView;
        }
    }
}
