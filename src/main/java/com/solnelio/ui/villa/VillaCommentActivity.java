/*
 * Lets the user write a villa comment and attach photos, then posts the text and uploads each
 * photo as a Base64 string. onCreate reads the villa id from the launching intent and wires the
 * send button to sendVillaComment. That method posts the text and stores a request key in a field,
 * and on success starts one upload per selected path through sendNewComments_img. The
 * pendingUploads counter, shared by those upload callbacks, decides when the screen reports
 * success and finishes. Selected photos live in mSelectPath, which the grid adapter, the crop
 * result and the delete listener all read or change in place.
 */
package com.solnelio.ui.villa;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.SendDynamicsPhotoAdapter;
import com.solnelio.common.Constants;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.Base64Util;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.LoadingProgressDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class VillaCommentActivity extends BaseActivity {
    private EditText mEditText;
    private TextView mTextView;
    private GridView mGridView;
    private RelativeLayout mRelativeLayout;
    private SendDynamicsPhotoAdapter mAdapter;
    private ArrayList<String> mSelectPath;
    /**
     * Character limit enforced through leftLength. Exactly 700 characters leave leftLength at 0,
     * which still passes the send check.
     */
    private int maxTextLength = 700;
    private String villaId;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * MD5 of the current date-time joined with the token. sendVillaComment sets it, and each image
     * upload sends the same value, so it must be set before sendNewComments_img runs.
     */
    private String key;
    /**
     * Characters still allowed, updated by the text watcher. It stays 0 until the first edit, so
     * an untouched box is caught only by the empty check.
     */
    private int leftLength;
    /**
     * Uploads of the current comment still waiting for a success reply. It is set to the photo
     * count before any upload starts and counted down in sendNewComments_img.
     */
    private int pendingUploads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // villaId stays null when the extra is absent; sendVillaComment sends it as pid.
            villaId = intent.getStringExtra("villaId");
        }
        setContentView(R.layout.activity_villa_comment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // initView must run after setContentView because it looks up the views, and it creates
        // mSelectPath, which sending reads.
        initView();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVillaComment();
            }
        });

    }

    /**
     * 别墅评论
     */
    private void sendVillaComment() {
        // The text is trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            Snackbar.make(mRelativeLayout, R.string.comment_not_null, Snackbar.LENGTH_LONG).show();
            return;
        }
        //如果超过字数显示
        if (leftLength < 0) {
            Snackbar.make(mRelativeLayout, R.string.comment_destoolong, Snackbar.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // A fresh key is built on every send from the current date-time string plus the token; the
        // image uploads read it back from the field.
        key = MD5.getMessageDigest(DateUtil.getCurrentDateTime() + dataManager.getToken());
        params.put("suggestion", mEditText.getText().toString().trim());
        //是否有有图片 有个数
        params.put("img_len", mSelectPath.size());
        // Along with img_len, the number of photos that will follow, is_feedBack is fixed at 0 and
        // pid carries the villa id.
        params.put("is_feedBack", 0);
        params.put("pid", villaId);
        params.put("key", key);
        params.put("token", dataManager.getToken());

        LogUtil.d("========别墅评论" + params.keySet());
        OkHttpUtils.getInstance().post().setUrl("https://api.villa-app.example/sns/set_comment_sns").
                formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("========别墅评论返回数去==" + response.toString());
                // Expects a JSON object with an integer code and a string msg.
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                int resultCode = object.get("code").getAsInt();
                String msg = object.get("msg").getAsString();
                //成功
                if (resultCode == Constants.SUCCEED) {
                    if (mSelectPath.size() > 0) {
                        // The counter is set before the first request goes out, so an early reply
                        // cannot bring it to zero too soon.
                        pendingUploads = mSelectPath.size();
                        // Photo i is sent with image_index i, so three photos go out with indices
                        // 0, 1 and 2.
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            // The screen closes and reports success only once every upload
                            // has succeeded.
                            if (i == mSelectPath.size() - 1) {
                                sendNewComments_img(i, mSelectPath.get(i), true);
                            } else {
                                sendNewComments_img(i, mSelectPath.get(i), false);
                            }
                        }
                    } else {
                        // With no photos the comment is complete at once: the dialog is hidden,
                        // RESULT_OK is set for the caller and the screen closes.
                        cancelProgressDialog();
                        dataManager.showToast("评论成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // On any other code the server's msg is shown and the screen stays open,
                    // keeping the text and photos for another try.
                    cancelProgressDialog();
                    dataManager.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Only the dialog is hidden, and the text and photos stay in place.
                cancelProgressDialog();
            }
        });
    }

    /**
     * 别墅评论上传图片
     */
    private void sendNewComments_img(final int index, String path, final boolean isLast) {
        // Each upload carries the comment key and token plus one image, and image_index is the
        // photo's position in mSelectPath when it was sent.
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("token", dataManager.getToken());
        params.put("img_type", "jpg");
        params.put("image_index", index);
        // The whole file is read and Base64-encoded in memory before the request is built, and
        // img_type is always jpg whatever the file.
        String imgdata = Base64Util.convertImageFileToString(path);
        params.put("imgdata", imgdata);
        LogUtil.d("===========评论上传图片参数==" + params.keySet());
        OkHttpUtils.getInstance().post().setUrl("https://api.villa-app.example/sns/set_comment_sns").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("===========评论上传图片返回数据==" + response.toString());
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                int code = object.get("code").getAsInt();
                String msg = object.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    // Successes before the final one only count down. A failed upload hides the
                    // dialog, but requests already sent still run.
                    if (--pendingUploads == 0) {
                        // Example with two photos: the counter starts at 2, the first success
                        // makes it 1, the second makes it 0, and only then does the screen close.
                        cancelProgressDialog();
                        setResult(RESULT_OK);
                        finish();
                        dataManager.showToast("评论成功");
                    }
                } else {
                    cancelProgressDialog();
                    dataManager.showToast(msg);
                    // A token refresh is tried only when the server asks for login and
                    // activityIsAlive returns true for this screen.
                    if (activityIsAlive(VillaCommentActivity.this) && code == Constants.NEED_LOGIN) {
                        // refreshToken comes from BaseActivity; the failed upload is not sent
                        // again here.
                        refreshToken();
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // An error leaves pendingUploads above zero, so later successes cannot bring it to
                // zero and finish the screen.
                cancelProgressDialog();
            }
        });
    }


    /**
     * Posts the comment with id and content, then uploads photos against the v_id returned in
     * data. The empty check here does not trim, so whitespace-only text passes it, while the
     * trimmed text is what gets sent.
     */
    private void sendComments() {
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            Snackbar.make(mRelativeLayout, R.string.comment_not_null, Snackbar.LENGTH_LONG).show();
            return;
        }
        //如果超过字数显示
        if (leftLength < 0) {
            Snackbar.make(mRelativeLayout, R.string.comment_destoolong, Snackbar.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", villaId);
        builder.add("content", mEditText.getText().toString());

        Map<String, Object> params = new HashMap<>();
        // The token is read with readTempData here, not with getToken as in sendVillaComment.
        params.put("token", dataManager.readTempData("token"));
        params.put("id", villaId);
        params.put("content", mEditText.getText().toString().trim());

        LogUtil.d("=======上传评论===" + params.keySet());

        OkHttpUtils.getInstance().httpPost(this, "https://api.villa-app.example/comment_main_add", params, new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("=======评论结果===" + response.toString());
                // The dialog is hidden before the reply is parsed, so it goes away whatever the
                // code.
                cancelProgressDialog();
                JSONObject object = JSON.parseObject(response);
                int status = object.getInteger("code");
                String msg = object.getString("msg");
                if (status == Constants.SUCCEED) {
                    JSONObject object2 = object.getJSONObject("data");
                    String vId = object2.getString("v_id");
                    // Uploads go out in a loop, and only the call for the last path gets isLast
                    // set to true.
                    if (mSelectPath.size() > 0) {
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            if (i == mSelectPath.size() - 1) {
                                sendComments_img(vId, mSelectPath.get(i), true);
                            } else {
                                sendComments_img(vId, mSelectPath.get(i), false);
                            }
                        }
                    } else {
                        dataManager.showToast("评论成功");
                        finish();
                    }
                } else {
                    ToastUtils.showShortToast(msg);
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /**
     * 上传评论图片
     */
    private void sendComments_img(String vId, String path, final boolean isLast) {
        // The token may be empty; it is added to the request only when it is non-empty.
        String token = dataManager.readTempData("token");

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", villaId);
        builder.add("vid", vId);
        builder.add("type", "jpg");

        // Each upload shows the dialog again, and its own reply or error hides it.
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("id", villaId);
        params.put("vid", vId);
        params.put("type", "jpg");
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            params.put("token", token);
        }
        String imgdata = Base64Util.convertImageFileToString(path);
        params.put("imgdata", imgdata);
        LogUtil.d("=======上传评论带图片===" + params.keySet());
        OkHttpUtils.getInstance().httpPost(this, "https://api.villa-app.example/review_img_add", params, new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("=======评论结果带图片===" + response.toString());
                cancelProgressDialog();
                JSONObject object = JSON.parseObject(response);
                int status = object.getInteger("code");
                if (status == Constants.SUCCEED) {
                    // Only the reply to the upload flagged isLast sets RESULT_OK and finishes;
                    // successful replies to the others do nothing.
                    if (isLast) {
                        setResult(RESULT_OK);
                        finish();
                        dataManager.showToast("评论成功");
                    }
                } else {
                    // As in sendNewComments_img, a token refresh is tried only for NEED_LOGIN
                    // while activityIsAlive holds.
                    if (activityIsAlive(VillaCommentActivity.this) && status == Constants.NEED_LOGIN) {
                        refreshToken();
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();

            }
        });
    }

    //返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress dialog and shows a confirmation; RESULT_OK is set and the screen closes
     * only when the user taps the positive button.
     */
    private void sendSuccess() {
        cancelProgressDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.comment_commit_successful);
        builder.setPositiveButton(getString(R.string.Sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();
            }
        });
        builder.show();

    }

    /**
     * Looks up the views and ties the photo list, grid and adapter together; mSelectPath must
     * exist before resizePhotoGrid and the adapter receive it.
     */
    private void initView() {
        mEditText = (EditText) findViewById(R.id.send_comments_input_et);
        mTextView = (TextView) findViewById(R.id.send_comments_text_number);
        mGridView = (GridView) findViewById(R.id.send_comments_grid);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.send_comments_content_layout);
        mSelectPath = new ArrayList<String>();
        // With no photos yet, the grid is sized for paths.size() + 1 = 1 cell, which is one row.
        resizePhotoGrid(mSelectPath);
        mAdapter = new SendDynamicsPhotoAdapter(this, mSelectPath);
        mAdapter.setFromComment(true);
        mGridView.setAdapter(mAdapter);
        mAdapter.setDeleteImageListenner(mDeleteImageListenner);
        mAdapter.setListView(mGridView);
        //文字输入
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with the 700 limit: 705 characters give leftLength -5, and the counter
                // shows the more_n_char text with 5; 120 characters show 120/700.
                leftLength = maxTextLength - s.length();
                if (leftLength < 0) {
                    mTextView.setText(String.format(getString(R.string.more_n_char), -leftLength));
                } else {
                    String textCount = s.length() + "/" + maxTextLength;
                    mTextView.setText(textCount);
                }
            }
        });
        //裁剪
        mAdapter.setCropImageListenner(new SendDynamicsPhotoAdapter.CropImageListenner() {
            @Override
            public void cropImage(int i) {
                LogUtil.d("=====裁剪======" + i);
                // The tapped position is kept in the index field so that onActivityResult knows
                // which entry the cropped file replaces.
                index = i;
                String path = mSelectPath.get(index);
                LogUtil.d("======裁剪前=====" + path);
                // getUri looks up the MediaStore content URI for the stored file path, and
                // flipping is turned off in the crop screen.
                CropImage.activity(getUri(path))
                        .setAllowFlipping(false)
                        .start(VillaCommentActivity.this);

            }
        });
    }

    /**
     * Position in mSelectPath of the photo being cropped. cropImage sets it, and it is read when
     * the crop result arrives.
     */
    private int index;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result goes to dealWithIntent first, which acts only on REQUEST_IMAGE; the crop
        // result is handled separately below.
        if (resultCode == RESULT_OK) {
            dealWithIntent(requestCode, data);
        }

        //图片裁剪完成
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                // The cropped file's URI is turned back into a path so that mSelectPath keeps
                // plain file paths; it replaces the entry at index in place.
                String path1 = getRealFilePath(VillaCommentActivity.this, resultUri);
                LogUtil.d("===================裁剪后图片地址===========" + getRealFilePath(this, resultUri));
                mSelectPath.set(index, path1);
                mAdapter.setImagePaths(mSelectPath);
                mAdapter.notifyDataSetChanged();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }

    }

    /**
     * Request code whose result carries the picked paths as a select_result string list.
     */
    public static final int REQUEST_IMAGE = 1001;

    private void dealWithIntent(int requestCode, Intent data) {

        if (requestCode == REQUEST_IMAGE) {
            // Picked paths are appended, so a second pick adds to the earlier photos, and the grid
            // is resized for the new count.
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            mSelectPath.addAll(path);
            resizePhotoGrid(mSelectPath);

            mAdapter.setImagePaths(mSelectPath);
            mAdapter.notifyDataSetChanged();
            StringBuilder sb = new StringBuilder();

            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
        }

    }

    /**
     * Sizes the grid for four columns and one more cell than there are paths, each cell being item
     * height plus divider height. Example: 4 paths give 5 cells, and since 5 % 4 is 1 that makes 2
     * rows and a height of two cells; 3 paths give 4 cells and 1 row.
     */
    private void resizePhotoGrid(ArrayList<String> paths) {
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        int count = paths.size() + 1;
        int lineCount = count % 4 == 0 ? count / 4 : count / 4 + 1;
        params.height = (int) (((getResources().getDimension(R.dimen.send_dynamics_photo_item_height) +
                getResources().getDimension(R.dimen.send_dynamics_photo_item_divider_height)) * lineCount));
        // The width is always four cells, whatever the count.
        params.width = (int) ((getResources().getDimension(R.dimen.send_dynamics_photo_item_height) +
                getResources().getDimension(R.dimen.send_dynamics_photo_item_divider_height)) * 4);
    }

    private SendDynamicsPhotoAdapter.DeleteImageListenner mDeleteImageListenner = new SendDynamicsPhotoAdapter.DeleteImageListenner() {
        @Override
        public void deleteImage(int i) {
            // Removes the deleted position from the same list that sending and cropping use.
            mSelectPath.remove(i);
        }
    };

    /**
     * Returns the external storage root when it is mounted and writable, and otherwise the app's
     * internal files directory.
     */
    public static File getAppRootPath(Context context) {
        if (sdCardIsAvailable()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return context.getFilesDir();
        }
    }

    public static boolean sdCardIsAvailable() {
        String status = Environment.getExternalStorageState();
        // A mounted but read-only card still returns false, because the root must also be
        // writable.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().canWrite();
        } else {
            return false;
        }
    }

    /**
     * Resolves a URI to a file path. File and scheme-less URIs give their own path, and content
     * URIs are looked up through the MediaStore DATA column. A null URI, any other scheme or a
     * missing row gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    //根据绝对路径获取url
    private Uri getUri(String path) {
        // Finds the MediaStore image whose DATA column equals the decoded path and builds its
        // content URI from the _ID; a null path or no match returns null.
        Uri uri = null;
        if (path != null) {
            // Uri.decode turns percent-escapes back into characters so the path can match the
            // stored DATA value.
            String path2 = Uri.decode(path);

            LogUtil.d("========path2uri========" + path2);

            ContentResolver cr = this.getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{path2}, null);
            int index = 0;
            // If several rows match, the last _ID wins; with none, index stays 0 and no URI is
            // built.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            }

            cur.close();
            if (index != 0) {
                Uri u = Uri.parse("content://media/external/images/media/" + index);
                LogUtil.d("=========uri_temp ============ " + u);
                if (u != null) {
                    uri = u;
                }
            }
        }
        return uri;
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal, so the name is IMG_ followed by date and time digits, then
        // .jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public String imgname(String url) {
        String expandedName = "";
        // The extension runs from the last dot of url and is appended after the generated .jpg
        // name, so a url ending in .png gives a name ending in .jpg.png. A url with no dot makes
        // substring throw.
        expandedName = url.substring(url.lastIndexOf("."));
        return getPhotoFileName() + expandedName;
    }
}
