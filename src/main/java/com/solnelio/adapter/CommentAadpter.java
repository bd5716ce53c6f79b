/*
 * Binds a list of CommentBean reviews to reusable rows, each showing an avatar, name, date, text,
 * a star-score title, an optional service reply, a nested photo grid and an optional video. Rows
 * are recycled through a ViewHolder kept in the view tag, and boundPos records which position that
 * holder currently shows. Tapping a row's video button builds a FileDownloader task that saves the
 * file under Constants.FILE_DIR. When the download completes, the video plays in the row's
 * JZVideoPlayerStandard only if the holder is still bound to the same position. The Context passed
 * in must be a CommentActivity, since it is cast and then used for inflation and Glide.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.CommentBean;
import com.solnelio.ui.villa.CommentActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.view.GridViewInScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class CommentAadpter extends BaseAdapter {
    private Context context;
    /**
     * Same object as context, cast once in the constructor; the cast throws ClassCastException if
     * the context is not a CommentActivity.
     */
    private CommentActivity activity;
    private List<CommentBean> commentList;
    public CommentAadpter(Context context, List<CommentBean> commentList){
        this.context=context;
        this.activity= (CommentActivity) context;
        this.commentList=commentList;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty rather than failing.
        return commentList==null?0:commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        CommentBean itemData = commentList.get(pos);
        LogUtil.d("========评论" + pos + " item==" + itemData.toString());
        // Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
        // stored in its tag, so all per-row state must be reset below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.comment_item, null);
            viewHolder.avatarIv = (CircleImageView) view.findViewById(R.id.comment_avatar_iv);
            viewHolder.tv_customer_service_review = view.findViewById(R.id.tv_customer_service_review);
            viewHolder.tvCommnetName = (TextView) view.findViewById(R.id.tvCommnetName);
            viewHolder.tvCommnetTime = (TextView) view.findViewById(R.id.tvTime);
            viewHolder.tvCommentContent= (TextView) view.findViewById(R.id.tvCommetContent);
            viewHolder.layoutSerive=view.findViewById(R.id.layout_customer_service_review);
            viewHolder.photosGrid = (GridViewInScrollView) view.findViewById(R.id.comment_photo_grid_view);
            viewHolder.rl_videocontent=view.findViewById(R.id.comment_item_video_layout);
            viewHolder.videoplaye=view.findViewById(R.id.videoplayer);
            viewHolder.iv_videopreview=view.findViewById(R.id.comment_item_video_preview);
            viewHolder.iv_video_btn=view.findViewById(R.id.comment_item_vieo_bt);
            viewHolder.comment_item_video_press=view.findViewById(R.id.comment_item_video_press);
            viewHolder.titleTv=view.findViewById(R.id.comment_title_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Records the position now shown; the download callbacks compare against this to ignore
        // results for a holder that has since been recycled to another row.
        viewHolder.boundPos=pos;
        // Resets the video controls to the idle state, because a recycled view may still show the
        // progress bar or hidden preview left by an earlier row's download.
        viewHolder.iv_video_btn.setVisibility(View.VISIBLE);
        viewHolder.comment_item_video_press.setVisibility(View.GONE);
        viewHolder.iv_videopreview.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the service
        // reply block.
        if(TextUtils.isEmpty(itemData.getReplay())){
            viewHolder.layoutSerive.setVisibility(View.GONE);
        }else {
            viewHolder.layoutSerive.setVisibility(View.VISIBLE);
            viewHolder.tv_customer_service_review.setText(itemData.getReplay());
        }
        // This visibility is provisional; it is set again below from the screenshot URL.
        if(TextUtils.isEmpty(itemData.getVideo_link().trim())){
            viewHolder.rl_videocontent.setVisibility(View.GONE);
        }else {
            viewHolder.rl_videocontent.setVisibility(View.VISIBLE);
        }

        Glide.with(activity)
                .load(itemData.getHeadpic())
                .centerCrop()
                .crossFade()
                .into(viewHolder.avatarIv);
        viewHolder.tvCommnetName.setText(itemData.getU_name());
        viewHolder.tvCommnetTime.setText(itemData.getAdddate());
        viewHolder.tvCommentContent.setText(itemData.getInfo());
        // The title wraps the numeric score between two fixed text pieces, so a score of 4 puts 4
        // between them.
        viewHolder.titleTv.setText("给了"+itemData.getScore()+"星评价");
        List<CommentBean.ImgListBean>img_list=itemData.getImg_list();
        // A new photo adapter is created on every bind, so the nested grid always reflects this
        // row's img_list.
        CommentPhotoAdapter commentPhotoAdapter=new CommentPhotoAdapter(activity,img_list);
        viewHolder.photosGrid.setAdapter(commentPhotoAdapter);
        final String video_link=itemData.getVideo_link();
        String video_pic=itemData.getScreen_shot();
        LogUtil.d(video_pic+"=============动态视频地址========="+video_link);
        // The video area's final visibility depends on whether a screenshot URL exists, which
        // overrides the earlier check on the video link.
        if(!TextUtils.isEmpty(video_pic)){
            viewHolder.rl_videocontent.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(video_pic)
                    .into(viewHolder.iv_videopreview);
        }else {
            viewHolder.rl_videocontent.setVisibility(View.GONE);
        }
        // A final copy is needed so the anonymous click listener can capture the holder.
        final  ViewHolder viewHolder1=viewHolder;
        viewHolder.iv_video_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so pos and video_link always belong to
                // the row the view currently shows.
                BaseDownloadTask baseDownloadTask=createDownloadTask(pos,video_link,viewHolder1);
                baseDownloadTask.start();

            }
        });
        return view;
    }

    /**
     * Switches the row to its loading state (button hidden, progress bar shown) and builds the
     * task without starting it, so the caller must call start(). The file path is keyed by list
     * position: position 3 gives FILE_DIR/3.mp4, and a later download for the same position uses
     * the same file name.
     */
    private  BaseDownloadTask createDownloadTask(final int position ,String video_link,ViewHolder viewHolder) {
        viewHolder.iv_video_btn.setVisibility(View.GONE);
        viewHolder.iv_videopreview.setVisibility(View.VISIBLE);
        viewHolder.comment_item_video_press.setVisibility(View.VISIBLE);
        final  String path=Constants.FILE_DIR + File.separator + position + ".mp4";
        return  FileDownloader.getImpl().create(video_link).setPath(path)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(viewHolder)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // On failure, the play button is restored only if the holder still shows
                        // the row that started the download.
                        ViewHolder holder=(ViewHolder)task.getTag();
                        if(holder.boundPos==position){
                            holder.iv_video_btn.setVisibility(View.VISIBLE);
                            holder.comment_item_video_press.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // A holder recycled to another position keeps its current content, and the
                        // downloaded file simply stays on disk.
                        if(((ViewHolder)task.getTag()).boundPos!=position){
                            return;
                        }
                        ((ViewHolder)task.getTag()).iv_videopreview.setVisibility(View.GONE);
                        ((ViewHolder)task.getTag()).comment_item_video_press.setVisibility(View.GONE);
                        ((ViewHolder)task.getTag()).videoplaye.setUp(path,0,"");
                        ((ViewHolder)task.getTag()).videoplaye.startVideo();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }
                });
    }

    /**
     * Caches one row's child views; boundPos is its only changing state and is written on every
     * getView call.
     */
    class ViewHolder{
        public CircleImageView avatarIv;
        public TextView tv_customer_service_review,tvCommnetName, tvCommnetTime, tvCommentContent,titleTv;
        public LinearLayout layoutSerive;
        public GridViewInScrollView photosGrid;
        public RelativeLayout rl_videocontent;
        public JZVideoPlayerStandard videoplaye;
        public ImageView iv_videopreview,iv_video_btn;
        public ProgressBar comment_item_video_press;
        public int boundPos;
    }



}
