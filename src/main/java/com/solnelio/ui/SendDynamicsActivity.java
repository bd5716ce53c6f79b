/*
 * Lets the user compose and publish a post with text, an optional linked villa, and either images
 * or one video, then optionally share it through the Umeng share SDK. The floating button opens a
 * confirm dialog, and its positive choice picks one of two paths. With a video, the screen fetches
 * an upload token and uploads the file to Qiniu, with the text sent as custom params. Otherwise it
 * posts the text with a generated key, then uploads the selected images one at a time, each
 * reusing that key. Selected media arrives through onActivityResult or the launching intent and is
 * held in mSelectPath and videoPath, which the grid adapter and the crop flow also read and write.
 * When a path completes, the screen either runs the share step or finishes and posts a
 * SendDynamicEvent on RxBus; after a share, onResume closes the screen once the share flags allow
 * it.
 */
package com.solnelio.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solnelio.R;
import com.solnelio.adapter.SendDynamicsPhotoAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.SendDynamicEvent;
import com.solnelio.model.SendDynamicResultBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.Base64Util;
import com.solnelio.util.DateUtil;
import com.solnelio.util.FileUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.LoadingProgressDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class SendDynamicsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the villa picker opened from the villa label; its result fills villaId,
     * productType and the label text.
     */
    private static final int SELECTE_VILLA_CODE = 9001;
    private static final String TAG = "SendDynamicsActivity";
    /**
     * The three media request codes are handled by dealWithIntent, both for onActivityResult and
     * for the "request_code" extra of the launching intent, so a caller that already picked media
     * passes the same code.
     */
    public static final int REQUEST_IMAGE = 101;
    public static final int REQUEST_LOCAL_VIDEO = 102;
    public static final int QUPAI_RECORD_REQUEST = 103;
    private GridView photoGrid;
    /**
     * Paths of the selected images in upload order. The grid adapter receives this list, the crop
     * flow replaces entries by index, and the local-video branch also appends to it and takes
     * entry 0 as videoPath.
     */
    private ArrayList<String> mSelectPath;
    /**
     * When non-empty, the confirm dialog sends the post through the Qiniu video upload instead of
     * the text and image requests.
     */
    private String videoPath;
    private DataManager dataManager;
    private String token;
    private String nickName;
    /**
     * Characters left under maxTextLength, set only in afterTextChanged. Every publish method
     * refuses to send while it is negative. It starts at 0, so untouched text passes the check.
     */
    private int leftLength;
    private String inputContent;
    private EditText inputEditText;
    private TextView textNumTv;
    private RelativeLayout mainRelativelayout;
    private SendDynamicsPhotoAdapter photoAdapter;
    private FloatingActionButton fab;
    private ImageButton addPicIb;
    private JZVideoPlayerStandard jzvd;
    private TextView mTextView_villaName;
    private ImageView mImageView_clearVilla;
    private ImageView testimg;
    /**
     * Zero means no villa is linked. The confirm dialog warns in that case, and the clear button
     * resets the value to zero.
     */
    private int villaId = 0;
    /**
     * Set from the villa picker result; sendDynamicsNew sends post type "6" when this is 2 and "3"
     * otherwise.
     */
    private int productType;
    private String deviceToken;
    /**
     * Number of images already accepted in the current upload chain, which is also the index of
     * the next image to send.
     */
    private int sendPhotoNum = 0;
    /**
     * Per-publish key made in sendDynamicsNew and sent with the text request and with every image
     * request of the same post.
     */
    private String key;
    private LinearLayout wechatLayout;
    private LinearLayout sinaLayout;
    private ImageView wechatIv;
    private ImageView sinaIv;
    private int maxTextLength = 700;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Polled by the Qiniu cancellation signal while a video uploads; checkEmptyTips resets it to
     * false before each publish.
     */
    private boolean toCancelSending = false;
    private boolean wechatChecked = false;  //是否分享到微信
    private boolean sinaChecked = false;    //是否分享到微博
    private boolean bothChecked = false;    //是否分享到微信和微博
    private String SEND_TYPE_SHARE = "1";
    private String SEND_TYPE_COMMENT = "2";
    private String SEND_TYPE_SHARE_ORDER = "3";
    private int languageid;
    /**
     * Parsed server reply holding the post id and its share info. The share code reads it and
     * skips the share when it is null.
     */
    private SendDynamicResultBean sendDynamicResultBean;

    /**
     * SHARE_TYPE_WECHAT is written to Constants.SHARE_TYPR in the share step, and the value "2"
     * passed to shareSuccdeed for SINA matches SHARE_TYPE_WEIBO.
     */
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_CIRCLE = "3";
    private static final String SHARE_TYPE_OTHERS = "4";
    private String dynamicId = "";
    private UMImage umImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads languageid before anything else; the only reader is shareSuccdeed, which checks it
        // for the value 3.
        read();
        setContentView(R.layout.activity_send_dynamics);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        //裁剪目录
        cropDirectory = getAppRootPath(this).getAbsolutePath();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);
        mTextView_villaName = findViewById(R.id.villaName);
        mImageView_clearVilla = findViewById(R.id.clear_villa);
        testimg = findViewById(R.id.iv_testimg);
        mImageView_clearVilla.setOnClickListener(this);
        mTextView_villaName.setOnClickListener(this);
        addPicIb = (ImageButton) findViewById(R.id.send_dynamics_add_pic_ib);
        addPicIb.setOnClickListener(this);
        mainRelativelayout = (RelativeLayout) findViewById(R.id.send_dynamics_content_layout);
        mSelectPath = new ArrayList<>();
        photoGrid = (GridView) findViewById(R.id.send_dynamics_grid);
        // Sizes the grid for the empty list before the adapter is attached. With 0 images, (0 + 1)
        // % 4 is not 0, so the grid gets (0 + 1) / 4 + 1 = 1 row.
        resizePhotoGrid(mSelectPath);
        photoAdapter = new SendDynamicsPhotoAdapter(this, mSelectPath);
        // The delete listener shares mSelectPath with this screen, so removing a thumbnail also
        // shortens the list that img_len and the upload chain read.
        photoAdapter.setDeleteImageListenner(mDeleteImageListenner);
        photoAdapter.setListView(photoGrid);
        photoGrid.setAdapter(photoAdapter);
        inputEditText = (EditText) findViewById(R.id.send_dynamics_input_et);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with the limit of 700: 712 characters gives -12 and the more_n_char
                // message, while 650 characters shows "650/700".
                leftLength = maxTextLength - s.length();
                if (leftLength < 0) {
                    textNumTv.setText(getString(R.string.more_n_char, leftLength));
                } else {
                    textNumTv.setText(s.length() + "/" + maxTextLength);
                }
            }
        });
        jzvd = (JZVideoPlayerStandard) findViewById(R.id.send_dynamics_scale_video_view);
        wechatLayout = (LinearLayout) findViewById(R.id.send_share_wx_layout);
        wechatLayout.setOnClickListener(this);
        sinaLayout = (LinearLayout) findViewById(R.id.send_share_sina_layout);
        sinaLayout.setOnClickListener(this);
        wechatIv = (ImageView) findViewById(R.id.send_share_wx_iv);
        sinaIv = (ImageView) findViewById(R.id.send_share_sina_iv);
        textNumTv = (TextView) findViewById(R.id.send_dynamics_text_number);
        // The token, device token and nick name are read once here. The publish methods read the
        // token again, and shareSuccdeed re-reads token and nick name.
        dataManager = DataManager.getInstance(this);
        token = dataManager.readTempData("token");
        deviceToken = dataManager.readTempData("deviceToken");
        nickName = dataManager.readTempData("nickName");

        // A caller can launch this screen with media already chosen by passing "request_code" and
        // the picker's extras; dealWithIntent then treats the launching intent as a picker result.
        // Zero means nothing was preselected.
        int requestCode = getIntent().getIntExtra("request_code", 0);
        fromMainActivity = getIntent().getBooleanExtra("from_main_activity", false);
        if (requestCode != 0) {
            dealWithIntent(requestCode, getIntent());
        }
        // Must run after photoAdapter is created, because it registers the crop callback on that
        // adapter.
        initListener();
    }

    private void initListener() {
        // Tapping a thumbnail starts a crop. The callback maps the file path to a MediaStore
        // content Uri through getUri and opens the cropper, whose result returns to
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        photoAdapter.setCropImageListenner(new SendDynamicsPhotoAdapter.CropImageListenner() {
            @Override
            public void cropImage(int i) {
                LogUtil.d("=====裁剪======" + i);
                // The crop result comes back without the position, so the tapped index is kept in
                // a field until onActivityResult replaces that entry.
                index = i;
                //点击哪张图片就裁剪哪张图片
                String originalImgPath = mSelectPath.get(index);
                LogUtil.d("======裁剪前=====" + originalImgPath);
                Uri imgUri = getUri(originalImgPath);
                CropImage.activity(imgUri).setAllowFlipping(false).start(SendDynamicsActivity.this);
            }
        });
    }

    private void read() {
        // Reads preference file "language_choice", key "id", defaulting to 0 when the key is
        // absent.
        SharedPreferences pref = getSharedPreferences("language_choice", 0);
        languageid = pref.getInt("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // The screen resumes after returning from a share. If SINA was chosen, it closes only once
        // that share reported success (sinaShared) and the post was sent. Otherwise alreadySended
        // alone is enough. Example: with only the WEIXIN_CIRCLE option checked, returning from the
        // share sheet finds alreadySended true and finishes with RESULT_OK.
        if (sinaChecked) {
            if (sinaShared && alreadySended) {
                setResult(RESULT_OK);
                finish();
                // The event is posted only when some subscriber exists, so a list screen listening
                // on RxBus refreshes.
                if (RxBus.getInstance().hasObservers()) {
                    RxBus.getInstance().send(new SendDynamicEvent());
                }
            }
        } else {
            if (alreadySended) {
                setResult(RESULT_OK);
                finish();
                if (RxBus.getInstance().hasObservers()) {
                    RxBus.getInstance().send(new SendDynamicEvent());
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        // Stops every player when the screen leaves the foreground, so a previewed video does not
        // keep playing.
        if (jzvd != null) {
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes the screen without publishing.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_dynamic, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Villa picker result: the id and type are stored even when the name is empty, but the
        // label and the clear icon change only for a non-empty name.
        if (requestCode == SELECTE_VILLA_CODE && resultCode == RESULT_OK) {
            String villaName = data.getStringExtra("villaName");
            villaId = data.getIntExtra("villaId", 0);
            productType = data.getIntExtra("productType", 0);
            LogUtil.d(villaName + "========================    " + villaId + "=====类型=====" + productType);
            if (!TextUtils.isEmpty(villaName)) {
                mTextView_villaName.setText(villaName);
                mImageView_clearVilla.setVisibility(View.VISIBLE);
            }
        }
        // Any RESULT_OK goes to dealWithIntent. Villa and crop codes fall into its default branch,
        // so only the three media codes change state there.
        if (resultCode == RESULT_OK) {
            dealWithIntent(requestCode, data);
        }

        // Crop result: the returned Uri is turned back into a file path and replaces the entry at
        // the index saved when the crop started, then the adapter is given the list and redrawn.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // getRealFilePath returns null for schemes other than file or content, or when the
                // content query finds no DATA column.
                String resultUri_before = getRealFilePath(this, resultUri);
                LogUtil.d("===================裁剪后图片地址===========" + getRealFilePath(this, resultUri));

                mSelectPath.set(index, resultUri_before);
                photoAdapter.setImagePaths(mSelectPath);
                photoAdapter.notifyDataSetChanged();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the error is read and discarded, so the list keeps the uncropped
                // path.
                result.getError();
            }
        }
    }

    private String cropDirectory;

    /**
     * Returns the external storage root when sdCardIsAvailable says it is mounted and writable,
     * otherwise the app's internal files directory.
     */
    public static File getAppRootPath (Context mContext) {
        // 判断sd卡是否可用
        if (sdCardIsAvailable()) {
            // 获取内存卡目录
            return Environment.getExternalStorageDirectory();
        } else {
            // 获取应用内部存储目录
            return mContext.getFilesDir();
        }
    }
    public static boolean sdCardIsAvailable() {
        String status = Environment.getExternalStorageState();
        // Mounted alone is not enough: the root must also be writable.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().canWrite();
        } else {
            return false;
        }
    }


    private boolean fromMainActivity = false;

    //处理返回数据
    private void dealWithIntent(int requestCode, Intent data) {
        switch (requestCode) {
            // Picked images are appended rather than replacing the list, so repeated picks add up.
            // The grid is resized for the new count before the adapter redraws.
            case REQUEST_IMAGE:
                mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
                resizePhotoGrid(mSelectPath);
                photoAdapter.setImagePaths(mSelectPath);
                photoAdapter.notifyDataSetChanged();

                //Log查看图片地址
                StringBuilder builder = new StringBuilder();
                for (String path : mSelectPath) {
                    builder.append(path).append("\n");
                }
                LogUtil.d("=========选择的图片==" + builder);
                break;
            // Local video: the "select_result" list is appended to mSelectPath and its first entry
            // becomes videoPath. The image grid is hidden and the player shows and starts the
            // clip.
            case REQUEST_LOCAL_VIDEO:
                mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
                videoPath = mSelectPath.get(0);
                photoGrid.setVisibility(View.GONE);
                jzvd.setVisibility(View.VISIBLE);
                LogUtil.d("==================初始路径=选择的视频============" + videoPath);
                jzvd.setUp(videoPath, 0, "");
                jzvd.startVideo();
                break;
            // Recorded video: the extra "video_uri" is parsed as a Uri. On API 29 and above it is
            // copied out through FileUtil.uriToFileApiQ, and below that it is resolved with
            // getRealPathFromURI. Nothing is added to mSelectPath.
            case QUPAI_RECORD_REQUEST:
                Bundle bundle = data.getExtras();
                Uri uri = Uri.parse(bundle.getString("video_uri"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    videoPath = FileUtil.uriToFileApiQ(uri, this).getAbsolutePath();
                } else {
                    videoPath = FileUtil.getRealPathFromURI(this, uri);
                }
                photoGrid.setVisibility(View.GONE);
                jzvd.setVisibility(View.VISIBLE);
                jzvd.setUp(videoPath, 0, "");
                LogUtil.d("===================拍摄的视频============" + videoPath);
                jzvd.startVideo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_dynamics_add_pic_ib:
                // Builds a two-item chooser, image and small video, from string resources.
                String[] items = {getString(R.string.title_activity_dynamic_photo_show),     //图片
                        getString(R.string.Small_video)};                                    //视频

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.create().show();
                break;

            // Each share option toggles its flag and swaps its icon. The flags are read at publish
            // time for the "share" param and to decide whether the share step runs.
            case R.id.send_share_wx_layout:
                //分享到微信
                if (wechatChecked) {
                    wechatChecked = false;
                    wechatIv.setImageResource(R.drawable.umeng_weixin_circle);
                } else {
                    wechatChecked = true;
                    wechatIv.setImageResource(R.drawable.umeng_weixin_circle_sel);
                }
                break;
            case R.id.send_share_sina_layout:
                //分享到微博
                if (sinaChecked) {
                    sinaChecked = false;
                    sinaIv.setImageResource(R.drawable.umeng_weibo);
                } else {
                    sinaChecked = true;
                    sinaIv.setImageResource(R.drawable.umeng_weibo_sel);
                }
                break;
            // Publishing always goes through the confirm dialog first.
            case R.id.fab:
                checkEmptyTips();
                break;
            case R.id.villaName:
                Intent villaIntent = new Intent(SendDynamicsActivity.this, SelectDynamicVillaActivity.class);
                startActivityForResult(villaIntent, SELECTE_VILLA_CODE);
                break;
            // Clearing the villa restores the placeholder label and resets villaId to 0, so the
            // next publish warns again.
            case R.id.clear_villa:
                mTextView_villaName.setText(getResources().getString(R.string.Enter_your_villa));
                mImageView_clearVilla.setVisibility(View.GONE);
                villaId = 0;
                break;
        }
    }


    /**
     * 确认
     */
    private void checkEmptyTips() {
        // Picks the confirm message, and a missing villa takes priority over empty text. Example:
        // villaId 0 with empty text shows the villa warning; a linked villa with empty text shows
        // the empty-text warning; both present shows the plain confirm.
        String text = TextUtils.isEmpty(inputEditText.getText().toString()) ?
                "您还未分享您的入住感受，是否确认发布晒单信息？" : "是否确认发布晒单信息？";

        String mess = villaId == 0 ? "您还未关联入住的别墅名称，是否确认发布晒单信息？" : text;

        DialogUIUtils.showMdAlert(SendDynamicsActivity.this, "晒单分享", mess, true, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                DialogUIUtils.dismiss();
                // Clears any earlier cancel so a new video upload is not aborted at once.
                toCancelSending = false;
                // A video wins over images, and images over text. Example: a video plus text calls
                // only getQiNiuToken, and the text travels as a Qiniu custom param. With nothing
                // entered, a snackbar is shown and no request is made.
                if (!TextUtils.isEmpty(videoPath)) {
                    getQiNiuToken();
                } else if (mSelectPath.size() > 0) {
                    sendDynamicsNew();
                } else if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                    sendDynamicsNew();
                } else {
                    Snackbar.make(mainRelativelayout, getString(R.string.Please_enter), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNegative() {
                DialogUIUtils.dismiss();
            }
        }).show();
    }

    /**
     * 获取七牛token
     */
    private void getQiNiuToken() {
        String token = dataManager.readTempData("token");
        inputContent = inputEditText.getText().toString();
        // Text over the limit blocks the request before the loading dialog opens.
        if (leftLength < 0) {
            Snackbar.make(mainRelativelayout, getString(R.string.More_than), Snackbar.LENGTH_LONG).show();
        } else {
            showLoadingDialog();
            FormBody.Builder builder = new FormBody.Builder();
            Map<String, Object> params = new HashMap<>();
            // The token is added to params only when non-empty; the request itself is built from
            // params.
            if (!TextUtils.isEmpty(token)) {
                builder.add("token", token);
                params.put("token", token);
            }
            OkHttpUtils.getInstance().post().formMap(params).setUrl("https://api.travel-app.example/upload_token_info").execute(new OkHttpListener() {
                @Override
                public void onResponse(String result) {
                    LogUtil.d("=========七牛==" + result);
                    // Parses with fastjson. On SUCCEED the upload token is taken from data.token
                    // and the video upload starts. On NEED_LOGIN the token is refreshed, but only
                    // while the activity is alive.
                    JSONObject returnObject = JSON.parseObject(result);
                    int resultCode = returnObject.getInteger("code");
                    if (resultCode == Constants.SUCCEED) {
                        JSONObject dataObject = returnObject.getJSONObject("data");
                        String qiniuToken = dataObject.getString("token");
                        upLoadVideoToQiNiu(qiniuToken);
                    } else if (resultCode == Constants.NEED_LOGIN) {
                        if (activityIsAlive(SendDynamicsActivity.this)) {
                            refreshToken();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            });
        }
    }

    /**
     * 上传视频到七牛
     *
     * @param qiniuToken
     */
    private void upLoadVideoToQiNiu(String qiniuToken) {
        UploadManager uploadManager = new UploadManager();
        // Names starting with "x:" are Qiniu custom variables. Content, villa id, device token and
        // share=1 travel with the file instead of a separate post request.
        HashMap<String, String> params = new HashMap<>();
        params.put("x:content", inputContent);
        params.put("x:villa_id", villaId + "");
        params.put("x:device_token", deviceToken);
        params.put("x:share", "1");

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // The SDK reports a fraction from 0 to 1. For example, 0.437 becomes (int) 43.7 =
                // 43, shown as 43%.
                int pt = (int) (percent * 100);
                setLoadingDialogInfo("已上传：" + pt + "%");
            }
        };
        // The arguments, in order, are custom params, no mime type, CRC check off, the progress
        // handler, and the cancellation signal.
        UploadOptions uploadOptions = new UploadOptions(params, null, false,
                progressHandler, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Returning true aborts the upload in progress.
                return toCancelSending;
            }
        });
        // Uploads the file at videoPath with no object key given, using the token from
        // getQiNiuToken.
        uploadManager.put(videoPath, null, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                // A non-null response body counts as success: the screen closes with RESULT_OK and
                // the list event, without the share step. A null body only closes the dialog so
                // the user can try again.
                if (res != null) {
                    cancelProgressDialog();
                    setResult(RESULT_OK);
                    finish();
                    if (RxBus.getInstance().hasObservers()) {
                        RxBus.getInstance().send(new SendDynamicEvent());
                    }
                } else {
                    cancelProgressDialog();
                }
            }
        }, uploadOptions);
    }

    /**
     * 发布动态*************************************************老的发布方式（已废弃）
     */
    private void sendDynamics() {
        // Older publish flow: it posts the text with type "1", then uploads each image through
        // sendPhotos.
        String token = dataManager.readTempData("token");
        inputContent = inputEditText.getText().toString();
        if (leftLength < 0) {
            Snackbar.make(mainRelativelayout, getString(R.string.More_than), Snackbar.LENGTH_LONG).show();
        } else {
            showLoadingDialog();
            AppUtil.hideInputKeyboard(this);
            FormBody.Builder builder = new FormBody.Builder();
            // The builder and params are filled with the same fields, and the request is sent from
            // params.
            builder.add("content", inputContent);
            builder.add("type", "1");
            builder.add("device_token", deviceToken);
            Map params = new HashMap<>();
            params.put("content", inputContent);
            params.put("type", "1");
            params.put("device_token", deviceToken);
            // villa_id is sent only when a villa is linked.
            if (villaId != 0) {
                builder.add("villa_id", villaId + "");
                params.put("villa_id", villaId + "");
            }
            builder.add("img_len", mSelectPath.size() + "");
            builder.add("nickname", nickName);
            builder.add("share", "1");
            params.put("img_len", mSelectPath.size() + "");
            params.put("nickname", nickName);
            params.put("share", "1");
            if (!TextUtils.isEmpty(token)) {
                builder.add("token", token);
                params.put("token", token);
            }
            LogUtil.d("============动态上传=====" + params.toString());
            OkHttpUtils.getInstance().httpPost(this, "https://api.travel-app.example/sns/setmes", params, new OkHttpListener() {
                @Override
                public void onResponse(String result) {
                    super.onResponse(result);
                    LogUtil.d("=========上传返回数据====" + result.toString());
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                    int resultCode = jsonObject.get("code").getAsInt();
                    String message = jsonObject.get("msg").getAsString();
                    Gson gson = new Gson();
                    // On success it stores the "havedata" flag and the parsed reply, which is
                    // needed later for the share info.
                    if (resultCode == Constants.SUCCEED) {
                        //拿到id，跟链接去分享
                        dataManager.saveBooleanTempData("havedata", true);
                        sendDynamicResultBean = gson.fromJson(result, SendDynamicResultBean.class);

                        // A text-only post ends here with the share step or a finish; otherwise
                        // the chain starts at image 0.
                        if (mSelectPath.size() == 0) {
                            cancelProgressDialog();
                            if (wechatChecked || sinaChecked) {
                                //wechatIv 分享微信  sinaIv分享新浪
                                shareToWechatAndWeibo();
                            } else {
                                finish();
                                if (RxBus.getInstance().hasObservers()) {
                                    RxBus.getInstance().send(new SendDynamicEvent());
                                }
                            }
                        } else {
                            //先置0，防止用户点击发布两次（多次）进行叠加
                            sendPhotoNum = 0;
                            sendPhotos(mSelectPath.get(sendPhotoNum), sendPhotoNum);
                        }
                    } else if (resultCode == Constants.NEED_LOGIN) {
                        ToastUtils.showShortToast(message);
                        cancelProgressDialog();
                        if (activityIsAlive(SendDynamicsActivity.this)) {
                            refreshToken();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            });
        }
    }

    /**
     * 发布动态*************************************************新的发布方式
     */
    private void sendDynamicsNew() {
        // The text is trimmed before sending, but the length check uses leftLength, which counts
        // the untrimmed text.
        inputContent = inputEditText.getText().toString().trim();
        if (leftLength < 0) {
            Snackbar.make(mainRelativelayout, getString(R.string.More_than), Snackbar.LENGTH_LONG).show();
        } else {
            showLoadingDialog();
            Map<String, Object> params = new HashMap<>();
            // The key is an MD5 of the current date-time string plus the login token. Every
            // sendPhotosNew call for this post reuses it.
            key = MD5.getMessageDigest(DateUtil.getCurrentDateTime() + dataManager.getToken());
            params.put("key", key);
            // Product type 2 maps to post type "6"; any other value, including the default 0, maps
            // to "3".
            params.put("type", productType == 2 ? "6" : "3");
            params.put("token", dataManager.getToken());
            params.put("device_token", deviceToken);
            params.put("villa_id", villaId);
            // img_len tells the server how many images to expect under this key; a value of 0
            // means a text-only post.
            params.put("img_len", mSelectPath.size());
            params.put("content", inputContent);
            // share is "1" when either share option is checked, otherwise "0".
            if (wechatChecked || sinaChecked)
                params.put("share", "1");
            else params.put("share", "0");

            LogUtil.d("===========晒单上传参数==" + params.toString());
            OkHttpUtils.getInstance().post().setUrl("https://api.travel-app.example/sns/setmesnew").formMap(params).execute(new OkHttpListener() {
                @Override
                public void onResponse(String result) {
                    super.onResponse(result);
                    LogUtil.d("===========文字上传==" + result.toString());
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                    int resultCode = jsonObject.get("code").getAsInt();
                    String message = jsonObject.get("msg").getAsString();
                    // On success, a post with no images closes or shares now. Otherwise
                    // sendPhotoNum is reset and the first image is sent.
                    if (resultCode == Constants.SUCCEED) {
                        if (mSelectPath.size() == 0) {
                            cancelProgressDialog();
                            if (wechatChecked || sinaChecked) {
                                //wechatIv 分享微信  sinaIv分享新浪
                                shareToWechatAndWeibo();
                            } else {
                                finish();
                                if (RxBus.getInstance().hasObservers()) {
                                    RxBus.getInstance().send(new SendDynamicEvent());
                                }
                            }
                        } else {
                            //先置0，防止用户点击发布两次（多次）进行叠加
                            sendPhotoNum = 0;
                            sendPhotosNew(mSelectPath.get(sendPhotoNum), sendPhotoNum);
                        }
                    } else if (resultCode == Constants.NEED_LOGIN) {
                        ToastUtils.showShortToast(message);
                        cancelProgressDialog();
                        if (activityIsAlive(SendDynamicsActivity.this)) {
                            refreshToken();
                        }
                    } else {
                        ToastUtils.showShortToast(message);
                        cancelProgressDialog();
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            });
        }
    }

    /**
     * 发布图片****************************************************************新的发布图片
     *
     * @param path
     * @param index
     */
    private void sendPhotosNew(String path, int index) {
        // Sends one image per request to the same endpoint as the text. The server ties it to the
        // post by key and to its position by the 0-based img_index.
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("token", dataManager.getToken());
        params.put("image_type", "jpg");
        // The whole file is Base64-encoded into a form field.
        params.put("imgdata", Base64Util.convertImageFileToString(path));
        params.put("img_index", index);
        LogUtil.d(
                "======上传弟弟" + index + "key=== " + key + "张图片==============" + params.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.travel-app.example/sns/setmesnew").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                LogUtil.d("===========上传图片返回数据==" + result.toString());
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                int resultCode = jsonObject.get("code").getAsInt();
                jsonObject.get("msg").getAsString();
                if (resultCode == Constants.SUCCEED) {
                    // Uploads run strictly one after another, because the next request starts only
                    // from the previous reply. Example with 3 images: index 0 succeeds, count 1,
                    // send index 1; count 2, send index 2; count 3 equals size, so the last reply
                    // is parsed for share info and the screen shares or finishes.
                    sendPhotoNum++;
                    setLoadingDialogInfo("已上传：" + sendPhotoNum + "/" + mSelectPath.size());
                    if (sendPhotoNum == mSelectPath.size()) {
                        sendDynamicResultBean = gson.fromJson(result, SendDynamicResultBean.class);
                        cancelProgressDialog();
                        if (wechatChecked || sinaChecked) {
                            //wechatIv 分享微信  sinaIv分享新浪
                            shareToWechatAndWeibo();
                        } else {
                            //向我的动态页面抛出一个bus事件，通知列表刷新
                            setResult(RESULT_OK);
                            finish();
                            if (RxBus.getInstance().hasObservers()) {
                                RxBus.getInstance().send(new SendDynamicEvent());
                            }
                        }
                    }
                    // After the final image the count equals the size, so no further request
                    // starts.
                    if (sendPhotoNum < mSelectPath.size()) {
                        sendPhotosNew(mSelectPath.get(sendPhotoNum), sendPhotoNum);
                    }
                } else {
                    if (activityIsAlive(SendDynamicsActivity.this)) {
                        Snackbar.make(mainRelativelayout, R.string.neterrorstring, Snackbar.LENGTH_LONG).show();
                        if (resultCode == Constants.NEED_LOGIN) {
                            refreshToken();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Snackbar.make(mainRelativelayout, R.string.neterrorstring, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 发布图片****************************************************************老的发布图片
     *
     * @param path
     * @param index
     */
    public void sendPhotos(String path, int index) {
        // Older image upload: sort_num is 1-based (index + 1), and the token is added only when
        // non-empty. Chaining and completion work as in sendPhotosNew.
        String token = dataManager.readTempData("token");
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickName);
        params.put("type", "jpg");
        params.put("sort_num", (index + 1) + "");
        params.put("imgdata", Base64Util.convertImageFileToString(path));
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        LogUtil.d("======图片上传======" + params.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.travel-app.example/sns/uploadimg").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                LogUtil.d("===========图片返回数据=====" + result);
                JSONObject resultObject = JSON.parseObject(result);
                int resultCode = resultObject.getInteger("code");
                if (Constants.SUCCEED == resultCode) {
                    sendPhotoNum++;
                    setLoadingDialogInfo("已上传：" + sendPhotoNum + "/" + mSelectPath.size());
                    if (sendPhotoNum == mSelectPath.size()) {
                        cancelProgressDialog();
                        if (wechatChecked || sinaChecked) {
                            shareToWechatAndWeibo();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                            if (RxBus.getInstance().hasObservers()) {
                                RxBus.getInstance().send(new SendDynamicEvent());
                            }
                        }
                    }
                    if (sendPhotoNum < mSelectPath.size()) {
                        sendPhotos(mSelectPath.get(sendPhotoNum), sendPhotoNum);
                    }
                } else {
                    if (activityIsAlive(SendDynamicsActivity.this)) {
                        Snackbar.make(mainRelativelayout, R.string.neterrorstring, Snackbar.LENGTH_LONG).show();
                        if (resultCode == Constants.NEED_LOGIN) {
                            refreshToken();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Snackbar.make(mainRelativelayout, R.string.neterrorstring, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private ShareAction shareAction;

    //分享到微信和新浪
    private void shareToWechatAndWeibo() {
        // Set before anything else, so onResume can close the screen after the share sheet
        // returns, even when sendDynamicResultBean is null and no share starts.
        alreadySended = true;
        // SINA takes priority: when both options are checked, only the SINA share starts, and the
        // method returns before the WEIXIN_CIRCLE branch.
        if (sinaChecked) {
            if (sendDynamicResultBean != null) {
                dynamicId = sendDynamicResultBean.getData().getId();
                String share_icon = sendDynamicResultBean.getData().getShare_info().getShare_img();
                String desc = sendDynamicResultBean.getData().getShare_info().getDesc();
                String title = sendDynamicResultBean.getData().getShare_info().getTitle();
                String share_link = sendDynamicResultBean.getData().getShare_info().getShare_url();
                umImage = new UMImage(this, share_icon);
                UMWeb web = new UMWeb(share_link);
                web.setDescription(desc);
                web.setTitle(title);
                web.setThumb(umImage);
                // umShareListener.onResult marks sinaShared and reports the share, which lets
                // onResume finish the screen.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).withMedia(web).share();
                return;
            }
        }
        if (wechatChecked) {
            if (sendDynamicResultBean != null) {
                dynamicId = sendDynamicResultBean.getData().getId();
                // Stores the share type, post id and flags in static fields of Constants before
                // the share starts.
                Constants.SHARE_TYPR = SHARE_TYPE_WECHAT;
                Constants.SHARE_DYNAMIC_ID = dynamicId;
                Constants.WX_SHARE = true;
                Constants.DYNAMIC_SHARE = true;
                Constants.SHARE_AND_REFRESH = false;
                umImage = new UMImage(this, sendDynamicResultBean.getData().getShare_info().getShare_img());
                UMWeb web = new UMWeb(sendDynamicResultBean.getData().getShare_info().getShare_url());
                // This branch takes the description from the share info's weibo field, while the
                // SINA branch uses desc.
                web.setDescription(sendDynamicResultBean.getData().getShare_info().getWeibo());
                web.setTitle(sendDynamicResultBean.getData().getShare_info().getTitle());
                web.setThumb(umImage);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withMedia(web).share();
            }
        }
    }

    /**
     * Keeps the extension from the last '.', so "photo.png" gives ".png" appended to
     * getPhotoFileName's "IMG_<timestamp>.jpg", giving "...jpg.png". A path with no dot makes
     * substring(-1) throw StringIndexOutOfBoundsException.
     */
    public String imgname(String path) {
        String expandedName = path.substring(path.lastIndexOf("."));
        String name = getPhotoFileName();
        return name + expandedName;
    }

    /**
     * 重新布局图片大小
     *
     * @param imageList
     */
    private void resizePhotoGrid(ArrayList<String> imageList) {
        ViewGroup.LayoutParams params = photoGrid.getLayoutParams();
        // One cell is the item height plus the divider height. Cells are square, and the grid is
        // four cells wide.
        float itemHeight = getResources().getDimension(R.dimen.send_dynamics_photo_item_height)
                + getResources().getDimension(R.dimen.send_dynamics_photo_item_divider_height);
        // Rows are ceil((n + 1) / 4), one cell more than the image count. Example: n = 3 gives 4 %
        // 4 == 0, so 1 row; n = 4 gives 5 / 4 + 1 = 2 rows.
        int lineNumber = (imageList.size() + 1) % 4 == 0 ? (imageList.size() + 1) / 4 : (imageList.size() + 1) / 4 + 1;
        // Changes the existing layout params object in place; no new params are set on the grid.
        params.height = (int) (lineNumber * itemHeight);
        params.width = (int) (itemHeight * 4);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // isDestroyed needs API 17, so older devices skip the toast. A duration of 1 is
            // Toast.LENGTH_LONG.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            } else if (!isDestroyed()) {
                Toast.makeText(SendDynamicsActivity.this, platform + getString(R.string.errcode_success), 1).show();
            }
            // Only a SINA success is recorded: it sets sinaShared for onResume and reports the
            // share with type "2".
            if (platform == SHARE_MEDIA.SINA) {
                sinaShared = true;
                if (sendDynamicResultBean != null) {
                    dynamicId = sendDynamicResultBean.getData().getId();
                    shareSuccdeed(dynamicId, "2");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            } else if (!isDestroyed()) {
                Toast.makeText(SendDynamicsActivity.this, platform + getString(R.string.errcode_error), 1).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            } else if (!isDestroyed()) {
                Toast.makeText(SendDynamicsActivity.this, platform + getString(R.string.errcode_cancel), 1).show();
            }
        }
    };
    /**
     * Both flags are read by onResume to decide when to finish after sharing.
     */
    private boolean alreadySended = false;
    private boolean sinaShared = false;

    //分享成功
    private void shareSuccdeed(String id, String type) {
        // Re-reads the token and nick name at share time. The reply's code is parsed but not acted
        // on.
        String token = dataManager.readTempData("token");
        nickName = dataManager.readTempData("nickName");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("type", type);
        builder.add("token", token);
        // languageid 3 is the only value checked; it adds lang=en to the form builder.
        if (languageid == 3) {
            builder.add("lang","en");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("token", token);
        OkHttpUtils.getInstance().post().formMap(params).setUrl("https://api.travel-app.example/sns/sharesucc").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                JSONObject resultObject = JSON.parseObject(result);
                resultObject.getInteger("code").intValue();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * Position of the thumbnail being cropped: written by the crop callback and read when the crop
     * result arrives.
     */
    private int index;
    private SendDynamicsPhotoAdapter.DeleteImageListenner mDeleteImageListenner = new SendDynamicsPhotoAdapter.DeleteImageListenner() {
        @Override
        public void deleteImage(int index) {
            // Removing the path from mSelectPath drops it from later uploads and from the img_len
            // count.
            mSelectPath.remove(index);

        }
    };

    //获取URI地址
    private Uri getUri(String originalImgPath2) {
        // Maps a file path to a MediaStore content Uri. It returns null for a null path, or when
        // no row matches or the matched id is 0.
        Uri uri_temp = null;
        // 查找图片地址
        Cursor cursor = null;
        int image_id_temp = 0;
        if (originalImgPath2 != null) {

            // Undoes percent-encoding (for example "%20" becomes a space) so the path can match
            // the DATA column exactly.
            String decode2 = Uri.decode(originalImgPath2);
            LogUtil.d("========path2uri========" + decode2);
            ContentResolver cr = getContentResolver();

            StringBuffer buff = new StringBuffer();
            // 通过ContentResolver.query()在媒体库中按文件路径查找图片的_ID
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?").append(")");

            // Queries external images for rows whose DATA equals the decoded path, selecting only
            // _ID.
            cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{decode2}, null);
            cursor.moveToFirst();
            // Walks every matching row, so with duplicates the last row's id wins.
            while (!cursor.isAfterLast()) {
                image_id_temp = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                cursor.moveToNext();
            }
            if (image_id_temp != 0) {// 在媒体库中找到当前点击的图片
                uri_temp = Uri
                        .parse("content://media/external/images/media/"
                                + image_id_temp);
                LogUtil.d("=========uri_temp ============ " + uri_temp);
                if (uri_temp != null) {
                    return uri_temp;
                }
            }

        }
        return null;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // 'IMG' is quoted as a literal, and the time uses the device's default time zone, giving
        // "IMG_yyyyMMdd_HHmmss" followed by ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    //获取文件绝对路径
    public static String getRealFilePath( final Context context, final Uri uri ) {
        // A null Uri gives null. No scheme, or the file scheme, returns the Uri path directly. The
        // content scheme reads the DATA column. Any other scheme returns null.
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[]{ MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
