/*
 * Holds the list of design case ids and the index of the current case, loads each case through the
 * MeituDataModel singleton, and turns the result into image URLs, designer data and a case list
 * for the view. loadImage must run first because it fills decorate_ids and position from the
 * launch intent. Paging moves the index by one in either direction. Going past the last id asks
 * the view for more, and loadMoreDataCallback then replaces the id list and loads the next index.
 */
package com.welreno.hn_android_pad.activity.meitu;

import android.content.Intent;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.base.MyApplication;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel.DecorateDataBean;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel.DesignerDataBean;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel.ImgDataBean;
import com.welreno.hn_android_pad.models.meitu.MeituDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 设计方案        观看图片的逻辑
 */

public class DesignImageBrowsePresenter implements MeituDataModel.LoadDesignDetailCallback {
    /**
     * Only the first two entries are checked by getImageType.
     */
    private String[] imageTypes = {".jpg", ".png", ".jpeg", "webp"};
    private List<String> images;
    private ImageBrowseView view;
    private String DOMAIN = MyApplication.getContext().getString(R.string.hn_img_site);
    private List<String> decorate_ids;
    private int position;// 当前展示的装修案例的位置
    private MeituDataModel meituDataModel;
    private String decorate_id;
    private boolean isNext = true; //是向后滑动

    public DesignImageBrowsePresenter(DesignImageBrowsePresenter.ImageBrowseView view) {
        this.view = view;
        meituDataModel = MeituDataModel.getInstance();
    }

    public void loadImage() {
        Intent intent = view.getDataIntent();
        decorate_ids = intent.getStringArrayListExtra("decorate_ids");
        position = intent.getIntExtra("position", 0);
        loadDesignDetail(position);
    }

    private void loadDesignDetail(int position) {
        // An index past the end wraps to the start: with 3 ids, position 3 loads ids[0] and stores
        // 0.
        this.position = position >= decorate_ids.size() ? 0 : position;  // 数组越界 ，从头开始
        String decorate_id = decorate_ids.get(this.position);
        loadDesignDetailByDecorate_id(decorate_id);
    }

    /**
     * Loads by id without touching position, so paging continues from the stored index.
     */
    public void loadDesignDetailByDecorate_id(String decorate_id) {
        meituDataModel.loadDesignDetailData(decorate_id, this);
    }

    /**
     * Forward at the last index (position 2 of 3 ids) asks the view for more ids instead of
     * loading; backward at index 0 does nothing.
     */
    public void browserOnLoadMore(boolean isNext) {
        this.isNext = isNext;

        if (isNext) {
            if (position + 1 < decorate_ids.size()) {
                loadDesignDetail(position + 1);
            } else {
                view.browserOnLoadMoreDesign();
            }
        } else {
            if (position - 1 >= 0) {
                loadDesignDetail(position - 1);
            }
        }
    }

    /**
     * Replaces the whole id list, then loads the next index: at position 2 with 5 new ids it loads
     * ids[3]. If the new list has no entry there, loadDesignDetail wraps to 0.
     */
    public void loadMoreDataCallback(List decorate_ids) {
        this.decorate_ids = decorate_ids;
        loadDesignDetail(position + 1);
    }

    public interface ImageBrowseView {
        void setImageBrowse(List<String> images, int position, DesignDetailModel.DesignerDataBean designerDataBean,
                            List<DesignDetailModel.DecorateDataBean> decorateList);

        Intent getDataIntent();

        void browserOnLoadMoreDesign();

    }

    public List<String> getImages() {
        return images;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns "jpg" for ".jpg", "png" for ".png", and "jpeg" for anything else, including ".jpeg"
     * and "webp".
     */
    public String getImageType(String image) {
        String type = null;
        if (image.endsWith(imageTypes[0])) {
            type = "jpg";
        } else if (image.endsWith(imageTypes[1])) {
            type = "png";
        } else {
            type = "jpeg";
        }
        return type;
    }

    @Override
    public void onLoadDesignDetailCallback(boolean result, DesignDetailModel model, String decorate_id) {
        // A failed load or a null model leaves the view unchanged.
        if (result && model != null){
            this.decorate_id = decorate_id;
            List<String> imageList = new ArrayList<>();
            HashMap<String, DecorateDataBean> decorate_data = model.getDecorate_data();
            // Resolves the loaded case by its id, then maps each of its image ids through img_data
            // to a main URL prefixed with DOMAIN.
            DecorateDataBean decorateDataBean = decorate_data.get(decorate_id);
            HashMap<String, ImgDataBean> imgDataBeanHashMap = model.getImg_data();
            List<String> imageIDs = decorateDataBean.getImg_id();
            for (String imageID : imageIDs
                    ) {
                ImgDataBean imgDataBean = imgDataBeanHashMap.get(imageID);
                String url = imgDataBean.getUrl_main();
                imageList.add(DOMAIN + url);
            }

            String designer_id = decorateDataBean.getDesigner_id();
            HashMap<String, DesignerDataBean> designerDataBeanMap = model.getDesigner_data();
            DesignerDataBean designerDataBean = designerDataBeanMap.get(designer_id);

            List<DecorateDataBean> decorateList = new ArrayList<>();
            for (String key : decorate_data.keySet()
                    ) {
                DecorateDataBean decorate = decorate_data.get(key);
                // Copies each map key into its bean so onItemClick can read the id back; the list
                // order follows HashMap iteration, which is unspecified.
                decorate.setDecorate_id(key);
                decorateList.add(decorate);
            }

            // A case with no images is not shown; otherwise the view always starts at its first
            // image.
            if (imageList.size() > 0) {
                images = imageList;
                view.setImageBrowse(images, 0, designerDataBean,decorateList);
            }
        }
    }
}
