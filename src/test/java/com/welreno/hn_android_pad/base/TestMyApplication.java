/*
 * Puts SoLoader in test mode, then walks the listed classes by reflection and resets each one's
 * static non-final fields, int fields to 0 and all others to null, before handing over to
 * MyApplication.onCreate. The order matters: the clearing happens first, so the app's own startup
 * runs against emptied statics instead of those left behind by the previous test in the same JVM.
 */
package com.welreno.hn_android_pad.base;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric's application in place of MyApplication. It makes up on the host's side what a
 * device has: SoLoader's native library folder (left null here) is skipped, and the singletons a
 * new process would start without are cleared, since every test reuses one JVM.
 */
public class TestMyApplication extends MyApplication {

    /**
     * Each name goes to Class.forName, which also runs that class's static initializers, and their
     * non-final results are then overwritten. A name that does not resolve aborts onCreate with an
     * IllegalStateException.
     */
    private static final String[] SINGLETON_HOLDERS = {
            "daoutils.manager.SpaceDownloadDBManager", "daoutils.manager.PackageDownloadDBManager",
            "daoutils.manager.SpaceDetailDBManager", "daoutils.manager.GoodDetailDBManager",
            "daoutils.manager.SpaceMenuDBManager", "daoutils.manager.DesignMenuDBManager",
            "daoutils.manager.DesignListDBManager", "daoutils.manager.SingleListDBManager",
            "daoutils.manager.GetBrandDBManager",
            "com.welreno.hn_android_pad.models.brand.BrandDataModel",
            "com.welreno.hn_android_pad.models.fangan.FanganModel",
            "com.welreno.hn_android_pad.models.meitu.MeituDataModel",
            "com.welreno.hn_android_pad.models.downloadList.SpaceDownloadModel",
            "com.welreno.hn_android_pad.models.downloadList.PackageDownloadModel",
            "com.welreno.hn_android_pad.models.downloadList.SpaceDownloadManager",
            "com.welreno.hn_android_pad.models.downloadList.PackageDownloadManager",
            "com.welreno.hn_android_pad.fragment.main.FanganFragment",
            "com.welreno.hn_android_pad.fragment.main.MeituFragment",
            "com.welreno.hn_android_pad.activity.downloadList.DownloadListActivity",
            "com.welreno.hn_android_pad.activity.meitu.DesignImageBrowseActivity",
            "com.welreno.hn_android_pad.activity.tuce.ImageBrowseActivity",
    };

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            for (String name : SINGLETON_HOLDERS) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Field.set throws on static final fields even after setAccessible, and
                    // instance fields have no object to act on here, so only static non-final
                    // fields are touched.
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                        field.setAccessible(true);
                        // Field.set rejects null for an int field, hence 0; any other field, such
                        // as a held instance, becomes null.
                        field.set(null, field.getType() == int.class ? (Object) 0 : null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
