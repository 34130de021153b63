/*
 * Hosts four tab fragments in one content container and switches between them from four image
 * buttons. Each button click runs its own clickTab method, which creates that tab's fragment the
 * first time, passes it to addOrShowFragment and then moves the checked state to that button.
 * addOrShowFragment hides the visible fragment and either adds the chosen one or shows it again,
 * so every visited tab stays in the fragment manager with its state kept. currentFragment is the
 * shared record of which fragment is visible, and the first tab is shown during onCreate.
 */
package com.welreno.hn_android_pad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welreno.hn_android_pad.commonui.HNImageButton;
import com.welreno.hn_android_pad.fragment.main.FanganFragment;
import com.welreno.hn_android_pad.fragment.main.MeFragment;
import com.welreno.hn_android_pad.fragment.main.MeituFragment;
import com.welreno.hn_android_pad.fragment.main.TuceFragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Each tab fragment is created on its first selection and reused afterwards, so a hidden tab
     * keeps its views and state.
     */
    private Fragment fanganFragment;
    private Fragment meituFragment;
    private Fragment tuceFragment;
    private Fragment meFragment;
    /**
     * The fragment visible in content_layout, or null before the first tab is shown;
     * addOrShowFragment reads it to know what to hide.
     */
    private Fragment currentFragment;

    private HNImageButton fanganButton,meituButton,tuceButton,meButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored: the fields below start empty, so a recreated activity
        // builds its tabs anew instead of adding them over the restored ones.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        initUI();
        // initUI must run first, because the tab method sets the checked state on the buttons that
        // initUI finds.
        clickTab1Layout();
    }

    //初始化ui控件
    private void initUI(){
        fanganButton = (HNImageButton) findViewById(R.id.rl_fangan);
        meituButton = (HNImageButton)findViewById(R.id.rl_meitu);
        tuceButton = (HNImageButton)findViewById(R.id.rl_tuce);
        meButton = (HNImageButton)findViewById(R.id.rl_me);

        fanganButton.setOnClickListener(this);
        meituButton.setOnClickListener(this);
        tuceButton.setOnClickListener(this);
        meButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each button id to its tab; clicks from any other view fall through to default and
        // do nothing.
        switch (v.getId()) {

            case R.id.rl_fangan:
                clickTab1Layout();
                break;
            case R.id.rl_meitu:
                clickTab2Layout();
                break;
            case R.id.rl_tuce:
                clickTab3Layout();
                break;

            case R.id.rl_me:
                clickTab4Layout();
                break;
            default:
                break;
        }
    }

    //方案
    private void clickTab1Layout(){

        if (fanganFragment == null) {
            fanganFragment = new FanganFragment();
        }
        // Clearing all checks before checking this button leaves exactly one button checked,
        // whatever was checked before.
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), fanganFragment);
        cleanSelectedStyle();
        fanganButton.setChecked(true);
    }

    //美图
    private void clickTab2Layout(){

        if (meituFragment == null) {
            meituFragment = new MeituFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), meituFragment);
        cleanSelectedStyle();
        meituButton.setChecked(true);

    }
    //图册
    private void clickTab3Layout(){

        if (tuceFragment == null) {
            tuceFragment = new TuceFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), tuceFragment);
        cleanSelectedStyle();
        tuceButton.setChecked(true);
    }
    //我
    private void clickTab4Layout(){
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), meFragment);
        cleanSelectedStyle();
        meButton.setChecked(true);

    }

    // 清除所有button的被选中的样式
    private void cleanSelectedStyle(){


        fanganButton.setChecked(false);
        meituButton.setChecked(false);
        tuceButton.setChecked(false);
        meButton.setChecked(false);
    }

    //添加或者显示碎片
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Reselecting the visible tab does nothing, so a fragment is never added twice or hidden
        // and shown again.
        if (currentFragment == fragment)
            return;

        int contentId = R.id.content_layout;
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            // currentFragment is null only for the first tab shown, when there is nothing to hide.
            if (currentFragment != null) {

                transaction.hide(currentFragment).add(contentId, fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(contentId, fragment).commit();
            }
        } else {

            // An added fragment has passed through this method before, so currentFragment was set
            // then; hiding it and showing the target swaps tabs without recreating views.
            transaction.hide(currentFragment).show(fragment).commit();

        }

        // Commits run asynchronously, so the swap appears on screen after this assignment.
        currentFragment = fragment;

    }


}
