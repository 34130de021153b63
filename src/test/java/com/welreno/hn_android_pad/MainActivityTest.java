/*
 * Starts MainActivity and waits until its category list has rows. It then clicks the bottom
 * buttons in the order 1, 2, 3, 0, 3, and after each click checks the page shown and the checked
 * button. The last step recreates the activity and expects the plans tab again.
 */
package com.welreno.hn_android_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.welreno.hn_android_pad.commonui.HNImageButton;
import com.welreno.hn_android_pad.fragment.main.FanganFragment;
import com.welreno.hn_android_pad.fragment.main.MeFragment;
import com.welreno.hn_android_pad.fragment.main.MeituFragment;
import com.welreno.hn_android_pad.fragment.main.TuceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The app opens on the plans tab; each bottom button shows its page, only it checked. */
public class MainActivityTest extends AppTestBase {

    /**
     * Indexes line up with the pages array in the test, so BUTTONS[i] must open pages[i];
     * assertShown checks all four on every call.
     */
    private static final int[] BUTTONS = {R.id.rl_fangan, R.id.rl_meitu, R.id.rl_tuce, R.id.rl_me};

    @Test
    public void opensOnPlansAndEachButtonShowsItsPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView categories = (ListView) activity.findViewById(R.id.fangan_listview);
        waitFor("the category list", () -> categories.getAdapter().getCount() > 0);
        assertShown(activity, FanganFragment.class, R.id.rl_fangan);

        Class<?>[] pages = {FanganFragment.class, MeituFragment.class, TuceFragment.class, MeFragment.class};
        // Visits every tab, returns to plans, then reopens the fourth tab, so a page shown a
        // second time is checked as well as a new one.
        for (int i : new int[]{1, 2, 3, 0, 3}) {
            activity.findViewById(BUTTONS[i]).performClick();
            waitFor("the page", () -> true);
            assertShown(activity, pages[i], BUTTONS[i]);
        }
        // Recreated (a rotation, say), it opens on the plans tab again, with no page over it.
        controller.recreate();
        assertShown(controller.get(), FanganFragment.class, R.id.rl_fangan);
    }

    private static void assertShown(MainActivity activity, Class<?> page, int button) throws Exception {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        // Compared as a string, so exactly one visible fragment passes; none, or two left
        // unhidden, fails.
        assertEquals("[" + page.getSimpleName() + "]", shown.toString());
        // The flag is private and read by reflection; if the field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field checked = HNImageButton.class.getDeclaredField("isChecked");
        checked.setAccessible(true);
        for (int id : BUTTONS) {
            // Only the expected button may read true; for example, after clicking rl_tuce,
            // rl_fangan, rl_meitu and rl_me must all read false.
            assertEquals(id == button, checked.getBoolean(activity.findViewById(id)));
        }
        assertTrue(activity.findViewById(R.id.content_layout).isShown());
    }
}
