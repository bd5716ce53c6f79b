/*
 * Hosts a three-tab pager of post feeds and a floating post button that expands into a menu of
 * photo, video-capture and local-video entries. The child pages are created once, the first time
 * the fragment is visible with a view, and the tab strip is bound to them then. Tapping the button
 * runs a gate: with no stored token it opens login, with no nickname it opens a validated nickname
 * dialog that posts the name to the server, and otherwise it animates the menu open; a long press
 * goes straight to the compose screen. Each media entry checks camera and storage permissions,
 * chaining permission dialogs until both are held before launching the picker or the camera. Two
 * RxBus subscriptions, cleared in onDestroy, let other screens jump to the third tab and show or
 * hide the post button.
 */
package com.solnelio.ui.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.HideSendDynamicEnvent;
import com.solnelio.model.ShowDynamicEvent;
import com.solnelio.model.ToMyDynamicEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.ImageSelectorActivity;
import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.view.PagerSlidingTabStrip;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements View.OnClickListener itself, so one switch on view id handles the post button, the
 * close icon and the three media entries.
 */
public class DynamicsFragmentNew extends BaseFragment implements View.OnClickListener{

    /**
     * Child pages in tab order. The list stays empty until setUserVisibleHint fills it with three
     * fragments, and the adapter is only created after that, so getItem never reads an empty list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private PagerSlidingTabStrip mTabStrip;
    /**
     * Screen metrics captured in onViewCreated and used only to turn dp and sp sizes into pixels
     * for the tab strip.
     */
    private DisplayMetrics dm;
    private ViewPager mViewPager;
    /**
     * Host activity, cast in onAttach. It is the Context for dialogs, permission checks and
     * intents, and it starts the media requests so their results reach the activity.
     */
    private MainActivity mMainActivity;
    /**
     * Copy of the nickname kept after the server accepts it; the posting gate reads
     * Constants.NICK_NAME instead.
     */
    private String nickName;
    private AlertDialog nickNameDialog;
    private EditText setNickNameEdit;
    private LinearLayout videoLayout, pictureLayout,localVideoLayout;
    ImageView toSendIv,closeSendIv;
    /**
     * Expanded post menu holding the media entries and closeSendIv. The open and close animations
     * and the RxBus visibility events show and hide it.
     */
    private LinearLayout toSendLayout;
    /**
     * Holds both RxBus subscriptions made in onViewCreated so that onDestroy can unsubscribe them
     * together.
     */
    private CompositeSubscription subscription=new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mMainActivity=(MainActivity)context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the RxBus callbacks from touching the views and the activity after
        // the fragment is destroyed.
        if(subscription!=null){
            subscription.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //添加对应话题页面
        if(isVisibleToUser&& mFragmentList.size()==0&&getView()!=null){
            // Three guards make this block run once. It is skipped while the tab is hidden,
            // skipped once the list is filled, and skipped before onViewCreated has found
            // mViewPager and mTabStrip, which would still be null. Only the first page is given
            // the host activity directly.
            DynamicsFragment fragment=new DynamicsFragment();
            fragment.setMainActivity(mMainActivity);
            mFragmentList.add(fragment);
            HotDynamicsFragment hotDynamicsFragment=new HotDynamicsFragment();
            mFragmentList.add(hotDynamicsFragment);
            //我的
            MyDynamicsfragment myDynamicsfragment=new MyDynamicsfragment();
            mFragmentList.add(myDynamicsfragment);

            // Uses the child fragment manager so the pages belong to this fragment rather than to
            // the activity. The tab strip is bound after the adapter is set so it can read the
            // three titles.
            mViewPager.setAdapter(new DynamicPagerAdapter(getChildFragmentManager()));
            mTabStrip.setViewPager(mViewPager);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_dynamic_fragment_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dm = getResources().getDisplayMetrics();
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // Another screen posts ToMyDynamicEvent to jump here: the main pager moves to item 2 and
        // this pager to index 2, the third page in mFragmentList.
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o instanceof ToMyDynamicEvent){
                    mMainActivity.setMainPagerItem(2);
                    mViewPager.setCurrentItem(2);
                }
            }
        }));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected tab index in a shared static so other code can tell which
                // feed is showing; swiping to the hot tab, for example, stores 1.
                Constants.CURRENT_DYNAMIC_PAGE=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 2 keeps every page alive whichever tab is selected, so
        // switching tabs never rebuilds a feed.
        mViewPager.setOffscreenPageLimit(2);
        mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        // Must come after dm and mTabStrip are assigned above, since the styling reads both.
        setTabsValue();
        //昵称
        setNickNameEdit = new EditText(mMainActivity);
        // The EditText is built in code and reused as the dialog's content view, so text typed
        // earlier is still there the next time the dialog opens.
        setNickNameEdit.setHint(R.string.usernick_namehint);
        setNickNameEdit.setFocusableInTouchMode(true);
        //发帖
        toSendIv=(ImageView)view.findViewById(R.id.to_send_iv);
        toSendIv.setOnClickListener(this);
        toSendIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press skips the menu and opens the compose screen directly, once the
                // token and nickname checks pass.
                checkTokenAndNickName(true);
                return false;
            }
        });
        toSendLayout=(LinearLayout)view.findViewById(R.id.to_send_layout);
        videoLayout=(LinearLayout)view.findViewById(R.id.video_layout);
        videoLayout.setOnClickListener(this);
        pictureLayout=(LinearLayout)view.findViewById(R.id.picture_layout);
        pictureLayout.setOnClickListener(this);
        localVideoLayout=(LinearLayout)view.findViewById(R.id.local_video_layout);
        localVideoLayout.setOnClickListener(this);
        closeSendIv=(ImageView)view.findViewById(R.id.close_send_iv);
        closeSendIv.setOnClickListener(this);
        // Validates the nickname and sends it. On any failure it sets an error on the field and
        // returns without dismissing, so the user can correct the text. Checks run in order: empty
        // or whitespace-only, longer than 16 characters, then any character from the punctuation
        // class. For example, "Sun Lover!" passes the first two checks and fails on '!'.
        final DialogInterface.OnClickListener sureListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LogUtil.d("==========11111111111111111111点击了确定====昵称");
                        String nickNameStr = setNickNameEdit.getText().toString();
                        String editContent = nickNameStr.trim();
                        // The trimmed check catches input such as three spaces, which is not empty
                        // but has no content.
                        if (TextUtils.isEmpty(nickNameStr) || TextUtils.isEmpty(editContent)) {
                            setNickNameEdit.setError(getString(R.string.editcontent_notnull));
                            setNickNameEdit.requestFocus();
                            return;
                        }
                        // The limit counts the UTF-16 chars of the untrimmed text, so leading and
                        // trailing spaces count; 16 chars pass and 17 are rejected.
                        if(nickNameStr.length()>16){
                            setNickNameEdit.setError(getString(R.string.edit_toolong));
                            setNickNameEdit.requestFocus();
                            return;
                        }
                        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                        Pattern pattern = Pattern.compile(limitEx);
                        Matcher matcher = pattern.matcher(nickNameStr);
//                        判断是否包含规定的字符，只要有一个就为true
                        boolean aa = matcher.find();
//                        非法字符
                        if (aa) {
                            setNickNameEdit.setError(getString(R.string.editcontent_nonono));
                            setNickNameEdit.requestFocus();
                            return;
                        }
                        // The dialog closes as soon as the request is sent, before the server
                        // answers. If the server rejects the name, Constants.NICK_NAME stays
                        // empty, so the dialog appears again on the next tap.
                        setNickName(nickNameStr);
                        nickNameDialog.dismiss();
                    }
                };
        // The positive button gets a null listener here because AlertDialog dismisses itself after
        // a button listener runs. The real handler is attached in onShow instead.
        nickNameDialog = new AlertDialog.Builder(mMainActivity)
                .setTitle(R.string.Please_set_the_nickname)
                .setView(setNickNameEdit)
                .setPositiveButton(R.string.Sure, null).setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        nickNameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Replacing the button's own View click listener bypasses the automatic dismiss,
                // so sureListener decides when the dialog closes. The button exists only once the
                // dialog is shown, which is why this is done in onShow and again each time the
                // dialog opens.
                nickNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureListener.onClick(nickNameDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        });
        //监听是否登录，未登录滑动时，隐藏圆点
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // ShowDynamicEvent collapses any open menu and shows the plus icon.
                // HideSendDynamicEnvent hides both, which leaves no way to post from this screen.
                if(o instanceof ShowDynamicEvent){
                    toSendLayout.setVisibility(View.GONE);
                    toSendIv.setVisibility(View.VISIBLE);
                }
                if(o instanceof HideSendDynamicEnvent){
                    toSendLayout.setVisibility(View.GONE);
                    toSendIv.setVisibility(View.GONE);
                }
            }
        }));
        super.onViewCreated(view, savedInstanceState);
        // the page shown first (the main screen opened on it) adds its pages once its view is there
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * 设置昵称
     */
    private void setNickName(final String nickNameStr) {
        // The token is added only when one is stored; the nickname is always sent.
        String token = dataManager.readTempData("token");
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickNameStr);
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        LogUtil.d("=========设置昵称====" + nickNameStr);
        // A success code saves the name to temp data, to this fragment and to Constants.NICK_NAME,
        // which lets the next checkTokenAndNickName pass. A need-login code asks the activity to
        // refresh the token, but only while the fragment is still added.
        OkHttpUtils.getInstance().post().setUrl("https://api.holiday-homes.example/sns/setnickname").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                LogUtil.d("=========设置昵称====" + s.toString());
                // The body must be a JSON object with an integer code field; any other shape
                // throws here.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s.toString());
                int code = jsonObject.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    dataManager.saveTempData("nickName", nickNameStr);
                    nickName=nickNameStr;
                    Constants.NICK_NAME=nickName;
                } else if (code == Constants.NEED_LOGIN) {
                    if(isAdded()){
                        mMainActivity.refreshToken();
                    }

                }
            }
        });
        OkHttpUtils.getInstance().httpPost(mMainActivity, "https://api.holiday-homes.example/sns/setnickname", params, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject response) {
                super.onResponseJson(response);
                int code=response.get("code").getAsInt();
                if(code==Constants.SUCCEED){
                    dataManager.saveTempData("nickName", nickNameStr);
                    nickName=nickNameStr;
                    Constants.NICK_NAME=nickName;
                }else if (code == Constants.NEED_LOGIN) {
                    if(isAdded()){
                        mMainActivity.refreshToken();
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
     * @param directSend true 直接跳转到输入框      false:显示小的 加号
     */
    private void checkTokenAndNickName(boolean directSend) {
        // Checks run in order, so a missing token always wins. With no token the user goes to
        // login even if a nickname is set, and the nickname dialog appears only for users who have
        // a token.
        String token=dataManager.readTempData("token");
        if(TextUtils.isEmpty(token)){
            openActivity(LoginandRegisterActivity.class);
        }else if(TextUtils.isEmpty(Constants.NICK_NAME)){
            nickNameDialog.show();
        }else{
            if(directSend){
                // Started from the fragment with request code 201, so the result is routed back to
                // this fragment.
                startActivityForResult(new Intent(mMainActivity, SendDynamicsActivity.class),201);
            }else{
                openSendDynamicAnimation();
            }
        }
    }

    /**
     * One instance shared by every open and close animator, so each step starts slowly and speeds
     * up.
     */
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * 打开发帖列表
     */
    private void openSendDynamicAnimation(){
        AnimatorSet headerAnimatorSet = new AnimatorSet();
        float offsetX = closeSendIv.getX();
        float offsetY = closeSendIv.getY();
        // Both scale animations pivot on the centre of closeSendIv, taken from its position in its
        // parent. With closeSendIv at x=600 and 45 px wide, integer division gives a pivot of 600
        // + 22 = 622. The animator named scaleY changes scaleX, so the menu grows and shrinks
        // horizontally toward that point.
        toSendLayout.setPivotX(offsetX + closeSendIv.getMeasuredWidth() / 2);
        toSendLayout.setPivotY(offsetY + closeSendIv.getMeasuredHeight() / 2);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(toSendIv, "rotation",
                0f, 360f);
        rotate.setDuration(300);
        rotate.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(toSendLayout, "scaleX", 0.2f, 1.0f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(ACCELERATE_INTERPOLATOR);
        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                toSendLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                toSendIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // On cancel the final state is forced, so a cut-short animation still ends with
                // the menu shown and the plus icon hidden.
                toSendLayout.setVisibility(View.VISIBLE);
                toSendIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The 300 ms icon spin runs first and the 300 ms scale follows, so opening takes about 600
        // ms. The menu becomes visible only when scaling starts, and the plus icon hides when it
        // ends.
        headerAnimatorSet.play(scaleY).after(rotate);
        headerAnimatorSet.start();
    }

    /**
     * 关闭发帖列表
     */
    private void closeSendDynamicAnimation(){
        AnimatorSet headerAnimatorSet = new AnimatorSet();
        float offsetX = closeSendIv.getX();
        float offsetY = closeSendIv.getY();
        toSendLayout.setPivotX(offsetX + closeSendIv.getMeasuredWidth() / 2);
        toSendLayout.setPivotY(offsetY + closeSendIv.getMeasuredHeight() / 2);
        // Closing spins the close icon rather than the plus icon and then shrinks the menu from
        // full width to 0.2.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(closeSendIv, "rotation",
                0f, 360f);
        rotate.setDuration(300);
        rotate.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(toSendLayout, "scaleX", 1.0f, 0.2f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(ACCELERATE_INTERPOLATOR);
        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The plus icon reappears as soon as shrinking begins, and the menu is hidden only
                // after it reaches 0.2 of its width.
                toSendIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                toSendLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                toSendIv.setVisibility(View.VISIBLE);
                toSendLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        headerAnimatorSet.play(scaleY).after(rotate);
        headerAnimatorSet.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_send_iv:
                closeSendDynamicAnimation();
                break;
            case R.id.local_video_layout:
                // Both camera and all-files storage access are required. When either is missing,
                // the camera dialog is shown first, and the storage dialog only once the camera is
                // granted. The type passed (2 here, 0 for photos, 1 for capture) tells the dialogs
                // which action to run after granting.
                if(XXPermissions.isGranted(mMainActivity, "android.permission.CAMERA","android.permission.MANAGE_EXTERNAL_STORAGE")){
                    goForLocalVideo();
                }else {
                    if(!XXPermissions.isGranted(mMainActivity,"android.permission.CAMERA")){
                        showCameraPermissionDialog(2);
                    }else if(!XXPermissions.isGranted(mMainActivity,"android.permission.MANAGE_EXTERNAL_STORAGE")){
                        showManageExternalStoragePermissionDialog(2);
                    }
                }
                break;
            case R.id.picture_layout:
                if(XXPermissions.isGranted(mMainActivity, "android.permission.CAMERA","android.permission.MANAGE_EXTERNAL_STORAGE")){
                    goForPhoto();
                }else {
                    if(!XXPermissions.isGranted(mMainActivity,"android.permission.CAMERA")){
                        showCameraPermissionDialog(0);
                    }else if(!XXPermissions.isGranted(mMainActivity,"android.permission.MANAGE_EXTERNAL_STORAGE")){
                        showManageExternalStoragePermissionDialog(0);
                    }
                }
                break;
            case R.id.to_send_iv:
                checkTokenAndNickName(false);
                break;
            case R.id.video_layout:
                if(XXPermissions.isGranted(mMainActivity, "android.permission.CAMERA","android.permission.MANAGE_EXTERNAL_STORAGE")){
                    goForVideo();
                }else {
                    if(!XXPermissions.isGranted(mMainActivity,"android.permission.CAMERA")){
                        showCameraPermissionDialog(1);
                    }else if(!XXPermissions.isGranted(mMainActivity,"android.permission.MANAGE_EXTERNAL_STORAGE")){
                        showManageExternalStoragePermissionDialog(1);
                    }
                }
                break;
        }
    }

    /**
     * 授权后的操作 -1/0.选择图片 1.拍摄视频 2.本地视频
     */
    private void showCameraPermissionDialog(final int type) {
        // Not cancelable, so it closes only through its two buttons, and Cancel does nothing
        // further. The positive button requests the camera, and only a full grant continues. If
        // storage access is still missing, the storage dialog is chained with the same type, so
        // type 1, for example, ends in goForVideo once both are held.
        Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mMainActivity)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.permission_camera_content)
                .setPositiveButton(mMainActivity.getString(R.string.to_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XXPermissions.with(mMainActivity)
                                .permission("android.permission.CAMERA")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            if(XXPermissions.isGranted(mMainActivity,"android.permission.MANAGE_EXTERNAL_STORAGE")){
                                                if(type==0){
                                                    goForPhoto();
                                                }else if(type==1){
                                                    goForVideo();
                                                }else if(type==2){
                                                    goForLocalVideo();
                                                }else if (type==-1){
                                                    goForPhoto();
                                                }
                                            }else {
                                                showManageExternalStoragePermissionDialog(type);
                                            }
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton(mMainActivity.getString(R.string.Cancel), null)
                .create();
        dialog.show();
    }

    /**
     * 授权后的操作 -1/0.选择图片 1.拍摄视频 2.本地视频
     */
    private void showManageExternalStoragePermissionDialog(final int type) {
        // Requests only all-files storage access, since both routes into it come after the camera
        // is granted. The callback acts only on a full grant, and any type other than -1, 0, 1 or
        // 2 does nothing after it.
        Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mMainActivity)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.permission_manage_external_storage_content)
                .setPositiveButton(mMainActivity.getString(R.string.to_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XXPermissions.with(mMainActivity)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            if(type==0){
                                                goForPhoto();
                                            }else if(type==1){
                                                goForVideo();
                                            }else if(type==2){
                                                goForLocalVideo();
                                            }else if (type==-1){
                                                goForPhoto();
                                            }
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton(mMainActivity.getString(R.string.Cancel), null)
                .create();
        dialog.show();
    }


    /**
     * 拍照
     */
    private void goForPhoto(){
        // Started from the activity with request code 101, so the picked images go to
        // MainActivity's onActivityResult, not to this fragment. Only this route sets
        // from_dynamic_fragment.
        Intent intent = new Intent(mMainActivity, ImageSelectorActivity.class);
        intent.putExtra("from_dynamic_fragment",true);
        intent.putExtra("show_camera", true);
        // 选择图片数量
        intent.putExtra("max_select_count", 9);
        // 图片选择模式
        intent.putExtra("select_count_mode", 1);
        mMainActivity.startActivityForResult(intent,101);
    }

    /**
     * 本地视频
     */
    private void goForLocalVideo(){
        // Same picker as for photos but without the camera, limited to one video (mode 0, count 1)
        // and returned to the activity under request code 102.
        Intent intent = new Intent(mMainActivity, ImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        // 选择图片数量
        intent.putExtra("max_select_count", 1);
        // 图片选择模式
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("request_video",true);
        mMainActivity.startActivityForResult(intent,102);

    }

    /**
     * 拍摄视频
     */
    private void goForVideo(){
        // The target is a timestamped .mp4 under Constants.FILE_DIR. A file with the same name,
        // left by a capture in the same second, is deleted first so the camera writes a new file.
        String photoFileName = Constants.FILE_DIR + File.separator+getPhotoFileName();
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 根据生成的文件路径构建File对象
        File file = new File(photoFileName);
        if (file.exists()) {
            file.delete();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mMainActivity, "com.solnelio.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // These grant flags let the camera app read and write the target through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 通过startActivityForResult的方法开启系统相机，第二个参数用于标记返回数据的来源
        mMainActivity.startActivityForResult(intent, 103);
    }

    /**
     * 使用系统当前日期作为视频文件的名称
     */
    private String getPhotoFileName() {
        // Formats the current time with the quoted literal IMG and appends .mp4. That gives 4 + 8
        // + 1 + 6 = 19 characters in the IMG_yyyyMMdd_HHmmss shape before the extension, and two
        // calls in the same second return the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".mp4";
    }

    /**
     * 设置tab的值
     */
    private void setTabsValue() {
        // 设置Tab的分割线是透明的
        mTabStrip.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        mTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(1, 0, dm));
        // 设置Tab Indicator的高度
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(1, 4, dm));
        // 设置Tab标题文字的大小
        mTabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, dm));
        // 设置Indicator颜色
        mTabStrip.setIndicatorColor(Color.parseColor("#fd8837"));
        // 设置选中Tab文字的颜色
        mTabStrip.setSelectedTextColor(Color.parseColor("#ff8000"));
        // 设置Tab标题文字的颜色
        mTabStrip.setTextColor(Color.parseColor("#757575"));
        // 设置点击后Tab的背景色
        mTabStrip.setTabBackground(0);
        // 设置Tab Indicator的长度
        mTabStrip.setIndicatorWidth((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 35, dm));
        // 设置Tab标题文字粗细
        mTabStrip.setTextBold(false);
    }

    /**
     * Takes its page count from the three titles rather than from mFragmentList, so it must be
     * created only after the list holds three fragments. As an inner class it reads resources
     * through the fragment, which needs the fragment attached at construction.
     */
    class DynamicPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = new String[]{
                getResources().getString(R.string.All),
                getResources().getString(R.string.HOT),
                getResources().getString(R.string.Profile)
        };
        public DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are All, Hot and Profile in that order, matching the fragments at indexes 0,
            // 1 and 2; any position of 3 or more throws ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one; FragmentPagerAdapter calls this
            // only when it has no fragment kept for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
