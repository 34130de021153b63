package com.welreno.hn_android_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.welreno.hn_android_pad.adapter.brand.BrandGridAdapter;
import com.welreno.hn_android_pad.brand.BrandMangerActivity;
import com.welreno.hn_android_pad.models.brand.BrandDataModel;
import com.welreno.hn_android_pad.models.brand.BrandModel;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import daoutils.DaoUtils;
import entitiy.GetBrandEntry;

/**
 * The 我 tab's 品牌管理 row opens the brand manager, whose picks are stored; the 图册 tab's page.
 * Catalogue brands: 101 品牌甲 (type 2), 102 品牌乙 (3), 103 品牌丙 (1), 104 品牌丁 (2).
 */
public class BrandMangerActivityTest extends AppTestBase {

    @Test
    public void meTabOpensBrandManagerWhosePicksSurviveReopenAndRestart() throws Exception {
        MainActivity main = startApp();
        BrandMangerActivity manager = openManager(main, 3);
        assertEquals(Arrays.asList("品牌甲", "品牌乙", "品牌丁"), texts(all(manager)));
        assertEquals(Arrays.asList(), texts(picked(manager)));

        tap(all(manager), 0);
        tap(all(manager), 2);
        assertEquals(Arrays.asList("品牌甲", "品牌丁"), texts(picked(manager)));
        tap(picked(manager), 0);
        assertShows(manager, "品牌丁");

        manager.onBackPressed();
        assertTrue(manager.isFinishing());
        assertShows(openManager(main, 3), "品牌丁");

        // A restart as far as one test can make it: the app's model is dropped and a new one
        // reads the same DB file from a new MainActivity.
        restartModel();
        assertShows(openManager(startApp(), 3), "品牌丁");
        // What the space view's replace list reads to leave out goods of picked brands.
        assertEquals(Arrays.asList("104"), BrandDataModel.getInstance().getSelectedBrandID());
    }

    @Test
    public void tuceTabShowsItsPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.rl_tuce).performClick();
        waitFor("the 图册 page", () -> main.findViewById(R.id.tuce_title) != null
                && main.findViewById(R.id.tuce_title).isShown());
        assertEquals(Arrays.asList("图册"), texts(main.findViewById(R.id.tuce_title)));
    }

    /** The merge of the server's brands with the stored rows' choice. */
    @Test
    public void serverBrandsTakeTheStoredChoice() throws Exception {
        MainActivity main = startApp();
        // Stored before: 102 picked under an old name, 103 picked though not shown, 999 gone.
        store("102", "旧名", "3", true);
        store("103", "品牌丙", "1", true);
        store("999", "已下架", "2", true);
        BrandMangerActivity manager = openManager(main, 3);
        assertEquals(Arrays.asList("品牌甲", "品牌乙", "品牌丁"), texts(all(manager)));
        assertShows(manager, "品牌乙");

        List<String> rows = new ArrayList<>();
        for (GetBrandEntry row : DaoUtils.getBrandDBManager().QueryAll(GetBrandEntry.class)) {
            String name = new Gson().fromJson(row.getData(), BrandModel.BrandBean.class).getName();
            rows.add(row.getBrand_id() + " " + name + (row.getSelected() ? " picked" : ""));
        }
        rows.sort(null);
        assertEquals(Arrays.asList("101 品牌甲", "102 品牌乙 picked", "103 品牌丙 picked", "104 品牌丁"), rows);
    }

    /** Offline the grids come from the stored rows, picks included; with none stored they stay empty. */
    @Test
    public void offlineTheStoredRowsAreShown() throws Exception {
        MainActivity main = startApp();
        server.stop();
        BrandMangerActivity empty = openManager(main, 0);
        assertEquals(0, picked(empty).getAdapter().getCount());

        store("101", "品牌甲", "2", false);
        store("103", "品牌丙", "1", false);
        store("104", "品牌丁", "2", true);
        BrandMangerActivity manager = openManager(main, 2);
        assertEquals(Arrays.asList("品牌甲", "品牌丁"), texts(all(manager)));
        assertShows(manager, "品牌丁");
        tap(all(manager), 0);
        assertShows(manager, "品牌甲", "品牌丁");
        List<?> stored = BrandDataModel.getInstance().getSelectedBrandID();
        assertEquals(Arrays.asList("101", "104"), stored.stream().sorted().collect(Collectors.toList()));
    }

    private BrandMangerActivity openManager(MainActivity main, int brands) {
        main.findViewById(R.id.rl_me).performClick();
        waitFor("the 我 page", () -> main.findViewById(R.id.me_brand_manager) != null
                && main.findViewById(R.id.me_brand_manager).isShown());
        main.findViewById(R.id.me_brand_manager).performClick();
        BrandMangerActivity manager = next(main, BrandMangerActivity.class);
        waitFor(brands + " brands", () -> loaded(all(manager)) && all(manager).getChildCount() == brands);
        return manager;
    }

    private static boolean loaded(GridView grid) {
        try {
            Field list = BrandGridAdapter.class.getDeclaredField("dataList");
            list.setAccessible(true);
            return list.get(grid.getAdapter()) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static GridView all(BrandMangerActivity manager) {
        return (GridView) manager.findViewById(R.id.LookScroll);
    }

    private static GridView picked(BrandMangerActivity manager) {
        return (GridView) manager.findViewById(R.id.unLookScroll);
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        waitFor("the grids redrawn", () -> true);
    }

    /** The picked grid shows exactly these brands, and the all grid masks them. */
    private static void assertShows(BrandMangerActivity manager, String... names) {
        assertEquals(Arrays.asList(names), texts(picked(manager)));
        List<String> masked = new ArrayList<>();
        GridView all = all(manager);
        List<Boolean> masks = masks(all);
        for (int i = 0; i < masks.size(); i++) {
            if (masks.get(i)) {
                masked.addAll(texts(all.getChildAt(i)));
            }
        }
        assertEquals(Arrays.asList(names), masked);
    }

    private static List<Boolean> masks(GridView grid) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(grid.getChildAt(i).findViewById(R.id.mask_bg).getVisibility() == View.VISIBLE);
        }
        return out;
    }

    private static void store(String id, String name, String type, boolean selected) {
        String data = "{\"brand_id\":\"" + id + "\",\"name\":\"" + name + "\",\"logo\":\"images/brand_" + id
                + ".png\",\"type\":\"" + type + "\"}";
        DaoUtils.getBrandDBManager().insertObject(new GetBrandEntry(null, id, data, type, selected));
    }

    /** Drops the model singleton as a new process would start without it; the DB file stays. */
    private static void restartModel() throws Exception {
        Field instance = BrandDataModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
