/*
 * Lists local images or videos in a grid, lets the user pick one or several or take a photo, and
 * returns the chosen file paths. loadMedia fills mediaPaths from the media store, and MediaAdapter
 * draws them with an optional camera cell at position 0. Taps go through onMediaClicked, which
 * edits selected and refreshes the done label. selected and cameraFile survive recreation through
 * onSaveInstanceState, so a photo taken while the activity was destroyed can still be added in
 * onActivityResult.
 */
package com.solnelio.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 从本机相册选择图片（或"request_video"时选择一个视频），可在首格拍照（"show_camera"）。
 * "max_select_count"为最多可选数量，"select_count_mode"为0时单选、1时多选；
 * 选中的文件路径以字符串列表"select_result"返回（RESULT_OK）。
 */
public class ImageSelectorActivity extends BaseActivity {
    private static final String TAG = "ImageSelectorActivity";
    private static final int REQUEST_CAMERA = 100;
    private static final int MODE_SINGLE = 0;

    /**
     * Defaults to 9. It is checked only in multi-select mode, both when adding a tapped item and
     * before opening the camera.
     */
    private int maxCount;
    /**
     * Only select_count_mode 0 means single selection. Any other value, including a missing extra,
     * means multi-select.
     */
    private boolean multiSelect;
    /**
     * Forced off when picking video. When it is on, grid positions are one ahead of mediaPaths
     * indexes.
     */
    private boolean showCamera;
    private boolean requestVideo;

    /** 本机的图片或视频路径，按添加时间从新到旧 */
    private final List<String> mediaPaths = new ArrayList<>();
    /**
     * Kept in tap order. Each item's place in this list is shown as its number in the grid, and
     * the list is returned as it is.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private MediaAdapter adapter;
    private TextView tvDone;
    private TextView tvEmpty;
    /**
     * The target of the last camera launch. It is set before the camera starts and checked for
     * existence on return.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        multiSelect = getIntent().getIntExtra("select_count_mode", 1) != MODE_SINGLE;
        requestVideo = getIntent().getBooleanExtra("request_video", false);
        showCamera = getIntent().getBooleanExtra("show_camera", false) && !requestVideo;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(requestVideo ? R.string.Small_video : R.string.title_activity_dynamic_photo_show);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        tvDone = (TextView) findViewById(R.id.tv_selector_done);
        tvDone.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done does nothing while the selection is empty, so no empty result is returned
                // from here.
                if (!selected.isEmpty()) {
                    finishWithResult();
                }
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_selector_empty);

        GridView gridView = (GridView) findViewById(R.id.gv_image_selector);
        adapter = new MediaAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                // Subtracts one for the camera cell, so with the camera shown, position 3 picks
                // mediaPaths[2].
                onMediaClicked(mediaPaths.get(showCamera ? position - 1 : position));
            }
        });

        if (savedInstanceState != null) {
            String cameraPath = savedInstanceState.getString("camera_file");
            if (cameraPath != null) {
                cameraFile = new File(cameraPath);
            }
            ArrayList<String> savedSelected = savedInstanceState.getStringArrayList("selected");
            if (savedSelected != null) {
                selected.clear();
                selected.addAll(savedSelected);
            }
        }

        // The selection is restored before loading, so the grid numbers restored picks. A restored
        // path that is no longer on the device stays selected but is not shown.
        loadMedia();
        updateDone();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
        outState.putStringArrayList("selected", selected);
    }

    /** 查询媒体库中的图片或视频 */
    private void loadMedia() {
        Uri uri = requestVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA};
        mediaPaths.clear();
        Cursor cursor = null;
        try {
            // DATA holds the file path. Rows come newest first, and paths that are null or whose
            // file is gone are skipped.
            cursor = getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        mediaPaths.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有读取存储的权限时列表为空
            LogUtil.d(TAG + " 无法读取媒体库 " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mediaPaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onMediaClicked(String path) {
        // Single mode replaces the selection with the tapped item and returns it at once.
        if (!multiSelect) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        // A second tap removes the item and renumbers the rest: removing A from A, B, C shows B as
        // 1 and C as 2.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            dataManager.showToast(getString(R.string.image_selector_max, maxCount));
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        tvDone.setText(getString(R.string.image_selector_done, selected.size(), maxCount));
    }

    private void openCamera() {
        // The camera is refused at the limit, so adding the photo on return stays within maxCount.
        // Single mode skips this check.
        if (multiSelect && selected.size() >= maxCount) {
            dataManager.showToast(getString(R.string.image_selector_max, maxCount));
            return;
        }
        File dir = new File(Constants.FILE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is built from the local time to the second, so two shots in the same second get
        // the same file name.
        String name = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        cameraFile = new File(dir, name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // From Android N on, a FileProvider content Uri is needed to share the file with the
            // camera app; older versions take a plain file Uri. The grant flags let the camera
            // write to it.
            Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, "com.solnelio.fileprovider", cameraFile)
                    : Uri.fromFile(cameraFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            // 没有相机应用或文件无法共享
            LogUtil.d(TAG + " 无法打开相机 " + e);
            dataManager.showToast(getString(R.string.errcode_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled capture and a missing file all leave the grid open with
        // the selection unchanged.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // 拍照后连同已选图片一起返回
            selected.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Passes the selected list itself. The paths are absolute paths from the media store or
        // the camera file.
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera, so 5 media files give 6 cells.
            return mediaPaths.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The camera cell has no item and returns null. getView handles that cell before
            // calling this.
            return showCamera && position == 0 ? null : mediaPaths.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageSelectorActivity.this).inflate(R.layout.item_image_selector, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_selector_image);
            TextView mark = (TextView) convertView.findViewById(R.id.tv_selector_mark);
            if (showCamera && position == 0) {
                // A recycled view may still show a photo, so the camera cell clears the image and
                // uses the mark text as its label.
                image.setImageDrawable(null);
                mark.setVisibility(View.VISIBLE);
                mark.setText(R.string.updatebycamera);
                return convertView;
            }
            String path = (String) getItem(position);
            Glide.with(ImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
            // The mark shows the 1-based selection order, so the second picked item shows 2, and
            // it is hidden for unselected items. The grid is redrawn after every change, so the
            // numbers stay current.
            int index = selected.indexOf(path);
            if (index >= 0) {
                mark.setVisibility(View.VISIBLE);
                mark.setText(String.valueOf(index + 1));
            } else {
                mark.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
