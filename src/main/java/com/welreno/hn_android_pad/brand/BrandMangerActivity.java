/*
 * Shows brands in two grids backed by the shared BrandDataModel singleton: one shows
 * selectecdBrandDataList and the other shows the full brandDataList. onCreate registers this
 * activity as the model's callback and requests data, and loadBrandDataback fills both grids on
 * success. A tap in the full grid selects a brand that isn't selected yet, and a tap in the
 * selected grid deselects that brand. After either tap, both grids are fed again from the model's
 * lists.
 */
package com.welreno.hn_android_pad.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.adapter.brand.BrandGridAdapter;
import com.welreno.hn_android_pad.base.BaseActivity;
import com.welreno.hn_android_pad.commonui.GridViewForScrollView;
import com.welreno.hn_android_pad.models.brand.BrandDataModel;
import com.welreno.hn_android_pad.models.brand.BrandListData;

public class BrandMangerActivity extends BaseActivity implements BrandDataModel.LoadBrandDataCallback {

    private BrandDataModel brandDataModel;
    private BrandGridAdapter unlockGridViewAdapter, lockGridViewAdapter;
    private GridViewForScrollView unlockGridView, lockGridView;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BrandMangerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.brand_manger_activity);
        initView();

        // The request is made after initView, so the callback and both adapters already exist when
        // loadBrandDataback runs.
        brandDataModel.getBrandDataList();
    }

    private void initView() {

        brandDataModel = BrandDataModel.getInstance();
        brandDataModel.setLoadDataCallback(this);

        unlockGridView = (GridViewForScrollView) findViewById(R.id.unLookScroll);
        unlockGridViewAdapter = new BrandGridAdapter(this, false);
        unlockGridView.setAdapter(unlockGridViewAdapter);
        unlockGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes selectecdBrandDataList, which is the list this grid's
                // adapter last received from refreshData.
                brandDataModel.setDataSelected(false, brandDataModel.selectecdBrandDataList.get(position).brand_id);
                refreshData();
            }
        });

        lockGridView = (GridViewForScrollView) findViewById(R.id.LookScroll);
        lockGridViewAdapter = new BrandGridAdapter(this, true);
        lockGridView.setAdapter(lockGridViewAdapter);
        lockGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BrandListData brandListData = brandDataModel.brandDataList.get(position);
                // Tapping a brand that is already selected does nothing and skips the refresh.
                if (!brandListData.isSelected) {
                    brandDataModel.setDataSelected(true, brandListData.brand_id);
                    refreshData();
                }
            }
        });
    }

    /**
     * A change in selection can alter what both grids show, so both are fed again from the model's
     * current lists each time.
     */
    private void refreshData() {
        unlockGridViewAdapter.refreshData(brandDataModel.selectecdBrandDataList);
        lockGridViewAdapter.refreshData(brandDataModel.brandDataList);
    }


    @Override
    public void loadBrandDataback(boolean isSucc) {

        // If loading fails, both grids keep whatever they showed before.
        if (isSucc)
            refreshData();

    }

}
