/*
 * Shows a list of image URLs full screen in a swipeable pager, starting at the index from the
 * photoPosition extra. Each page is an EnlargeFragment that loads its URL with Glide into a
 * zoomable image view; a tap on the image closes the activity and a long press offers to save the
 * picture. Saving draws what the ImageView currently shows into a new bitmap on an IO thread,
 * writes it as PNG in a TravelApp folder under a name taken from the URL's last path segment, asks
 * the media scanner to index it, and reports the result with a toast on the main thread.
 */
package com.solnelio.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solnelio.R;
import com.solnelio.photoview.HackyViewPager;
import com.solnelio.photoview.PhotoViewAttacher;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全屏浏览动态图片。
 */
public class DynamicPhotoShowActivity extends AppCompatActivity {
    private static String TAG = "travelapp DynamicPhotoShowActivity" ;

    private HackyViewPager viewPager;

    private ArrayList<String> photoList;
    private int photoPosition;

    private PhotoPagerAdapter photoPagerAdapter;
    /**
     * Number of photos, set in fillData before the page listener is attached.
     */
    private int count;
    private View frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_photo_show);
        // photoList must be in the intent, since fillData reads its size directly; a missing
        // photoPosition gives -1, which ViewPager clamps to the first page.
        photoList = getIntent().getStringArrayListExtra("photoList");
        photoPosition = getIntent().getIntExtra("photoPosition", -1);

        // fillView has to run first so viewPager exists when fillData sets its adapter.
        fillView();
        fillData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DynamicPhotoShowActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DynamicPhotoShowActivity");
        MobclickAgent.onPause(this);
    }

    private void fillView() {
        viewPager = (HackyViewPager) findViewById(R.id.large_photo_viewPage);
        frameLayout = findViewById(R.id.frameLayout);
        // Alpha 210 of 255 gives a mostly opaque black backdrop behind the pager.
        frameLayout.setBackgroundColor(Color.argb(210, 0, 0, 0));
    }


    private void fillData() {
        count = photoList.size();
            photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(),
                    this, photoList);
            viewPager.setAdapter(photoPagerAdapter);
        viewPager.setCurrentItem(photoPosition);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }
    /**
     * Only onPageSelected acts: with a single photo a selection of index 1 is sent back to index
     * 0, and any other selection is stored in photoPosition.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            if(count==1&&position==1) {
                viewPager.setCurrentItem(0);
            } else {
                photoPosition = position;
                photoList.size();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * FragmentStatePagerAdapter keeps only nearby pages as live fragments and saves the state of
     * the rest, so each page is rebuilt from the URL at its index and gets that URL through its
     * arguments.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> photoList;

        public PhotoPagerAdapter(FragmentManager fm, Context context,
                                 ArrayList<String> photoList) {
            super(fm);
            this.photoList = photoList;
        }

        @Override
        public Fragment getItem(int position) {
            String photoString = photoList.get(position);

            return EnlargeFragment.newInstance(photoString);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }
    }

    /**
     * One pager page: attachUrl holds the image URL, mAttacher adds zoom and tap handling to
     * mImageView, and progress is hidden once loading ends either way.
     */
    public static class EnlargeFragment extends Fragment {
        private static final String IMAGE_DATA_EXTRA = "IMAGE_DATA_EXTRA";
        private static final String IMAGE_DATE = "index_data";
        private PhotoViewAttacher mAttacher;
        private ImageView mImageView, ivPhotoDefault;
        private View progress;
        private String attachUrl;

        private ImageView downImage;
        /**
         * Static, so all pages share it and it holds the URL from the latest newInstance call;
         * each page reads its own URL from its arguments.
         */
        static String photoString;

        /**
         * 根据图片地址创建新的实例。
         */
        public static Fragment newInstance(String photoString) {
            EnlargeFragment fragment = new EnlargeFragment();
            Bundle bundle = new Bundle();

            fragment.photoString = photoString;
            // The URL is stored under both keys; onCreate reads IMAGE_DATE, and the arguments
            // survive re-creation of the fragment by the pager.
            bundle.putString(IMAGE_DATA_EXTRA, photoString);

            bundle.putString(IMAGE_DATE, fragment.photoString);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * A public no-argument constructor lets the framework re-create the fragment from saved
         * state.
         */
        public EnlargeFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getArguments() != null) {
                // attachUrl stays null when the fragment has no arguments.
                attachUrl = getArguments().getString(IMAGE_DATE);   //展示的图片。
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.photo_detail,
                    container, false);
            mImageView = (ImageView) rootView.findViewById(R.id.ivPhoto);
            downImage = (ImageView) rootView.findViewById(R.id.iv_downimg);
            ivPhotoDefault = (ImageView) rootView.findViewById(R.id.ivPhotoDefault);
            progress = rootView.findViewById(R.id.progress);
            // The download button is always hidden; saving is offered only through the long-press
            // menu.
            downImage.setVisibility(View.GONE);
            // The attacher must exist before the tap and long-press listeners are set on it;
            // onResourceReady later calls its update after resizing the view.
            mAttacher = new PhotoViewAttacher(mImageView);
            mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            // A tap on the image closes the whole activity; any exception here,
                            // such as a null activity after detach, is ignored.
                            try {
                                getActivity().finish();
                            } catch (Exception e) {
                            }
                        }
                    }
            );
            mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setItems(
                                    new String[]{"保存图片到手机"},
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialogInterface,
                                                            int i) {
                                            // Index 0 is the only item, the save option.
                                            if (i == 0) {
                                                // Saving goes ahead only when external storage is
                                                // mounted; otherwise the dialog closes with no
                                                // message.
                                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                                    // The file name is the last segment after splitting
                                                    // the URL on '/': a URL ending in /a/b.jpg is saved
                                                    // as TravelApp/b.jpg under the external storage
                                                    // root.
                                                    String[] attachArr = attachUrl.split("/");
                                                    String attach = attachArr[attachArr.length - 1];
                                                    final String save_name = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TravelApp/" + attach;

                                                    // saveBitmap runs on the IO scheduler and its result
                                                    // comes back on the main thread for the toast;
                                                    // errors reach onError and are ignored.
                                                    Observable.create(new Observable.OnSubscribe<Boolean>() {
                                                        @Override
                                                        public void call(Subscriber<? super Boolean> subscriber) {
                                                            subscriber.onNext(saveBitmap(mImageView, save_name));
                                                            subscriber.onCompleted();
                                                        }
                                                    }).subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Observer<Boolean>() {
                                                                @Override
                                                                public void onCompleted() {
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                }

                                                                @Override
                                                                public void onNext(Boolean aBoolean) {
                                                                    // The toast shows only on API 17 and above, where
                                                                    // isDestroyed exists, and only while the activity is
                                                                    // alive; on older versions no message appears.
                                                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !getActivity().isDestroyed())) {
                                                                        if (aBoolean) {
                                                                            Toast.makeText(getActivity(), getActivity().getString(R.string.pic_save_success), Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            Toast.makeText(getActivity(), getActivity().getString(R.string.pic_save_fail), Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        }
                                    }).create().show();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Loading starts here, after onCreateView has made mImageView and the attacher. Both
            // listener callbacks return false, so Glide still applies the image or error to the
            // view itself.
            Glide.with(this)
                    .load(attachUrl)
                    .fitCenter()
                    .placeholder(R.drawable.placehoder)
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            // On success the view is stretched to fill its parent and
                            // center-cropped, then the attacher is updated for the new size.
                            android.view.ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            mImageView.setLayoutParams(lp);
                            mAttacher.update();
                            return false;
                        }
                    })
                    .into(mImageView);
        }

        /**
         * Makes sure the parent folders and the file exist, then renders the view's current
         * content, not the downloaded file, into a bitmap of the view's size and writes it as PNG.
         * Returns true once written and the scan broadcast is sent, false on an IOException; the
         * stream is closed in finally either way.
         */
        private boolean saveBitmap(ImageView bmImage, String name_path) {
            FileOutputStream out = null;
            File file = new File(name_path);

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    // A failure here is only logged; opening the FileOutputStream below then fails
                    // on its own and returns false through the catch.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                out = new FileOutputStream(file);
                // RGB_565 has no alpha channel and starts all black, so transparent parts of the
                // view are saved as black.
                Bitmap bitmap2 = Bitmap.createBitmap(bmImage.getWidth(),
                        bmImage.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas2 = new Canvas(bitmap2);
                bmImage.draw(canvas2);
                // PNG is lossless, so the quality value 100 has no effect on it.
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                bitmap2.recycle();
                // 保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                // The scan broadcast makes the new file visible to gallery apps.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return false;
        }
    }
}
