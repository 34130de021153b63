package com.welreno.hn_android_pad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.HNUtils;
import com.welreno.hn_android_pad.activity.downloadList.DownloadListActivity;
import com.welreno.hn_android_pad.fragment.downloadList.PackageDownloadFragment;
import com.welreno.hn_android_pad.fragment.downloadList.SpaceDownloadFragment;
import com.welreno.hn_android_pad.space.SpaceActivity;
import com.welreno.hn_android_pad.space.WholeHouseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import daoutils.DaoUtils;
import entitiy.SpaceDownloadEntry;

/** The download manager, opened from the plans tab's add cell, on its two tabs. */
public class DownloadManagerTest extends AppTestBase {

    private static final String[] IMAGE_FIELDS = {"img_cover", "img_effect", "img_detail", "img_spec", "img_gallery"};

    private View page;
    private RecyclerView list;

    @Test
    public void downloadsASpaceThatThenOpensFromThePlansTab() throws Exception {
        openManager(false);
        // A task of its own: Back (moveTaskToBack) leaves it behind the plans tab, not the whole app.
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_INSTANCE, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, DownloadListActivity.class), 0).launchMode);
        assertEquals(asList("现代客厅:下载", "欧式卧室:下载", "欧式客厅:下载"), rows());
        assertEquals("全部下载 全部更新", bulk());

        row("现代客厅").findViewById(R.id.download_downloadbutton).performClick();
        tab(R.id.download_button_downloadlist);
        Set<Integer> bar = new TreeSet<>();
        waitFor("下载成功", () -> {
            ProgressBar progress = row("现代客厅").findViewById(R.id.download_progressbar);
            bar.add(progress.getProgress() * 100 / progress.getMax());
            return rows().equals(asList("现代客厅:下载成功"));
        });
        assertTrue("the bar moved: " + bar, bar.stream().anyMatch(p -> p > 0 && p < 100));
        assertEquals(images("11"), files());
        assertEquals(6, DaoUtils.getGoodDetailDBManager().getObjectByGoodsID(asList("1001", "1002", "1003", "1004", "1005", "1006")).size());

        GridView plans = plans(false);
        assertEquals("[现代客厅, + 添加]", texts(plans).toString());
        plans.performItemClick(null, 0, 0);
        SpaceActivity space = next((android.app.Activity) plans.getContext(), SpaceActivity.class);
        assertTrue(((ViewGroup) space.findViewById(R.id.space_View)).getChildCount() > 1);
    }

    @Test
    public void downloadsAPackageThatThenOpensFromThePlansTab() {
        openManager(true);
        assertEquals(asList("欧式两居:下载", "现代三居:下载"), rows());

        row("欧式两居").findViewById(R.id.download_downloadbutton).performClick();
        tab(R.id.download_button_downloadlist);
        waitFor("下载成功", () -> rows().equals(asList("欧式两居:下载成功")));
        Set<String> wanted = images("12", "13");
        wanted.add("pkg_airview_22.png");
        assertEquals(wanted, files());

        GridView plans = plans(true);
        assertEquals("[欧式两居, + 添加]", texts(plans).toString());
        plans.performItemClick(null, 0, 0);
        WholeHouseActivity house = next((android.app.Activity) plans.getContext(), WholeHouseActivity.class);
        assertEquals("欧式两居", ((TextView) house.findViewById(R.id.package_title)).getText().toString());
        ViewGroup hotspots = house.findViewById(R.id.birdView);
        hotspots.getChildAt(hotspots.getChildCount() - 1).performClick();
        SpaceActivity space = next(house, SpaceActivity.class);
        assertTrue(((ViewGroup) space.findViewById(R.id.space_View)).getChildCount() > 1);
    }

    /** Download all queues every space; one loads at a time, in list order; clear keeps them downloaded. */
    @Test
    public void downloadAllRunsOneAtATimeAndClearKeepsTheDownloads() {
        openManager(false);
        page.findViewById(R.id.download_button_download_all).performClick();
        tab(R.id.download_button_downloadlist);
        assertEquals("清空列表", bulk());
        List<String> started = new ArrayList<>();
        waitFor("all three", () -> {
            List<String> loading = new ArrayList<>();
            for (String row : rows()) {
                if (row.endsWith(":下载中")) {
                    loading.add(row);
                } else {
                    assertTrue(row, row.endsWith(":待下载") || row.endsWith(":下载成功") || row.equals("?"));
                }
            }
            assertTrue(rows().toString(), loading.size() <= 1);
            if (!loading.isEmpty() && !started.contains(loading.get(0))) {
                started.add(loading.get(0));
            }
            return rows().equals(asList("欧式客厅:下载成功", "欧式卧室:下载成功", "现代客厅:下载成功"));
        });
        assertEquals(asList("现代客厅:下载中", "欧式卧室:下载中", "欧式客厅:下载中"), started);

        page.findViewById(R.id.download_button_clear).performClick();
        waitFor("the list", () -> rows().isEmpty());
        assertEquals("暂时没有下载数据!", ((TextView) page.findViewById(R.id.download_tips)).getText().toString());
        assertEquals("[现代客厅, 欧式卧室, 欧式客厅, + 添加]", texts(plans(false)).toString());
    }

    /**
     * The server list is merged into the stored rows (new, newer, gone), the update check marks
     * newer downloads, each tab shows its rows and bulk button, update all runs one update at a
     * time, and with the server stopped the stored rows show.
     */
    @Test
    public void mergeUpdateCheckTabsAndStoredRowsOffline() {
        ShadowLog.clear();
        openManager(false);
        page.findViewById(R.id.download_button_download_all).performClick();
        tab(R.id.download_button_downloadlist);
        waitFor("the downloads", () -> rows().size() == 3 && rows().stream().allMatch(r -> r.endsWith("下载成功")));

        synchronized (server.catalogue()) {
            JsonArray spaces = server.catalogue().getAsJsonArray("spaces");
            JsonObject added = spaces.remove(2).getAsJsonObject();
            added.addProperty("design_id", "14");
            added.addProperty("space_name", "新空间");
            spaces.add(added);
            server.find("spaces", "design_id", "11").addProperty("last_update", "1600000000");
            server.find("spaces", "design_id", "12").addProperty("last_update", "1600000000");
            server.find("spaces", "design_id", "12").getAsJsonArray("default_object").get(0).getAsJsonObject().addProperty("from_left", "999");
        }
        tab(R.id.download_button_all);
        assertEquals(asList("现代客厅:更新", "欧式卧室:更新", "新空间:下载"), rows());
        assertEquals("全部下载 全部更新", bulk());
        tab(R.id.download_button_downloaded);
        assertEquals("[] 暂时没有已下载的空间数据!", rows() + " " + bulk() + ((TextView) page.findViewById(R.id.download_tips)).getText());
        tab(R.id.download_button_nodownload);
        assertEquals("[新空间:下载] 全部下载", rows() + " " + bulk());
        tab(R.id.download_button_downloadlist);
        assertEquals("[现代客厅:下载成功, 欧式卧室:下载成功] 清空列表", rows() + " " + bulk());
        tab(R.id.download_button_haveupate);
        assertEquals("[现代客厅:更新, 欧式卧室:更新] 全部更新", rows() + " " + bulk());

        // The updates find every image on disk. The main looper is left alone while 现代客厅's
        // images finish, so its progress messages are read only after it ended.
        page.findViewById(R.id.download_button_update_all).performClick();
        waitFor("the list", () -> rows().isEmpty());
        tab(R.id.download_button_downloadlist);
        SpaceDownloadEntry first = DaoUtils.getSpaceDownloadDBManager().getObjectByDesignID("11");
        waitFor("the first image", () -> first.getDownloadSize() < first.getTotlaSize());
        long end = System.currentTimeMillis() + 20000;
        while (!Constant.DownloadingStyle.DownloadingStyleSuccess.toString().equals(first.getDataDownloadingStyle())
                && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        waitFor("the updates", () -> rows().equals(asList("欧式卧室:下载成功", "现代客厅:下载成功")));
        assertEquals(2, ShadowLog.getLogsForTag(Constant.SPACEDOWNLOADLOGTAG).stream().filter(l -> l.msg.equals("开始下载空间12")).count());
        assertTrue(DaoUtils.getSpaceDetailDBManager().getObjectByDesignID("12").getData().contains("\"from_left\":\"999\""));
        tab(R.id.download_button_downloaded);
        assertEquals(asList("现代客厅:", "欧式卧室:"), rows());

        server.stop();
        server = null;
        openManager(false);
        assertEquals(asList("现代客厅:已下载", "欧式卧室:已下载", "新空间:下载"), rows());
        assertEquals("[现代客厅, 欧式卧室, + 添加]", texts(plans(false)).toString());
    }

    /**
     * An empty server list, an image that keeps failing, a cancel while the details load, one
     * while the images load with another space waiting, and missing or malformed details.
     */
    @Test
    public void emptyListFailedImageAndCancel() throws InterruptedException {
        openManagerOnAnEmptyList(false, "暂时没有空间数据!");

        server.droppedImages().add("images/goods_1007_cover.png");
        row("欧式卧室").findViewById(R.id.download_downloadbutton).performClick();
        tab(R.id.download_button_downloadlist);
        waitFor("下载失败", () -> rows().equals(asList("欧式卧室:下载失败")));
        tab(R.id.download_button_all);
        assertEquals(asList("现代客厅:下载", "欧式卧室:下载", "欧式客厅:下载"), rows());

        // 欧式客厅 is cancelled while its details wait on the server; 现代客厅, larger, runs after.
        synchronized (server.catalogue()) {
            row("欧式客厅").findViewById(R.id.download_downloadbutton).performClick();
            row("现代客厅").findViewById(R.id.download_downloadbutton).performClick();
            tab(R.id.download_button_downloadlist);
            assertEquals(asList("欧式客厅:下载中", "现代客厅:待下载", "欧式卧室:下载失败"), rows());
            row("欧式客厅").findViewById(R.id.download_cancel).performClick();
            waitFor("the row to go", () -> rows().size() == 2 && rows().get(0).startsWith("现代客厅:"));
        }
        waitFor("现代客厅", () -> rows().equals(asList("现代客厅:下载成功", "欧式卧室:下载失败")));
        page.findViewById(R.id.download_button_clear).performClick();
        waitFor("the list", () -> rows().isEmpty());
        tab(R.id.download_button_all);
        assertEquals(asList("现代客厅:已下载", "欧式卧室:下载", "欧式客厅:下载"), rows());
        assertFalse(files().contains("space_bg_13.png"));

        // 欧式客厅 is cancelled once images are in, their progress messages still unread; 欧式卧室
        // then runs, as one task.
        server.droppedImages().clear();
        ShadowLog.clear();
        row("欧式客厅").findViewById(R.id.download_downloadbutton).performClick();
        row("欧式卧室").findViewById(R.id.download_downloadbutton).performClick();
        tab(R.id.download_button_downloadlist);
        waitFor("the images", () -> ShadowLog.getLogsForTag(Constant.SPACEDOWNLOADLOGTAG).stream().anyMatch(l -> l.msg.startsWith("本地已存在图片")));
        Thread.sleep(700);  // images already on disk count after 500 ms; their progress stays unread
        View cancel = row("欧式客厅").findViewById(R.id.download_cancel);
        cancel.performClick();
        cancel.performClick();  // the row is going out: a second tap does nothing
        waitFor("欧式卧室", () -> rows().equals(asList("欧式卧室:下载成功")));
        assertEquals(1, ShadowLog.getLogsForTag(Constant.SPACEDOWNLOADLOGTAG).stream().filter(l -> l.msg.equals("开始下载空间12")).count());

        tab(R.id.download_button_all);
        failWithMalformedDetails("欧式客厅", "1004", asList("欧式卧室:下载成功", "欧式客厅:下载失败"),
                () -> row("欧式客厅").findViewById(R.id.download_downloadbutton).performClick());
    }

    /**
     * An empty server list, a package whose image keeps failing, retried from its failed row while
     * a finished one is cleared (one task still), then the update check with one package gone from
     * the server, an update failing on missing or malformed details and the stored rows offline.
     */
    @Test
    public void packageFailureRetryClearAndUpdateCheck() {
        ShadowLog.clear();
        openManagerOnAnEmptyList(true, "暂时没有全屋数据!");
        row("欧式两居").findViewById(R.id.download_downloadbutton).performClick();
        server.droppedImages().add("images/pkg_airview_21.png");
        row("现代三居").findViewById(R.id.download_downloadbutton).performClick();
        tab(R.id.download_button_downloadlist);
        waitFor("the results", () -> rows().equals(asList("欧式两居:下载成功", "现代三居:下载失败")));
        tab(R.id.download_button_all);
        assertEquals(asList("欧式两居:已下载", "现代三居:下载"), rows());

        server.droppedImages().clear();
        tab(R.id.download_button_downloadlist);
        synchronized (server.catalogue()) {
            row("现代三居").findViewById(R.id.download_downloadbutton).performClick();
            page.findViewById(R.id.download_button_clear).performClick();
            waitFor("the list", () -> rows().equals(asList("现代三居:下载中")));
        }
        waitFor("下载成功", () -> rows().equals(asList("现代三居:下载成功")));
        assertEquals(2, ShadowLog.getLogsForTag(Constant.PACKAGEDOWNLOADLOGTAG).stream().filter(l -> l.msg.equals("开始下载套间21")).count());
        assertEquals("[欧式两居, 现代三居, + 添加]", texts(plans(true)).toString());

        synchronized (server.catalogue()) {
            server.find("packages", "package_id", "22").addProperty("last_update", "1600000000");
            server.catalogue().getAsJsonArray("packages").remove(server.find("packages", "package_id", "21"));
        }
        tab(R.id.download_button_all);
        assertEquals(asList("欧式两居:更新"), rows());
        tab(R.id.download_button_haveupate);
        assertEquals(asList("欧式两居:更新"), rows());

        failWithMalformedDetails("欧式两居", "1008", asList("欧式两居:下载失败"), () -> {
            View update = row("欧式两居").findViewById(R.id.download_downloadbutton);
            update.performClick();
            update.performClick();  // the row is going out: a second tap does nothing
        });
        server.stop();
        server = null;
        openManager(true);
        assertEquals(asList("欧式两居:更新"), rows());
    }

    /** Opens the download manager from the add cell of the plans tab's spaces or whole-house grid. */
    private void openManager(boolean packages) {
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.home_gridview_tuijian);
        waitFor("the plans grid", () -> grid.getAdapter().getCount() > 0);
        if (packages) {
            main.findViewById(R.id.tab_right).performClick();
        }
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        DownloadListActivity manager = next(main, DownloadListActivity.class);
        Fragment shown = manager.getSupportFragmentManager().getFragments().get(0);
        assertEquals(packages ? PackageDownloadFragment.class : SpaceDownloadFragment.class, shown.getClass());
        page = shown.getView();
        list = page.findViewById(R.id.download_recylerview);
        waitFor("the list", () -> !ShadowDialog.getLatestDialog().isShowing() && !rows().contains("?"));
    }

    /** Opens the manager while the server lists nothing and checks its tip; then the list is back, reloaded on 全部. */
    private void openManagerOnAnEmptyList(boolean packages, String tip) {
        String key = packages ? "packages" : "spaces";
        JsonElement list;
        synchronized (server.catalogue()) {
            list = server.catalogue().remove(key);
            server.catalogue().add(key, new JsonArray());
        }
        openManager(packages);
        assertEquals(tip, ((TextView) page.findViewById(R.id.download_tips)).getText().toString());
        synchronized (server.catalogue()) {
            server.catalogue().add(key, list);
        }
        tab(R.id.download_button_all);
    }

    /**
     * Takes space 13 off the server, starts the download, and waits for the failed rows; then,
     * from the failed row of `name`, retries with the space back but a choice group without its
     * goods list, and again with the list back but goodsId's spec image gone.
     */
    private void failWithMalformedDetails(String name, String goodsId, List<String> failed, Runnable start) {
        JsonArray spaces = server.catalogue().getAsJsonArray("spaces");
        JsonObject space = server.find("spaces", "design_id", "13");
        JsonObject group = space.getAsJsonArray("select_object").get(0).getAsJsonObject();
        JsonElement goods;
        synchronized (server.catalogue()) {
            spaces.remove(space);
        }
        start.run();
        tab(R.id.download_button_downloadlist);
        waitFor("下载失败", () -> rows().equals(failed));
        synchronized (server.catalogue()) {
            spaces.add(space);
            goods = group.remove("goods");
        }
        retryAndFail(name, failed);
        synchronized (server.catalogue()) {
            group.add("goods", goods);
            server.find("goods", "goods_id", goodsId).remove("img_spec");
        }
        retryAndFail(name, failed);
    }

    /** Taps the failed row's button, which starts it at once, and waits for it to fail again. */
    private void retryAndFail(String name, List<String> failed) {
        Button retry = row(name).findViewById(R.id.download_downloadbutton);
        retry.performClick();
        assertEquals("下载中", retry.getText().toString());
        waitFor("下载失败", () -> rows().equals(failed));
    }

    /** Taps a filter tab; 全部 reloads the list from the server. */
    private void tab(int id) {
        page.findViewById(id).performClick();
        waitFor("the list", () -> !ShadowDialog.getLatestDialog().isShowing() && !rows().contains("?"));
    }

    /** "name:button text" of each row ("name:" with the button hidden), "?" for a row not laid out yet. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            Button button = row == null ? null : row.findViewById(R.id.download_downloadbutton);
            out.add(row == null ? "?" : ((TextView) row.findViewById(R.id.download_name)).getText() + ":"
                    + (button.getVisibility() == View.VISIBLE ? button.getText().toString().replace("\n", "") : ""));
        }
        return out;
    }

    private View row(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.download_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " not in " + rows());
    }

    /** The shown bulk buttons. */
    private String bulk() {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.download_button_download_all, R.id.download_button_update_all, R.id.download_button_clear}) {
            Button button = page.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                out.append(out.length() > 0 ? " " : "").append(button.getText());
            }
        }
        return out.toString();
    }

    /** A freshly started app's plans grid, on its spaces or whole-house tab. */
    private GridView plans(boolean packages) {
        MainActivity main = startApp();
        if (packages) {
            main.findViewById(R.id.tab_right).performClick();
        }
        GridView grid = main.findViewById(R.id.home_gridview_tuijian);
        waitFor("the plans grid", () -> !ShadowDialog.getLatestDialog().isShowing());
        return grid;
    }

    private static Set<String> files() {
        return new TreeSet<>(Arrays.asList(new File(HNUtils.getDefaultFilePath()).list()));
    }

    /** The file names of every image the catalogue's spaces need: background and goods images. */
    private Set<String> images(String... designIds) {
        Set<String> out = new TreeSet<>();
        for (String id : designIds) {
            JsonObject space = server.find("spaces", "design_id", id);
            addImage(out, space.get("img_background"));
            Set<String> goods = new LinkedHashSet<>();
            for (JsonElement placed : space.getAsJsonArray("default_object")) {
                goods.add(placed.getAsJsonObject().get("goods_id").getAsString());
            }
            for (JsonElement group : space.getAsJsonArray("select_object")) {
                for (JsonElement goodsId : group.getAsJsonObject().getAsJsonArray("goods")) {
                    goods.add(goodsId.getAsString());
                }
            }
            for (String goodsId : goods) {
                for (String field : IMAGE_FIELDS) {
                    addImage(out, server.find("goods", "goods_id", goodsId).get(field));
                }
            }
        }
        return out;
    }

    private static void addImage(Set<String> out, JsonElement path) {
        String value = path.getAsString();
        if (!value.isEmpty() && !value.equals("0")) {
            out.add(value.substring(value.lastIndexOf('/') + 1));
        }
    }
}
