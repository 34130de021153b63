/*
 * Drives a RecyclerView of download packages in one of several modes: the download queue, all,
 * downloaded, not downloaded, and needs update. Each PackageEntry becomes a row with a cover
 * image, a name, a progress bar and action buttons. Button clicks and the bulk actions change the
 * entry's PackageDownloadEntry state, persist it through DaoUtils, and hand the entry to
 * PackageDownloadManager to queue or stop. The manager reports back through mHandler, which saves
 * the new state and restyles the matching row. refreshData must run first to set the mode and
 * list, and setRecyclerView must run before progress messages arrive, because row updates look
 * views up through it.
 */
package com.welreno.hn_android_pad.adapter.downloadList;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welreno.hn_android_pad.R;
import com.welreno.hn_android_pad.Tools.Constant;
import com.welreno.hn_android_pad.commonui.MyProgress;
import com.welreno.hn_android_pad.models.downloadList.PackageDownloadManager;
import com.welreno.hn_android_pad.models.downloadList.PackageEntry;

import daoutils.DaoUtils;

import entitiy.PackageDownloadEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the single click listener for every row's two buttons; each button carries its row's
 * holder as a tag, so onClick can find the entry behind the click.
 */
public class PackageDownloadRecylerAddapter
        extends RecyclerView.Adapter<PackageDownloadRecylerAddapter.MyViewHolder>
        implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context mContext;
    private List<PackageEntry> packageList;
    private RecyclerView recyclerView;
    private PackageDownloadManager packageDownloadManager;
    /**
     * Set by refreshData. The switches on it in onClick, changeBtnStyle and showTips throw
     * NullPointerException while it is still null, which is one reason refreshData has to come
     * first.
     */
    private Constant.DownloadShowUIType  currentShowUIType;

    /**
     * Empty-state label that showTips fills and shows whenever the current list has no rows.
     */
    private TextView tipsTextView;

    public PackageDownloadRecylerAddapter(Context context, TextView tipsTextView) {

        mContext = context;
        this.tipsTextView = tipsTextView;
        inflater = LayoutInflater.from(mContext);

        packageDownloadManager = PackageDownloadManager.getInstance();
        // mHandler is already built at this point, because field initializers run before the
        // constructor body even though the field is declared below, so the manager never receives
        // null.
        packageDownloadManager.setHandler(mHandler);
    }



    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * adapter, where the views and the list may be touched. Each message carries the PackageEntry
     * whose state the manager has just changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            // The index is -1 when the entry is not in the current list, for example after sorting
            // dropped it; the database write below still happens either way.
            PackageEntry bacKPackageEntriy = (PackageEntry)msg.obj;
            //获取对应数据的索引
            int index = getIndexOfPackageID(bacKPackageEntriy.getPackage_id());
            //将更新后的下载数据更新到数据库
            updateDB(bacKPackageEntriy.getPackageDownloadEntry());

            //更新界面视图
            updateView(index);
            // Outside queue mode only the single row is restyled; regrouping applies only to the
            // queue view.
            if(currentShowUIType == Constant.DownloadShowUIType.DownloadShowUIType_DownloadList) {
                PackageDownloadEntry packageDownloadEntry = bacKPackageEntriy.getPackageDownloadEntry();
                // Progress ticks while Loading only restyle one row. Any other state (Waiting,
                // Success, Fail) can move the entry to another group, so the queue is regrouped
                // and fully redrawn.
                if(!packageDownloadEntry.getDataDownloadingStyle().equals(Constant.DownloadingStyle.DownloadingStyleLoading.toString())) {
                    //重新排序下载列表
                    sortDownloadList();
                    //更新界面视图
                    refreshUI();
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // Zero until refreshData supplies a list, so no rows are bound before a mode is chosen.
        return packageList != null ? packageList.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (packageList != null) {
            PackageEntry packageEntriy = packageList.get(position);
            // The cover URL is the site prefix from string resources followed by the entry's
            // relative image path.
            String cover_imageStr = mContext.getString(R.string.hn_img_site) + packageEntriy.getImg_cover();
            Uri uri=Uri.parse(cover_imageStr);
            holder.imageView.setImageURI(uri);

            String name=packageEntriy.getPackage_name();
            holder.nameTextView.setText(name);

            // Rows are looked up later by package_id rather than adapter position, so a click
            // resolves against the list as it stands at that moment.
            holder.package_id = packageEntriy.getPackage_id();
            // Both buttons carry the holder so the shared onClick can recover the row they belong
            // to.
            holder.downloadBtn.setTag(holder);
            holder.cancelButton.setTag(holder);

            changeBtnStyle(holder,packageEntriy);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_item
                , parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        // One listener, this adapter, is shared by every row; onClick tells the buttons apart by
        // view id.
        holder.downloadBtn.setOnClickListener(this);
        holder.cancelButton.setOnClickListener(this);

        return holder;
    }


    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // The holder was attached as the tag in onBindViewHolder.
        MyViewHolder holder = (MyViewHolder)v.getTag();
        Constant.DownloadButtonClickType buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_download;
        switch (viewID){
            case R.id.download_cancel:
                //取消下载
                buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_CancelDownload;
                // A cancelled entry is marked Not_In, so its row is removed whatever the mode.
                onItemClick(holder,buttonClickType,true);
                break;

            case R.id.download_downloadbutton:
                switch (currentShowUIType) {
                    case DownloadShowUIType_DownloadList:
                        //重新下载
                        buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_ReDownload;
                        // The row is restyled in place first; the queue is then regrouped so the
                        // retried entry moves to its new state's group.
                        onItemClick(holder, buttonClickType,false);
                        sortDownloadList();
                        refreshUI();
                        break;

                    case DownloadShowUIType_All:
                    case DownloadShowUIType_Downloaded:
                        //下载
                        buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_download;
                        // In these modes the row stays in the list and is only restyled to its new
                        // state.
                        onItemClick(holder, buttonClickType,false);
                        break;

                    case DownloadShowUIType_HaveUpdate:
                    case DownloadShowUIType_NoDownload:
                        //下载
                        buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_download;
                        // After queuing, a NoDownload entry becomes Loading and a HaveUpdate entry
                        // becomes Updating, so the row is removed from these filtered views.
                        onItemClick(holder, buttonClickType,true);
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }

    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    /**
     * A row whose package_id is no longer in packageList, removed and still animating out, does
     * nothing.
     */
    private void onItemClick(MyViewHolder viewHolder, Constant.DownloadButtonClickType buttonClickType,boolean remove) {
        int index = this.getIndexOfPackageID(viewHolder.package_id);
        if (index < 0) {
            return;
        }
        PackageEntry packageEntriy = packageList.get(index);

        //改变数据状态
        changeDataStyle(buttonClickType,packageEntriy);

        //更改按钮显示效果
        if(remove){
            // The list is shortened before notifyItemRemoved so the adapter's count already
            // matches when RecyclerView reacts to the notification.
            packageList.remove(index);
            notifyItemRemoved(index);
        }else {
            changeBtnStyle(viewHolder, packageEntriy);
        }
    }



    //按钮点击事件--改变数据状态
    private void changeDataStyle(Constant.DownloadButtonClickType buttonClickType,PackageEntry packageEntriy) {
        // The entry is changed in place; the same object sits in packageList and is handed to the
        // manager.
        PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();

        switch (buttonClickType) {
            case DownloadButtonClickType_ReDownload:
            case DownloadButtonClickType_download:
                //下载数据
                //更改下载列表删除状态
                packageDownloadEntry.setDeleteType(Constant.DownloadListInStyle.Is_In.toString());
                //根据数据类型进数据状态变化
                Constant.DownloadDataType downloadDataType = Constant.DownloadDataType.valueOf(packageDownloadEntry.getDataDownloadStyle());
                switch (downloadDataType) {
                    case DownloadDataTypeNoDownload:
                        packageDownloadEntry.setDataDownloadStyle(Constant.DownloadDataType.DownloadDataTypeLoading.toString());
                        packageDownloadEntry.setOperationStyle(Constant.DownloadOperationStyle.DownloadOperationStyleDownload.toString());
                        packageDownloadEntry.setDataDownloadingStyle(Constant.DownloadingStyle.DownloadingStyleWaiting.toString());
                        break;

                    case DownloadDataTypeHaveUpdate:
                        packageDownloadEntry.setDataDownloadStyle(Constant.DownloadDataType.DownloadDataTypeUpdating.toString());
                        packageDownloadEntry.setOperationStyle(Constant.DownloadOperationStyle.DownloadOperationStyleUpdate.toString());
                        packageDownloadEntry.setDataDownloadingStyle(Constant.DownloadingStyle.DownloadingStyleWaiting.toString());
                        break;

                    // Other states, such as Loading, Updating or HasDownloaded, keep their data
                    // state but are still passed to the manager below.
                    default:
                        break;
                }
                packageDownloadManager.addToDownloadList(packageEntriy);
                break;

            case DownloadButtonClickType_CancelDownload:
                //取消下载
                //更改下载列表删除状态
                packageDownloadEntry.setDeleteType(Constant.DownloadListInStyle.Not_In.toString());
                //将数据状态更改为未下载状态（已下载的保持已下载）
                if (!Constant.DownloadDataType.DownloadDataTypeHasDownloaded.toString().equals(packageDownloadEntry.getDataDownloadStyle())) {
                    packageDownloadEntry.setDataDownloadStyle(Constant.DownloadDataType.DownloadDataTypeNoDownload.toString());
                }
                packageDownloadEntry.setOperationStyle(Constant.DownloadOperationStyle.DownloadOperationStyleDownload.toString());
                packageDownloadEntry.setDataDownloadingStyle(Constant.DownloadingStyle.DownloadingStyleWaiting.toString());
                // The task is stopped after the fields are reset, so the persisted state already
                // says Not_In.
                packageDownloadManager.stopDownloadTask(packageEntriy);
                break;
        }

        //更新数据库
        updateDB(packageDownloadEntry);
    }



    //更改按钮样式
    private void changeBtnStyle(MyViewHolder viewHolder,PackageEntry packageEntry) {

        PackageDownloadEntry packageDownloadEntry = packageEntry.getPackageDownloadEntry();
        Button downloadBtn;
        View downloadLayout;
        MyProgress myProgress;
        downloadBtn = viewHolder.downloadBtn;
        downloadLayout = viewHolder.layout;
        myProgress = viewHolder.progressBar;


        switch (currentShowUIType) {
            case DownloadShowUIType_DownloadList:
                downloadBtn.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);

                // The real sizes are applied first; the Waiting and Success branches then override
                // them with a fixed 0 to 100 scale.
                myProgress.setMax(packageDownloadEntry.getTotlaSize());
                myProgress.setProgress(packageDownloadEntry.getDownloadSize().intValue());

                Constant.DownloadingStyle downloadingStyle = Constant.DownloadingStyle.valueOf(packageDownloadEntry.getDataDownloadingStyle());

                switch (downloadingStyle) {
                    case DownloadingStyleWaiting:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        myProgress.setMax(100);
                        myProgress.setProgress(0);
                        downloadBtn.setText("待下载");

                        // Binding a waiting or loading row hands its entry to the manager again,
                        // every time the row is bound.
                        packageDownloadManager.addToDownloadList(packageEntry);
                        break;

                    case DownloadingStyleLoading:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        downloadBtn.setText("下载中");

                        packageDownloadManager.addToDownloadList(packageEntry);
                        break;

                    case DownloadingStyleSuccess:
                        downloadBtn.setBackgroundResource(R.drawable.download_success);
                        downloadBtn.setEnabled(false);
                        myProgress.setMax(100);
                        myProgress.setProgress(100);
                        downloadBtn.setText("下载\n成功");
                        break;

                    case DownloadingStyleFail:
                        downloadBtn.setBackgroundResource(R.drawable.download_fail);
                        // Fail is the only queue state that leaves the button enabled, which lets
                        // onClick issue a ReDownload.
                        downloadBtn.setEnabled(true);
                        downloadBtn.setText("下载\n失败");
                        break;
                }

                break;

            case DownloadShowUIType_Downloaded:
                // INVISIBLE hides the button but keeps its space, while the progress area is GONE
                // and takes up none.
                downloadBtn.setVisibility(View.INVISIBLE);
                downloadLayout.setVisibility(View.GONE);
                break;

            case DownloadShowUIType_All:
            case DownloadShowUIType_NoDownload:
            case DownloadShowUIType_HaveUpdate:
                downloadBtn.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                // The button reads the data state here, not the downloading state used in queue
                // mode; it is enabled only for NoDownload and HaveUpdate.
                Constant.DownloadDataType downloadDataType = Constant.DownloadDataType.valueOf(packageDownloadEntry.getDataDownloadStyle());
                switch (downloadDataType) {
                    case DownloadDataTypeNoDownload:
                        downloadBtn.setBackgroundResource(R.drawable.download_success);
                        downloadBtn.setEnabled(true);
                        downloadBtn.setText("下载");
                        break;

                    case DownloadDataTypeLoading:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        downloadBtn.setText("下载中");
                        break;

                    case DownloadDataTypeHasDownloaded:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        downloadBtn.setText("已下载");
                        break;

                    case DownloadDataTypeUpdating:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        downloadBtn.setText("更新中");
                        break;

                    case DownloadDataTypeHaveUpdate:
                        downloadBtn.setBackgroundResource(R.drawable.download_update);
                        downloadBtn.setEnabled(true);
                        downloadBtn.setText("更新");
                        break;
                }

                break;

            default:
                break;
        }
    }


    //获取更新视图的index
    private int getIndexOfPackageID(String package_id) {

        // Stays -1 when nothing matches. A null list fails the instanceof test and gives -1 as
        // well.
        int index = -1;
        if (packageList instanceof List) {
            for (int i = 0; i < packageList.size(); i++) {
                PackageEntry packageEntriy = packageList.get(i);
                // There is no break, so with duplicate ids the last match wins.
                if (package_id.equals(packageEntriy.getPackage_id())) {
                    index = i;
                }
            }
        }
        return index;
    }

    private void updateView(int index) {
        // Only rows that are currently laid out have a view. Off-screen rows pick up their new
        // style when onBindViewHolder next runs.
        View view = recyclerView.getLayoutManager().findViewByPosition(index);
        if(view!=null){
            if(recyclerView.getChildViewHolder(view) != null)
            {
                MyViewHolder viewHolder = (MyViewHolder) recyclerView.getChildViewHolder(view);
                PackageEntry packageEntriy = packageList.get(index);
                changeBtnStyle(viewHolder,packageEntriy);
            }
        }
    }

    private void updateDB(PackageDownloadEntry packageDownloadEntry) {
        // Writes the whole entry back through the package download DAO; callers mutate the entry
        // in place before calling this.
        DaoUtils.getPackageDownloadDBManager().updateObject(packageDownloadEntry);
    }

    //刷新数据
    public void refreshData(List<PackageEntry> dataList,Constant.DownloadShowUIType showUIType) {
        currentShowUIType = showUIType;
        // The caller's list is kept by reference, so clear and remove in the other modes change
        // the caller's list too. Queue mode replaces it with the sorted copy.
        packageList = dataList;

        if(showUIType == Constant.DownloadShowUIType.DownloadShowUIType_DownloadList) {
            //开启下载进程
            packageDownloadManager.startDownload();

            //剔除不在下载列表中的数据，剩余的按下载状态排序
            sortDownloadList();
        }

        //更新界面视图
        refreshUI();
    }

    private void sortDownloadList() {
        // An empty list is left untouched.
        if(packageList.size()>0) {
            // Example: [A Success, B Loading, C Waiting Not_In, D Fail] becomes [B, A, D]. C is
            // dropped as Not_In, and any Is_In entry in a fifth state would be dropped too.
            List tempList = new ArrayList<PackageEntry>();

            String dataDownloadingStyle = Constant.DownloadingStyle.DownloadingStyleLoading.toString();
            addDataForLoadingStyle(tempList,dataDownloadingStyle);

            dataDownloadingStyle = Constant.DownloadingStyle.DownloadingStyleWaiting.toString();
            addDataForLoadingStyle(tempList,dataDownloadingStyle);

            dataDownloadingStyle = Constant.DownloadingStyle.DownloadingStyleSuccess.toString();
            addDataForLoadingStyle(tempList,dataDownloadingStyle);

            dataDownloadingStyle = Constant.DownloadingStyle.DownloadingStyleFail.toString();
            addDataForLoadingStyle(tempList,dataDownloadingStyle);

            packageList = tempList;
        }
    }

    /**
     * Each call is one pass over packageList, so entries keep their relative order within each
     * group.
     */
    private void addDataForLoadingStyle(List list, String dataDownloadingStyle) {
        String strInstyle = Constant.DownloadListInStyle.Is_In.toString();
        for(PackageEntry packageEntriy : packageList) {
            PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
            if(strInstyle.equals(packageDownloadEntry.getDeleteType())) {
                if(dataDownloadingStyle.equals(packageDownloadEntry.getDataDownloadingStyle())){
                    list.add(packageEntriy);
                }
            }
        }
    }

    //全部下载
    public void downloadAll() {
        String strNoDownload = Constant.DownloadDataType.DownloadDataTypeNoDownload.toString();
        for(PackageEntry packageEntriy : packageList) {
            PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();

            // Only entries that were never downloaded are queued; all others are left as they are.
            if(packageDownloadEntry.getDataDownloadStyle().equals(strNoDownload)) {
                Constant.DownloadButtonClickType buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_download;
                changeDataStyle(buttonClickType, packageEntriy);
            }
        }


        if(currentShowUIType == Constant.DownloadShowUIType.DownloadShowUIType_NoDownload){
            // In the NoDownload view the list is emptied outright rather than row by row; this
            // clears the list that was passed to refreshData.
            packageList.clear();
        }

        //更新界面视图
        refreshUI();
    }

    //全部更新
    public void updateAll() {
        String strHaveUpdate = Constant.DownloadDataType.DownloadDataTypeHaveUpdate.toString();
        for(PackageEntry packageEntriy : packageList) {
            PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();

            // Mirrors downloadAll for HaveUpdate entries, which changeDataStyle turns into
            // Updating.
            if(packageDownloadEntry.getDataDownloadStyle().equals(strHaveUpdate)) {
                Constant.DownloadButtonClickType buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_download;
                changeDataStyle(buttonClickType, packageEntriy);
            }
        }


        // In the HaveUpdate view the list is emptied outright, again clearing the list that was
        // passed to refreshData.
        if(currentShowUIType == Constant.DownloadShowUIType.DownloadShowUIType_HaveUpdate){
            packageList.clear();
        }

        //更新界面视图
        refreshUI();
    }

    //清空下载列表
    public void clearDoanloadList() {
        String str_DownloadFail = Constant.DownloadingStyle.DownloadingStyleFail.toString();
        String str_DownloadSuccess = Constant.DownloadingStyle.DownloadingStyleSuccess.toString();

        // Finished and failed entries are cancelled, which resets failed ones to NoDownload (a
        // finished one stays downloaded), marks them Not_In and stops their task.
        for(PackageEntry packageEntriy : packageList) {
            PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
            //下载失败或者成功的更改下载状态
            if(packageDownloadEntry.getDataDownloadingStyle().equals(str_DownloadFail) ||
                    packageDownloadEntry.getDataDownloadingStyle().equals(str_DownloadSuccess)) {
                Constant.DownloadButtonClickType buttonClickType = Constant.DownloadButtonClickType.DownloadButtonClickType_CancelDownload;
                changeDataStyle(buttonClickType, packageEntriy);
            }
        }

        String str_notIn = Constant.DownloadListInStyle.Not_In.toString();
        // The second pass removes every entry now marked Not_In, including ones cancelled earlier
        // through the row button.
        for(int i = 0; i < packageList.size(); i++) {
            PackageEntry packageEntriy = packageList.get(i);
            PackageDownloadEntry packageDownloadEntry = packageEntriy.getPackageDownloadEntry();
            //移除不在下载列表中的数据
            if(packageDownloadEntry.getDeleteType().equals(str_notIn)) {
                packageList.remove(packageEntriy);
                // Stepping back re-checks the same index, because the next entry has shifted into
                // it. Example: with [A Not_In, B Not_In, C Is_In], A is removed at i=0, B is
                // removed at i=0 again, and C is kept.
                i --;
            }
        }

        //更新界面视图
        refreshUI();
    }


    private void refreshUI() {
        // Every row is rebound, which restyles all visible rows, and then the empty-state tip is
        // updated.
        notifyDataSetChanged();
        showTips(packageList.size() <= 0);
    }

    protected void showTips(boolean showTips) {
        if (showTips) {
            String tipStr = "";
            switch (currentShowUIType) {
                case DownloadShowUIType_DownloadList:
                    tipStr = "暂时没有下载数据!";
                    break;

                case DownloadShowUIType_All:
                    tipStr = "暂时没有全屋数据!";
                    break;

                case DownloadShowUIType_Downloaded:
                    tipStr = "暂时没有已下载的全屋数据!";
                    break;

                case DownloadShowUIType_NoDownload:
                    tipStr = "暂时没有未下载的全屋数据!";
                    break;

                case DownloadShowUIType_HaveUpdate:
                    tipStr = "暂时没有需要更新的全屋数据!";
                    break;
            }


            // tipStr is empty only when the mode matched none of the cases, and the tip is then
            // hidden.
            if(tipStr.length() > 0) {
                tipsTextView.setText(tipStr);
                tipsTextView.setVisibility(View.VISIBLE);
            }else
            {
                tipsTextView.setText("");
                tipsTextView.setVisibility(View.GONE);
            }
        } else {
            tipsTextView.setText("");
            tipsTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the row's child views once per inflated layout; RecyclerView reuses the holder for
     * other positions.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;
        Button downloadBtn;
        TextView nameTextView;
        View  layout;
        MyProgress progressBar;
        Button cancelButton;
        /**
         * Set on every bind, so it always names the entry the row currently shows.
         */
        String  package_id;

        public MyViewHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.download_image);
            downloadBtn = (Button) view.findViewById(R.id.download_downloadbutton);
            nameTextView=(TextView)view.findViewById(R.id.download_name);
            layout=view.findViewById(R.id.download_progressbar_layout);
            progressBar=(MyProgress) view.findViewById(R.id.download_progressbar);
            cancelButton=(Button) view.findViewById(R.id.download_cancel);
        }
    }
}
