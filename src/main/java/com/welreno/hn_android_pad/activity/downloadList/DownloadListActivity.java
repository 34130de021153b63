/*
 * Hosts two download-list screens behind a two-tab title bar: the left tab (page 0) shows
 * SpaceDownloadFragment and the right tab (page 1) shows PackageDownloadFragment. Each fragment is
 * created on the first click of its tab and then hidden or shown in the shared content container.
 * The static defaultPage carries the requested tab across launches through actionStart, and
 * currentPage mirrors it per instance. onCreate and onStart switch the title bar to the requested
 * tab whenever the two differ. The back key sends the task to the background instead of finishing.
 */
package com.welreno.hn_android_pad.activity.downloadList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.Tools.LogUtil;
import com.welreno.hn_android_pad.base.BaseTitleActivity;
import com.welreno.hn_android_pad.fragment.downloadList.PackageDownloadFragment;
import com.welreno.hn_android_pad.fragment.downloadList.SpaceDownloadFragment;

/**
 * 下载列表
 */

public class DownloadListActivity extends BaseTitleActivity {

    /**
     * Static, so actionStart can set it before any instance exists, and it keeps the last chosen
     * tab for later launches; 0 means the left tab and any other value the right tab.
     */
    private static int defaultPage = 0;// 默认显示页

    private Fragment spaceFragment;
    private Fragment packageFragment;

    /**
     * The fragment now visible in contentId; addOrShowFragment compares against it to skip
     * redundant switches.
     */
    private Fragment currentFragment;

    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Constant.SelectTabIndex selectTabIndex = getSelectedTab();
        titleLayout.bindTab(this, "空间", "全屋", selectTabIndex);

        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "创建方案管理activity");
    }

    /**
     * With isChange false the remembered page is kept, so actionStart(ctx, 1, false) reopens
     * whichever tab was last chosen.
     */
    public static void actionStart(Context context, int page, boolean isChange) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        if (isChange) {
            defaultPage = page;
        }

        context.startActivity(intent);
    }

    /**
     * Copies defaultPage into currentPage first, so 0 maps to the left tab and any other value
     * maps to the right tab.
     */
    private Constant.SelectTabIndex getSelectedTab() {
        if (defaultPage != currentPage) {
            currentPage = defaultPage;
        }

        return currentPage == 0 ? Constant.SelectTabIndex.LEFT_TAB_INDEX : Constant.SelectTabIndex.RIGHT_TAB_INDEX;
    }

    /**
     * Writes both fields so the next onStart finds them equal and does not switch tabs again.
     */
    private void setCurrentTab(int pageIndex) {
        currentPage = pageIndex;
        defaultPage = pageIndex;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The two differ only when defaultPage was changed after this instance last synced, for
        // example by actionStart with isChange true.
        if (currentPage != defaultPage) {
            Constant.SelectTabIndex index = getSelectedTab();
            titleLayout.changeSelectIndex(index);
        }
    }

    @Override
    public void onLeftTabClick() {
        setCurrentTab(0);
        if (spaceFragment == null) {
            spaceFragment = new SpaceDownloadFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        addOrShowFragment(transaction, spaceFragment);
    }

    @Override
    public void onRightTabClick() {
        setCurrentTab(1);
        if (packageFragment == null) {
            packageFragment = new PackageDownloadFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        addOrShowFragment(transaction, packageFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(Constant.SPACEDOWNLOADLOGTAG, "方案管理onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyHandled;

        // Back moves the whole task to the background rather than finishing, so this activity and
        // its fragments stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            isKeyHandled = true;
        } else {
            isKeyHandled = super.onKeyDown(keyCode, event);
        }

        return isKeyHandled;
    }

    /**
     * Returns early if the fragment is already current. A fragment not yet added is put into
     * contentId, and any current fragment is hidden in the same transaction. An added fragment is
     * shown while the current one is hidden.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (this.currentFragment == fragment) {
            return;
        }

        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment).add(contentId, fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(contentId,
                        fragment).commit();
            }
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }

        currentFragment = fragment;
    }
}
