/*
 * Binds a vertical feed of posts into recycled rows: author, relative send time, collapsible text,
 * a villa or hotel card, photos, the avatars of users who liked the post, inline comments and an
 * optional video that is downloaded and played on demand. onBindViewHolder fills each row from a
 * MesEntity and wires its taps, either to other screens or to the private request methods
 * (setLike, deleteDynamic, reportDynamic, upLoadNickName). Like status, like count and the
 * liker-avatar adapter are cached per post id in three maps, so setLike can redraw a row after the
 * server answers. Every action that needs an account first passes through
 * isSessionAndNickNameSeted, which reads the global TOKEN and NICK_NAME in Constants. Successful
 * requests write back to those globals and to the entities in mesEntityList.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solnelio.R;
import com.solnelio.adapter.expandAdapter.CommontContentAdapter;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.DeleteDyanmcisEvent;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.DynamicCommentActivity;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.DynamicsFragment;
import com.solnelio.ui.main.HotDynamicsFragment;
import com.solnelio.ui.main.MineDynamicsListFragment;
import com.solnelio.ui.main.UserDynamicsActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.view.GridViewInScrollView;
import com.solnelio.view.listview.ListViewInScrollView;
import com.yqritc.scalablevideoview.ScalableVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import static com.solnelio.common.Constants.CURRENT_UID;
import static com.solnelio.common.Constants.HEAD_IMG_URL;
import static com.solnelio.common.Constants.NEED_LOGIN;
import static com.solnelio.common.Constants.NICK_NAME;
import static com.solnelio.common.Constants.SELF_ID;
import static com.solnelio.common.Constants.SELF_NICK_NAME;
import static com.solnelio.common.Constants.SUCCEED;
import static com.solnelio.common.Constants.TOKEN;

/**
 * Owns the post list and three per-post-id caches. It reads and writes global session values in
 * Constants (TOKEN, NICK_NAME, SELF_ID, HEAD_IMG_URL, CURRENT_UID), so those values shape what
 * every row shows and allows.
 */
public class DynamicFragmentAdapter extends RecyclerView.Adapter<DynamicFragmentAdapter.DynamicsHolder> implements View.OnClickListener {
    private static final String TAG = "DynamicsAdapter";
    /**
     * The fragment's Context, used for string resources when the like label and nickname errors
     * are built.
     */
    private Context context;
    /**
     * The hosting Activity; casts to Activity, intents, dialogs and runOnUiThread all go through
     * this field.
     */
    private Context mContext;
    /**
     * Backing list for the rows; positions handed to click listeners and to setLike index into
     * this list.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList;
    /**
     * Host used for startActivityForResult, resources and Glide, and checked with instanceof after
     * a delete to pick which list to refresh.
     */
    private Fragment dynamicsFragment;
    /**
     * Set by the constructor or setNickName, and overwritten after a successful nickname upload.
     */
    private String nickName;
    /**
     * Receives share taps; a share tap does nothing while this is null.
     */
    private DynamicShareClickLitener dynamicShareClickLitener;
    /**
     * Index chosen in the report dialog, or -1 when none is chosen yet.
     */
    private int reportContentId;
    /**
     * Post id to the liker-avatar adapter most recently bound for that post, so setLike can push a
     * new head list into the grid already on screen.
     */
    private Map<String,DynamicDetailLikeAdapter> mDetailLikeAdapterMap = new HashMap<>();

    /**
     * Post id to like flag ("1" means liked), seeded from the entity on bind and flipped by a
     * successful setLike.
     */
    private Map<String,String> mIsLikeMap = new HashMap<>();
    /**
     * Post id to like count, seeded on bind and moved by one on each successful like or unlike; a
     * null count counts as 0 in setLike.
     */
    private Map<String,Integer> mLikeNumMap = new HashMap<>();

    /**
     * This constructor and the DynamicsFragment one set context, which the like label and the
     * nickname errors read. The one-argument constructor leaves mContext null, and onCreateViewHolder casts
     * mContext to Activity.
     */
    public DynamicFragmentAdapter(Fragment dynamicsFragment, List<DynamicsListBean.DataEntity.MesEntity> mesEntityList,String nickName) {
        this.dynamicsFragment = dynamicsFragment;
        this.mesEntityList = mesEntityList;
        this.nickName = nickName;
        this.context = dynamicsFragment.getContext();
        this.mContext = dynamicsFragment.getActivity();
    }

    /**
     * Optional hook for the share button; see the shareLayout listener in onBindViewHolder.
     */
    public void setDynamicShareClickLitener(DynamicShareClickLitener dynamicShareClickLitener) {
        this.dynamicShareClickLitener = dynamicShareClickLitener;
    }

    /**
     * Callback that receives the whole entity of the post whose share button was tapped.
     */
    public interface DynamicShareClickLitener {
        void dynamicShareOnclick(DynamicsListBean.DataEntity.MesEntity entity);
    }

    /**
     * Like the first constructor but leaves nickName unset, so it stays null until setNickName or
     * a nickname upload sets it.
     */
    public DynamicFragmentAdapter(DynamicsFragment dynamicsFragment, List<DynamicsListBean.DataEntity.MesEntity> mesEntityList) {
        this.mesEntityList = mesEntityList;
        this.dynamicsFragment = dynamicsFragment;
        this.context = dynamicsFragment.getContext();
        this.mContext = dynamicsFragment.getActivity();
    }

    /**
     * Replaces the list reference only; the caller has to notify the adapter for the rows to
     * redraw.
     */
    public void setMesEntityList(List<DynamicsListBean.DataEntity.MesEntity> mesEntityList) {
        this.mesEntityList = mesEntityList;
    }

    /**
     * Leaves the fragment and both contexts null, so binding or any tap would need them to be set
     * first.
     */
    public DynamicFragmentAdapter(List<DynamicsListBean.DataEntity.MesEntity> mesEntityList) {
        this.mesEntityList = mesEntityList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public DynamicsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Casting the inflated root to LinearLayout requires item_dynamics_layout to have a
        // LinearLayout root; mContext must be an Activity.
        LinearLayout view = (LinearLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_dynamics_layout, viewGroup, false);
        return new DynamicsHolder(view);
    }

    /**
     * Holders are recycled, so every view state set here (texts, max lines, visibilities,
     * listeners, adapters) is reset on each bind, or a row would keep the previous post's state.
     */
    @Override
    public void onBindViewHolder(final DynamicsHolder holder, final int position) {
        // position is captured by the listeners below and reused when they fire, not read again
        // from the holder.
        final DynamicsListBean.DataEntity.MesEntity mesEntity = mesEntityList.get(position);
        LogUtil.d("================item动态====="+mesEntity.toString());

        // A post that carries 10 or more inline comments shows the "open more comments" row; 9 or
        // fewer hide it.
        if (mesEntity.getLeaveword_list().size() >= 10) {
            holder.open_more_comment_layout.setVisibility(View.VISIBLE);
        } else {
            holder.open_more_comment_layout.setVisibility(View.GONE);
        }

        // Resets the collapse toggle to its folded state; the post() below decides whether it
        // shows at all.
        holder.expandTv.setText(R.string.full_text);
        holder.describeTv.setMaxLines(6);
        // is_self of 1 marks the current user's own post and turns the arrow menu into a delete
        // dialog.
        final int isSelf = mesEntity.getIs_self();
        holder.userNameTv.setText(mesEntity.getNickname());

        // Opens the author's feed screen with id, nickname and avatar as extras; no login check is
        // made here.
        holder.userNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toDetailIntent = new Intent((Activity) mContext, UserDynamicsActivity.class);
                toDetailIntent.putExtra("userId", mesEntity.getUid());
                toDetailIntent.putExtra("nickName", mesEntity.getNickname());
                toDetailIntent.putExtra("headImg", mesEntity.getHeaderimg());
                mContext.startActivity(toDetailIntent);

            }
        });


        // Raw server time is set first, so it stays on screen whenever none of the relative-time
        // branches below applies.
        holder.sendTimeTv.setText(mesEntity.getTime());

        /*****************  时间 调整下显示  ****************************************************/
        Integer year, month, day, hour, minute, second, nowYear, nowMonth, nowDay, nowHour, nowMinute;

        String yearStr, monthStr, dayStr, hourStr, minteStr, secondStr, nowStr;

        // These fixed offsets expect "yyyy-MM-dd HH:mm:ss"; they run outside the try, so a time
        // shorter than 19 characters or with non-digits at those places throws out of
        // onBindViewHolder.
        yearStr = mesEntity.getTime().substring(0, 4);
        year = Integer.valueOf(yearStr);


        monthStr = mesEntity.getTime().substring(5, 7);
        month = Integer.valueOf(monthStr);

        dayStr = mesEntity.getTime().substring(8, 10);
        day = Integer.valueOf(dayStr);

        hourStr = mesEntity.getTime().substring(11, 13);
        hour = Integer.valueOf(hourStr);

        minteStr = mesEntity.getTime().substring(14, 16);
        minute = Integer.valueOf(minteStr);

        secondStr = mesEntity.getTime().substring(17, 19);
        second = Integer.valueOf(secondStr);

        // The same pattern formats "now" so both times can be cut at the same offsets; parse is
        // inside the try, and on failure the raw time stays.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date =null;
        long l ;
        try {
             date = new Date(System.currentTimeMillis());
            Date date1 = fmt.parse(mesEntity.getTime());

            l = date.getTime() - date1.getTime();
            long day1 = l / (24 * 60 * 60 * 1000);
            long hour1 = (l / (60 * 60 * 1000) - day1 * 24);

            /*****************  当前系统时间  ****************************************************/

            nowStr = fmt.format(date);

            // Current year, month, day, hour and minute are taken from the formatted "now" string,
            // in the same local time zone as the parse.
            nowYear = Integer.valueOf(nowStr.substring(0, 4));

            nowMonth = Integer.valueOf(nowStr.substring(5, 7));

            nowDay = Integer.valueOf(nowStr.substring(8, 10));


            nowHour = Integer.valueOf(nowStr.substring(11, 13));

            nowMinute = Integer.valueOf(nowStr.substring(14, 16));

            Integer nowSecond = Integer.valueOf(nowStr.substring(17, 19));

            // A post from another year keeps its full raw time; within the year, the branches pick
            // "just", minutes, hours, "yesterday" or a month-day stamp.
            if (year.equals(nowYear)) {
                if (month.equals(nowMonth) && day.equals(nowDay)) {
                    // When the current hour is 0 this branch is skipped, so a same-day post keeps
                    // its raw time until 01:00.
                    if (nowHour > 0 && nowHour <= 24) {
                        if (nowHour.equals(hour)) {
                            // Same day and hour: posted at 9:15 and now 9:40 gives 25 followed by
                            // the "minutes ago" text; a difference of 1 or less, or a negative
                            // one, shows "just".
                            int i = nowMinute - minute;
                            if (i > 1) {
                                holder.sendTimeTv.setText(i + dynamicsFragment.getResources().getString(R.string.Minutes_ago));
                            }else {
                                holder.sendTimeTv.setText(dynamicsFragment.getResources().getString(R.string.just));
                            }
                        }else {
                            // Only the hour fields are compared: posted 9:59 and now 10:01 gives
                            // "1 hours ago" though two minutes passed.
                            int ih = nowHour - hour;
                            holder.sendTimeTv.setText(ih + dynamicsFragment.getResources().getString(R.string.Hours_ago));
                        }
                    }
                }else if (month.equals(nowMonth) && (nowDay - day) == 1) {
                    // Same month and day-of-month one less than today: the "yesterday" text is
                    // followed by the post's HH:mm.
                    holder.sendTimeTv.setText(dynamicsFragment.getResources().getString(R.string.Yesterday) +  hourStr + ":" + minteStr);
                }else if (month.equals(nowMonth)  && (nowDay - day) > 1) {
                    // Same month, two or more days back: shows MM-dd followed by HH:mm:ss.
                    holder.sendTimeTv.setText(monthStr + "-"+ dayStr + "  " +hourStr + ":" + minteStr + ":" + secondStr);
                }else if (!month.equals(nowMonth) && !nowDay.equals(day)) {
                    // Earlier month with a different day-of-month also shows MM-dd HH:mm:ss; an
                    // earlier month with the same day-of-month matches no branch and keeps the raw
                    // time.
                    holder.sendTimeTv.setText(monthStr + "-"+ dayStr + "  " +hourStr + ":" + minteStr + ":" + secondStr);
                }

            } else {
                holder.sendTimeTv.setText(mesEntity.getTime());
            }
            /*****************  时间 调整下显示  ****************************************************/
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Action caption comes straight from the entity's type field.
        holder.actionTv.setText(mesEntity.getType());

        // The description is URL-decoded; if villa_info, share_info or desc is missing, or
        // decoding throws, the exception is swallowed and the TextView keeps the text it already
        // had, which on a recycled holder is the previous post's.
        try {
            holder.describeTv.setText(URLDecoder.decode(mesEntity.getVilla_info().getShare_info().getDesc()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Line count is known only after layout, so the check is posted to run after the text is
        // measured; more than 6 lines shows the toggle.
        holder.describeTv.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = holder.describeTv.getLineCount();
                if (lineCount > 6) {
                    holder.describeTv.setMaxLines(6);
                    holder.expandTv.setVisibility(View.VISIBLE);
                } else {
                    holder.expandTv.setVisibility(View.GONE);
                }
            }
        });
        // Toggles between 6 lines and 50 lines by comparing the label with the resource strings.
        holder.expandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(dynamicsFragment.getResources().getString(R.string.full_text),holder.expandTv.getText().toString())) {
                    holder.expandTv.setText(R.string.Stop);
                    holder.describeTv.setMaxLines(50);
                } else {
                    holder.expandTv.setText(R.string.full_text);
                    holder.describeTv.setMaxLines(6);
                }
                // This reads the label the block above just wrote, so it reapplies the same state;
                // a tap on "full text" ends at Stop with 50 lines and a tap on Stop ends at "full
                // text" with 6.
                if (TextUtils.equals(dynamicsFragment.getResources().getString(R.string.Stop),holder.expandTv.getText().toString())) {
                    holder.expandTv.setText(R.string.Stop);
                    holder.describeTv.setMaxLines(50);
                } else {
                    holder.expandTv.setText(R.string.full_text);
                    holder.describeTv.setMaxLines(6);
                }
            }
        });

        // like
        mIsLikeMap.put(mesEntity.getId(),mesEntity.getIs_like());
        // Both caches are refreshed from the entity on every bind, so a reload from the server
        // replaces any local like state for that post id.
        mLikeNumMap.put(mesEntity.getId(),mesEntity.getLike_num());

        final DynamicsListBean.DataEntity.MesEntity finalValue = mesEntity;
        final String share_num = mesEntity.getShare_num();
        final int commentNum = mesEntity.getLeaveword_num();
        final String dynamicsId = mesEntity.getId();
        String villaId = mesEntity.getVilla_id();
        // A null villa_id becomes 0; a non-numeric one throws NumberFormatException from parseInt.
        int id = Integer.parseInt(villaId != null ? villaId : "0");

        // Row taps open the detail screen with request code 202, so the result goes to the
        // fragment's onActivityResult; this path has no login check.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("page", finalValue.getPage());
                intent.putExtra("fromAllList", true);
                intent.putExtra("dynamicId", dynamicsId);
                dynamicsFragment.startActivityForResult(intent, 202);

            }
        });

        // The liker row opens the same detail screen as a row tap, but only after the session and
        // nickname check passes.
        holder.layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSessionAndNickNameSeted(holder.rootLayout)) {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("page", finalValue.getPage());
                    intent.putExtra("fromAllList", true);
                    intent.putExtra("dynamicId", dynamicsId);
                    dynamicsFragment.startActivityForResult(intent, 202);
                }
            }
        });

        // share_num must be a numeric string; zero shows the "share" label instead of the count.
        if (Integer.parseInt(share_num) != 0) {
            holder.shareNumTv.setText(share_num);
        } else {
            holder.shareNumTv.setText(dynamicsFragment.getResources().getString(R.string.share));
        }

        // A null or zero like count shows the "Like" label. This reads from context, which only
        // the fragment constructors set.
        if (mesEntity.getLike_num() == null || mesEntity.getLike_num() == 0) {
            holder.likeNumsTv.setText(context.getResources().getString(R.string.Like));
        } else {
            holder.likeNumsTv.setText(mesEntity.getLike_num() + "");
        }


        // Zero comments shows the "comment" label instead of the count.
        if (commentNum != 0) {
            holder.commentNumTv.setText(commentNum + "");
        } else {
            holder.commentNumTv.setText(dynamicsFragment.getResources().getString(R.string.comment));
        }

        // The arrow menu needs a session and nickname; the current user's own post offers delete,
        // any other post offers report.
        holder.arrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出dialog
                if (isSessionAndNickNameSeted(holder.rootLayout)) {
                    if (1 == isSelf) {
                        showDeleteDialog(dynamicsId, finalValue.getPage());
                    } else {
                        showReportDialog(dynamicsId, holder.rootLayout);
                    }
                }
            }
        });
        // Like icon follows the cached flag, which was seeded from is_like a few lines above.
        if (TextUtils.equals(mIsLikeMap.get(finalValue.getId()),"1")) {
            holder.likeIv.setImageResource(R.drawable.zan_sel);
        }else {
            holder.likeIv.setImageResource(R.drawable.zan_nor);
        }
        // Like taps read flag and count from the caches at tap time, not from bind time, so a
        // second tap after a successful first one sends the reverse action.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that AppUtil.isFastDoubleClick(800) reports as repeats are dropped before
                // any request is made.
                if (AppUtil.isFastDoubleClick(800)) {
                    return;
                }
                // Passes the bind-time position; setLike edits mesEntityList.get(position) when
                // the response comes back.
                if (isSessionAndNickNameSeted(holder.rootLayout)) {
                    if (TextUtils.equals(mIsLikeMap.get(finalValue.getId()),"1")) {
                        setLike(dynamicsId, holder.likeIv, holder.likeNumsTv, true,mLikeNumMap.get(finalValue.getId()),position,holder.ivLike,holder.layout_like, holder.like_grid_view_content);
                    }
                    else {
                        setLike(dynamicsId, holder.likeIv, holder.likeNumsTv, false,mLikeNumMap.get(finalValue.getId()),position,holder.ivLike,holder.layout_like, holder.like_grid_view_content);
                    }
                }
            }
        });


        // Comment screen opens with request code 203 and the post's comment count and page, after
        // the session and nickname check.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入评论详情
                if (isSessionAndNickNameSeted(holder.rootLayout)) {
                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                    intent.putExtra("fromAllList", true);
                    intent.putExtra("dynamicId", dynamicsId);
                    intent.putExtra("commentNum", commentNum);
                    intent.putExtra("page", finalValue.getPage());
                    dynamicsFragment.startActivityForResult(intent, 203);
                }
            }
        });
        // The "more comments" row opens the same comment screen as the comment button.
        holder.open_more_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入评论详情
                if (isSessionAndNickNameSeted(holder.rootLayout)) {
                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                    intent.putExtra("fromAllList", true);
                    intent.putExtra("dynamicId", dynamicsId);
                    intent.putExtra("commentNum", commentNum);
                    intent.putExtra("page", finalValue.getPage());
                    dynamicsFragment.startActivityForResult(intent, 203);
                }
            }
        });

        // Hands the whole entity to the share listener; with no listener set the tap is ignored.
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DynamicFragmentAdapter.this.dynamicShareClickLitener != null) {
                    dynamicShareClickLitener.dynamicShareOnclick(finalValue);
                }
            }
        });

        // The card is hidden when either the image or the name is empty; villa_info itself must
        // not be null here.
        if (TextUtils.isEmpty(finalValue.getVilla_info().getImg()) || TextUtils.isEmpty(finalValue.getVilla_info().getVilla_name())) {
            holder.villaLayout.setVisibility(View.GONE);
        } else {
            holder.villaLayout.setVisibility(View.VISIBLE);


            holder.villaDesTv.setText(finalValue.getVilla_info().getVilla_name());

            // Glide loads into the card image through the fragment's Activity, so the fragment
            // must be attached while binding.
            Glide.with(dynamicsFragment.getActivity())
                    .load(finalValue.getVilla_info().getImg())
                    .centerCrop()
                    .crossFade()
                    .into(holder.villaPicIv);
        }

        //跳转别墅详情页
        final int finalId = id;
        // The listener is set whether or not the card is visible; a hidden card gets no taps.
        holder.villaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // product_type "2" opens the hotel screen with the id as a string; any other value
                // opens the villa screen with the int id, for example a null villa_id gives id 0.
                if (finalValue.getProduct_type().equals("2")) {
                    //酒店
                    Intent intent = new Intent(mContext, HotelDetailActivity.class);
                    intent.putExtra("hotel_id", finalId + "");
                    dynamicsFragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VillaDetailsActivity.class);
                    intent.putExtra("villaDetailsId", finalId);
                    dynamicsFragment.startActivity(intent);
                }
            }
        });


        // A new photo adapter is built on every bind from the entity's image list.
        List<String> photos = finalValue.getImg();

        DynamicFragmentPhotoAdapter photoAdapter = new DynamicFragmentPhotoAdapter(mContext, photos);
        holder.photosGrid.setAdapter(photoAdapter);


        // 点赞头像
        // 根据mesEntity分别缓存adapter 和 最新 头像数据
        DynamicDetailLikeAdapter dynamicDetailLikeAdapter= new DynamicDetailLikeAdapter((Activity) mContext,finalValue.getHead_list());
        // Replaces any older adapter for this post id, so setLike updates the grid that is on
        // screen now.
        mDetailLikeAdapterMap.put(finalValue.getId(),dynamicDetailLikeAdapter);

        holder.like_grid_view_content.setAdapter(dynamicDetailLikeAdapter);
        // Liker avatars are matched by index i across id_list, the nickname string split on
        // full-width commas, and head_list, so all three must stay in the same order; setLike
        // appends or removes the current user in each.
        holder.like_grid_view_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Reads the entity at the bind-time position when the avatar is tapped, not when
                // the row was bound.
                final String nicknamelist = mesEntityList.get(position).getNickname_list();
                LogUtil.d("===" + position + "昵称===" + nicknamelist);
                // A nickname list with fewer parts than id_list would make nicknames[i] throw for
                // the later avatars.
                final String[] nicknames = nicknamelist.split("，");
                // The tapped user id is also written to the global CURRENT_UID before the user
                // screen opens.
                CURRENT_UID = mesEntityList.get(position).getId_list().get(i);
                Intent toDetailIntent = new Intent(mContext, UserDynamicsActivity.class);
                // Tapping one's own avatar adds the isSelf extra.
                if (mesEntityList.get(position).getId_list().get(i).equals(Constants.SELF_ID)) {
                    toDetailIntent.putExtra("isSelf", true);
                }
                toDetailIntent.putExtra("userId", mesEntityList.get(position).getId_list().get(i));
                toDetailIntent.putExtra("nickName", nicknames[i]);
                toDetailIntent.putExtra("headImg", mesEntityList.get(position).getHead_list().get(i));
                mContext.startActivity(toDetailIntent);

            }

        });

        // The liker row and its icon show only when the like count is neither null nor zero.
        if (mesEntity.getLike_num() != null && mesEntity.getLike_num() != 0) {
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.layout_like.setVisibility(View.VISIBLE);
        } else {
            holder.ivLike.setVisibility(View.GONE);
            holder.layout_like.setVisibility(View.GONE);
        }
        /*****************  头像  ****************************************************/

        /*****************  评论列表  ****************************************************/
        if (finalValue.getLeaveword_list().size() != 0) {
            // Inline comments get a new adapter on every bind; comment taps inside it become RxBus
            // events.
            final CommontContentAdapter commontContentAdapter =
                    new CommontContentAdapter((Activity) mContext,finalValue.getLeaveword_list());
            commontContentAdapter.setDynamicId(dynamicsId);
            commontContentAdapter.setCommentListener(new CommontContentAdapter.CommentListener() {
                @Override
                public void onCommentClick(String dyId, String uId, String name) {
                    // The event is sent only when something observes RxBus; it carries the post
                    // id, user id, reply name and the post's page.
                    if (RxBus.getInstance().hasObservers()) {
                        CommentEntity commentEntity = new CommentEntity(dyId,uId,name,finalValue.getPage());
                        RxBus.getInstance().send(commentEntity);
                    }
                }
            });
            holder.lvCommentContent.setAdapter(commontContentAdapter);

            holder.lvCommentContent.setVisibility(View.VISIBLE);
            holder.ivContent.setVisibility(View.VISIBLE);
            holder.likeV.setVisibility(View.VISIBLE);

        } else {
            holder.lvCommentContent.setVisibility(View.GONE);
            holder.ivContent.setVisibility(View.GONE);
            holder.likeV.setVisibility(View.GONE);

        }

        /*****************  评论列表  ****************************************************/
        holder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入用户头像和动态详情
                Intent toDetailIntent = new Intent((Activity) mContext, UserDynamicsActivity.class);
                toDetailIntent.putExtra("userId", finalValue.getUid());
                toDetailIntent.putExtra("nickName", finalValue.getNickname());
                toDetailIntent.putExtra("headImg", finalValue.getHeaderimg());
                mContext.startActivity(toDetailIntent);

            }
        });
        // Author avatar is loaded by Glide with centre crop; the avatar click above opens the
        // author's feed like the name click does.
        Glide.with(dynamicsFragment.getActivity())
                .load(finalValue.getHeaderimg())
                .centerCrop()
                .crossFade()
                .into(holder.avatarIv);



        // The video field is read through its string form; a value containing "{" is treated as
        // holding a video URL.
        final String path = finalValue.getVideo_info().toString();
        LogUtil.d("=============动态视频地址========="+ path);
        if (path.contains("{")) {
            holder.videoLayout.setVisibility(View.VISIBLE);
            // The URL is everything after the first "=" up to the last character; for the form
            // "{a=b}" the result is "b". Any later "=" stays part of the URL.
            final String videoUrl = path.substring(path.indexOf("=") + 1, path.length() - 1);

            // A preview saved earlier under IMAGE_DIR with the post id as file name is reused;
            // BitmapFactory returns null when there is none.
            final Bitmap bitmap = getBitmapFromFile(dynamicsId);
            if (bitmap != null) {
                holder.videoPreview.setImageBitmap(bitmap);
            } else {
                // For the two brands named here no frame is extracted, so the preview stays empty
                // until the video is played.
                if (Build.BRAND.toString().equalsIgnoreCase("OPPO") || Build.BRAND.toString().equalsIgnoreCase("VIVO")) {

                } else {
                    // Frame extraction reads over the network, so it runs on a plain background
                    // thread and posts the result back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

                            // With an empty URL nothing is done, and the retriever is not released
                            // because the try with its finally is skipped.
                            if (!TextUtils.isEmpty(videoUrl)) {
                                try {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                        mmr.setDataSource(videoUrl, new HashMap<String, String>());
                                    } else {
                                        mmr.setDataSource(videoUrl);
                                    }
                                    // Asks for the frame closest to 1000 microseconds into the
                                    // video.
                                    final Bitmap bm = mmr.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
                                    // Caches the frame to disk before showing it, so the next bind
                                    // for this post id takes the getBitmapFromFile path.
                                    storeVideoPreview(dynamicsId,bm);
                                    ((Activity)mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The holder may have been rebound to another post
                                            // while the frame loaded; the bitmap is shown only if
                                            // it still sits at the same position.
                                            if (holder.getAdapterPosition() == position) {
                                                holder.videoPreview.setImageBitmap(bm);
                                            }
                                        }
                                    });
                                } catch (RuntimeException ignored) {
                                } finally {
                                    try {
                                        mmr.release();
                                    } catch (RuntimeException | IOException ignored) {
                                    }
                                }
                            }
                        }
                    }).start();
                }
            }
            // Tapping play starts a download of the whole file and plays it from local storage
            // once it completes.
            holder.videoBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap creates and starts a new task for the same file path.
                    createDownloadTask(position,videoUrl,dynamicsId,holder).start();
                }
            });
        } else {
            // Rows without a video hide the whole video area.
            holder.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mesEntityList == null ? 0 : mesEntityList.size();
    }

    /**
     * Every time a row is attached again, preview and play button are made visible, so a row that
     * hid them while playing shows the preview again.
     */
    @Override
    public void onViewAttachedToWindow(DynamicsHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.videoPreview.setVisibility(View.VISIBLE);
        holder.videoBt.setVisibility(View.VISIBLE);
    }

    /**
     * Holds every view of one row, looked up once when the holder is created.
     */
    class DynamicsHolder extends RecyclerView.ViewHolder { //实例化每一条数据的控件
        LinearLayout rootLayout;
        CircleImageView avatarIv;
        ImageView arrowIv;
        ImageView villaArrowIv;
        TextView userNameTv;
        TextView sendTimeTv;
        TextView actionTv;
        TextView describeTv;
        TextView expandTv;
        ImageView villaPicIv;
        TextView villaDesTv;
        TextView shareNumTv;
        TextView commentNumTv;
        TextView likeNumsTv;
        ImageView likeIv;
        ImageView commentIv;
        ImageView shareIv;

        LinearLayout shareLayout;
        LinearLayout commentLayout;
        LinearLayout likeLayout;
        LinearLayout villaLayout,layout_like,open_more_comment_layout;

        GridViewInScrollView photosGrid,like_grid_view_content;

        ImageView ivContent,ivLike ;
        View likeV;

        ListViewInScrollView lvCommentContent;
        LinearLayout contentlayout;

        JZVideoPlayerStandard videoPlayer;

        JZVideoPlayerStandard videoView;

        ImageView videoBt;
        RelativeLayout videoLayout;
        ImageView videoPreview;


        ProgressBar videoProgress;

        TextView tv_video_press;

        /**
         * IDs must exist in item_dynamics_layout; the explicit casts throw if a view has another
         * type.
         */
        public DynamicsHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.videoplayer);
            open_more_comment_layout =itemView.findViewById(R.id.open_more_comment_layout);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.dynamics_root_layout);
            userNameTv = (TextView) itemView.findViewById(R.id.dynamics_item_user_name_tv);
            sendTimeTv = (TextView) itemView.findViewById(R.id.dynamics_item_send_time_tv);
            actionTv = (TextView) itemView.findViewById(R.id.dynamics_item_action_tv);
            describeTv = (TextView) itemView.findViewById(R.id.dynamics_item_describe_tv);
            villaDesTv = (TextView) itemView.findViewById(R.id.dynamics_item_villa_des_tv);
            shareNumTv = (TextView) itemView.findViewById(R.id.dynamics_item_share_nums_tv);
            commentNumTv = (TextView) itemView.findViewById(R.id.dynamics_item_comment_nums_tv);
            likeNumsTv = (TextView) itemView.findViewById(R.id.dynamics_item_like_nums_tv);
            expandTv = (TextView) itemView.findViewById(R.id.dynamics_item_expand_tv);
            avatarIv = (CircleImageView) itemView.findViewById(R.id.dynamics_item_avatar_iv);
            arrowIv = (ImageView) itemView.findViewById(R.id.dynamics_item_arrow_iv);
            villaPicIv = (ImageView) itemView.findViewById(R.id.dynamics_item_villa_pic_iv);
            likeIv = (ImageView) itemView.findViewById(R.id.dynamics_item_like_nums_iv);
            commentIv = (ImageView) itemView.findViewById(R.id.dynamics_item_comment_iv);
            shareIv = (ImageView) itemView.findViewById(R.id.dynamics_item_share_iv);

            shareLayout = (LinearLayout) itemView.findViewById(R.id.dynamics_item_share_layout);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.dynamics_item_comment_layout);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.dynamics_item_like_layout);
            layout_like = (LinearLayout) itemView.findViewById(R.id.layout_like);
            villaLayout = (LinearLayout) itemView.findViewById(R.id.dynamics_item_villa_layout);
            contentlayout =itemView.findViewById(R.id.layout_content);

            photosGrid = (GridViewInScrollView) itemView.findViewById(R.id.dynamics_item_photos_grid);
            like_grid_view_content = itemView.findViewById(R.id.like_grid_view_content);


            lvCommentContent = itemView.findViewById(R.id.lv_comment_content);
            videoView = itemView.findViewById(R.id.dynamics_item_vieo_view);
            videoBt = itemView.findViewById(R.id.dynamics_item_vieo_bt);
            videoLayout = itemView.findViewById(R.id.dynamics_item_video_layout);
            videoPreview = itemView.findViewById(R.id.dynamic_item_video_preview);

            ivContent = itemView.findViewById(R.id.iv_content);
            ivLike =itemView.findViewById(R.id.iv_like);
            likeV = itemView.findViewById(R.id.view_like);

            videoProgress =itemView.findViewById(R.id.dynamics_item_video_press);
            tv_video_press = itemView.findViewById(R.id.tvdynamics_item_video_press);

        }
    }

    /**
     * Writes the frame as a JPEG at quality 100 to IMAGE_DIR under the post id, the same path
     * getBitmapFromFile reads.
     */
    private void storeVideoPreview(String id, Bitmap bitmap) {
        String file = Constants.IMAGE_DIR + File.separator + id + ".jpg";
        File pictureFile = new File(file);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictureFile);
            // Any failure while opening or writing is swallowed and nothing is cached; the stream
            // is still closed in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the cached preview for the post id, or null when the file is missing or cannot be
     * decoded.
     */
    private Bitmap getBitmapFromFile(String id) {
        String file = Constants.IMAGE_DIR + File.separator + id + ".jpg";
        File pictureFile = new File(file);

        return BitmapFactory.decodeFile(pictureFile.getPath());
    }


    private void setVideo(ScalableVideoView videoView) {
        try {
            String path = "";
            videoView.setDataSource(path);
            videoView.setVolume(0, 0);
            videoView.setLooping(true);
            videoView.prepare();
        } catch (IOException e) {
        }
    }

    /**
     * Builds a FileDownloader task that saves the video under FILE_DIR as the post id plus ".mp4";
     * the caller has to start it.
     */
    private BaseDownloadTask createDownloadTask(final int position, String path, final String id, final DynamicsHolder dynamicsHolder) {

        final String videoPath = Constants.FILE_DIR + File.separator + id +".mp4";

        // Swaps the play button for the progress bar and percent text before the task is returned.
        dynamicsHolder.videoBt.setVisibility(View.GONE);
        dynamicsHolder.videoProgress.setVisibility(View.VISIBLE);
        dynamicsHolder.tv_video_press.setVisibility(View.VISIBLE);
        // The holder is stored as the task tag so completed() can check it still shows this post.
        return FileDownloader.getImpl().create(path)
                .setPath(videoPath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(dynamicsHolder)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        LogUtil.d("==============="+"视频下载进度=="+soFarBytes+"=========="+totalBytes);
                        // Percent uses long arithmetic: 30,000,000 bytes times 100 is
                        // 3,000,000,000, beyond int range, while 2,500,000 of 10,000,000 gives
                        // 25%.
                        dynamicsHolder.tv_video_press.setText((int) (soFarBytes * 100L / totalBytes) +"%");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        LogUtil.d("==============="+"视频下载error=="+e.getMessage());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // If the holder now shows another position, the finished file is left on
                        // disk and nothing on screen changes.
                        if (((DynamicsHolder) task.getTag()).getAdapterPosition() != position) {
                            return;
                        }
                        // Hides the percent, preview and spinner, then hands the local file to the
                        // player and starts playback.
                        dynamicsHolder.tv_video_press.setVisibility(View.GONE);
                        ((DynamicsHolder) task.getTag()).videoPreview.setVisibility(View.GONE);
                        ((DynamicsHolder) task.getTag()).videoProgress.setVisibility(View.GONE);
                        ((DynamicsHolder) task.getTag()).videoPlayer.setUp(videoPath, 0,"");
                        LogUtil.d("==============="+"视频下载完成=="+videoPath);
                        ((DynamicsHolder) task.getTag()).videoPlayer.startVideo();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Confirming calls deleteDynamic with the post's page so the right page of the list can be
     * refreshed.
     */
    private void showDeleteDialog(final String id, final int page) {
        AlertDialog deleteAlertDialog = new AlertDialog.Builder((Activity) mContext).
                setTitle(R.string.Delete_this_dynamic).
                setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).
                setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDynamic(id, page);
                    }
                }).
                create();
        deleteAlertDialog.show();
    }

    /**
     * Report reasons come from the report_content array; nothing is preselected.
     */
    private void showReportDialog(final String id, final View view) {
        // Reset so a choice from an earlier dialog cannot carry over.
        reportContentId = -1;
        AlertDialog reportAlertDialog = new AlertDialog.Builder((Activity)mContext).setTitle(R.string.Report_this_content)
                .setSingleChoiceItems(R.array.report_content, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen index is kept in an adapter field that is reset
                                // to -1 each time the dialog opens.
                                reportContentId = which;
                            }
                        })
                .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming without a choice closes the dialog and sends nothing.
                        if (reportContentId != -1) {
                            // The index selects the reason text inside reportDynamic.
                            reportDynamic(id, reportContentId, view);
                        }
                    }
                }).create();
        reportAlertDialog.show();
    }

    /**
     * Returns true only when a token and a nickname are both set; otherwise it starts the fix-up
     * (login screen or nickname dialog) and returns false, and the original tap is not replayed.
     */
    private boolean isSessionAndNickNameSeted(View view) {
        final EditText setNickNameEdit = new EditText((Activity) mContext);
        setNickNameEdit.setHint(R.string.usernick_namehint);
        setNickNameEdit.setFocusableInTouchMode(true);
        setNickNameEdit.setFocusableInTouchMode(true);
        // No token opens the login screen with type 5.
        if (TextUtils.isEmpty(Constants.TOKEN)) {
            //去登陆界面
            Intent intent = new Intent((Activity) mContext, LoginandRegisterActivity.class);
            intent.putExtra("type", 5);
            dynamicsFragment.startActivity(intent);
            return false;
        } else {
            // With a token but no nickname, a dialog asks for one; the method returns false at
            // once without waiting for it.
            if (TextUtils.isEmpty(Constants.NICK_NAME)) {
                final AlertDialog dialog = new AlertDialog.Builder((Activity) mContext).setTitle(R.string.Please_set_the_nickname)
                        .setView(setNickNameEdit)
                        .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
                // The positive button's listener is replaced after show(), so the dialog stays
                // open on invalid input instead of closing on every press.
                if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = setNickNameEdit.getText().toString();
                            String replaceAll = content.trim();
                            // "   " trims to empty and is rejected with the not-empty error.
                            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(replaceAll)) {
                                setNickNameEdit.setError(context.getString(R.string.editcontent_notnull));
                                setNickNameEdit.requestFocus();
                            } else {
                                // The length check runs on the untrimmed text: 17 characters,
                                // spaces included, is too long.
                                if (content.length() > 16) {
                                    setNickNameEdit.setError(context.getString(R.string.edit_toolong));
                                    setNickNameEdit.requestFocus();
                                } else {
                                    // Any single character from this class, ASCII or full-width
                                    // punctuation, rejects the nickname.
                                    String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                                    Pattern p = Pattern.compile(regEx);
                                    Matcher m = p.matcher(content);
                                    if (m.find()) {
                                        setNickNameEdit.setError(context.getString(R.string.editcontent_nonono));
                                        setNickNameEdit.requestFocus();
                                    } else {
                                        // The dialog closes right after the request is sent; the
                                        // nickname counts as set only once the server reports
                                        // success.
                                        upLoadNickName(content);
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 上传昵称
     *
     * @param nickNameStr
     */
    private void upLoadNickName(final String nickNameStr) {
        // The request sends the map given to httpPost, with the nickname and, if present, the
        // token.
        FormBody.Builder body = new FormBody.Builder().add("nickname", nickNameStr);
        final String url = "https://api.villa-app.example/sns/setnickname";
        String token = TOKEN;
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickNameStr);
        if (!TextUtils.isEmpty(token)) {
            body.add("token", token);
            map.put("token", token);
        }
        body.build();

        // Response code SUCCEED stores the nickname in this adapter and in the global NICK_NAME,
        // so later session checks pass.
        OkHttpUtils.getInstance().httpPost((Activity) mContext, url, map, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject jsonObject) {
                super.onResponseJson(jsonObject);
                int code = jsonObject.get("code").getAsInt();
                if (code == SUCCEED) {
                    nickName = nickNameStr;
                    NICK_NAME = nickName;

                } else if (code == NEED_LOGIN) {
                    // NEED_LOGIN asks the host BaseActivity to refresh the token, only while the
                    // fragment is still added.
                    if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                        FragmentActivity activity = dynamicsFragment.getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).refreshToken();
                        }
                    }

                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    /**
     * Posts the post id, the global nickname and the token if present.
     */
    private void deleteDynamic(final String id, final int page) {
        String token = TOKEN;
        FormBody.Builder body = new FormBody.Builder();
        String url = "https://api.villa-app.example/sns/delmes";
        Map<String, Object> map2 = new HashMap<>();
        map2.put("m_id", id);
        map2.put("nickname", NICK_NAME);
        body.add("m_id", id);
        body.add("nickname", NICK_NAME);
        if (!TextUtils.isEmpty(token)) {
            body.add("token", token);
            map2.put("token", token);
        }
        // Only map2 is sent through formMap.
        OkHttpUtils.getInstance().post()
                .formMap(map2)
                .setUrl(url)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        int code = JSON.parseObject(response).getInteger("code");
                        if (code == SUCCEED) {
                            // On success the list is refreshed according to the host fragment's
                            // type; the two feed fragments reload the given page directly.
                            if (dynamicsFragment instanceof DynamicsFragment) {
                                ((DynamicsFragment) dynamicsFragment).refreshDynamaics(false,page,true);
                            }
                            if (dynamicsFragment instanceof HotDynamicsFragment) {
                                ((HotDynamicsFragment) dynamicsFragment).refreshDynamaics(false,page,true);
                            }
                            // The user's own list is told through a DeleteDyanmcisEvent on RxBus,
                            // and only when RxBus has observers.
                            if (dynamicsFragment instanceof MineDynamicsListFragment) {
                                if (RxBus.getInstance().hasObservers()) {
                                    DeleteDyanmcisEvent deleteDyanmcisEvent = new DeleteDyanmcisEvent();
                                    RxBus.getInstance().send(deleteDyanmcisEvent);
                                }
                            }
                        } else if (code == NEED_LOGIN) {
                            // Same token refresh path as the other requests.
                            if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                                FragmentActivity activity = dynamicsFragment.getActivity();
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).refreshToken();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    /**
     * i must be a valid index into report_content, which showReportDialog ensures by sending only
     * a chosen item.
     */
    private void reportDynamic(String id, int i, final View view) {
        String token = TOKEN;
        FormBody.Builder body = new FormBody.Builder();
        String url = "https://api.villa-app.example/sns/report";
        Map<String, Object> map3 = new HashMap<>();
        map3.put("m_id", id);
        // Under "content" goes the global nickname, and under "device_token" the chosen reason
        // text.
        map3.put("content", NICK_NAME);
        map3.put("device_token", dynamicsFragment.getResources().getStringArray(R.array.report_content)[i]);
        body.add("m_id", id);
        body.add("content", NICK_NAME);
        body.add("device_token", dynamicsFragment.getResources().getStringArray(R.array.report_content)[i]);
        if (!TextUtils.isEmpty(token)) {
            body.add("token", token);
            map3.put("token", token);
        }
        // Only map3 is sent; the Snackbar on success is anchored to the row's root view.
        OkHttpUtils.getInstance().post()
                .formMap(map3)
                .setUrl(url)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        int code = JSON.parseObject(response).getInteger("code");
                        if (code == SUCCEED) {
                            Snackbar.make(view, R.string.Report_success, Snackbar.LENGTH_LONG).show();
                        } else if (code == NEED_LOGIN) {
                            if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                                FragmentActivity activity = dynamicsFragment.getActivity();
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).refreshToken();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    /**
     * Sends one request, the same for like and unlike with only the post id and token; isLike says
     * whether the post was liked before the tap and decides which way local state moves on
     * success. i is the bind-time position, and the views belong to that row.
     */
    private void setLike(final String id, final View likeIv, final View likeNumsTv, final boolean isLike, final Integer mLikeNum,
                         final int i, final View ivLike, final View likeLayout,final View like_grid_view_content ) {
        // 如果赞过  再点赞则取消
        String token = TOKEN;
        FormBody.Builder body = new FormBody.Builder();
        String url = "https://api.villa-app.example/sns/like";
        Map<String, Object> map4 = new HashMap<>();
        map4.put("id", id);
        body.add("id", id);
        if (!TextUtils.isEmpty(token)) {
            body.add("token", token);
            map4.put("token", token);
        }
        // Only map4 is sent; nothing local changes until the response code is SUCCEED.
        OkHttpUtils.getInstance().post()
                .formMap(map4)
                .setUrl(url)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        int code = JSON.parseObject(response).getInteger("code");
                        if (code == SUCCEED) {
                            Bitmap bitmap;
                            Integer likeNum ;
                            // Unlike: flag becomes "0" in the cache and the entity, and the plain
                            // like icon is decoded.
                            if (isLike) {
                                mIsLikeMap.put(mesEntityList.get(i).getId(),"0");
                                mesEntityList.get(i).setIs_like("0");
                                bitmap = BitmapFactory.decodeResource(dynamicsFragment.getResources(), R.drawable.zan_nor);
                                //去掉最后一个逗号
                                String nicknamelist_last = mesEntityList.get(i).getNickname_list();
                                // Drops the text after the last full-width comma: "A，B，C" becomes
                                // "A，B"; with no comma, or one at index 0, the list becomes empty.
                                int index = nicknamelist_last.lastIndexOf("，");
                                String substring = "";
                                if (index>0)
                                    substring = nicknamelist_last.substring(0, index);

                                mesEntityList.get(i).setNickname_list(substring);

                                // remove(Object) takes out the first matching id and the first
                                // matching avatar URL, keeping the lists aligned with the liker
                                // grid.
                                if (mesEntityList.get(i).getId_list().contains(Constants.SELF_ID)) {
                                    mesEntityList.get(i).getId_list().remove(Constants.SELF_ID);
                                }
                                if (mesEntityList.get(i).getHead_list().contains(Constants.HEAD_IMG_URL)) {
                                    mesEntityList.get(i).getHead_list().remove(Constants.HEAD_IMG_URL);
                                }

                                // Count comes from the cache, with null as 0, then goes down by
                                // one; 0 becomes -1, which the checks below treat like 0.
                                likeNum =mLikeNum == null ? 0: mLikeNum;
                                likeNum--;
                                mLikeNumMap.put(mesEntityList.get(i).getId(),likeNum);
                            } else {
                                // Like: appends the global SELF_NICK_NAME after a full-width
                                // comma, or uses it alone when the list is empty.
                                String nicknamelist = mesEntityList.get(i).getNickname_list();
                                StringBuilder localStringBuilder = new StringBuilder(nicknamelist);
                                String substring = "";
                                if (!TextUtils.isEmpty(nicknamelist)) {
                                    substring = localStringBuilder.append("，" + SELF_NICK_NAME).toString();
                                } else {
                                    substring = SELF_NICK_NAME;
                                }
                                mesEntityList.get(i).setNickname_list(substring);
                                mIsLikeMap.put(mesEntityList.get(i).getId(),"1");
                                mesEntityList.get(i).setIs_like("1");
                                bitmap = BitmapFactory.decodeResource(dynamicsFragment.getResources(), R.drawable.zan_sel);

                                // The user's id and avatar are appended at the end of both lists,
                                // matching the name appended to the nickname string.
                                if (mesEntityList.get(i).getId_list() != null)
                                    mesEntityList.get(i).getId_list().add(SELF_ID);
                                if (mesEntityList.get(i).getHead_list() != null)
                                    mesEntityList.get(i).getHead_list().add(HEAD_IMG_URL);

                                // Count from the cache, null as 0, plus one, written back to the
                                // cache.
                                likeNum =mLikeNum == null ? 0: mLikeNum;
                                likeNum++;
                                mLikeNumMap.put(mesEntityList.get(i).getId(),likeNum);
                            }
                            // A positive count is saved to the entity and the liker row shown; the
                            // cached adapter for this post id gets the new head list, or a new one
                            // is set on the grid and cached.
                            if (likeNum > 0) {
                                mesEntityList.get(i).setLike_num(likeNum);
                                ivLike.setVisibility(View.VISIBLE);
                                likeLayout.setVisibility(View.VISIBLE);

                            // 给适配器设新的头像数据
                                final DynamicDetailLikeAdapter dynamicFragmentPhotoAdapter = mDetailLikeAdapterMap.get(mesEntityList.get(i).getId());

                                if (dynamicFragmentPhotoAdapter != null) {
                                    dynamicFragmentPhotoAdapter.setHeadList(mesEntityList.get(i).getHead_list());
                                    dynamicFragmentPhotoAdapter.notifyDataSetChanged();
                                } else {
                                    DynamicDetailLikeAdapter dynamicDetailLikeAdapter= new DynamicDetailLikeAdapter((Activity) mContext,mesEntityList.get(i).getHead_list());
                                    ((GridViewInScrollView)like_grid_view_content).setAdapter(dynamicDetailLikeAdapter);
                                    mDetailLikeAdapterMap.put(mesEntityList.get(i).getId(),dynamicDetailLikeAdapter);
                                }
                            } else {
                                // A count of 0 or less is saved as 0 and the liker row hidden.
                                mesEntityList.get(i).setLike_num(0);
                                ivLike.setVisibility(View.GONE);
                                likeLayout.setVisibility(View.GONE);

                            }

                            ((ImageView) likeIv).setImageBitmap(bitmap);
                                // After the tap a zero count shows empty text, not the "Like"
                                // label that onBindViewHolder shows for zero.
                                if (likeNum <= 0) {

                                    ((TextView) likeNumsTv).setText("");
                                } else {
                                    ((TextView) likeNumsTv).setText(likeNum + "");
                                }

                        } else if (code == NEED_LOGIN) {
                            // Same token refresh path as the other requests.
                            if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                                FragmentActivity activity = dynamicsFragment.getActivity();
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).refreshToken();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }
    /**
     * Event sent over RxBus when an inline comment is tapped, so an observer can start a reply to
     * that user on that post and page.
     */
    public  class CommentEntity {
        String dynamicId;


        String uId;

        String replyName;
        int page;

        /**
         * Argument order differs from field order: dyId is the post id, uId the user id, name the
         * reply name.
         */
        public CommentEntity(String dyId, String uId,String name,int page) {
            this.page =page;
            this.dynamicId =dyId;
            this.uId = uId;
            this.replyName = name;
        }

        public int getPage() {
            return page;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getuId() {
            return uId;
        }
    }
}
