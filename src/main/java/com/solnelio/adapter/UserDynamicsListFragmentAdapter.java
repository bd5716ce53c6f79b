/*
 * Binds each post ("dynamic") in a list to a card in a RecyclerView. A card shows the author, a
 * relative send time, an expandable description, the linked villa, photos, the avatars of users
 * who liked it, inline comments and an optional video. onBindViewHolder fills each card and
 * attaches click handlers that open other screens through the owning fragment, so results return
 * to it. Taps that need an account first pass isSessionAndNickNameSeted. Like, delete and report
 * requests go to the server, and successful like and delete calls post a refresh event on the
 * global RxBus. Comment taps are forwarded to the fragment as CommentEntity objects on the
 * adapter's own RxBus.
 */
package com.solnelio.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solnelio.R;
import com.solnelio.adapter.expandAdapter.CommontContentAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.RefreshUserDynamicsList;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.DynamicCommentActivity;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.DynamicPhotoShowActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.DynamicsWithDataListFragment;
import com.solnelio.ui.main.UserDynamicsActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.RxBus;
import com.solnelio.view.GridViewInScrollView;
import com.solnelio.view.listview.ListViewInScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * Dynamics list adapter
 */
public class UserDynamicsListFragmentAdapter extends RecyclerView.Adapter<UserDynamicsListFragmentAdapter.DynamicsHolder> implements View.OnClickListener, CommontContentAdapter.CommentListener {
    private static final String TAG = "DynamicsAdapter";
    /**
     * Request codes passed to the fragment's startActivityForResult, so the comment and detail
     * screens report back to that fragment's onActivityResult under these values.
     */
    public static final int REQUEST_DYNAMIC_COMMENT = 203;
    public static final int REQUEST_DYNAMIC_DETAIL = 202;
    public static final int REQUEST_SEND_DYNAMIC = 201;
    /**
     * Backing data, one entry per card. It is read at bind time and again inside click handlers.
     * setMesEntityList only swaps the reference and does not notify the adapter.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList;
    /**
     * Owning fragment. It supplies the activity for intents and dialogs, the resources, and the
     * Glide lifecycle, and it receives all startActivityForResult results.
     */
    private DynamicsWithDataListFragment dynamicsFragment;
    private String nickName;
    private Context context;
    /**
     * Optional receiver for share taps. While it is null, the share icon does nothing.
     */
    private DynamicShareClickLitener dynamicShareClickLitener;
    /**
     * Index of the reason picked in the report dialog. showReportDialog resets it to -1 on each
     * show, and the positive button reads it.
     */
    private int reportContentId;

    public void setDynamicShareClickLitener(DynamicShareClickLitener dynamicShareClickLitener) {
        this.dynamicShareClickLitener = dynamicShareClickLitener;
    }

    /**
     * Replaces the list reference only. The caller has to trigger a redraw for the new items to
     * appear.
     */
    public void setMesEntityList(List<DynamicsListBean.DataEntity.MesEntity> mesEntityList) {
        this.mesEntityList = mesEntityList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * RxBus, communicate with parent container fragment
     */
    private RxBus rxBus = new RxBus();

    /**
     * Takes the context from the fragment once, at construction, so the fragment has to be
     * attached by then. It also hands the adapter-private rxBus to the fragment, and
     * onCommentClick later publishes on that bus.
     */
    public UserDynamicsListFragmentAdapter(DynamicsWithDataListFragment dynamicsFragment, List<DynamicsListBean.DataEntity.MesEntity> mesEntityList, String nickName) {
        this.dynamicsFragment = dynamicsFragment;
        this.mesEntityList = mesEntityList;
        this.nickName = nickName;
        context = dynamicsFragment.getContext();
        dynamicsFragment.setRxBus(rxBus);
    }

    @Override
    public DynamicsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root is cast to LinearLayout, so the root of item_dynamics_layout has
        // to stay a LinearLayout.
        LinearLayout v = (LinearLayout) dynamicsFragment.getActivity().getLayoutInflater().inflate(R.layout.item_dynamics_layout, parent, false);
        return new DynamicsHolder(v);
    }

    /**
     * Rebuilds every part of a recycled card from the entity at position. Each visibility and text
     * is set on both branches so that state left over from a previous item does not leak into this
     * one. Click listeners capture final copies of the entity's values as they are at bind time.
     */
    @Override
    public void onBindViewHolder(final DynamicsHolder holder, final int position) {
        final DynamicsListBean.DataEntity.MesEntity itemEntity = mesEntityList.get(position);
        // Ten or more inline comments shows the "open more comments" row. For example, 10 comments
        // shows it and 9 hides it.
        if (itemEntity.getLeaveword_list().size() >= 10) {
            holder.open_more_comment_layout.setVisibility(View.VISIBLE);
        } else {
            holder.open_more_comment_layout.setVisibility(View.GONE);
        }
        // Every bind collapses the description to the six-line "full text" state, because the
        // holder may have been expanded while it showed another post.
        holder.expandTv.setText(R.string.full_text);
        holder.describeTv.setMaxLines(6);
        holder.userNameTv.setText(itemEntity.getNickname());
        // The raw server time is set first. Any case the relative-time branches below do not match
        // leaves this value on screen.
        holder.sendTimeTv.setText(itemEntity.getTime());

        // convert time
        int dataYear = Integer.valueOf(itemEntity.getTime().substring(0, 4));
        // getTime() has to follow the fixed layout yyyy-MM-dd HH:mm:ss, because the fields are cut
        // at offsets 0-4, 5-7, 8-10, 11-13, 14-16 and 17-19. These parses sit outside the try, so
        // a shorter or non-numeric string throws out of onBindViewHolder.
        String dateMonth = itemEntity.getTime().substring(5, 7);
        int dataMonthNum = Integer.valueOf(dateMonth);
        String dataDay = itemEntity.getTime().substring(8, 10);
        int dataDayNum = Integer.valueOf(dataDay);
        String dataHour = itemEntity.getTime().substring(11, 13);
        int dataHourNum = Integer.valueOf(dataHour);
        String dataMin = itemEntity.getTime().substring(14, 16);
        int dataMinNum = Integer.valueOf(dataMin);
        String dataSec = itemEntity.getTime().substring(17, 19);
        int dataSecNum = Integer.valueOf(dataSec);

        // The same pattern is used to parse the post time and to format the current time. The
        // current time's fields are then cut at the same offsets as the post's fields.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = new Date(System.currentTimeMillis());//Current device time
            Date getCurDate = df.parse(itemEntity.getTime());//Retrieve the post's release time
            long diff = curDate.getTime() - getCurDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            String nowDate = df.format(curDate);
            int nowYear = Integer.valueOf(nowDate.substring(0, 4));
            String nowMonth = nowDate.substring(5, 7);
            int nowMonthNum = Integer.valueOf(nowMonth);
            String nowDay = nowDate.substring(8, 10);
            int nowDayNum = Integer.valueOf(nowDay);
            String nowHour = nowDate.substring(11, 13);
            int nowHourNum = Integer.valueOf(nowHour);
            String nowMin = nowDate.substring(14, 16);
            int nowMinNum = Integer.valueOf(nowMin);
            String nowSec = nowDate.substring(17, 19);
            int nowSecNum = Integer.valueOf(nowSec);
            // Fields are compared one at a time rather than by elapsed time. The year must match
            // first, and then the month and day decide between minutes or hours ago, "yesterday",
            // or a month-day stamp.
            if (dataYear == nowYear) {
                if (dataMonthNum == nowMonthNum && dataDayNum == nowDayNum) {
                    // With the current hour at 00, nothing inside this block runs, and the raw
                    // time from the earlier setText stays.
                    if (nowHourNum > 0 && nowHourNum <= 24) {
                        if (nowHourNum == dataHourNum) {
                            int minute = nowMinNum - dataMinNum;
                            // Within the same hour, the minute difference is used. For example, a
                            // post at 14:05 seen at 14:20 shows "15" followed by the Minutes_ago
                            // text. A difference of 1, 0 or less shows the "just" text.
                            if (minute > 1) {
                                holder.sendTimeTv.setText(minute + dynamicsFragment.getResources().getString(R.string.Minutes_ago));
                            } else {
                                holder.sendTimeTv.setText(dynamicsFragment.getResources().getString(R.string.just));
                            }
                        } else {
                            // The hour fields are subtracted regardless of minutes. For example, a
                            // post at 09:50 seen at 11:10 gives 11 - 9 = 2 followed by the
                            // Hours_ago text.
                            holder.sendTimeTv.setText((nowHourNum - dataHourNum + dynamicsFragment.getResources().getString(R.string.Hours_ago)));
                        }
                    }

                } else if (dataMonthNum == nowMonthNum && nowDayNum - dataDayNum == 1) {
                    // Same month with a day-of-month difference of exactly one shows the Yesterday
                    // text followed by the post's HH:mm. For example, a post on day 12 at 08:30
                    // viewed on day 13 shows Yesterday plus "08:30".
                    holder.sendTimeTv.setText(dynamicsFragment.getResources().getString(R.string.Yesterday) + dataHour + ":" + dataMin);

                } else if ((dataMonthNum == nowMonthNum) && (nowDayNum - dataDayNum > 1)) {
                    holder.sendTimeTv.setText(dateMonth + "-" + dataDay + "  " + dataHour + ":" + dataMin + ":" + dataSec);

                } else if (dataMonthNum != nowMonthNum && nowDayNum != dataDayNum) {
                    holder.sendTimeTv.setText(dateMonth + "-" + dataDay + "  " + dataHour + ":" + dataMin + ":" + dataSec);
                }
            } else {
                // A post from another year keeps the full server time string.
                holder.sendTimeTv.setText(itemEntity.getTime());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.actionTv.setText(itemEntity.getType());

        try {
            // The description is stored URL-encoded and is decoded for display. Any exception on
            // the way, including a missing villa or share info, is printed, and the view keeps its
            // previous text.
            holder.describeTv.setText(URLDecoder.decode(itemEntity.getVilla_info().getShare_info().getDesc()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getLineCount is only meaningful after the TextView has been laid out, so the check is
        // posted to run after the next layout pass. It then shows the expand toggle only when the
        // text needs more than six lines.
        holder.describeTv.post(new Runnable() {
            @Override
            public void run() {
                int mTvLineCount = holder.describeTv.getLineCount();
                if (mTvLineCount > 6) {
                    holder.describeTv.setMaxLines(6);
                    holder.expandTv.setVisibility(View.VISIBLE);
                } else {
                    holder.expandTv.setVisibility(View.GONE);
                }
            }
        });

        holder.expandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's state is read from its own label. Showing the full_text string
                // means the card is collapsed, so a tap expands it to 50 lines and relabels it
                // Stop. Any other label collapses it back to six lines.
                if (TextUtils.equals(context.getResources().getString(R.string.full_text), holder.expandTv.getText().toString())) {
                    holder.expandTv.setText(context.getResources().getString(R.string.Stop));
                    holder.describeTv.setMaxLines(50);
                } else {
                    holder.expandTv.setText(context.getResources().getString(R.string.full_text));
                    holder.describeTv.setMaxLines(6);
                }
            }
        });

        // These values are captured once per bind, and every listener below uses these snapshots.
        // Later changes to the entity are not seen until the card is bound again.
        final int isSelf = itemEntity.getIs_self();//isSelf = 1, refers himself, otherwise other users.
        final String isLike = itemEntity.getIs_like();//isLike = 1, favor, otherwise no favor
        final Integer likeNum = itemEntity.getLike_num();
        final String share_num = itemEntity.getShare_num();
        final int commentNum = itemEntity.getLeaveword_num();
        final String dynamicsId = itemEntity.getId();

        // villa_id is parsed here, during binding, so a non-numeric or null id throws before any
        // listener is set.
        final int villaId = Integer.parseInt(itemEntity.getVilla_id());


        holder.open_more_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment screen opens only when the user has a token and a nickname.
                // Otherwise the check starts login or asks for a nickname and the tap ends there.
                if (isSessionAndNickNameSeted(holder.rootLayout)) { // intercept click
                    Intent intent = new Intent(context, DynamicCommentActivity.class);
                    // This path adds fromUserList and the page number. The comment icon below
                    // opens the same screen without them.
                    intent.putExtra("fromUserList", true);
                    intent.putExtra("dynamicId", dynamicsId);
                    intent.putExtra("commentNum", commentNum);
                    intent.putExtra("page", itemEntity.getPage());
                    dynamicsFragment.startActivityForResult(intent, REQUEST_DYNAMIC_COMMENT);
                }
            }
        });


        /**
         * Item click opens the dynamic detail page
         */
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the card body opens the detail screen without the login and nickname
                // check.
                Intent intent = new Intent(dynamicsFragment.getActivity(), DynamicDetailActivity.class);
                intent.putExtra("dynamicId", dynamicsId);
                dynamicsFragment.startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
            }
        });

        holder.layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The likes row leads to the same detail screen as the card body, but only after
                // the login and nickname check.
                if (isSessionAndNickNameSeted(holder.rootLayout)) { // intercept click
                    Intent likeintent = new Intent(dynamicsFragment.getActivity(), DynamicDetailActivity.class);
                    likeintent.putExtra("dynamicId", dynamicsId);
                    dynamicsFragment.startActivityForResult(likeintent, REQUEST_DYNAMIC_DETAIL);
                }
            }
        });
        // share_num arrives as a string and has to be numeric. A value of zero is replaced by the
        // share label, for example "0" shows the label and "3" shows "3".
        if (Integer.parseInt(share_num) != 0) {
            holder.shareNumTv.setText(share_num);
        } else {  //When the number is 0, tips is displayed
            holder.shareNumTv.setText(context.getResources().getString(R.string.share));
        }

        // A null or zero like count shows the Like label instead of a number.
        if (likeNum != null && likeNum != 0) {
            holder.likeNumsTv.setText(likeNum + "");
        } else {
            holder.likeNumsTv.setText(context.getResources().getString(R.string.Like));
        }

        if (commentNum != 0) {
            holder.commentNumTv.setText(commentNum + "");
        } else {
            holder.commentNumTv.setText(context.getResources().getString(R.string.comment));

        }
        holder.arrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionAndNickNameSeted(holder.rootLayout)) { // intercept click
                    // The overflow arrow offers deletion on the user's own posts (is_self equal to
                    // 1) and a report dialog on other users' posts.
                    if (1 == isSelf) {
                        showDeleteDialog(dynamicsId);
                    } else {
                        showReportDialog(dynamicsId, holder.rootLayout);
                    }
                }
            }
        });

        // The icon reflects the like state at bind time. A tap does not flip it directly; setLike
        // sets it from the server's reply.
        if (TextUtils.equals(isLike, "1")) {
            holder.likeIv.setImageResource(R.drawable.zan_sel);
        } else {
            holder.likeIv.setImageResource(R.drawable.zan_nor);
        }

        holder.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionAndNickNameSeted(holder.rootLayout)) {// intercept click
                    // isSubtract is true when the post was liked at bind time. setLike combines
                    // this flag with the server's reply message to work out the new count.
                    if (TextUtils.equals(isLike, "1")) {
                        setLike(dynamicsId, holder.likeIv, holder.likeNumsTv, true, likeNum);
                    } else {
                        setLike(dynamicsId, holder.likeIv, holder.likeNumsTv, false, likeNum);
                    }
                }
            }
        });

        holder.commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionAndNickNameSeted(holder.rootLayout)) { // intercept click
                    Intent intent = new Intent(dynamicsFragment.getActivity(), DynamicCommentActivity.class);
                    intent.putExtra("dynamicId", dynamicsId);
                    intent.putExtra("commentNum", commentNum);
                    dynamicsFragment.startActivityForResult(intent, REQUEST_DYNAMIC_COMMENT);
                }
            }
        });

        holder.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole entity is handed over, so the listener decides what to share.
                if (dynamicShareClickLitener != null) {
                    dynamicShareClickLitener.dynamicShareOnclick(itemEntity);
                }
            }
        });

        // The villa row appears only when the villa has both an image URL and a name. Its click
        // listener is attached either way.
        if (!TextUtils.isEmpty(itemEntity.getVilla_info().getImg()) && !TextUtils.isEmpty(itemEntity.getVilla_info().getVilla_name())) {
            holder.villaLayout.setVisibility(View.VISIBLE);
            holder.villaDesTv.setText(itemEntity.getVilla_info().getVilla_name());
            Glide.with(dynamicsFragment).load(itemEntity.getVilla_info().getImg()).centerCrop().crossFade().into(holder.villaPicIv);
        } else {
            holder.villaLayout.setVisibility(View.GONE);
        }

        holder.villaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The villa screen is opened with startActivity, so it returns no result to the
                // fragment.
                Intent intent = new Intent(dynamicsFragment.getActivity(), VillaDetailsActivity.class);
                intent.putExtra("villaDetailsId", villaId);
                dynamicsFragment.startActivity(intent);
            }
        });

        List<String> photosList = itemEntity.getImg();

        // A fresh photo adapter is created on every bind, so the grid always reflects this item's
        // image list.
        holder.photosGrid.setAdapter(new DynamicFragmentPhotoAdapter(dynamicsFragment.getActivity(), photosList));

        // liked list
        if (likeNum != null && likeNum != 0) {

            // The avatars of users who liked the post are shown only when the like count is
            // non-zero. head_list supplies the images.
            DynamicDetailLikeAdapter dynamicDetailLikeAdapter = new DynamicDetailLikeAdapter(dynamicsFragment.getActivity(), itemEntity.getHead_list());
            holder.like_grid_view_content.setAdapter(dynamicDetailLikeAdapter);

            holder.like_grid_view_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                    // The entity is fetched again at click time by the bound position. id_list,
                    // the nickname_list split on the full-width comma "，" and head_list are read
                    // as parallel lists by index. For example, "A，B" with position1 = 1 opens user
                    // "B".
                    String uid = mesEntityList.get(position).getId_list().get(position1);
                    String[] strings = mesEntityList.get(position).getNickname_list().split("，");
                    // Tapping the user recorded in Constants.CURRENT_UID does nothing. Any other
                    // user becomes the current one before their profile screen opens.
                    if (!Constants.CURRENT_UID.equals(uid)) {
                        Constants.CURRENT_UID = uid;
                        Intent intent = new Intent(context, UserDynamicsActivity.class);
                        // Matching the signed-in user's id adds isSelf so that the profile screen
                        // opens in self mode.
                        if (uid.equals(Constants.SELF_ID)) {
                            intent.putExtra("isSelf", true);
                        }
                        intent.putExtra("userId", uid);

                        intent.putExtra("nickName", strings[position1]);
                        intent.putExtra("headImg", mesEntityList.get(position).getHead_list().get(position1));
                        context.startActivity(intent);
                    }

                }
            });
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.layout_like.setVisibility(View.VISIBLE);
        } else {
            holder.ivLike.setVisibility(View.GONE);
            holder.layout_like.setVisibility(View.GONE);
        }

        if (itemEntity.getLeaveword_list().size() != 0) {
            // The comment adapter reports taps back through onCommentClick. It needs the post id
            // to include it in those callbacks.
            CommontContentAdapter commontContentAdapter = new CommontContentAdapter(dynamicsFragment.getActivity(), itemEntity.getLeaveword_list());
            commontContentAdapter.setDynamicId(dynamicsId);
            commontContentAdapter.setCommentListener(this);
            holder.lvCommentContent.setAdapter(commontContentAdapter);
            holder.lvCommentContent.setVisibility(View.VISIBLE);
            holder.ivContent.setVisibility(View.VISIBLE);
            holder.likeV.setVisibility(View.VISIBLE);
        } else {
            holder.lvCommentContent.setVisibility(View.GONE);
            holder.ivContent.setVisibility(View.GONE);
            holder.likeV.setVisibility(View.GONE);
        }

        holder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> tList = new ArrayList<>();
                // The avatar opens the photo viewer with a one-element list starting at index 0.
                tList.add(itemEntity.getHeaderimg());
                Intent intent = new Intent(dynamicsFragment.getActivity(), DynamicPhotoShowActivity.class);
                intent.putExtra("photoPosition", 0);
                intent.putStringArrayListExtra("photoList", tList);
                dynamicsFragment.startActivity(intent);
            }
        });

        Glide.with(dynamicsFragment).load(itemEntity.getHeaderimg()).centerCrop().crossFade().into(holder.avatarIv);

        String video_info_beforeString = itemEntity.getVideo_info().toString();
        // The video entry is recognised by its text form. A "{" marks a video, and the URL is
        // taken between the first "=" and the last character. For example, "{k=abc}" yields "abc".
        final int i = video_info_beforeString.indexOf("=");
        if (video_info_beforeString.contains("{")) {
            holder.videoLayout.setVisibility(View.VISIBLE);
            // video url taken from video_info
            String video_info = video_info_beforeString.substring(i + 1, video_info_beforeString.length() - 1);

            // According to dynamicsid, load video preview page corresponding to the dynamics
            Bitmap bitmap = getBitmapFromFile(dynamicsId);
            final String videoUrl = video_info;
            // When no preview is cached, a frame is pulled from the remote video off the main
            // thread, because setDataSource and getFrameAtTime block on network and decoding.
            if (bitmap == null) {//preview is null
                // Asynchronous loader video screenshots
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        final Bitmap bitmap;
                        try {
                            // The video is opened by URL with an empty header map.
                            mmr.setDataSource(videoUrl, new HashMap());
                            // getFrameAtTime takes microseconds, so 1000 * 1 asks for the frame
                            // closest to the 1 ms mark. A failure returns early and caches
                            // nothing, so the next bind tries again.
                            bitmap = mmr.getFrameAtTime(1000 * 1, MediaMetadataRetriever.OPTION_CLOSEST);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            return;
                        }

                        // store the bitmap locally under the file name "dynamicsId.jpg"
                        storeVideoPreview(dynamicsId, bitmap);
                        // in the main thread refresh the ImageView the image
                        if (dynamicsFragment != null && dynamicsFragment.getActivity() != null) {
                            // The bitmap can only be set on the UI thread. The update is skipped
                            // when the fragment has lost its activity.
                            dynamicsFragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The holder may have been recycled for another post while the
                                    // frame was loading. The image is applied only if the holder
                                    // still sits at the position it was bound for.
                                    if (holder.getAdapterPosition() == position) {
                                        holder.videoPreview.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            } else {//if they already have a cache, direct display
                // A cached preview file named after the post id is shown directly, with no network
                // access.
                holder.videoPreview.setImageBitmap(bitmap);
            }

            //Click the play button, start video download
            holder.videoBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds and starts a new download task, which saves the video under
                    // the post id.
                    BaseDownloadTask task = createDownloadTask(position, videoUrl, dynamicsId, holder);
                    task.start();
                }
            });
        } else {
            holder.videoLayout.setVisibility(View.GONE);
        }
        //Layout clicks are routed to onClick(View)
        holder.shareLayout.setOnClickListener(this);
        holder.commentLayout.setOnClickListener(this);
        holder.likeLayout.setOnClickListener(this);


    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind reads it.
        return mesEntityList == null ? 0 : mesEntityList.size();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * When the item is shown again, show the video preview and the play button again
     */
    @Override
    public void onViewAttachedToWindow(DynamicsHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.videoPreview.setVisibility(View.VISIBLE);
        holder.videoBt.setVisibility(View.VISIBLE);
    }

    /**
     * Callback for share taps. It receives the tapped post's entity.
     */
    public interface DynamicShareClickLitener {
        void dynamicShareOnclick(DynamicsListBean.DataEntity.MesEntity itemEntity);
    }

    /**
     * Caches the card's child views once per holder so that binding avoids repeated findViewById
     * calls. The ids come from item_dynamics_layout.
     */
    class DynamicsHolder extends RecyclerView.ViewHolder {
        LinearLayout open_more_comment_layout;
        LinearLayout rootLayout;
        TextView userNameTv;
        TextView sendTimeTv;
        TextView actionTv;
        TextView describeTv;
        TextView villaDesTv;
        TextView shareNumTv;
        TextView commentNumTv;
        TextView likeNumsTv;
        TextView expandTv;
        CircleImageView avatarIv;
        ImageView arrowIv;
        ImageView villaArrowIv;
        ImageView villaPicIv;
        ImageView likeIv;
        ImageView commentIv;
        ImageView shareIv;
        LinearLayout shareLayout;
        LinearLayout commentLayout;
        LinearLayout likeLayout;
        LinearLayout villaLayout;
        LinearLayout layout_like;
        LinearLayout contentlayout;
        GridViewInScrollView photosGrid;  //gridview of pictures
        GridViewInScrollView like_grid_view_content; //avatars of users who liked
        ListViewInScrollView lvCommentContent;  //comment list
        ImageView videoBt;
        RelativeLayout videoLayout;

        ImageView videoPreview;//video cover preview
        JZVideoPlayerStandard videoPlayer;
        ImageView ivContent;
        ImageView ivLike;
        View likeV;

        ProgressBar videoProgress;

        public DynamicsHolder(View view) {
            super(view);
            // The player is only driven from the download completion callback, which sets up and
            // starts the downloaded file.
            videoPlayer = view.findViewById(R.id.videoplayer);
            open_more_comment_layout = view.findViewById(R.id.open_more_comment_layout);
            rootLayout = (LinearLayout) view.findViewById(R.id.dynamics_root_layout);
            userNameTv = (TextView) view.findViewById(R.id.dynamics_item_user_name_tv);
            sendTimeTv = (TextView) view.findViewById(R.id.dynamics_item_send_time_tv);
            actionTv = (TextView) view.findViewById(R.id.dynamics_item_action_tv);
            describeTv = (TextView) view.findViewById(R.id.dynamics_item_describe_tv);
            villaDesTv = (TextView) view.findViewById(R.id.dynamics_item_villa_des_tv);
            shareNumTv = (TextView) view.findViewById(R.id.dynamics_item_share_nums_tv);
            commentNumTv = (TextView) view.findViewById(R.id.dynamics_item_comment_nums_tv);
            likeNumsTv = (TextView) view.findViewById(R.id.dynamics_item_like_nums_tv);
            expandTv = (TextView) view.findViewById(R.id.dynamics_item_expand_tv);
            avatarIv = (CircleImageView) view.findViewById(R.id.dynamics_item_avatar_iv);
            arrowIv = (ImageView) view.findViewById(R.id.dynamics_item_arrow_iv);
            villaPicIv = (ImageView) view.findViewById(R.id.dynamics_item_villa_pic_iv);
            likeIv = (ImageView) view.findViewById(R.id.dynamics_item_like_nums_iv);
            commentIv = (ImageView) view.findViewById(R.id.dynamics_item_comment_iv);
            shareIv = (ImageView) view.findViewById(R.id.dynamics_item_share_iv);
            shareLayout = (LinearLayout) view.findViewById(R.id.dynamics_item_share_layout);
            commentLayout = (LinearLayout) view.findViewById(R.id.dynamics_item_comment_layout);
            likeLayout = (LinearLayout) view.findViewById(R.id.dynamics_item_like_layout);
            layout_like = (LinearLayout) view.findViewById(R.id.layout_like);
            villaLayout = (LinearLayout) view.findViewById(R.id.dynamics_item_villa_layout);
            contentlayout = (LinearLayout) view.findViewById(R.id.layout_content);
            photosGrid = (GridViewInScrollView) view.findViewById(R.id.dynamics_item_photos_grid);
            like_grid_view_content = (GridViewInScrollView) view.findViewById(R.id.like_grid_view_content);
            lvCommentContent = (ListViewInScrollView) view.findViewById(R.id.lv_comment_content);
            videoBt = (ImageView) view.findViewById(R.id.dynamics_item_vieo_bt);
            videoLayout = (RelativeLayout) view.findViewById(R.id.dynamics_item_video_layout);
            videoPreview = (ImageView) view.findViewById(R.id.dynamic_item_video_preview);
            ivContent = (ImageView) view.findViewById(R.id.iv_content);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            likeV = view.findViewById(R.id.view_like);
            videoProgress = view.findViewById(R.id.dynamics_item_video_press);
        }
    }

    /**
     * Save the video cover Bitmap as a JPEG file in the local image directory
     */
    private void storeVideoPreview(String dynamicsId, Bitmap bitmap) {
        // Writes to IMAGE_DIR/<dynamicsId>.jpg, the same path getBitmapFromFile reads, so both
        // have to keep the same naming. It runs on the frame-grab thread. Errors are swallowed,
        // which leaves no cache file, and the next bind retries.
        String filePath = Constants.IMAGE_DIR + File.separator + dynamicsId + ".jpg";
        File mPreViewFile = new File(filePath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mPreViewFile);
            // Encodes the frame as JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            //Close output stream corresponding to the video cover picture
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Load the cached video cover for the given dynamicsId from the local image directory
     */
    private Bitmap getBitmapFromFile(String dynamicsId) {
        // Returns null when the file is absent or cannot be decoded. onBindViewHolder treats null
        // as a cache miss and starts a frame grab.
        String filePath = Constants.IMAGE_DIR + File.separator + dynamicsId + ".jpg";
        File file = new File(filePath);
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Build download task
     */
    private BaseDownloadTask createDownloadTask(final int position, String url, final String dynamicsId, final DynamicsHolder holder) {
        // The download target is FILE_DIR/<dynamicsId>.mp4. The holder is stored as the task tag
        // so that the completion callback can reach the card's player and views.
        final String filePath = Constants.FILE_DIR + File.separator + dynamicsId + ".mp4";
        // The play button is swapped for the progress bar before the task exists, so the card
        // shows loading as soon as the tap happens.
        holder.videoBt.setVisibility(View.GONE);
        holder.videoProgress.setVisibility(View.VISIBLE);

        // The settings allow at most 300 progress callbacks and a speed update interval of 400 ms.
        // The progress, error, pause and warn overrides only call through to the base listener.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setCallbackProgressTimes(300)//maximum number of progress callbacks
                .setMinIntervalUpdateSpeed(400)
                .setTag(holder)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // If the tagged holder now shows another item, completion does nothing,
                        // which keeps a finished video from playing on a recycled card. Otherwise
                        // the preview and progress bar are hidden and playback starts from the
                        // local file.
                        if (((DynamicsHolder) task.getTag()).getAdapterPosition() != position) {
                            return;
                        }
                        //Video download is complete, hide relevant content, direct playback
                        ((DynamicsHolder) task.getTag()).videoPreview.setVisibility(View.GONE);
                        ((DynamicsHolder) task.getTag()).videoProgress.setVisibility(View.GONE);
                        ((DynamicsHolder) task.getTag()).videoPlayer.setUp(filePath, 0, "");
                        ((DynamicsHolder) task.getTag()).videoPlayer.startVideo();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);

                    }
                });

        return task;

    }


    /**
     * show delete dialog
     */
    private void showDeleteDialog(final String dynamicsId) {
        // The negative button has an empty handler, so the dialog just closes. The positive button
        // sends the delete request for this post id.
        AlertDialog delete_dialog = new AlertDialog.Builder(dynamicsFragment.getActivity())
                .setTitle(R.string.Delete_this_dynamic)
                .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDynamic(dynamicsId);
                    }
                })
                .create();
        delete_dialog.show();
    }

    /**
     * show report dialog
     */
    private void showReportDialog(final String dynamicsId, final View rootView) {
        // no reason selected yet
        reportContentId = -1;
        // Builds the report dialog with no item selected. The picked index is kept in
        // reportContentId until the positive button is pressed.
        AlertDialog report_dialog = new AlertDialog.Builder(dynamicsFragment.getActivity())
                .setTitle(R.string.Report_this_content)
                .setSingleChoiceItems(R.array.report_content, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the report_content string array. reportDynamic
                        // later uses it to look up the reason text.
                        reportContentId = which;
                    }
                })
                .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming without picking a reason sends nothing. For example, picking
                        // item 2 and confirming reports with reasonIndex 2.
                        if (reportContentId != -1) {
                            reportDynamic(dynamicsId, reportContentId, rootView);
                        }
                    }
                })
                .create();
        report_dialog.show();


    }

    /**
     * intercept user click
     */
    private boolean isSessionAndNickNameSeted(View v) {
        // Returns true only when both Constants.TOKEN and Constants.NICK_NAME are non-empty. In
        // every other case it starts a side flow and returns false at once, so the tap that
        // triggered it is dropped and has to be repeated after login or after the nickname is set.
        final EditText setNickNameEdit = new EditText(dynamicsFragment.getActivity());
        setNickNameEdit.setHint(R.string.usernick_namehint);
        setNickNameEdit.setFocusableInTouchMode(true);
        // Without a token, the user is sent to the login screen with type 5.
        if (TextUtils.isEmpty(Constants.TOKEN)) {//go to LoginandRegisterActivity
            Intent intent = new Intent(dynamicsFragment.getActivity(), LoginandRegisterActivity.class);
            intent.putExtra("type", 5);
            dynamicsFragment.startActivity(intent);

            return false;
        } else if (TextUtils.isEmpty(Constants.NICK_NAME)) {//setnickName
            // Without a nickname, a dialog with a text field is shown. The positive button's real
            // handler is attached after show().
            final AlertDialog dialog = new AlertDialog.Builder(dynamicsFragment.getActivity())
                    .setTitle(R.string.Please_set_the_nickname)
                    .setView(setNickNameEdit)
                    .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();

            // getButton returns a button only after show(). Replacing its click listener keeps the
            // dialog open while the input is rejected, which the builder's default handler would
            // not do.
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String nickNameStr = setNickNameEdit.getText().toString();
                        String nickName = nickNameStr.trim();

                        // Blank or whitespace-only input is rejected with an error on the field.
                        if (TextUtils.isEmpty(nickNameStr) || TextUtils.isEmpty(nickName)) {
                            setNickNameEdit.setError(context.getResources().getString(R.string.editcontent_notnull));
                            setNickNameEdit.requestFocus();
                        } else if (nickNameStr.length() > 16) {
                            setNickNameEdit.setError(context.getResources().getString(R.string.edit_toolong));
                            setNickNameEdit.requestFocus();
                        } else {
                            // Any character from this set of ASCII and full-width punctuation or
                            // symbols rejects the name. find() matches one occurrence anywhere in
                            // the text.
                            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                            Pattern p = Pattern.compile(regEx);
                            Matcher m = p.matcher(nickNameStr);
                            if (m.find()) {
                                setNickNameEdit.setError(context.getResources().getString(R.string.editcontent_nonono));
                                setNickNameEdit.requestFocus();
                            }else {
                                // Valid input is uploaded untrimmed and the dialog closes. The
                                // nickname becomes usable only when the server's reply arrives.
                                upLoadNickName(nickNameStr);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }


            return false;
        }
        return true;

    }

    /**
     * Posts the new nickname with the token when one exists. A success stores it both in this
     * adapter and in Constants.NICK_NAME, which is what lets later login and nickname checks pass.
     */
    private void upLoadNickName(final String nickNameStr) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("nickname", nickNameStr);
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickNameStr);

        if (!TextUtils.isEmpty(Constants.TOKEN)) {
            builder.add("token", Constants.TOKEN);
            map.put("token", Constants.TOKEN);
        }
        builder.build();
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        // The map, not the form builder, carries the fields sent by httpPost.
        okHttpUtils.httpPost(dynamicsFragment.getActivity(), "https://api.villa-host.example/sns/setnickname", map, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject jsonObj) {
                super.onResponseJson(jsonObj);
                int code = jsonObj.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    // Constants.NICK_NAME is global, so every screen that reads it sees the new
                    // name.
                    UserDynamicsListFragmentAdapter.this.nickName = nickNameStr;
                    Constants.NICK_NAME = UserDynamicsListFragmentAdapter.this.nickName;
                } else if (code == Constants.NEED_LOGIN) {
                    // A login-required reply asks the hosting BaseActivity to refresh the token.
                    // This is done only while the fragment is still added.
                    if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                        FragmentActivity activity = dynamicsFragment.getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).refreshToken();
                        }
                    }
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);

            }
        });
    }

    /**
     * delete dynamics
     */
    private void deleteDynamic(final String dynamicsId) {
        // Sends the post id, the current nickname and, when set, the token. The token is read once
        // so the map uses a single value.
        final String token = Constants.TOKEN;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("m_id", dynamicsId);
        builder.add("nickname", Constants.NICK_NAME);
        Map<String, Object> map = new HashMap<>();
        map.put("m_id", dynamicsId);
        map.put("nickname", Constants.NICK_NAME);
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
            builder.add("token", token);
        }

        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.villa-host.example/sns/delmes")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        // The reply is parsed with fastjson, and its integer "code" field selects
                        // success or login refresh.
                        int code = JSON.parseObject(result).getInteger("code");
                        if (code == Constants.SUCCEED) {
                            //delete success, notify item dynamics lists
                            if (RxBus.getInstance().hasObservers()) {
                                // A deletion is announced on the process-wide RxBus, not on the
                                // adapter's own bus, and only when something is subscribed.
                                // Subscribers reload the list.
                                RxBus.getInstance().send(new RefreshUserDynamicsList());
                            }
                        } else if (code == Constants.NEED_LOGIN) {
                            if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                                FragmentActivity activity = dynamicsFragment.getActivity();
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).refreshToken();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);

                    }
                });
    }

    /**
     * Report dynamics
     */
    private void reportDynamic(final String dynamicsId, int reasonIndex, final View rootView) {
        // The post id goes in m_id, the current nickname in content, and the chosen reason in
        // device_token.
        final String token = Constants.TOKEN;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("m_id", dynamicsId);
        builder.add("content", Constants.NICK_NAME);
        // Looks up the reason text by index in the same report_content array that filled the
        // dialog, so reasonIndex has to come from that dialog.
        builder.add("device_token", dynamicsFragment.getResources().getStringArray(R.array.report_content)[reasonIndex]);
        Map<String, Object> map = new HashMap<>();
        map.put("m_id", dynamicsId);
        map.put("content", Constants.NICK_NAME);
        map.put("device_token", dynamicsFragment.getResources().getStringArray(R.array.report_content)[reasonIndex]);
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
            builder.add("token", token);
        }

        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.villa-host.example/sns/report")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        int code = JSON.parseObject(result).getInteger("code");
                        if (code == Constants.SUCCEED) {
                            // A successful report shows a snackbar anchored on the reported card's
                            // root view.
                            Snackbar.make(rootView, R.string.Report_success, Snackbar.LENGTH_LONG).show();
                        } else if (code == Constants.NEED_LOGIN) {
                            if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                                FragmentActivity activity = dynamicsFragment.getActivity();
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).refreshToken();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Post likes
     */
    private void setLike(final String dynamicsId, final View likeIv, final View likeNumsTv, final boolean isSubtract, final Integer likeNum) {
        // One request toggles the like on the server. The reply's msg decides the new state, and
        // the count shown is derived from the bind-time likeNum rather than re-read, so repeated
        // taps before the list refreshes start from the same base.
        final String token = Constants.TOKEN;
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> map = new HashMap<>();

        map.put("id", dynamicsId);
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
            builder.add("token", token);
        }
        builder.add("id", dynamicsId);
        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.villa-host.example/sns/like")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            // A msg containing the app's like string means the post is now liked
                            // and gets the selected icon. Any other msg means it is not liked and
                            // gets the plain icon.
                            if (jsonObject.getString("msg").contains(context.getString(R.string.like))) {
                                Bitmap bitmap = BitmapFactory.decodeResource(dynamicsFragment.getResources(), R.drawable.zan_sel);
                                int num;
                                // When the post is now liked: if it was liked at bind time the
                                // count stays, for example 4 stays 4; if not, one is added, for
                                // example 4 becomes 5. A null count is treated as 0.
                                if (isSubtract) {
                                    num = likeNum == null ? 0 : likeNum;
                                } else {
                                    num = (likeNum == null ? 0 : likeNum) + 1;
                                }
                                ((ImageView) likeIv).setImageBitmap(bitmap);
                                // Zero or below clears the label to an empty string rather than
                                // showing the Like label that binding uses.
                                if (num > 0) {
                                    ((TextView) likeNumsTv).setText("" + num);
                                } else {
                                    ((TextView) likeNumsTv).setText("");
                                }
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeResource(dynamicsFragment.getResources(), R.drawable.zan_nor);
                                int num;
                                // When the post is now unliked: if it was liked at bind time one
                                // is subtracted, for example 4 becomes 3; if not, the count stays.
                                if (isSubtract) {
                                    num = (likeNum == null ? 0 : likeNum) - 1;
                                } else {
                                    num = (likeNum == null ? 0 : likeNum);
                                }
                                ((ImageView) likeIv).setImageBitmap(bitmap);
                                if (num > 0) {
                                    ((TextView) likeNumsTv).setText("" + num);
                                } else {
                                    ((TextView) likeNumsTv).setText("");
                                }
                            }


                            // After any successful like toggle, a refresh event is sent on the
                            // global bus when it has subscribers.
                            if (RxBus.getInstance().hasObservers()) {
                                RxBus.getInstance().send(new RefreshUserDynamicsList());
                            }
                        } else if (code == Constants.NEED_LOGIN) {
                            if (dynamicsFragment != null && dynamicsFragment.isAdded()) {
                                FragmentActivity activity = dynamicsFragment.getActivity();
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).refreshToken();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Received a callback from the adapter, notify the fragment to deal with, dealing with the response
     */
    @Override
    public void onCommentClick(String dynamicId, String uId, String replyName) {
        // Called by CommontContentAdapter when a comment is tapped. The tap is wrapped and sent on
        // the bus given to the fragment in the constructor, and dropped if the fragment has not
        // subscribed.
        if (rxBus.hasObservers()) {
            CommentEntity commentEntity = new CommentEntity(dynamicId, uId, replyName);
            rxBus.send(commentEntity);
        }
    }

    /**
     * Event object carried on the adapter's bus: the post id, the id of the tapped comment's user
     * and the name being replied to. It is an inner class, so each instance holds a reference to
     * this adapter.
     */
    public class CommentEntity {
        String dynamicId;
        String uId;
        String replyName;

        public CommentEntity(String dynamicId, String uId, String replyName) {
            this.dynamicId = dynamicId;
            this.uId = uId;
            this.replyName = replyName;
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
