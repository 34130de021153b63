/*
 * Backs a RecyclerView of downloadable spaces, showing one view at a time: all, downloaded, not
 * downloaded, needing update, or the download queue. refreshData picks the view with a
 * DownloadShowUIType and supplies the rows. Button taps go through onClick to onItemClick. There
 * changeDataStyle changes the entry's download state and saves it through DaoUtils, and the row is
 * then either removed or restyled by changeBtnStyle. Progress comes back from the shared
 * SpaceDownloadManager as SpaceEntry messages to mHandler, which saves the entry, restyles its
 * visible row and re-sorts the queue once the entry leaves the loading state. setRecyclerView must
 * be called before progress messages arrive, because updateView reads that field.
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
import com.welreno.hn_android_pad.Tools.Constant.DownloadButtonClickType;
import com.welreno.hn_android_pad.Tools.Constant.DownloadDataType;
import com.welreno.hn_android_pad.Tools.Constant.DownloadListInStyle;
import com.welreno.hn_android_pad.Tools.Constant.DownloadOperationStyle;
import com.welreno.hn_android_pad.Tools.Constant.DownloadShowUIType;
import com.welreno.hn_android_pad.Tools.Constant.DownloadingStyle;
import com.welreno.hn_android_pad.commonui.MyProgress;
import com.welreno.hn_android_pad.models.downloadList.SpaceDownloadManager;
import com.welreno.hn_android_pad.models.downloadList.SpaceEntry;

import daoutils.DaoUtils;

import entitiy.SpaceDownloadEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself listens to both buttons of every row, so one onClick serves all holders and
 * finds the row from the tapped view's tag.
 */
public class SpaceDownloadRecylerAddapter extends RecyclerView.Adapter<SpaceDownloadRecylerAddapter.MyViewHolder>implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Rows currently shown. refreshData replaces this, and sortDownloadList replaces it again with
     * a new filtered list, so after sorting it is no longer the list the caller passed in.
     */
    private List<SpaceEntry> list;
    /**
     * Shown by showTips with a message for the current view whenever the list is empty, and hidden
     * otherwise.
     */
    private TextView tipsTextView;
    private SpaceDownloadManager spaceDownloadManager;
    /**
     * Set by refreshData. It decides how changeBtnStyle styles buttons, what a download tap does
     * in onClick, and which empty message appears.
     */
    private DownloadShowUIType currentShowUIType;
    /**
     * Read by updateView to find the on-screen row for a progress message; set through
     * setRecyclerView.
     */
    private RecyclerView recyclerView;

    public SpaceDownloadRecylerAddapter(Context context,TextView tipsTextView) {
        mContext = context;
        this.tipsTextView = tipsTextView;
        inflater = LayoutInflater.from(mContext);
        spaceDownloadManager = SpaceDownloadManager.getInstance();
        // mHandler is a field initializer, so it already exists at this point. It is built without
        // a Looper argument, so it handles messages on the thread that creates the adapter.
        spaceDownloadManager.setHandler(mHandler);
    }
    @Override
    public int getItemCount() {
        // Stays zero until refreshData supplies a list.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(list!= null){
            SpaceEntry spaceEntriy = list.get(position);
            // The entry's cover path is appended to the hn_img_site string resource to form the
            // address the drawee view loads.
            String cover_imageStr = mContext.getString(R.string.hn_img_site) + spaceEntriy.getSpace_cover();
            Uri uri = Uri.parse(cover_imageStr);
            holder.imageView.setImageURI(uri);
            String name = spaceEntriy.getSpace_name();
            holder.nameTextView.setText(name);
            // Kept on the holder so a later tap can find the entry by id rather than by adapter
            // position.
            holder.design_id = spaceEntriy.getDesign_id();
            // Both buttons carry the holder as their tag, which lets the shared onClick get back
            // to this row. Rebinding a recycled holder overwrites the tag and design_id together.
            holder.downloadBtn.setTag(holder);
            holder.cancelButton.setTag(holder);
            changeBtnStyle(holder,spaceEntriy);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Listeners are attached once per created holder. The row they act on comes from the tag
        // and design_id set at bind time.
        holder.downloadBtn.setOnClickListener(this);
        holder.cancelButton.setOnClickListener(this);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView nameTextView;
        Button downloadBtn;
        Button cancelButton;
        MyProgress progressBar;
        /**
         * Container of the progress bar; changeBtnStyle makes it visible only in the queue view.
         */
        View layout;
        /**
         * Design id of the entry last bound to this holder, used by onItemClick to look the entry
         * up.
         */
        String design_id;

        public MyViewHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.download_image);
            downloadBtn = (Button) view.findViewById(R.id.download_downloadbutton);
            nameTextView = (TextView) view.findViewById(R.id.download_name);
            layout = view.findViewById(R.id.download_progressbar_layout);
            progressBar = (MyProgress) view.findViewById(R.id.download_progressbar);
            cancelButton = (Button) view.findViewById(R.id.download_cancel);
        }
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // The holder comes from the tag set in onBindViewHolder, not from the view's position.
        MyViewHolder holder = (MyViewHolder) v.getTag();
        DownloadButtonClickType buttonClickType = DownloadButtonClickType.DownloadButtonClickType_download;
        switch (viewID){
            // Cancel passes true, so the row is always removed after the entry is taken out of the
            // queue.
            case R.id.download_cancel:
                buttonClickType = DownloadButtonClickType.DownloadButtonClickType_CancelDownload;
                onItemClick(holder,buttonClickType,true);
            break;
            case R.id.download_downloadbutton:
                switch (currentShowUIType){
                    // In the all and downloaded views the row stays and is restyled in place. For
                    // example, a not-downloaded space's button becomes a disabled label once it is
                    // queued.
                    case DownloadShowUIType_All:
                    case DownloadShowUIType_Downloaded:
                        buttonClickType = DownloadButtonClickType.DownloadButtonClickType_download;
                        onItemClick(holder,buttonClickType,false);
                        break;
                    // In the update and not-downloaded views, the entry no longer fits the filter
                    // once it is queued, so its row is removed.
                    case DownloadShowUIType_HaveUpdate:
                    case DownloadShowUIType_NoDownload:
                        buttonClickType = DownloadButtonClickType.DownloadButtonClickType_download;
                        onItemClick(holder,buttonClickType,true);
                        break;
                    // In the queue the button is enabled for failed entries. A tap there re-queues
                    // the entry, then the list is re-sorted by state and fully redrawn so the
                    // entry moves into the waiting group.
                    case DownloadShowUIType_DownloadList:
                        buttonClickType = DownloadButtonClickType.DownloadButtonClickType_ReDownload;
                        onItemClick(holder,buttonClickType,false);
                        sortDownloadList();
                        refreshUI();
                        break;
                    default:break;
                }
            break;
            default:
                break;
        }
    }
    public void setRecyclerView(RecyclerView view){
        this.recyclerView = view;
    }

    /**
     * Item被点击
     * @param viewHolder
     * @param buttonClickType
     * @param remove
     */
    private void onItemClick(MyViewHolder viewHolder  , DownloadButtonClickType buttonClickType, boolean remove){
       // The row is looked up by the design id stored at bind time, not by holder position,
       // because list may have been re-sorted or replaced since then. A row already removed,
       // still animating out, is gone from list and its tap does nothing.
       int index = getIndexOfDesignID(viewHolder.design_id);
       if (index < 0) {
           return;
       }
       // The entry is updated in the data first, so the restyle or removal that follows reflects
       // its new state.
       SpaceEntry spaceEntriy =  list.get(index);
        changeDataStyle(buttonClickType,spaceEntriy);
        if(remove){
            // Removing by index and notifying that single position lets the RecyclerView animate
            // only this row away.
            list.remove(index);
            this.notifyItemRemoved(index);
        }else{
            changeBtnStyle(viewHolder,spaceEntriy);
        }

    }

    /**
     * 数据变化
     * @param buttonClickType
     * @param spaceEntriy
     */
    private void changeDataStyle(DownloadButtonClickType buttonClickType ,SpaceEntry spaceEntriy){
        // Download and ReDownload mark the entry Is_In. NoDownload becomes Loading and HaveUpdate
        // becomes Updating, both set to Waiting. Any other data style keeps its state but is still
        // queued. Cancel resets the entry to NoDownload (a downloaded one stays downloaded),
        // Waiting and Not_In and stops its task. In every case the entry is saved to the database.
        SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
        switch (buttonClickType ){
            case DownloadButtonClickType_download:
            case DownloadButtonClickType_ReDownload:
                spaceDownloadEntry.setDeleteType(DownloadListInStyle.Is_In.toString());
                // Stored style strings are turned back into enums with valueOf, so they must match
                // the enum constant names exactly.
                DownloadDataType downloadDataType = DownloadDataType.valueOf(spaceDownloadEntry.getDataDownloadStyle());
                switch (downloadDataType){
                    case DownloadDataTypeNoDownload:
                        spaceDownloadEntry.setDataDownloadStyle(DownloadDataType.DownloadDataTypeLoading.toString());
                        spaceDownloadEntry.setOperationStyle(DownloadOperationStyle.DownloadOperationStyleDownload.toString());
                        spaceDownloadEntry.setDataDownloadingStyle(DownloadingStyle.DownloadingStyleWaiting.toString());
                        break;
                    case DownloadDataTypeHaveUpdate:
                        spaceDownloadEntry.setDataDownloadStyle(DownloadDataType.DownloadDataTypeUpdating.toString());
                        spaceDownloadEntry.setOperationStyle(DownloadOperationStyle.DownloadOperationStyleUpdate.toString());
                        spaceDownloadEntry.setDataDownloadingStyle(DownloadingStyle.DownloadingStyleWaiting.toString());
                        break;
                    default:
                        break;
                }
                spaceDownloadManager.addToDownloadList(spaceEntriy);
                break;
            case DownloadButtonClickType_CancelDownload:
                spaceDownloadEntry.setDeleteType(DownloadListInStyle.Not_In.toString());
                if (!DownloadDataType.DownloadDataTypeHasDownloaded.toString().equals(spaceDownloadEntry.getDataDownloadStyle())) {
                    spaceDownloadEntry.setDataDownloadStyle(DownloadDataType.DownloadDataTypeNoDownload.toString());
                }
                spaceDownloadEntry.setOperationStyle(DownloadOperationStyle.DownloadOperationStyleDownload.toString());

                spaceDownloadEntry.setDataDownloadingStyle(DownloadingStyle.DownloadingStyleWaiting.toString());
                spaceDownloadManager.stopDownloadTask(spaceEntriy);
                break;
              default:break;
        }
        updateDB(spaceDownloadEntry);
    }
    /**
     * 改变按钮的样式
     */
    private void changeBtnStyle(MyViewHolder viewHolder , SpaceEntry spaceEntry){
        SpaceDownloadEntry spaceDownloadEntry = spaceEntry.getSpaceDownloadEntry();
        Button downloadBtn  = viewHolder.downloadBtn;
        View downloadLayout = viewHolder.layout;
        MyProgress myProgress = viewHolder.progressBar;
        // Branches set visibility, background, enabled state and text explicitly because holders
        // are recycled across rows.
        switch (currentShowUIType){
            case DownloadShowUIType_Downloaded:
                // INVISIBLE still reserves the button's space in the layout, unlike the GONE used
                // for the progress container.
                downloadBtn.setVisibility(View.INVISIBLE);
                downloadLayout.setVisibility(View.GONE);
                break;
            case DownloadShowUIType_All:
            case DownloadShowUIType_HaveUpdate:
            case DownloadShowUIType_NoDownload:
                downloadBtn.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                DownloadDataType downloadDataType   = DownloadDataType.valueOf(spaceDownloadEntry.getDataDownloadStyle());
                // Only the not-downloaded and needs-update states leave the button tappable.
                // Loading, downloaded and updating show a disabled label.
                switch (downloadDataType){
                    case DownloadDataTypeNoDownload:
                        downloadBtn.setBackgroundResource(R.drawable.download_success);
                        downloadBtn.setEnabled(true);
                        downloadBtn.setText("下载");
                        break;
                    case DownloadDataTypeHaveUpdate:
                        downloadBtn.setBackgroundResource(R.drawable.download_update);
                        downloadBtn.setEnabled(true);
                        downloadBtn.setText("更新");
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
                   default:break;
                }
                break;
            case DownloadShowUIType_DownloadList:
                downloadBtn.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);
                // Progress is measured against the entry's total size. For example, a total of 200
                // with 50 downloaded draws a quarter-full bar. Success and Waiting then override
                // this with a fixed 100/100 or 0/100.
                myProgress.setMax(spaceDownloadEntry.getTotlaSize());
                myProgress.setProgress(spaceDownloadEntry.getDownloadSize().intValue());
                DownloadingStyle downloadingStyle = DownloadingStyle.valueOf(spaceDownloadEntry.getDataDownloadingStyle());
                switch (downloadingStyle){
                    case DownloadingStyleSuccess:
                        downloadBtn.setBackgroundResource(R.drawable.download_success);
                        downloadBtn.setEnabled(false);
                        myProgress.setMax(100);
                        myProgress.setProgress(100);
                        downloadBtn.setText("下载\n成功");
                        break;
                    case DownloadingStyleFail:
                        downloadBtn.setBackgroundResource(R.drawable.download_fail);
                        downloadBtn.setEnabled(true);
                        downloadBtn.setText("下载\n失败");
                        break;
                    case DownloadingStyleWaiting:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        myProgress.setMax(100);
                        myProgress.setProgress(0);
                        downloadBtn.setText("待下载");
                        // Each bind of a waiting or loading row passes it to the manager's
                        // addToDownloadList again, including every rebind caused by refreshUI.
                        spaceDownloadManager.addToDownloadList(spaceEntry);
                        break;
                    case DownloadingStyleLoading:
                        downloadBtn.setBackgroundResource(R.drawable.download_disabled);
                        downloadBtn.setEnabled(false);
                        downloadBtn.setText("下载中");
                        spaceDownloadManager.addToDownloadList(spaceEntry);
                        break;
                    default:break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从列表中获得相应的InterDesignID的index,找不到时返回-1
     * @param interDesignID
     * @return
     */
    private int getIndexOfDesignID(String interDesignID){
        int index = -1;
        // A null list fails the instanceof test, so the method returns -1.
        if(list instanceof List){
            for (int i=0 ; i < list.size() ; i++){
                SpaceEntry spaceEntriy = list.get(i);
                // The loop does not stop at a match, so with duplicate ids the last index wins.
                if(interDesignID.equals(spaceEntriy.getDesign_id())){
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 更新UI的状态
     */
    private void updateView(int index){
        // Only rows currently laid out have a view. For an off-screen row the method returns, and
        // the new state appears when that row is next bound.
        View view = recyclerView.getLayoutManager().findViewByPosition(index);
        if(view == null){
            return ;
        }
        if(recyclerView.getChildViewHolder(view) == null){
            return ;
        }

        SpaceDownloadRecylerAddapter.MyViewHolder viewHolder = (SpaceDownloadRecylerAddapter.MyViewHolder) recyclerView.getChildViewHolder(view);
        SpaceEntry spaceEntriy =  list.get(index);
        changeBtnStyle(viewHolder,spaceEntriy);
    }

    /**
     * 更新数据库
     */
    private void updateDB(SpaceDownloadEntry spaceDownloadEntry){
        DaoUtils.getSpaceDownloadDBManager().updateObject(spaceDownloadEntry);
    }
    /**
     * 刷新界面,更改自己的数据需要调用这个方法
     * @param dataList
     * @param showUI
     */
    public void refreshData(List<SpaceEntry> dataList , DownloadShowUIType showUI){
        currentShowUIType = showUI;
        list = dataList;
        // In the queue view the manager is started, and the list is reduced and reordered before
        // redrawing. Other views show the list in the order given.
        if(currentShowUIType == DownloadShowUIType.DownloadShowUIType_DownloadList) {
            spaceDownloadManager.startDownload();
            sortDownloadList();
        }
        refreshUI();
    }

    /**
     * 对下载列表进行排序
     */
    private void sortDownloadList(){
        // Builds a new list in the order loading, waiting, success, fail, keeping only entries
        // marked Is_In. Entries in any other downloading state, or marked Not_In, drop out.
        // Example: [fail A, loading B, waiting C marked Not_In] becomes [B, A]. An empty list is
        // left as it is.
        if(list.size() > 0){
            List<SpaceEntry> tmpList = new ArrayList<SpaceEntry>();
            String loadingStyle = DownloadingStyle.DownloadingStyleLoading.toString();
            addDataForLoadingStyle(tmpList,loadingStyle);
            loadingStyle  = DownloadingStyle.DownloadingStyleWaiting.toString();
            addDataForLoadingStyle(tmpList,loadingStyle);
            loadingStyle = DownloadingStyle.DownloadingStyleSuccess.toString();
            addDataForLoadingStyle(tmpList,loadingStyle);
            loadingStyle  = DownloadingStyle.DownloadingStyleFail.toString();
            addDataForLoadingStyle(tmpList,loadingStyle);
            list = tmpList;
        }
    }
    /**
     * Appends, in current list order, each Is_In entry whose downloading style equals the given
     * string. It is called once per state, so the result is grouped by state.
     */
    private void addDataForLoadingStyle(List tmpList,String loadingStyle){
        String is_in = DownloadListInStyle.Is_In.toString();
        for(SpaceEntry spaceEntriy : list){
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            if(is_in.equals(spaceDownloadEntry.getDeleteType())){
                if(loadingStyle.equals(spaceDownloadEntry.getDataDownloadingStyle())){
                    tmpList.add(spaceEntriy);
                }
            }
        }
    }
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to SpaceEntry and matched to a row by design id. An entry missing
            // from the current list gives an index of -1.
            SpaceEntry bacKSpaceEntriy=(SpaceEntry)msg.obj;
            int index = getIndexOfDesignID(bacKSpaceEntriy.getDesign_id());
            // The entry's state is saved on every message, whichever view is showing.
            updateDB(bacKSpaceEntriy.getSpaceDownloadEntry());
            updateView(index);
            if(currentShowUIType == DownloadShowUIType.DownloadShowUIType_DownloadList){
                SpaceDownloadEntry spaceDownloadEntry = bacKSpaceEntriy.getSpaceDownloadEntry();
                // While the entry is still loading, only its row is restyled. Once its state
                // changes to waiting, success or fail, the queue is re-sorted and redrawn so the
                // row moves to its group.
                if(!spaceDownloadEntry.getDataDownloadingStyle().equals(DownloadingStyle.DownloadingStyleLoading.toString())){
                    sortDownloadList();
                    refreshUI();
                }
            }
        }
    };

    /**
     * 全部下载
     */
    public void downloadAll(){
        //让所有的没有下载的都进入到下载列表中.
        for (SpaceEntry spaceEntriy : list){
            // Each not-downloaded entry takes the same path as a single download tap: marked
            // Is_In, set to Loading and Waiting, queued and saved.
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            String noDownloadStyle = DownloadDataType.DownloadDataTypeNoDownload.toString();
            if(spaceDownloadEntry.getDataDownloadStyle().equals(noDownloadStyle)){
                DownloadButtonClickType buttonClickType = DownloadButtonClickType.DownloadButtonClickType_download;
                changeDataStyle(buttonClickType,spaceEntriy);
            }
        }
        if(currentShowUIType == DownloadShowUIType.DownloadShowUIType_NoDownload){
            //未下载的空间的界面中下载全部时应该清空列表
            list.clear();
        }
        // Redraws every row, and after a clear shows the empty message for the current view.
        refreshUI();
    }

    /**
     * 全部更新
     */
    public void updateAll(){
        // Mirrors downloadAll for entries needing an update; these become Updating and Waiting and
        // are queued.
        for (SpaceEntry spaceEntriy : list){
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            String haveUpdateStyle = DownloadDataType.DownloadDataTypeHaveUpdate.toString();
            if(spaceDownloadEntry.getDataDownloadStyle().equals(haveUpdateStyle)){
                DownloadButtonClickType buttonClickType = DownloadButtonClickType.DownloadButtonClickType_download;
                changeDataStyle(buttonClickType,spaceEntriy);
            }
        }
        if(currentShowUIType == DownloadShowUIType.DownloadShowUIType_HaveUpdate){
            //需要更新列表的界面中点击下载全部时应该清空列表
            list.clear();
        }
        refreshUI();
    }
    /**
     *清空列表
     */
    public void clearDoanloadList(){
        // The first pass cancels each succeeded or failed entry, which marks it Not_In, stops its
        // task and saves it. Loading and waiting entries are left alone.
        for (SpaceEntry spaceEntriy : list){
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            if(spaceDownloadEntry.getDataDownloadingStyle().equals(DownloadingStyle.DownloadingStyleFail.toString())
                ||spaceDownloadEntry.getDataDownloadingStyle().equals(DownloadingStyle.DownloadingStyleSuccess.toString())){
                DownloadButtonClickType buttonClickType = DownloadButtonClickType.DownloadButtonClickType_CancelDownload;
                changeDataStyle(buttonClickType,spaceEntriy);
            }
        }
        // The second pass removes every Not_In row. The index steps back after each removal
        // because later entries shift left. For example, with Not_In rows at 0 and 1, both are
        // checked at index 0.
        for (int i = 0 ; i < list.size() ;i++){
            SpaceEntry spaceEntriy = list.get(i);
            SpaceDownloadEntry spaceDownloadEntry = spaceEntriy.getSpaceDownloadEntry();
            if(spaceDownloadEntry.getDeleteType().equals(DownloadListInStyle.Not_In.toString())){
                list.remove(spaceEntriy);
                i--;
            }
        }
        refreshUI();
    }
    /**
     * 刷新UI
     */
    private void refreshUI(){
        // A full rebind of all rows, which also re-runs changeBtnStyle and its queue calls for
        // each bound row.
        this.notifyDataSetChanged();
        showTips(list.size() <= 0);
    }
    /**
     * 显示提示信息
     * @param show 是否显示
     */
    protected void showTips(boolean show) {
        if (show) {
            String tipStr = "";
            // A view not listed here leaves the message empty, which hides the tip just as a
            // non-empty list does.
            switch (currentShowUIType) {
                case DownloadShowUIType_All:
                    tipStr = "暂时没有空间数据!";
                    break;
                case DownloadShowUIType_Downloaded:
                    tipStr = "暂时没有已下载的空间数据!";
                    break;
                case DownloadShowUIType_NoDownload:
                    tipStr = "暂时没有未下载的空间数据!";
                    break;
                case DownloadShowUIType_HaveUpdate:
                    tipStr = "暂时没有需要更新的空间数据!";
                    break;
                case DownloadShowUIType_DownloadList:
                    tipStr = "暂时没有下载数据!";
                    break;
                default:
                    break;
            }
            if (tipStr.length() > 0) {
                tipsTextView.setText(tipStr);
                tipsTextView.setVisibility(View.VISIBLE);
            } else {
                tipsTextView.setText("");
                tipsTextView.setVisibility(View.GONE);
            }
        } else {
            tipsTextView.setText("");
            tipsTextView.setVisibility(View.GONE);
        }
    }
}
