/* Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper, not served): the crop screen.
 * A bar with the Up arrow and title (android.R.id.home) and the crop action (crop_image_menu_crop)
 * over the source image in a CropImageView (cropImageView), whose crop window the user drags and
 * resizes. The crop action writes the window's part of the image as a JPEG (quality 90, the
 * library's default) to a new file in the cache directory and returns its file Uri (RESULT_OK);
 * Up or back cancels (RESULT_CANCELED), as the library does. Without a source Uri, or when the
 * image can't be read or written, it returns CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with
 * the error. The ids and labels are the library's, merged into the app's resources
 * (res/values/ids_cropper.xml). */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap bitmap;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            finishWithError(new IllegalArgumentException("no image to crop"));
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // Decoded at full size on the main thread, with no EXIF rotation. The library loads a
            // sampled, EXIF-rotated bitmap in the background.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        if (bitmap == null) {
            finishWithError(new IOException("cannot decode " + source));
            return;
        }
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF212121);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView up = barText("‹  " + getString(resource("crop_image_activity_title", "string")), android.R.id.home);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Only the crop action is offered; by default the library's bar also has rotate actions.
        TextView crop = barText(getString(resource("crop_image_menu_crop", "string")), resource("crop_image_menu_crop", "id"));
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        bar.addView(up, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(crop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        cropImageView = new CropImageView(this, bitmap);
        cropImageView.setId(resource("cropImageView", "id"));
        screen.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }

    private TextView barText(String text, int id) {
        TextView view = new TextView(this);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private void crop() {
        Rect r = cropImageView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            finishWithError(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishWithError(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }

    /** The app's resource of that name (the library's resources are merged into the app's). */
    private int resource(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
