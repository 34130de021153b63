package com.welreno.hn_android_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.welreno.hn_android_pad.activity.meitu.DesignImageBrowseActivity;
import com.welreno.hn_android_pad.activity.tuce.ImageBrowseActivity;
import com.welreno.hn_android_pad.adapter.meitu.DesignDetailListViewAdapter;
import com.welreno.hn_android_pad.models.meitu.DesignDetailModel;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import shopserver.ShopServer;

/**
 * The 美图 tab (design sets and single photos), the design browser and the photo
 * browser, driven by touches. Swipes are MotionEvents sent to the views, so the grid's end check,
 * the pull to refresh and LazyViewPager's drag-past-the-end detection run as on a device; frames()
 * stands in for the screen's redraws, which move a ViewPager's settling scroll on.
 */
public class MeituTest extends AppTestBase {

    private static final String FIRST_PAGE = "314 313 312 311 310 309 308 307 306 305 304 303";

    /** Menus, the first page, the next page at the end, refresh, filters, a set opens its browser. */
    @Test
    public void designSetsPageRefreshFilterAndOpen() throws Exception {
        MainActivity a = openMeitu();
        assertEquals("[户型, 全部, 一居, 两居, 三居]", leftList(a));
        assertEquals(FIRST_PAGE, tiles(a));
        scrollToEnd(a);
        assertEquals(FIRST_PAGE + " 302 301", tiles(a));
        dragGrid(a, -1);
        assertEquals(FIRST_PAGE + " 302 301", tiles(a));
        pullToRefresh(a);
        assertEquals(FIRST_PAGE, tiles(a));

        tapRow(a, 1);
        assertEquals("312 311 310 303 302 301", tiles(a));
        pickStyle(a, 1);
        assertEquals("现代", ((TextView) a.findViewById(R.id.meitu_style_view)).getText().toString());
        assertEquals("310 301", tiles(a));
        DesignImageBrowseActivity b = tapTile(a, 1, DesignImageBrowseActivity.class);
        waitFor("design 301", () -> shown(b).equals("1/3 张设计"));
    }

    /** The 单图 tab lists spaces, filters photos by space and style; a photo opens its browser. */
    @Test
    public void singlePhotosFilterAndOpen() {
        MainActivity a = openMeitu();
        tab(a, R.id.tab_right);
        assertEquals("[空间, 全部, 客厅, 卧室, 厨房]", leftList(a));
        assertEquals("414 413 412 411 410 409 408 407 406 405 404 403", tiles(a));
        tapRow(a, 1);
        assertEquals("413 410 407 404 401", tiles(a));
        pickStyle(a, 2);
        assertEquals("410 404", tiles(a));
        ImageBrowseActivity b = tapTile(a, 1, ImageBrowseActivity.class);
        assertEquals("2/2", hint(b));
    }

    /** Images with "n/N", the designer and the panel, works, the next and previous design. */
    @Test
    public void designBrowserShowsDesignerWorksAndMovesBetweenDesigns() {
        MainActivity a = openMeitu();
        tapRow(a, 1);
        DesignImageBrowseActivity b = tapTile(a, 4, DesignImageBrowseActivity.class);
        waitFor("design 302", () -> shown(b).equals("1/2 李设计"));
        swipe(b, true);
        assertEquals("2/2", hint(b));
        swipe(b, true);
        waitFor("design 301", () -> shown(b).equals("1/3 张设计"));
        assertEquals("首席设计师", ((TextView) b.findViewById(R.id.designer_position)).getText().toString());
        swipe(b, false);
        waitFor("design 302 again", () -> shown(b).equals("1/2 李设计"));
        swipe(b, true);
        swipe(b, true);
        waitFor("design 301 again", () -> shown(b).equals("1/3 张设计"));

        b.findViewById(R.id.design_button).performClick();
        View panel = b.findViewById(R.id.design_detail_view);
        waitFor("the panel", () -> texts(panel).contains("作品：5"));
        assertEquals("[张设计, /首席设计师, 作品：5, 设计经验：8年, 擅长的风格：现代, 少即是多, 设计作品]", texts(panel).toString());
        List<String> works = new ArrayList<>();
        ListView list = (ListView) b.findViewById(R.id.design_works_list_view);
        for (DesignDetailModel.DecorateDataBean work : ((DesignDetailListViewAdapter) list.getAdapter()).dataList) {
            works.add(work.getDecorate_id());
        }
        assertEquals("[301, 304, 307, 310, 313]", works.stream().sorted().toList().toString());
        list.performItemClick(null, works.indexOf("307"), 0);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        waitFor("work 307", () -> hint(b).equals("1/2"));
        b.findViewById(R.id.design_button).performClick();
        b.findViewById(R.id.design_no_color_view).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    /** "n/N", past the last photo the next page, back leaves the grid at the last photo. */
    @Test
    public void photoBrowserLoadsMoreAndComesBackToTheLastPhoto() {
        MainActivity a = openMeitu();
        tab(a, R.id.tab_right);
        ImageBrowseActivity b = tapTile(a, 10, ImageBrowseActivity.class);
        assertEquals("11/12", hint(b));
        swipe(b, true);
        assertEquals("12/12", hint(b));
        swipe(b, true);
        waitFor("the next page", () -> hint(b).equals("13/14"));
        swipe(b, true);
        assertEquals("14/14", hint(b));
        b.onBackPressed();
        waitFor("the grid at photo 401", () -> fullyShown(a, 13));
        assertEquals(14, grid(a).getAdapter().getItemCount());

        // Offline, the next page is read from the stored photos in the server's order: none repeats.
        MainActivity again = restart();
        tab(again, R.id.tab_right);
        server.stop();
        ImageBrowseActivity c = tapTile(again, 11, ImageBrowseActivity.class);
        swipe(c, true);
        waitFor("the stored next page", () -> hint(c).equals("13/14"));
        assertEquals("414 413 412 411 410 409 408 407 406 405 404 403 402 401", tiles(again));
    }

    /** The left list and the tapped row follow the tab: house rows on 套图, space rows on 单图. */
    @Test
    public void menusFollowTheTabAndEveryRowFilters() {
        MainActivity a = openMeitu();
        tapRow(a, 2);
        pickStyle(a, 2);
        assertEquals("314 305", tiles(a));
        tab(a, R.id.tab_right);
        assertEquals("风格", ((TextView) a.findViewById(R.id.meitu_style_view)).getText().toString());
        tapRow(a, 2);
        assertEquals("414 411 408 405 402", tiles(a));
        tab(a, R.id.tab_left);
        assertEquals(FIRST_PAGE, tiles(a));
        tapRow(a, 2);
        assertEquals("314 313 306 305 304", tiles(a));
    }

    /**
     * Server stopped: nothing stored gives an empty grid; then the stored menus, rows and details;
     * a browser's load past the end that fails leaves its paging on.
     */
    @Test
    public void storedRowsWhenTheServerIsStopped() throws Exception {
        server.stop();
        MainActivity a = startApp();
        a.findViewById(R.id.rl_meitu).performClick();
        waitFor("the 美图 page", () -> a.findViewById(R.id.meitu_gridview) != null);
        settle(a);
        assertEquals("", tiles(a));

        server = ShopServer.start(ShopServer.PORT);
        MainActivity online = restart();
        tapRow(online, 1);
        DesignImageBrowseActivity seen = tapTile(online, 4, DesignImageBrowseActivity.class);
        waitFor("design 302", () -> shown(seen).equals("1/2 李设计"));
        swipe(seen, true);
        swipe(seen, true);
        waitFor("design 301", () -> shown(seen).equals("1/3 张设计"));
        seen.onBackPressed();
        tab(online, R.id.tab_right);
        server.stop();

        MainActivity offline = restart();
        assertEquals(FIRST_PAGE, tiles(offline));
        tapRow(offline, 1);
        assertEquals("312 311 310 303 302 301", tiles(offline));
        dragGrid(offline, -1);
        assertEquals("312 311 310 303 302 301", tiles(offline));
        DesignImageBrowseActivity b = tapTile(offline, 5, DesignImageBrowseActivity.class);
        waitFor("the stored design 301", () -> shown(b).equals("1/3 张设计"));
        for (int i = 0; i < 3; i++) {
            swipe(b, true);
        }
        replies();
        swipe(b, false);
        swipe(b, false);
        assertEquals("1/3", hint(b));
        swipe(b, false);
        waitFor("the stored design 302", () -> shown(b).equals("1/2 李设计"));

        tab(offline, R.id.tab_right);
        assertEquals("414 413 412 411 410 409 408 407 406 405 404 403", tiles(offline));
        ImageBrowseActivity photos = tapTile(offline, 11, ImageBrowseActivity.class);
        swipe(photos, true);
        replies();
        server = ShopServer.start(ShopServer.PORT);
        swipe(photos, true);
        waitFor("the next page with the server back", () -> hint(photos).equals("13/14"));
    }

    /**
     * At the last design of the grid the browser asks for more designs and goes on, past the very
     * last to the first. That browser, closed, stays out of a later browser's loads.
     */
    @Test
    public void designBrowserLoadsMoreDesignsAtTheEnd() throws Exception {
        MainActivity a = openMeitu();
        DesignImageBrowseActivity b = tapTile(a, 10, DesignImageBrowseActivity.class);
        waitFor("design 304", () -> shown(b).equals("1/2 张设计"));
        swipe(b, false);
        waitFor("design 305", () -> shown(b).equals("1/2 李设计"));
        for (String next : new String[]{"1/2 张设计", "1/2 王设计", "1/2 李设计", "1/3 张设计"}) {
            swipe(b, true);
            assertEquals("2/2", hint(b));
            swipe(b, true);
            waitFor(next, () -> shown(b).equals(next));
        }
        for (int i = 0; i < 3; i++) {
            swipe(b, true);
        }
        waitFor("design 314", () -> shown(b).equals("1/2 李设计"));
        b.onBackPressed();
        waitFor("the grid at design 314", () -> fullyShown(a, 0));
        assertEquals(14, grid(a).getAdapter().getItemCount());

        DesignImageBrowseActivity again;
        synchronized (server.catalogue()) {
            // A filter's page is on its way (held at the server) when a set is tapped.
            menu(a).performItemClick(null, 1, 1);
            Thread.sleep(300);
            grid(a).findViewHolderForAdapterPosition(1).itemView.performClick();
            again = next(a, DesignImageBrowseActivity.class);
        }
        waitFor("design 313 in the new browser", () -> shown(again).equals("1/2 张设计"));
    }

    // ---- helpers ----

    private MainActivity openMeitu() {
        MainActivity a = startApp();
        a.findViewById(R.id.rl_meitu).performClick();
        waitFor("the 美图 page", () -> a.findViewById(R.id.meitu_gridview) != null);
        waitFor("the menus", () -> menu(a).getAdapter().getCount() > 0);
        settle(a);
        return a;
    }

    /** A new process: the app's singletons start afresh over the same stored database. */
    private MainActivity restart() {
        RuntimeEnvironment.getApplication().onCreate();
        return openMeitu();
    }

    /** Waits until no request is on its way and its answer has been handled. */
    private static void replies() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the replies", () -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(Activity a) {
        return (RecyclerView) a.findViewById(R.id.meitu_gridview);
    }

    /** The left list's heading and rows. */
    private static String leftList(Activity a) {
        return texts((View) a.findViewById(R.id.meitu_space_view).getParent()).toString();
    }

    private static ListView menu(Activity a) {
        return (ListView) a.findViewById(R.id.meitu_listview);
    }

    /** Waits until the grid's load is answered (the refresh spinner is off). */
    private static void settle(Activity a) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.grid_swipe_refresh);
        waitFor("the grid's load", () -> !refresh.isRefreshing());
    }

    /** The ids in the names the grid's tiles show, in order. */
    private static String tiles(Activity a) {
        RecyclerView grid = grid(a);
        RecyclerView.Adapter adapter = grid.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            out.append(i == 0 ? "" : " ").append(texts(holder.itemView).get(0).replaceAll("\\D", ""));
        }
        return out.toString();
    }

    /** The 套图 or 单图 tab of the 美图 page's own title bar. */
    private static void tab(Activity a, int tab) {
        a.findViewById(R.id.meitu_title_layout).findViewById(tab).performClick();
        settle(a);
    }

    private static void tapRow(Activity a, int row) {
        menu(a).performItemClick(null, row, row);
        settle(a);
    }

    private static void pickStyle(Activity a, int row) {
        a.findViewById(R.id.meitu_style_view).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.fanganpop_listview)).performItemClick(null, row, row);
        settle(a);
    }

    private static <T extends Activity> T tapTile(Activity a, int index, Class<T> type) {
        grid(a).scrollToPosition(index);
        waitFor("tile " + index, () -> grid(a).findViewHolderForAdapterPosition(index) != null);
        grid(a).findViewHolderForAdapterPosition(index).itemView.performClick();
        return next(a, type);
    }

    private static boolean fullyShown(Activity a, int index) {
        GridLayoutManager layout = (GridLayoutManager) grid(a).getLayoutManager();
        return layout.findFirstCompletelyVisibleItemPosition() <= index && index <= layout.findLastCompletelyVisibleItemPosition();
    }

    /** A finger drag over the grid, up (-1, towards the end) or down; waits for any load it starts. */
    private static void dragGrid(Activity a, int direction) {
        RecyclerView grid = grid(a);
        float top = grid.getHeight() * 0.1f, bottom = grid.getHeight() * 0.9f;
        drag(grid, grid.getWidth() / 2f, direction < 0 ? bottom : top, grid.getWidth() / 2f, direction < 0 ? top : bottom);
        frames(a, 30);
        settle(a);
    }

    private static void scrollToEnd(Activity a) {
        for (int i = 0; i < 20 && grid(a).canScrollVertically(1); i++) {
            dragGrid(a, -1);
        }
    }

    /** Pulls the grid down from its top; the spinner's end (an animation, which needs redraws) is run as the layout runs it. */
    private static void pullToRefresh(Activity a) throws Exception {
        grid(a).scrollToPosition(0);
        waitFor("the grid's top", () -> !grid(a).canScrollVertically(-1));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.grid_swipe_refresh);
        drag(refresh, refresh.getWidth() / 2f, 20, refresh.getWidth() / 2f, refresh.getHeight() - 20);
        assertTrue("the pull starts a refresh", refresh.isRefreshing());
        java.lang.reflect.Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(refresh)).onAnimationEnd(null);
        settle(a);
    }

    /** A finger drag across the browser's pager, to the next page (leftwards) or the previous one, once the pager has settled. */
    private static void swipe(Activity b, boolean next) {
        View pager = b.findViewById(R.id.view_pager);
        float left = pager.getWidth() * 0.1f, right = pager.getWidth() * 0.9f, y = pager.getHeight() / 2f;
        frames(b, 30);
        drag(pager, next ? right : left, y, next ? left : right, y);
        frames(b, 60);
    }

    /** Down, ten moves, a pause (no fling) and up. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Redraws at 60 per second, as the screen would; a ViewPager moves its settling scroll on in draw. */
    private static void frames(Activity a, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String hint(Activity b) {
        return ((TextView) b.findViewById(R.id.hint)).getText().toString();
    }

    private static String shown(Activity b) {
        return hint(b) + " " + ((TextView) b.findViewById(R.id.designer_name)).getText();
    }
}
