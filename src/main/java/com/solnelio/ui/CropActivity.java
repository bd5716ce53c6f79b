/*
 * Turns a chosen picture into a square avatar file. onCreate decodes the intent's data Uri into
 * the source field, downsampling large images, and finishes at once with a toast if nothing could
 * be decoded. The confirm button then calls cropAndSave on that bitmap and returns its file Uri as
 * the result. The cancel button finishes without setting one.
 */
package com.solnelio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像裁剪：Intent的data是要裁剪的图片（相册或拍照），确定后裁出居中的正方形，
 * 存为应用缓存中的JPEG，以结果Intent的data（file Uri）返回；取消或图片无法读取时不返回数据。
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CropActivity";
    /** 头像的最大边长（像素） */
    private static final int AVATAR_SIZE = 400;
    /** 读图时的最大边长，避免大图占用过多内存 */
    private static final int MAX_DECODE_SIZE = 1600;

    /**
     * Decoded once in onCreate and read by cropAndSave. When it is null, onCreate finishes the
     * activity before showing anything.
     */
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        findViewById(R.id.tv_crop_cancel).setOnClickListener(this);
        findViewById(R.id.tv_crop_sure).setOnClickListener(this);

        Uri uri = getIntent().getData();
        source = uri == null ? null : decode(uri);
        if (source == null) {
            dataManager.showToast(getString(R.string.errcode_error));
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(source);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This first pass reads only the dimensions, so the stream is opened twice: once for
            // the bounds and once for the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // Doubles the sample size until both sides fit within MAX_DECODE_SIZE. A 4000x3000
            // photo goes 1, then 2 (2000 is still too wide), then 4, and decodes to about
            // 1000x750.
            while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            LogUtil.d(TAG + " 读取图片失败 " + e);
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel skips this block and finishes with no result set. A failed save shows a toast and
        // also finishes without a result.
        if (v.getId() == R.id.tv_crop_sure) {
            Uri result = cropAndSave();
            if (result != null) {
                Intent data = new Intent();
                data.setData(result);
                setResult(RESULT_OK, data);
            } else {
                dataManager.showToast(getString(R.string.errcode_error));
            }
        }
        finish();
    }

    /** 裁出居中的正方形并缩放到头像尺寸，写入缓存文件 */
    private Uri cropAndSave() {
        // Centers the square on the longer axis. For 1000x750 the side is 750 and the crop starts
        // at x 125, y 0; it is then scaled to 400x400. Squares of 400 pixels or smaller keep their
        // own size.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        if (side > AVATAR_SIZE) {
            square = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        }
        // The same cache file name is used every time, so each crop overwrites the last one and
        // the returned Uri points at the newest result.
        File file = new File(getCacheDir(), "avatar_crop.jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            LogUtil.d(TAG + " 保存头像失败 " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
