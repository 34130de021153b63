/*
 * Shows a stored room design: the design id from the launching intent selects a saved record whose
 * JSON is parsed into a SpaceDefaultObject. A background bitmap and one image per default item are
 * read from the local default file directory and layered into spaceView by ascending level, each
 * item paired with a hidden animated marker. Touching an item opens a row of detail, replace and
 * delete buttons. Replace lists the other goods of the item's select group, and tapping one swaps
 * its image in. Detail fills a two-tab panel. Calls run onCreate, initUI, initSpaceView, then
 * initGoodsDetail, and initUI's listeners read the lists the last step builds.
 */
package com.welreno.hn_android_pad.space;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.Tools.ImageViewExtension;
import com.welreno.hn_android_pad.models.brand.BrandDataModel;
import com.welreno.hn_android_pad.models.space.GoodsDetail;
import com.welreno.hn_android_pad.models.space.SpaceDefaultObject;

import daoutils.manager.GoodDetailDBManager;
import daoutils.manager.SpaceDetailDBManager;

import entitiy.SpaceDetailEntry;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class SpaceActivity extends Activity{
    private
    SpaceView spaceView;
    /**
     * Points to the most recently built item view only; listeners work on the view passed to them,
     * not on this field.
     */
    private ImageViewExtension spaceButton;
    /**
     * Like spaceButton, overwritten for each item; every marker is also kept in drawviewList.
     */
    private SimpleDraweeView drawview;
    private BrandDataModel brandDataModel;
    private RelativeLayout buttonView;
    private RelativeLayout detailView;
    private ImageButton changeButton;
    private ImageButton deleteButton;
    private ImageButton detailButton;
    private ImageView backgroundImage;
    private ImageView changeImageButton;
    private LinearLayout maskLayout;
    private ImageView spaceClear;
    private ImageView spaceRecovery;
    private ImageView closeButton;
    private TextView goodsSnText;
    private LinearLayout changeScrollLayout;
    /**
     * Item views whose onekey_hide is "1", kept raw and cast back to ImageViewExtension by the
     * clear and recover listeners.
     */
    private List clearButtonArr;
    private List<GoodsDetail> goodsDetailsList;
    /**
     * Goods ids of the default items in sorted level order, passed as one batch to the goods
     * lookup.
     */
    private ArrayList goodsIDArr;
    /**
     * One marker per item view that was actually built, in the same order the items were added.
     */
    private List<SimpleDraweeView> drawviewList;
    /**
     * Items placed in the room, sorted by level in initSpaceView before any view is made.
     */
    private List<SpaceDefaultObject.DefaultObjectBean> defaultObjectList;
    /**
     * Replacement groups: each lists goods ids that can stand in for one another in the replace
     * scroller.
     */
    private List<SpaceDefaultObject.SelectObjectBean> selectList;
    private String backgroundUrl;

    /**
     * Taken from the "fanganID" extra and used to fetch the stored design record.
     */
    private String SPACEID;

    private HorizontalScrollView horizontalScrollView;
    HashMap<String,HashMap<String,String>> datas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before any SimpleDraweeView is inflated or created, and
        // initGoodsDetail builds them later in this call chain.
        Fresco.initialize(this);
        setContentView(R.layout.space_activity);
        SPACEID = getIntent().getStringExtra("fanganID");
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scroll);
        // The scroller, the clear/recover pair, the close button, the mask and the detail panel
        // all start hidden and are shown only by later clicks.
        horizontalScrollView.setVisibility(View.INVISIBLE);
        spaceClear = (ImageView)findViewById(R.id.space_clear);
        spaceRecovery = (ImageView)findViewById(R.id.space_recovery);
        spaceClear.setVisibility(View.INVISIBLE);
        spaceRecovery.setVisibility(View.INVISIBLE);
        changeScrollLayout = (LinearLayout) findViewById(R.id.change_scroll);
        closeButton = (ImageView) findViewById(R.id.space_close);
        closeButton.setVisibility(View.INVISIBLE);

        maskLayout = (LinearLayout)findViewById(R.id.maskLayout);
        maskLayout.setVisibility(View.INVISIBLE);
        detailView = (RelativeLayout)findViewById(R.id.detailView);
        detailView.setVisibility(View.INVISIBLE);

        // initUI only attaches listeners, so it can run first; its handlers read drawviewList and
        // clearButtonArr, which exist only once initGoodsDetail has run.
        initUI();

        initSpaceView();

    }

    public void initUI(){

        // Toggles the markers on every item, so the user can see where each placed item is.
        ImageView spaceMark = (ImageView) findViewById(R.id.space_mark);
        //标注商品
        spaceMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                for(int i = 0;i < drawviewList.size(); i++){

                    // Each marker flips on its own. The clear and recover buttons end up matching
                    // whichever marker is last in the list. With no markers, nothing changes.
                    if(drawviewList.get(i).getVisibility() == View.INVISIBLE){

                        drawviewList.get(i).setVisibility(View.VISIBLE);
                        spaceClear.setVisibility(View.VISIBLE);
                        spaceRecovery.setVisibility(View.VISIBLE);

                    }else {
                        drawviewList.get(i).setVisibility(View.INVISIBLE);
                        spaceClear.setVisibility(View.INVISIBLE);
                        spaceRecovery.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        //清除单品
        spaceClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clearButtonArr.size() > 0) {
                    for (int i = 0; i < clearButtonArr.size(); i++) {
                        // Hiding leaves the view in spaceView with its size and position, so the
                        // recover button can show it again.
                        ImageViewExtension btn = (ImageViewExtension) clearButtonArr.get(i);
                        btn.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        //恢复单品
        spaceRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clearButtonArr.size() > 0){
                    for(int i = 0; i < clearButtonArr.size();i++){
                        ImageViewExtension btn = (ImageViewExtension) clearButtonArr.get(i);
                        btn.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Closes only the scroller; row buttons hidden when it opened stay hidden until an item is
        // touched again and a new row is built.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                horizontalScrollView.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
            }
        });

        // Hides both the dimming mask and the panel; the touch button row, hidden when details
        // opened, stays hidden.
        ImageView detailClose = (ImageView)findViewById(R.id.detailClose);
        detailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maskLayout.setVisibility(View.INVISIBLE);
                detailView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Builds the background and the sorted item list from the stored design, then hands the item
     * goods ids to initGoodsDetail. Any failure here closes the activity before goods views are
     * built.
     */
    private void initSpaceView(){


        // Created before the try so the view object exists even if parsing fails; it is added to
        // spaceView only on success.
        backgroundImage = new ImageView(this);

        brandDataModel = BrandDataModel.getInstance();
        SpaceDetailEntry spaceDetailEntry = SpaceDetailDBManager.getInstance().getObjectByDesignID(SPACEID);
        defaultObjectList = new ArrayList<>();
        try {

            // A record that is missing or not valid JSON throws here, and the catch below handles
            // it; the parsed object is turned back into a string for Gson.
            JSONObject obj = new JSONObject(spaceDetailEntry.getData());
            String dataStr = obj.toString();
            Gson gson = new Gson();
            SpaceDefaultObject space_default_object = gson.fromJson(dataStr, SpaceDefaultObject.class);

            spaceView = (SpaceView) findViewById(R.id.space_View);
            spaceView.setBackgroundColor(getResources().getColor(R.color.hn_bg_color));


            backgroundUrl = space_default_object.getBase_info().getImg_background();

            // Every image path in this class is rebuilt the same way: the default file directory,
            // a slash, then the last segment of the stored URL.
            String path = HNUtils.getDefaultFilePath() + "/";

            // Only the last path segment is kept, e.g. "img/room/bg01.jpg" gives "bg01.jpg"; a
            // value with no slash is used whole.
            String strings[] = backgroundUrl.split("/");
            String fileName = strings[strings.length-1];
            Bitmap backgroundBitmap  = getLoacalBitmap(path + fileName);

            // The background takes its natural width and the full height of its parent.
            backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT));
            backgroundImage.setImageBitmap(backgroundBitmap);

            // Added before any item, so every item view and marker is drawn on top of it.
            spaceView.addView(backgroundImage);


            defaultObjectList = space_default_object.getDefault_object();

            // Items are ordered by ascending level before any view is built, so lower levels are
            // added to spaceView first and later, higher-level items are drawn over them.
            // Integer.parseInt throws on a non-numeric level, which the catch below reports.
            Collections.sort(defaultObjectList, new ListComparator());


            selectList = space_default_object.getSelect_object();
            goodsIDArr = new ArrayList();


            // Runs after sorting, so goodsIDArr follows the same level order as defaultObjectList.
            for(int i = 0; i < defaultObjectList.size(); i++){

                SpaceDefaultObject.DefaultObjectBean defaultObj = defaultObjectList.get(i);
                goodsIDArr.add(defaultObj.getGoods_id());

            }



        }catch (Exception e){

            // A missing or unreadable space record leaves nothing to show: the screen closes.
            Log.v("ExceptionError", String.valueOf(e));
            HNUtils.toast(this, "空间数据有误");
            finish();
            return;
        }



        // Reached only when parsing succeeded, so defaultObjectList and goodsIDArr are filled.
        initGoodsDetail(goodsIDArr);
    }



    /**
     * Decodes a bitmap from a file path and closes the stream either way. A missing or unreadable
     * file (IOException) gives null, and so does a file BitmapFactory cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //goods_id与数据内容对应
    private void initGoodsDetail(List goods_ids){

        // Fetched once for all items; the touch listeners built below keep this same list for the
        // detail panel.
        List goodsList = GoodDetailDBManager.getInstance().getObjectByGoodsID(goods_ids);

        try {

            // Both lists are recreated here, so the mark, clear and recover listeners only see
            // items built in this pass.
            drawviewList = new LinkedList<>();
            clearButtonArr = new ArrayList();
            for (int i = 0; i< defaultObjectList.size() ;i++) {

                SpaceDefaultObject.DefaultObjectBean defaultObj = defaultObjectList.get(i);



                // Searches the fetched goods for the one whose id matches this item; an item with
                // no match gets no view and no marker.
                for (int j = 0; j < goodsList.size(); j++) {

                    GoodsDetail goodsDetail = (GoodsDetail) goodsList.get(j);
                    final String goodsId = defaultObj.getGoods_id();
                    String level = defaultObj.getLevel();
                    // The parsed level is used only in the log line below; a non-numeric level
                    // throws, which ends the whole loop in the catch at the bottom.
                    int levelInt = Integer.parseInt(level);
                    if (goodsDetail.getGoods_id().equals(goodsId)) {

                        // Offsets of the item's top-left corner in spaceView, stored as strings in
                        // the design and parsed here.
                        int top = Integer.parseInt(defaultObj.getFrom_top());
                        int left = Integer.parseInt(defaultObj.getFrom_left());
                        spaceButton = new ImageViewExtension(this);
                        spaceView = (SpaceView) findViewById(R.id.space_View);

                        String path = HNUtils.getDefaultFilePath() + "/";

                        // The item is drawn with the goods' effect image, not its cover or gallery
                        // image.
                        String strings[] = goodsDetail.getImg_effect().split("/");
                        String fileName = strings[strings.length-1];


                        Bitmap bitmap  = getLoacalBitmap(path + fileName);
                        // getLoacalBitmap returns null when the effect image file is absent. That
                        // item gets no view; the rest still show.
                        if (bitmap == null) {
                            break;
                        }
                        Log.v("tag","level=" + levelInt + "////" + "name=" + goodsDetail.getGoods_name() + "ID=" + goodsDetail.getGoods_id() + "height=" + bitmap.getHeight() + "width=" + bitmap.getWidth() + "top=" + top + "left=" + left);

                        Point itemPoint = new Point(left,top);

                        // The item view is sized to the bitmap's pixel size, so its touch area
                        // matches the image.
                        spaceButton.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
                        // The tag carries the item's (left, top) position as a Point rather than
                        // layout margins.
                        spaceButton.setTag(itemPoint);
                        spaceButton.setImageBitmap(bitmap);

                        drawview = new SimpleDraweeView(this);
                        drawview.setVisibility(View.INVISIBLE);
                        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse("res://" + this.getPackageName() + "/" + R.drawable.space_marker)).build();

                        drawview.setController(mDraweeController);
                        drawview.setBackgroundColor(getResources().getColor(R.color.hn_blue));
                        drawview.setLayoutParams(new RelativeLayout.LayoutParams(50, 50));
                        // The marker point is the bitmap's centre moved by the item's offset: a
                        // 200x100 bitmap at left 40, top 30 gives (140, 80).
                        Point markerPoint = new Point((int) (bitmap.getWidth() * 0.5) + left, (int) (bitmap.getHeight() * 0.5) + top);



                        drawview.setTag(markerPoint);


                        // The item is added and brought forward before its marker is added, so the
                        // marker, added last, is drawn above its own item.
                        spaceView.addView(spaceButton);

                        spaceButton.bringToFront();

                        spaceView.addView(drawview);

                        drawviewList.add(drawview);

                        // Only items flagged "1" take part in the clear and recover buttons and
                        // get a delete button when touched.
                        if(defaultObj.getOnekey_hide().equals("1")){

                            clearButtonArr.add(spaceButton);

                        }



                        // Every touch opens a fresh button row for this item, passing whether the
                        // delete button should show.
                        spaceButton.setOnBitMapTouchListener(new ImageViewExtension.OnBitMapTouchListener() {
                            @Override
                            public void onTouchBitmap(View view, MotionEvent event) {

                                if(defaultObj.getOnekey_hide().equals("1")){

                                    createChangeView(goodsId, view, goodsList, true);

                                }else{

                                    createChangeView(goodsId, view, goodsList, false);
                                }

                            }
                        });

                        // Stops at the first goods entry matching this item, so a duplicated id in
                        // goodsList still yields one view.
                        break;

                    }
                }

            }


        }catch (Exception e){

            // Views already added before the failure stay in place; items after it are skipped.
            Log.v("ExceptionError",e.getMessage());

        }

        Log.v("goods" , "" + goodsList );
    }

    /**
     * Builds a new detail/replace/delete row for the touched item. Only one row exists at a time,
     * and the buttons' listeners keep the touched view and goodsList.
     */
    private void createChangeView(String goodsID, final View view, final List goodsList, boolean isOnekeyHide){

        // Removes the previous row so repeated touches do not pile rows up; the change, delete and
        // detail fields then point to the new buttons.
        spaceView.removeView(buttonView);
        buttonView = new RelativeLayout(this);
        changeButton = new ImageButton(this);
        deleteButton = new ImageButton(this);
        detailButton = new ImageButton(this);


        buttonView.addView(detailButton);
        buttonView.addView(changeButton);
        buttonView.addView(deleteButton);

        spaceView.addFloatView(buttonView);

        spaceView.addView(buttonView);

        // 450 fits three buttons of width 150 side by side.
        buttonView.setLayoutParams(new RelativeLayout.LayoutParams(450,RelativeLayout.LayoutParams.WRAP_CONTENT));


        //参数重设
        detailButton.setLayoutParams(new RelativeLayout.LayoutParams(150,RelativeLayout.LayoutParams.WRAP_CONTENT));
        changeButton.setLayoutParams(new RelativeLayout.LayoutParams(150,RelativeLayout.LayoutParams.WRAP_CONTENT));
        deleteButton.setLayoutParams(new RelativeLayout.LayoutParams(150,RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Puts the buttons at x 0, 150 and 300 inside the row: detail, replace, delete.
        changeButton.setX(150);
        deleteButton.setX(300);



        changeButton.setBackgroundResource(R.drawable.space_replace);
        deleteButton.setBackgroundResource(R.drawable.space_delete);
        detailButton.setBackgroundResource(R.drawable.space_details);

        // Items not flagged for one-key hiding keep an invisible delete slot, so the other two
        // buttons do not move.
        if(!isOnekeyHide){
            deleteButton.setVisibility(View.INVISIBLE);
        }


        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An open scroller is closed. A closed one is opened and the three row buttons are
                // hidden.
                if(horizontalScrollView.getVisibility() == View.VISIBLE){

                    horizontalScrollView.setVisibility(View.INVISIBLE);
                    closeButton.setVisibility(View.INVISIBLE);

                }else{

                    horizontalScrollView.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    changeButton.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                    detailButton.setVisibility(View.INVISIBLE);


                }
                // The scroller contents are rebuilt on every click, both when it opens and when it
                // closes.
                createChangeViewList(goodsID, view);

            }
        });

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opening details hides the button row, the scroller and its close button, so only
                // the dimmed panel stays active.
                maskLayout.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.INVISIBLE);
                horizontalScrollView.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);

                final ImageView detailBG = (ImageView) findViewById(R.id.detailBG);
                final ImageView parameterBG = (ImageView) findViewById(R.id.parameterBG);
                final TextView detailBtn = (TextView)findViewById(R.id.spaceIntroduction);
                final TextView parameterBtn = (TextView) findViewById(R.id.spaceParameter);
                final ImageView paramImage = (ImageView) findViewById(R.id.paramImage);
                final TextView detailTitle = (TextView)findViewById(R.id.detailTitle);
                final TextView detailPrice = (TextView)findViewById(R.id.detailPrice);
                final TextView detailDesc =  (TextView)findViewById(R.id.detailText);
                final ImageView detailImage = (ImageView)findViewById(R.id.detailImage);
                final ImageView imgParameter = (ImageView)findViewById(R.id.imgParameter);
                final ImageView imgIntroduction = (ImageView)findViewById(R.id.imgIntroduction);


                try{
                for (int i = 0; i < goodsList.size(); i++) {
                    GoodsDetail goodsDetail = (GoodsDetail) goodsList.get(i);


                    // Fills the panel from the goods entry with this item's id; if several match,
                    // the last one's data remains.
                    if(goodsID.equals(goodsDetail.getGoods_id())){

                        String path = HNUtils.getDefaultFilePath() + "/";

                        // The introduction tab shows the gallery image and the parameter tab the
                        // spec image; either bitmap is null if its file is missing.
                        String strings[] = goodsDetail.getImg_gallery().split("/");
                        String fileName = strings[strings.length-1];
                        Bitmap bitmap  = getLoacalBitmap(path + fileName);


                        String paramPath = HNUtils.getDefaultFilePath() + "/";

                        String paramStr[] = goodsDetail.getImg_spec().split("/");
                        String paramFileName = paramStr[paramStr.length-1];
                        Bitmap paramBitmap  = getLoacalBitmap(paramPath + paramFileName);



                        detailTitle.setText(goodsDetail.getGoods_name());
                        detailPrice.setText(goodsDetail.getCz_price());
                        detailDesc.setText(goodsDetail.getDetail_desc());
                        detailImage.setImageBitmap(bitmap);
                        paramImage.setImageBitmap(paramBitmap);

                    }


                }
                }catch (Exception e){

                    e.printStackTrace();

                }

                // Both tab listeners are attached again on every detail click and replace the
                // earlier ones, since setOnClickListener keeps only one.
                detailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        detailBtn.setTextColor(getResources().getColor(R.color.hn_blue));
                        parameterBtn.setTextColor(getResources().getColor(R.color.light_gray));
                        imgIntroduction.setVisibility(View.VISIBLE);
                        imgParameter.setVisibility(View.INVISIBLE);

                        parameterBG.setVisibility(View.INVISIBLE);
                        paramImage.setVisibility(View.INVISIBLE);

                        detailDesc.setVisibility(View.VISIBLE);
                        detailPrice.setVisibility(View.VISIBLE);
                        detailTitle.setVisibility(View.VISIBLE);
                        detailBG.setVisibility(View.VISIBLE);
                        detailImage.setVisibility(View.VISIBLE);



                    }
                });

                parameterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        parameterBtn.setTextColor(getResources().getColor(R.color.hn_blue));
                        detailBtn.setTextColor(getResources().getColor(R.color.light_gray));

                        imgIntroduction.setVisibility(View.INVISIBLE);
                        imgParameter.setVisibility(View.VISIBLE);
                        parameterBG.setVisibility(View.VISIBLE);
                        paramImage.setVisibility(View.VISIBLE);

                        detailDesc.setVisibility(View.INVISIBLE);
                        detailPrice.setVisibility(View.INVISIBLE);
                        detailTitle.setVisibility(View.INVISIBLE);
                        detailBG.setVisibility(View.INVISIBLE);
                        detailImage.setVisibility(View.INVISIBLE);

                    }
                });

                // The detail panel opens on the introduction tab, whichever tab was shown last.
                detailBtn.callOnClick();
            }
        });

        // Hides just the touched item. The button shows only for flagged items, all of which are
        // in clearButtonArr, so the recover button brings them back.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.INVISIBLE);
            }
        });

    }
    /**
     * Fills the horizontal scroller with covers of the goods that share a select group with
     * goodsID; tapping a cover puts that goods' effect image on the touched item view.
     */
    private void createChangeViewList(String goodsID, View view){

        // Clears the old covers first, so the scroller stays empty when no select group contains
        // goodsID.
        changeScrollLayout.removeAllViews();

        for(int i = 0; i < selectList.size();i++){
            SpaceDefaultObject.SelectObjectBean selectObj = selectList.get(i);
            List<String> groupGoodsIds = selectObj.getGoods();

            for(int j = 0; j < groupGoodsIds.size(); j++){
                // Only the first occurrence of goodsID inside a group counts; the break below then
                // moves on to the next group.
                if (goodsID.equals(groupGoodsIds.get(j))){


                    List<GoodsDetail> goodsList
                            = GoodDetailDBManager.getInstance().getObjectByGoodsID(groupGoodsIds);


                    // Each matching group clears the layout again, so if goodsID is in several
                    // groups only the last group's covers remain.
                    changeScrollLayout.removeAllViews();


                    List shownGoodsList = new ArrayList();

                    for(int k = 0; k < goodsList.size(); k++){

                        GoodsDetail goodsDetail = goodsList.get(k);


                        // With brands selected, goods whose brand id is in the selected list are
                        // left out and the rest are shown; with none selected, the whole group is
                        // shown.
                        if(brandDataModel.getSelectedBrandID().size() > 0){
                            List brandIdList = brandDataModel.getSelectedBrandID();
                            boolean isSelectedBrand = false;


                            for(int y = 0; y < brandIdList.size(); y++){
                                if(goodsDetail.getBrand_id().equals(brandIdList.get(y))){
                                    isSelectedBrand = true;
                                    break;
                                }
                            }
                            if (!isSelectedBrand){
                                shownGoodsList.add(goodsDetail);
                            }

                        }else{
                            shownGoodsList.add(goodsDetail);
                        }

                    }

                    for(int g = 0;g < shownGoodsList.size(); g++){

                        final GoodsDetail goodsDetail = (GoodsDetail)shownGoodsList.get(g);
                        String path = HNUtils.getDefaultFilePath() + "/";

                        String strings[] = goodsDetail.getImg_cover().split("/");
                        String fileName = strings[strings.length-1];
                        Bitmap bitmap  = getLoacalBitmap(path + fileName);


                        // The field is overwritten for each cover; its click listener uses the
                        // goodsDetail captured for that cover.
                        changeImageButton = new ImageView(this);
                        changeImageButton.setImageBitmap(bitmap);
                        changeImageButton.setY(20);
                        changeImageButton.setX(g);
                        // Covers are forced to 250 by 250 and stretched to fill it, whatever the
                        // source image's aspect ratio.
                        changeImageButton.setLayoutParams(new RelativeLayout.LayoutParams(250,250));
                        changeImageButton.setScaleType(ImageView.ScaleType.FIT_XY);

                        goodsSnText = new TextView(this);
                        goodsSnText.setText(goodsDetail.getGoods_sn());
                        goodsSnText.setGravity(Gravity.CENTER);
                        goodsSnText.setLayoutParams(new RelativeLayout.LayoutParams(250,70));
                        goodsSnText.setX(g);

                        // Swaps only the image of the touched view; its layout size stays that of
                        // the first bitmap, so a different effect image is stretched to it.
                        changeImageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String path = HNUtils.getDefaultFilePath() + "/";

                                String strings[] = goodsDetail.getImg_effect().split("/");
                                String fileName = strings[strings.length-1];
                                Bitmap bitmap  = getLoacalBitmap(path + fileName);

                                // The view is the one the item touch listener passed on, which
                                // initGoodsDetail always builds as an ImageViewExtension.
                                ImageViewExtension btn = (ImageViewExtension)view;

                                btn.setImageBitmap(bitmap);
                            }
                        });

                        // Each cover is stacked above its goods number in its own vertical column
                        // inside the scroller.
                        LinearLayout linearLayout = new LinearLayout(this);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);

                        linearLayout.addView(changeImageButton);
                        linearLayout.addView(goodsSnText);

                        changeScrollLayout.addView(linearLayout);

                    }

                    break;
                }
            }



        }



    }

    /**
     * Orders items by numeric level, so "2" sorts before "10", where plain string order would put
     * "10" first.
     */
    public class ListComparator implements Comparator<SpaceDefaultObject.DefaultObjectBean>{
        @Override
        public int compare(SpaceDefaultObject.DefaultObjectBean lhs, SpaceDefaultObject.DefaultObjectBean rhs) {
            int level1 = Integer.parseInt(lhs.getLevel());
            int level2 = Integer.parseInt(rhs.getLevel());
            // Compares instead of subtracting, so levels far apart cannot overflow int and flip
            // the order.
            return  level1 < level2 ? -1 : (level1 == level2 ? 0 : 1) ;
        }
    }




}
