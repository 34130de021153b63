package com.welreno.hn_android_pad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): starts the shop server stand-in,
 * launches the launcher activity under Robolectric and prints what the screen shows, view by view.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity activity = startApp();
        long end = System.currentTimeMillis() + 3000;
        waitFor("the first replies", () -> System.currentTimeMillis() > end);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (name.isEmpty() ? "" : " #" + name) + (text.isEmpty() ? "" : "  \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
