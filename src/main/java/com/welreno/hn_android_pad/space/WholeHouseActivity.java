/*
 * Shows one whole-home design package. The package id arrives in the launching intent under
 * "fanganID" and is used to load the stored package row. That row's JSON data becomes a
 * SpacePackageList, which supplies an aerial image loaded from the default file directory, a set
 * of transparent tap areas laid over it, and the texts of a detail panel. Each tap area opens
 * SpaceActivity for its own id. The detail panel starts hidden; tapping house_text shows it and
 * birdClose hides it again.
 */
package com.welreno.hn_android_pad.space;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.models.space.SpacePackageList;

import daoutils.manager.PackageDownloadDBManager;

import entitiy.PackageDownloadEntry;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//整体设计或者软件设计
public class WholeHouseActivity extends Activity{

    /**
     * Holds the aerial image; the hotspot buttons built in initUI are added to it as children.
     */
    private RelativeLayout birdView;
    //方案ID
    private String PACKAGEID;
    /**
     * Detail panel whose visibility the house_text and birdClose clicks switch.
     */
    private RelativeLayout detailView;
    private TextView detailText, serialText, typeText, areaText, styleText, ideaText, titleText;
    private ImageView birdClose;
    private ImageView birdImageView;
    private List airviewCoordList;
    //按钮
    private ImageButton packageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_house_activity);
        // The same extra name is reused when a hotspot starts SpaceActivity, so both screens read
        // their id the same way.
        PACKAGEID = getIntent().getStringExtra("fanganID");
        birdView = (RelativeLayout)findViewById(R.id.birdView);
        detailView = (RelativeLayout)findViewById(R.id.detailView);
        // The panel stays hidden until house_text is tapped.
        detailView.setVisibility(View.INVISIBLE);
        // initUI adds buttons to birdView and wires detailView, so both must be found before this
        // call.
        initUI();
    }
    private void initUI(){

        // PACKAGEID is matched against Package_id. With no matching row the entry is null.
        PackageDownloadEntry packageDownloadEntry = PackageDownloadDBManager.getInstance().getObjectByPackageID(PACKAGEID);
        birdImageView = (ImageView)findViewById(R.id.birdImageView);
        detailText = (TextView)findViewById(R.id.house_text);
        serialText = (TextView)findViewById(R.id.serialText);
        typeText = (TextView)findViewById(R.id.typeText);
        areaText = (TextView)findViewById(R.id.areaText);
        styleText = (TextView)findViewById(R.id.styleText);
        ideaText = (TextView)findViewById(R.id.ideaText);
        titleText = (TextView)findViewById(R.id.package_title);
        birdClose = (ImageView)findViewById(R.id.birdClose);
        try {
            // A null entry or unparsable data throws here. The catch then tells the user and leaves
            // image, hotspots and texts unset, but the panel toggles below are still wired.
            JSONObject obj = new JSONObject(packageDownloadEntry.getData());
            // The round trip through JSONObject means text that is not a JSON object fails with an
            // exception here, before Gson reads it, and lands in the catch below.
            String dataStr = obj.toString();
            Gson gson = new Gson();
            final SpacePackageList spacePackageList = gson.fromJson(dataStr, SpacePackageList.class);
            String path = HNUtils.getDefaultFilePath() + "/";
            // Only the last path segment is kept and looked up in the default directory, e.g.
            // "img/pkg/air.jpg" gives "air.jpg"; a value with no slash is used whole.
            String[] strings = spacePackageList.getImg_airview().split("/");
            String fileName = strings[strings.length-1];
            // Null when the file is missing or cannot be decoded.
            Bitmap bitmap = getLoacalBitmap(path + fileName);
            birdImageView.setImageBitmap(bitmap);
            airviewCoordList = new ArrayList();
            //信息按钮
            HashMap<String, List> airViews = spacePackageList.getAirview_coord();
            Iterator iterator = airViews.entrySet().iterator();
            while (iterator.hasNext()) {
                // Declared final so the click listener below can capture it and read its key when
                // tapped.
                final Map.Entry<String, List> entry = (Map.Entry<String, List>) iterator.next();
                List coords = entry.getValue();
                // A new button is made on each pass; the field keeps only the most recent one.
                packageButton = new ImageButton(this);
                // Hides the default button background so the image shows through while the area
                // still takes taps.
                packageButton.getBackground().setAlpha(0);
                // Each value needs at least four numbers in the order X, Y, width, height, given as
                // text or as JSON numbers (which Gson reads as doubles, "12.0"); the fraction is cut.
                int X = (int) Double.parseDouble(coords.get(0).toString());
                int Y = (int) Double.parseDouble(coords.get(1).toString());
                int W = (int) Double.parseDouble(coords.get(2).toString());
                int H = (int) Double.parseDouble(coords.get(3).toString());
                // Values are pixels relative to birdView, e.g. [100, 50, 80, 40] places an 80 by
                // 40 button with its top left corner at (100, 50).
                packageButton.setX(X);
                packageButton.setY(Y);
                packageButton.setLayoutParams(new RelativeLayout.LayoutParams(W, H));
                packageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WholeHouseActivity.this, SpaceActivity.class);
                        intent.putExtra("fanganID", entry.getKey());
                        startActivity(intent);
                    }
                });
                birdView.addView(packageButton);
            }
            serialText.setText("户型编号:  "+spacePackageList.getHouse_type_code());
            typeText.setText("户        型:  "+spacePackageList.getHouse_type());
            areaText.setText("面        积:  "+spacePackageList.getPackage_area());
            styleText.setText("风        格:  "+spacePackageList.getPackage_style());
           titleText.setText(spacePackageList.getPackage_name());
            ideaText.setText(spacePackageList.getPackage_idea());
        }
        catch (Exception e)
        {
            Log.v("ex",e.getMessage());
            HNUtils.toast(this, "全屋数据有误");
        }
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailView.setVisibility(View.VISIBLE);
            }
        });
        birdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailView.setVisibility(View.INVISIBLE);
            }
        });
    }
    //获取文件的bitmap
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file cannot be opened or decoded; try-with-resources closes the
        // stream on both paths.
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(url)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
