/*
 * Shows the empty dynamics wall inside UserDynamicsActivity, either for the signed-in user's own
 * wall or for another user's wall, as chosen by the type passed to setType before the view is
 * created. onAttach reads the other user's nickname and head image URL from the host activity.
 * onViewCreated then binds the views and sets the caption and button visibility in initView, and
 * fills in the name and pictures in initData. For the own wall the avatar is decoded from a local
 * file; for another user both the round avatar and the large header are loaded from the URL with
 * Glide. After a post is sent from this screen, the host activity is asked to reload.
 */
package com.solnelio.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.ui.SendDynamicsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/*
无数据表现为以下情形
1、别人的动态无数据         2、 自己的动态墙无数据  这两种情形
 */
public class DynamicsWithoutDataFragment extends Fragment implements View.OnClickListener {
    /**
     * Matched in onActivityResult to recognise a return from the SendDynamicsActivity that the
     * post button started.
     */
    private final int REQUEST_CODE_SEND = 1;//本页面发送动态的请求码
    private DataManager mDataManager;
    private UserDynamicsActivity mActivity;
    /**
     * These are the values setType expects. The default 0 matches neither, so initView and
     * initData leave the layout's own texts, button state and images untouched.
     */
    private final int SELF = 1;
    private final int OTHERS = 2;
    private int type = 0;
    private String mNickName;
    private String mHeadImg;
    private Bitmap mAvatarBitmap;//当前用户的头像conterview
    private String mAvatarFile;//本地头像
    private ImageView mImageView_back;
    private ImageView mImageView;//头部大图
    private CircleImageView mCircleView;//头像
    private TextView mTextView;//昵称
    private TextView mTextView_sign;
    private Button mButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a UserDynamicsActivity or this cast throws. The values read here
        // replace whatever setNickName or setHeadImg stored before attaching.
        mActivity = (UserDynamicsActivity) context;
        mNickName = mActivity.getNickName();
        mHeadImg = mActivity.getHeadImgUrl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_without_dynamics_of_mine_, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData writes into the views that initView looks up.
        initView(view);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_page_button:
                Intent intent = new Intent(mActivity, SendDynamicsActivity.class);
                // The activity is started from the fragment rather than from the activity, so the
                // result comes back to this fragment's onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_SEND);
                break;
            case R.id.back:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UserDynamicsActivity activity = mActivity;
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEND)
            activity.requestData(true, false, false);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView(View view) {
        mImageView_back = (ImageView) view.findViewById(R.id.back);
        mImageView_back.setOnClickListener(this);
        mImageView = (ImageView) view.findViewById(R.id.bg_img);
        mTextView = (TextView) view.findViewById(R.id.person_page_name);
        mCircleView = (CircleImageView) view.findViewById(R.id.mine_page_circleview);
        mButton = (Button) view.findViewById(R.id.person_page_button);
        mButton.setOnClickListener(this);
        mTextView_sign = (TextView) view.findViewById(R.id.person_page_textview);
        // Only the own wall offers the post button; another user's wall hides it and shows a
        // different caption.
        if (type == SELF) {
            mButton.setVisibility(View.VISIBLE);
            mTextView_sign.setText(mActivity.getResources().getString(R.string.Buddies_are));
        } else if (type == OTHERS) {
            mButton.setVisibility(View.GONE);
            mTextView_sign.setText(mActivity.getResources().getString(R.string.sign_others));
        }
    }

    @SuppressLint("NewApi")
    private void initData() {
        if (type == SELF) {
            mDataManager = DataManager.getInstance(mActivity);
            // The own-wall name comes from Constants.NICK_NAME, not from mNickName.
            mTextView.setText(Constants.NICK_NAME);
            mAvatarFile = mDataManager.readTempData("avatar_file");
            // With no stored avatar file name, the avatar and the header keep the layout's
            // defaults.
            if (!TextUtils.isEmpty(mAvatarFile)) {
                //本地加载头像
                mAvatarBitmap = myGetBitmapFromFile(mAvatarFile);
                //圆形头像
                mCircleView.setImageBitmap(mAvatarBitmap);
                // The same decoded bitmap feeds both the round avatar and the header background.
                // If decoding fails, BitmapFactory returns null and neither view shows a picture.
                BitmapDrawable dr = new BitmapDrawable(mAvatarBitmap);
                // The header is set only on API 16 and above; on older versions only the round
                // avatar changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mImageView.setImageDrawable(dr);
                }
            }
        } else if (type == OTHERS) {
            if (!TextUtils.isEmpty(mNickName)) {
                mTextView.setText(mNickName);
            }
            //加载头像
            if (!TextUtils.isEmpty(mHeadImg)) {
                //圆形头像
                Glide.with(mActivity).load(mHeadImg)
                        .centerCrop()
                        .crossFade()
                        .into(mCircleView);
                //大图背景
                Glide.with(mActivity).load(mHeadImg)
                        .centerCrop()
                        .crossFade()
                        .into(mImageView);
            }
        }
    }

    private Bitmap myGetBitmapFromFile(String fileName) {
        // The name is resolved under the app's external Pictures directory, so avatar_file is
        // expected to hold a bare file name rather than a full path.
        File myCaptureFile = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        Bitmap bitmap = BitmapFactory.decodeFile(myCaptureFile.getPath());
        return bitmap;
    }


    //标示当前页面是用于显示自己 还是其他人   self或 others
    public void setType(int type) {
        // Must be set before the view is created, since initView and initData read it only once,
        // during onViewCreated.
        this.type = type;
    }

    public void setHeadImg(String headImg) {
        mHeadImg = headImg;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }
}
