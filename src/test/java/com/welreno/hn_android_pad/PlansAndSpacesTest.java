/*
 * Drives MainActivity's plans tab under Robolectric and reaches SpaceActivity and
 * WholeHouseActivity the way a user does. start() builds the activity and waits for its category
 * list. download() taps the grid's last (add) cell, downloads a named row in DownloadListActivity,
 * then brings MainActivity back, and a grid tap opens the record. Tests that alter the catalogue
 * edit the server's JSON under the catalogue's lock before anything starts, so the download reads
 * the altered record. Images are told apart by the colour of their centre pixel, comparing a saved
 * file with what an ImageView shows.
 */
package com.welreno.hn_android_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.Tools.ImageViewExtension;
import com.welreno.hn_android_pad.activity.downloadList.DownloadListActivity;
import com.welreno.hn_android_pad.fragment.downloadList.PackageDownloadFragment;
import com.welreno.hn_android_pad.fragment.downloadList.SpaceDownloadFragment;
import com.welreno.hn_android_pad.models.brand.BrandDataModel;
import com.welreno.hn_android_pad.models.downloadList.SpaceDownloadModel;
import com.welreno.hn_android_pad.models.downloadList.SpaceEntry;
import com.welreno.hn_android_pad.space.SpaceActivity;
import com.welreno.hn_android_pad.space.WholeHouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import daoutils.DaoUtils;

/**
 * The plans tab's grids of downloaded spaces and packages, SpaceActivity and
 * WholeHouseActivity, reached as a user reaches them (a download through the add cell first).
 * Legacy graphics decode the PNGs' alpha, so the items' transparent borders read as 0 and the
 * opaque-pixel hit test acts as on a device. The screen is a pad's.
 */
@Config(qualifiers = "w1280dp-h800dp")
public class PlansAndSpacesTest extends AppTestBase {

    /**
     * Set by start(). download() pauses, stops and restarts it around the download manager, so
     * callers always go through main.get().
     */
    private ActivityController<MainActivity> main;
    /**
     * The plans grid, looked up again on each start(); its last cell is the add cell, shown as "+
     * 添加".
     */
    private GridView grid;

    @Test
    public void spacesTabListsDownloadedSpacesAndOpensThem() {
        start();
        assertEquals("[+ 添加]", shown());
        // download() reports the download manager's visible fragment; opened from the spaces tab,
        // it must be SpaceDownloadFragment.
        assertEquals(SpaceDownloadFragment.class, download("现代客厅"));
        assertEquals("[现代客厅, + 添加]", shown());
        // Cell 0 is the downloaded space; the SpaceActivity it opens must carry fanganID "11".
        grid.performItemClick(null, 0, 0);
        assertEquals("11", next(main.get(), SpaceActivity.class).getIntent().getStringExtra("fanganID"));
    }

    @Test
    public void wholeHouseTabListsDownloadedPackagesAndOpensThem() {
        start();
        // Selecting the whole-house tab first makes the add cell open the manager on its packages
        // fragment.
        main.get().findViewById(R.id.tab_right).performClick();
        assertEquals("[+ 添加]", shown());
        assertEquals(PackageDownloadFragment.class, download("现代三居"));
        assertEquals("[现代三居, + 添加]", shown());
        grid.performItemClick(null, 0, 0);
        assertEquals("21", next(main.get(), WholeHouseActivity.class).getIntent().getStringExtra("fanganID"));
    }

    @Test
    public void categoryAndStyleFilterTheSpaces() {
        // The three spaces' rows as the download manager writes them, then marked downloaded.
        boolean[] saved = {false};
        // Marks every space row as downloaded straight through the DAO, so all three spaces list
        // without three downloads through the UI.
        SpaceDownloadModel.getInstance().getSpaceDataList((ok, spaces) -> {
            for (SpaceEntry space : spaces) {
                space.getSpaceDownloadEntry().setDataDownloadStyle(Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString());
                DaoUtils.getSpaceDownloadDBManager().updateObject(space.getSpaceDownloadEntry());
            }
            saved[0] = true;
        });
        // Done before start(), so the grid reads the rows already marked downloaded.
        waitFor("the space rows", () -> saved[0]);
        start();
        ListView categories = (ListView) main.get().findViewById(R.id.fangan_listview);
        assertEquals("[现代客厅, 欧式卧室, 欧式客厅, + 添加]", shown());
        // Category row 1 keeps the two 客厅 spaces; the add cell stays last in every filtered list.
        categories.performItemClick(null, 1, 1);
        assertEquals("[现代客厅, 欧式客厅, + 添加]", shown());
        // The style picker is a popup window, reached as the latest popup of the application's
        // shadow.
        main.get().findViewById(R.id.tv_value).performClick();
        ListView styles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.fanganpop_listview);
        // With category 客厅 still on, style row 2 leaves only 欧式客厅; category row 2 then keeps that
        // style and gives 欧式卧室.
        styles.performItemClick(null, 2, 2);
        assertEquals("[欧式客厅, + 添加]", shown());
        categories.performItemClick(null, 2, 2);
        assertEquals("[欧式卧室, + 添加]", shown());
        // Switching to 全屋 and back clears both filters; the category picked before can be picked again.
        main.get().findViewById(R.id.tab_right).performClick();
        main.get().findViewById(R.id.tab_left).performClick();
        assertEquals("[现代客厅, 欧式卧室, 欧式客厅, + 添加]", shown());
        categories.performItemClick(null, 2, 2);
        assertEquals("[欧式卧室, + 添加]", shown());
    }

    @Test
    public void spaceViewComposesTheSpaceAndActsOnItsItems() {
        // Boxes are left, top, width and height inside the space view. Item 0 (goods 1001) spans x
        // 60–260 and y 220–340, so a touch at (160, 280) lands on it. Item 1 spans x 300–440 and y
        // 260–340, so (370, 300) lands on it.
        SpaceActivity space = openSpace();
        ViewGroup canvas = (ViewGroup) space.findViewById(R.id.space_View);
        // The space view's first child is the background image.
        assertEquals(colour("space_bg_11.png"), colour((ImageView) canvas.getChildAt(0)));
        List<ImageViewExtension> items = items(space);
        String[] images = {"goods_1001_effect.png", "goods_1002_effect.png", "goods_1003_effect.png"};
        int[][] boxes = {{60, 220, 200, 120}, {300, 260, 140, 80}, {480, 60, 80, 200}};
        for (int i = 0; i < 3; i++) {
            View item = items.get(i);
            assertEquals(colour(images[i]), colour(items.get(i)));
            assertEquals(boxes[i][0] + "," + boxes[i][1] + " " + boxes[i][2] + "x" + boxes[i][3],
                    item.getLeft() + "," + item.getTop() + " " + item.getWidth() + "x" + item.getHeight());
        }

        // The mark button shows the markers and the clear / recover buttons, and hides them again.
        click(space, R.id.space_mark);
        // Visibility codes are View.VISIBLE (0) and View.INVISIBLE (4).
        assertEquals("[0, 0, 0]", visibility(markers(space)));
        assertEquals(View.VISIBLE, space.findViewById(R.id.space_clear).getVisibility());
        click(space, R.id.space_clear);
        // Clear keeps the first item visible and hides the other two; recover shows all three
        // again.
        assertEquals("[0, 4, 4]", visibility(items));
        click(space, R.id.space_recovery);
        assertEquals("[0, 0, 0]", visibility(items));
        click(space, R.id.space_mark);
        // A second tap on mark hides the markers and the recover button again.
        assertEquals("[4, 4, 4]", visibility(markers(space)));
        assertEquals(View.INVISIBLE, space.findViewById(R.id.space_recovery).getVisibility());

        // Detail: the goods panel, its introduction and parameter tabs; it reopens on the introduction.
        touch(space, 160, 280).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, space.findViewById(R.id.detailView).getVisibility());
        // Texts of the title's parent, in order: name, price, description.
        assertEquals("[沙发A, 2999, 三人布艺沙发]", texts((View) space.findViewById(R.id.detailTitle).getParent()).toString());
        assertEquals(colour("goods_1001_gallery.png"), colour((ImageView) space.findViewById(R.id.detailImage)));
        assertEquals(colour("goods_1001_spec.png"), colour((ImageView) space.findViewById(R.id.paramImage)));
        // The introduction shows the title and gallery image and hides the parameter image; the
        // parameter tab reverses all three.
        assertIntroduction(space, true);
        click(space, R.id.spaceParameter);
        assertIntroduction(space, false);
        click(space, R.id.spaceIntroduction);
        assertIntroduction(space, true);
        // The panel is left on the parameter tab and closed; reopening it must show the
        // introduction again.
        click(space, R.id.spaceParameter);
        click(space, R.id.detailClose);
        assertEquals(View.INVISIBLE, space.findViewById(R.id.detailView).getVisibility());
        touch(space, 160, 280).getChildAt(0).performClick();
        assertIntroduction(space, true);
        click(space, R.id.detailClose);

        // Replace lists the item's select group; a tap swaps the item's image.
        touch(space, 160, 280).getChildAt(1).performClick();
        assertEquals("[SF-1001, SF-1004, SF-1005]", replacements(space).toString());
        ((ViewGroup) ((ViewGroup) space.findViewById(R.id.change_scroll)).getChildAt(1)).getChildAt(0).performClick();
        assertEquals(colour("goods_1004_effect.png"), colour(items.get(0)));
        // An item in no select group (1002) lists nothing, not the last item's alternatives.
        click(space, R.id.space_close);
        // (370, 300) lies in item 1's box (goods 1002).
        touch(space, 370, 300).getChildAt(1).performClick();
        assertEquals("[]", replacements(space).toString());

        // Delete hides the item.
        touch(space, 370, 300).getChildAt(2).performClick();
        assertEquals("[0, 4, 0]", visibility(items));
    }

    @Test
    public void itemsStackByLevelAndOnlyOpaquePixelsTakeATouch() {
        // Space 11's items listed highest level first, the level-3 lamp (80x200) moved over the sofa.
        synchronized (server.catalogue()) {
            // Reversing puts the last listed item first in the JSON, so the space must order items
            // by level rather than by list position.
            JsonArray items = server.find("spaces", "design_id", "11").getAsJsonArray("default_object");
            JsonArray reversed = new JsonArray();
            for (int i = items.size() - 1; i >= 0; i--) {
                reversed.add(items.get(i));
            }
            // The lamp, now first in the array, moves to left 100, top 180. Its 80x200 box then
            // covers x 100–180 and y 180–380, overlapping the sofa's x 60–260, y 220–340.
            reversed.get(0).getAsJsonObject().addProperty("from_left", "100");
            reversed.get(0).getAsJsonObject().addProperty("from_top", "180");
            server.find("spaces", "design_id", "11").add("default_object", reversed);
        }
        SpaceActivity space = openSpace();
        // Still in order 1001, 1002, 1003, so the lamp is added last and sits on top, although it
        // comes first in the JSON.
        assertEquals(List.of(colour("goods_1001_effect.png"), colour("goods_1002_effect.png"),
                colour("goods_1003_effect.png")), colours(space));
        // (108, 190) is inside the lamp's box but above the sofa's top of 220, on a transparent
        // pixel, so no row comes up.
        assertNull(touch(space, 108, 190));  // the lamp's transparent border over the background
        touch(space, 140, 280).getChildAt(0).performClick();  // both opaque: the lamp is on top
        assertEquals("落地灯A", ((TextView) space.findViewById(R.id.detailTitle)).getText().toString());
        click(space, R.id.detailClose);
        // (106, 280) is inside both boxes, but the lamp is transparent that close to its left
        // edge, so the touch goes to the sofa below.
        touch(space, 106, 280).getChildAt(0).performClick();  // the lamp's border over the sofa
        assertEquals("沙发A", ((TextView) space.findViewById(R.id.detailTitle)).getText().toString());
    }

    /** An item whose effect image is gone is left out, the rest show; a space with no stored record closes. */
    @Test
    public void missingImageOrRecord() {
        SpaceActivity space = openSpace();
        // With the sofa's effect file deleted, a new SpaceActivity is built from the same intent.
        new File(HNUtils.getDefaultFilePath(), "goods_1001_effect.png").delete();
        space = Robolectric.buildActivity(SpaceActivity.class, space.getIntent()).setup().get();
        assertEquals(List.of(colour("goods_1002_effect.png"), colour("goods_1003_effect.png")), colours(space));

        // No stored record has fanganID "99", so the activity finishes at once and shows a toast.
        space = Robolectric.buildActivity(SpaceActivity.class, new Intent().putExtra("fanganID", "99")).setup().get();
        assertTrue(space.isFinishing());
        assertEquals("空间数据有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replaceListLeavesOutPickedBrands() {
        BrandDataModel brands = BrandDataModel.getInstance();
        boolean[] loaded = {false};
        // The callback only raises a flag; the wait below holds until the brand list has loaded.
        brands.setLoadDataCallback(ok -> loaded[0] = true);
        brands.getBrandDataList();
        waitFor("the brands", () -> loaded[0]);
        // With brand "102" picked, the list loses SF-1004 compared with the three entries that the
        // space view test sees.
        brands.setDataSelected(true, "102");
        SpaceActivity space = openSpace();
        touch(space, 160, 280).getChildAt(1).performClick();
        assertEquals("[SF-1001, SF-1005]", replacements(space).toString());
    }

    @Test
    public void wholeHouseShowsItsAirviewHotspotsAndDetail() {
        // One hotspot's coordinates as JSON numbers, the others as text.
        synchronized (server.catalogue()) {
            // These four numbers are read as x, y, width and height, matching the "260,60 160x120"
            // asserted below; the other hotspot's stay as text.
            JsonArray numbers = new JsonArray();
            for (int value : new int[]{260, 60, 160, 120}) {
                numbers.add(value);
            }
            server.find("packages", "package_id", "21").getAsJsonObject("airview_coord").add("12", numbers);
        }
        start();
        main.get().findViewById(R.id.tab_right).performClick();
        download("现代三居");
        // Two cells: the downloaded package and the add cell.
        waitFor("the package", () -> grid.getCount() == 2);
        grid.performItemClick(null, 0, 0);
        WholeHouseActivity house = next(main.get(), WholeHouseActivity.class);
        assertEquals(colour("pkg_airview_21.png"), colour((ImageView) house.findViewById(R.id.birdImageView)));
        ViewGroup bird = (ViewGroup) house.findViewById(R.id.birdView);
        List<String> hotspots = new ArrayList<>();
        View hotspot12 = null;
        for (int i = 0; i < bird.getChildCount(); i++) {
            View child = bird.getChildAt(i);
            if (child instanceof ImageButton) {
                hotspots.add((int) child.getX() + "," + (int) child.getY() + " " + child.getWidth() + "x" + child.getHeight());
                // Keeps the hotspot at x 260, the one whose coordinates were given as numbers.
                hotspot12 = child.getX() == 260 ? child : hotspot12;
            }
        }
        // Sorted as strings, so "260,…" comes before "40,…" and the order does not depend on child
        // order.
        hotspots.sort(null);
        assertEquals("[260,60 160x120, 40,60 160x120]", hotspots.toString());

        View detail = house.findViewById(R.id.detailView);
        assertEquals(View.INVISIBLE, detail.getVisibility());
        click(house, R.id.house_text);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertTrue(texts(detail).containsAll(List.of("户型编号:  A-21", "户        型:  三室两厅",
                "面        积:  120", "风        格:  现代", "简洁明快")));
        click(house, R.id.birdClose);
        assertEquals(View.INVISIBLE, detail.getVisibility());

        // Hotspot "12" opens a SpaceActivity whose items are goods 1007 and 1008.
        hotspot12.performClick();
        SpaceActivity space = next(house, SpaceActivity.class);
        assertEquals(List.of(colour("goods_1007_effect.png"), colour("goods_1008_effect.png")), colours(space));
    }

    // --- helpers ---

    private void start() {
        // Every helper reads this controller and grid, so start() must run before download(),
        // shown() or a grid tap.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        grid = (GridView) main.get().findViewById(R.id.home_gridview_tuijian);
        ListView categories = (ListView) main.get().findViewById(R.id.fangan_listview);
        waitFor("the category list", () -> categories.getAdapter().getCount() > 0);
    }

    /** Taps the add cell, downloads the named row in the download manager, comes back; gives the tab shown. */
    private Class<?> download(String name) {
        // The add cell is always the grid's last cell.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        // MainActivity is paused and stopped as leaving it would do, before the manager is taken
        // up.
        main.pause().stop();
        DownloadListActivity manager = next(main.get(), DownloadListActivity.class);
        Class<?> tab = null;
        // Keeps the class of the last fragment that is not hidden, which is the tab the manager
        // opened on.
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            tab = fragment.isHidden() ? tab : fragment.getClass();
        }
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.download_recylerview);
        waitFor("the download list", () -> list.getChildCount() > 0);
        View row = null;
        // Only laid-out children are searched, so the named row must be on screen in the download
        // list.
        for (int i = 0; i < list.getChildCount(); i++) {
            row = texts(list.getChildAt(i)).contains(name) ? list.getChildAt(i) : row;
        }
        row.findViewById(R.id.download_downloadbutton).performClick();
        // An effectively final copy for the lambda, since row is reassigned in the loop.
        View downloaded = row;
        // Waits until the row itself shows 已下载, so the record is stored before MainActivity
        // reloads.
        waitFor(name + " downloaded", () -> texts(downloaded).contains("已下载"));
        // Brings MainActivity back to resumed, so its grid reads the new download.
        main.restart().start().resume();
        return tab;
    }

    private SpaceActivity openSpace() {
        start();
        download("现代客厅");
        // Two cells: the downloaded space and the add cell.
        waitFor("the space", () -> grid.getCount() == 2);
        grid.performItemClick(null, 0, 0);
        return next(main.get(), SpaceActivity.class);
    }

    private String shown() {
        waitFor("the grid", () -> true);
        return texts(grid).toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Touches the space view at (x, y) as a finger does; gives the detail / replace / delete row it brought up, or null. */
    private static ViewGroup touch(SpaceActivity space, int x, int y) {
        ViewGroup canvas = (ViewGroup) space.findViewById(R.id.space_View);
        int[] at = new int[2];
        // The window offset turns space-view coordinates into the window coordinates that the
        // activity's dispatchTouchEvent expects.
        canvas.getLocationInWindow(at);
        // The last child before the touch; a new RelativeLayout appended after it is the action
        // row that the touch brought up.
        View before = canvas.getChildAt(canvas.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            space.dispatchTouchEvent(event);
            // Each event is recycled after dispatch.
            event.recycle();
        }
        waitFor("the touch", () -> true);
        View last = canvas.getChildAt(canvas.getChildCount() - 1);
        // Gives null when the last child is unchanged or is not a RelativeLayout, as for a touch
        // on a transparent pixel.
        return last instanceof RelativeLayout && last != before ? (ViewGroup) last : null;
    }

    /**
     * ImageViewExtension children in child order, so later entries are drawn above earlier ones.
     */
    private static List<ImageViewExtension> items(SpaceActivity space) {
        List<ImageViewExtension> out = new ArrayList<>();
        ViewGroup canvas = (ViewGroup) space.findViewById(R.id.space_View);
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof ImageViewExtension) {
                out.add((ImageViewExtension) canvas.getChildAt(i));
            }
        }
        return out;
    }

    /** The colour of each item's image, in the order the items were added. */
    private static List<Integer> colours(SpaceActivity space) {
        List<Integer> out = new ArrayList<>();
        for (ImageViewExtension item : items(space)) {
            out.add(colour(item));
        }
        return out;
    }

    /**
     * The markers are the SimpleDraweeView children of the space view.
     */
    private static List<View> markers(SpaceActivity space) {
        List<View> out = new ArrayList<>();
        ViewGroup canvas = (ViewGroup) space.findViewById(R.id.space_View);
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof SimpleDraweeView) {
                out.add(canvas.getChildAt(i));
            }
        }
        return out;
    }

    private static String visibility(List<? extends View> views) {
        List<Integer> out = new ArrayList<>();
        for (View view : views) {
            out.add(view.getVisibility());
        }
        return out.toString();
    }

    private static List<String> replacements(SpaceActivity space) {
        // Fails unless the replace panel is visible, so an empty list cannot come from a closed
        // panel.
        assertEquals(View.VISIBLE, space.findViewById(R.id.scroll).getVisibility());
        return texts(space.findViewById(R.id.change_scroll));
    }

    private static void assertIntroduction(SpaceActivity space, boolean introduction) {
        // true checks the introduction state: title and gallery visible, parameter image hidden;
        // false checks the reverse.
        assertEquals(introduction, space.findViewById(R.id.detailTitle).getVisibility() == View.VISIBLE);
        assertEquals(introduction, space.findViewById(R.id.detailImage).getVisibility() == View.VISIBLE);
        assertEquals(!introduction, space.findViewById(R.id.paramImage).getVisibility() == View.VISIBLE);
    }

    /** The colour at the middle of a saved image file (every one of the catalogue's has its own). */
    private static int colour(String savedFile) {
        // Decodes the stored file from the app's default file path.
        return middle(BitmapFactory.decodeFile(HNUtils.getDefaultFilePath() + "/" + savedFile));
    }

    private static int colour(ImageView view) {
        // Expects a BitmapDrawable; any other drawable type throws ClassCastException.
        return middle(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static int middle(Bitmap bitmap) {
        // Uses integer division, so a 200x120 bitmap is sampled at (100, 60).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
