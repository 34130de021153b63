/*
 * Base screen for a download list. It inflates one shared layout, sends five filter tabs and three
 * bulk-action buttons to a single click handler, and sets up a three-column grid and a blocking
 * wait dialog. Subclasses supply the click handling and the data. The base only keeps one tab
 * checked and shows the bulk actions that fit that tab. Setup ends with a simulated click on the
 * "all" tab, so a subclass's onClick runs inside the first onCreateView.
 */
package com.welreno.hn_android_pad.fragment.downloadList;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.commonui.UnderLineBtn;

public class DownloadFragment extends Fragment implements View.OnClickListener{

    protected View rootView;
    protected ProgressDialog waitDialog;

    protected UnderLineBtn currentButton;
    protected UnderLineBtn buttonAll;
    protected UnderLineBtn buttonDownloaded;
    protected UnderLineBtn buttonNoDownload;
    protected UnderLineBtn buttonHaveUpdate;
    protected UnderLineBtn buttonDownloadList;

    protected Button downloadAllBtn;
    protected Button updateAllBtn;
    protected Button clearBtn;

    protected TextView tipsTextView;
    protected RecyclerView mRecyclerView;

    /**
     * Active filter, read and written by subclasses in this package. It is null until a subclass
     * first sets it, so the first press of any filter tab counts as a change.
     */
    Constant.DownloadShowUIType currentDownloadShowUIType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and kept while the fragment instance lives, so initWaitDialog and
        // initUI run only on the first call.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_download_manager, container, false);
            initWaitDialog();
            initUI(rootView);
        }
        // A kept view may still hang under the container it was last added to. Detaching it lets
        // the caller add it again, because ViewGroup.addView throws if the child already has a
        // parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initUI(View view){
        buttonAll = (UnderLineBtn) view.findViewById(R.id.download_button_all);
        buttonDownloaded = (UnderLineBtn) view.findViewById(R.id.download_button_downloaded);
        buttonNoDownload = (UnderLineBtn) view.findViewById(R.id.download_button_nodownload);
        buttonHaveUpdate = (UnderLineBtn) view.findViewById(R.id.download_button_haveupate);
        buttonDownloadList = (UnderLineBtn) view.findViewById(R.id.download_button_downloadlist);

        buttonAll.setOnClickListener(this);
        buttonDownloaded.setOnClickListener(this);
        buttonNoDownload.setOnClickListener(this);
        buttonHaveUpdate.setOnClickListener(this);
        buttonDownloadList.setOnClickListener(this);

        downloadAllBtn = (Button) view.findViewById(R.id.download_button_download_all);
        updateAllBtn = (Button) view.findViewById(R.id.download_button_update_all);
        clearBtn = (Button) view.findViewById(R.id.download_button_clear);

        downloadAllBtn.setOnClickListener(this);
        updateAllBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);

        tipsTextView = (TextView) view.findViewById(R.id.download_tips);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.download_recylerview);
        mRecyclerView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size. After
        // wiring, initUI ends by calling onClick(buttonAll), which reaches the subclass override
        // and starts its first load.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        //自动点击全部按钮
        onClick(buttonAll);
    }

    /**
     * Empty in the base, though every button's listener points here, so clicks do nothing unless a
     * subclass overrides this.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Keeps exactly one tab checked: it clears the previous tab, checks the given one, then
     * updates the bulk actions. The argument must not be null, because setChecked is called on it
     * directly.
     */
    protected void setCurrentButton(UnderLineBtn button){
        if (currentButton != null){
            currentButton.setChecked(false);
        }
        button.setChecked(true);
        currentButton = button;

        showActionButton();
    }

    /**
     * Maps the checked tab to the visible bulk actions. "All" shows download-all and update-all,
     * "not downloaded" shows only download-all, "has update" shows only update-all, "download
     * list" shows only clear, and "downloaded" shows none. Any other id leaves visibility as it
     * was.
     */
    private void showActionButton(){
        if (currentButton != null){
            switch (currentButton.getId()){
                case R.id.download_button_all:
                    downloadAllBtn.setVisibility(View.VISIBLE);
                    updateAllBtn.setVisibility(View.VISIBLE);
                    clearBtn.setVisibility(View.GONE);
                    break;
                case R.id.download_button_downloaded:
                    downloadAllBtn.setVisibility(View.GONE);
                    updateAllBtn.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.GONE);
                    break;
                case R.id.download_button_nodownload:
                    downloadAllBtn.setVisibility(View.VISIBLE);
                    updateAllBtn.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.GONE);
                    break;
                case R.id.download_button_haveupate:
                    downloadAllBtn.setVisibility(View.GONE);
                    updateAllBtn.setVisibility(View.VISIBLE);
                    clearBtn.setVisibility(View.GONE);
                    break;
                case R.id.download_button_downloadlist:
                    downloadAllBtn.setVisibility(View.GONE);
                    updateAllBtn.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void initWaitDialog(){
        waitDialog = new ProgressDialog(getActivity());
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setTitle(null);
        waitDialog.setIcon(null);
        waitDialog.setMessage("正在加载数据...");
        // The dialog cannot be cancelled, so Back does not close it; the subclasses' load
        // callbacks dismiss it.
        waitDialog.setCancelable(false);
    }
}
