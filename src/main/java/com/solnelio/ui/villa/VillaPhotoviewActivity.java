/*
 * A full-screen, swipeable image viewer. It reads a list of image URLs, a start position, an
 * optional share payload, an id and a type from the launching Intent, then shows each URL as a
 * zoomable page loaded with Glide. Paging updates a "current/total" label, and tapping a photo
 * finishes the activity. The download button fetches the current URL again with OkHttp on a pool
 * thread and writes the result to external storage and the media store. The share button opens
 * ShareActivity for a result, and the platform it returns drives a Umeng share built from the
 * payload.
 */
package com.solnelio.ui.villa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dou361.dialogui.DialogUIUtils;
import com.komi.slider.SliderConfig;
import com.komi.slider.SliderUtils;
import com.komi.slider.position.SliderPosition;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.SharedInfoBean;
import com.solnelio.photoview.HackyViewPager;
import com.solnelio.photoview.PhotoView;
import com.solnelio.photoview.PhotoViewAttacher;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ThreadPoolManager;
import com.solnelio.util.Toast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VillaPhotoviewActivity extends FragmentActivity {

    /**
     * Request code passed to startActivityForResult for ShareActivity; onActivityResult acts only
     * on results that carry this code.
     */
    private static final int SHARE_REQUEST_CODE = 1007;
    @BindView(R.id.large_photo_viewPage)
    HackyViewPager largePhotoViewPage;
    @BindView(R.id.tv_currentpage)
    TextView tvCurrentpage;
    /**
     * URLs of the pages in display order. The list backs the adapter's count and every lookup by
     * currentPhotoPosition, and it is filled in onCreate before the adapter is created.
     */
    List<String> bigimglist = new ArrayList<>();
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_downimg)
    ImageView ivDownimg;
    /**
     * Index of the visible page. It is seeded from the "position" extra (-1 when absent) and
     * updated in onPageSelected, and the download reads the URL at this index.
     */
    private int currentPhotoPosition;
    private PagerAdapter pagerAdapter;
    /**
     * URL of the page most recently built by instantiateItem; it keeps its previous value when the
     * list is empty.
     */
    private String imgUrl;
    /**
     * Points at the PhotoView created most recently by instantiateItem, which is the last page
     * built, not necessarily the visible one.
     */
    private PhotoView photoView;
    private SliderConfig mConfig;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Share payload from the Intent; when it is null the share button is hidden.
     */
    private SharedInfoBean shareInfo;
    private ProgressDialog dialog;
    /**
     * Identifier appended to the mini-program page path when sharing.
     */
    private String Id;
    /**
     * Source category derived from the "type" extra (1, 2, or 3 for anything else) that picks the
     * mini-program path. It differs from the local shareType in onActivityResult, which is the
     * platform chosen in ShareActivity.
     */
    private int shareType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.villa_large_photo);
        ButterKnife.bind(this);
        // Clears leftovers so the list holds only this Intent's URLs.
        if (bigimglist.size() != 0) {
            bigimglist.clear();
        }
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("bigImgList");
        shareInfo = (SharedInfoBean) getIntent().getSerializableExtra("shareInfo");

        // A missing or empty extra leaves the list empty, which gives an adapter with zero pages.
        if (stringArrayListExtra != null && stringArrayListExtra.size() != 0) {
            bigimglist.addAll(stringArrayListExtra);
        }
        if (shareInfo == null) {
            ivShare.setVisibility(View.GONE);
        }
        currentPhotoPosition = getIntent().getIntExtra("position", -1);
        Id = getIntent().getStringExtra("id");
        int type = getIntent().getIntExtra("type", 0);
        // Maps the type extra onto 1, 2 or 3; for example, type 0 (the default) and type 7 both
        // become 3.
        if (type == 1) {
            shareType = 1;
        } else if (type == 2) {
            shareType = 2;
        } else {
            shareType = 3;
        }
        DialogUIUtils.init(this);
        // One dialog instance serves both image-loading and share progress; the SocializeUtils
        // helpers show and close it.
        dialog = new ProgressDialog(this);
        // Order matters: initView builds and attaches the adapter, initListener then watches page
        // changes, and initSilder attaches the slide gesture.
        initView();
        initListener();
        initSilder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareActivity may return no Intent, in which case nothing is shared.
        if (data == null) {
            return;
        }
        if (requestCode == SHARE_REQUEST_CODE) {
            // Platform choice (1, 2 or 3) returned by ShareActivity, which shadows the field of
            // the same name; -1 or any other value matches no case and shares nothing.
            int shareType = data.getIntExtra("shareType", -1);
            if (shareInfo != null || Id != null) {
                // The web card (link, title, description and thumbnail) is reused by the first and
                // third platform cases.
                UMImage image = new UMImage(this, shareInfo.getImg());
                UMWeb web = new UMWeb(shareInfo.getLink());
                web.setDescription(shareInfo.getDesc());
                web.setTitle(shareInfo.getTitle());
                web.setThumb(image);  //缩略图
                switch (shareType) {
                    // Case 1 shares the web card to SHARE_MEDIA.WEIXIN_CIRCLE, setting
                    // Constants.WX_SHARE first.
                    case 1:
                        UMImage image1 = new UMImage(this, shareInfo.getImg());
                        Constants.WX_SHARE = true;
                        new ShareAction(this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .share();
                        break;
                    // Case 2 shares a mini-program card to SHARE_MEDIA.WEIXIN, with the page path
                    // taken from the field this.shareType. A value of 2 gives the hotel detail
                    // path, 1 gives the villa detail path, and 3 sets no path; for example, field
                    // 1 with Id "42" gives /pages/villaDetail/villaDetail?id=42.
                    case 2:
                        UMImage umImage = new UMImage(this, shareInfo.getImg());
                        UMMin umMin = new UMMin(shareInfo.getLink());
                        umMin.setThumb(umImage);
                        umMin.setTitle(shareInfo.getTitle());
                        umMin.setDescription(shareInfo.getDesc());
                        if (this.shareType == 2) {
                            umMin.setPath("pages/hotel/pages/hotelDetail/hotelDetail?id=" + Id);
                        } else if (this.shareType == 1) {
                            umMin.setPath("/pages/villaDetail/villaDetail?id=" + Id);
                        }
                        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                        Constants.WX_SHARE = true;
                        new ShareAction(this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withMedia(umMin)
                                .share();
                        break;
                    // Case 3 shares the web card to SHARE_MEDIA.SINA without setting
                    // Constants.WX_SHARE.
                    case 3:
                        UMImage image3 = new UMImage(this, shareInfo.getImg());
                        new ShareAction(this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .share();
                        break;
                }
            }
        }
    }

    /**
     * Shared callback for all three cases: it shows the progress dialog on start, closes it on
     * result, error or cancel, and then toasts the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so no toast is shown on older
            // devices or after the activity has been destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !VillaPhotoviewActivity.this.isDestroyed()) {
                Toast.makeText(VillaPhotoviewActivity.this, getString(R.string.errcode_success), 1).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !VillaPhotoviewActivity.this.isDestroyed()) {
                Toast.makeText(VillaPhotoviewActivity.this, getString(R.string.errcode_error), 1).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !VillaPhotoviewActivity.this.isDestroyed()) {
                Toast.makeText(VillaPhotoviewActivity.this, getString(R.string.errcode_cancel), 1).show();
            }
        }
    };

    private void initView() {
        // An alpha of 210 out of 255 gives a mostly opaque black backdrop behind the photos.
        frameLayout.setBackgroundColor(Color.argb(210, 0, 0, 0));
        // initViewPager must run first because it creates the adapter that is attached on the next
        // line.
        initViewPager();
        largePhotoViewPage.setAdapter(pagerAdapter);
        largePhotoViewPage.setCurrentItem(currentPhotoPosition);
        // The label is 1-based: start position 2 in a list of 5 shows "3/5", and a missing
        // position extra (-1) shows "0/5".
        tvCurrentpage.setText((currentPhotoPosition + 1) + "/" + bigimglist.size());
    }

    //初始化ViewPager
    private void initViewPager() {
        // Each page is a fresh PhotoView that is also returned as the page key. That is why
        // isViewFromObject compares by identity and destroyItem can remove the key directly as a
        // View.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return bigimglist.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Overwrites the shared photoView field on every page build, including the
                // neighbouring pages that ViewPager builds ahead of time.
                photoView = new PhotoView(container.getContext());
                container.setBackgroundColor(Color.argb(210, 0, 0, 0));
                photoView.setZoomable(true);
                LogUtil.d("=======图片====" + bigimglist.size() + "==========" + bigimglist.toString() + position);
                // Guards against indexing an empty list; when the guard fails, imgUrl keeps its
                // last value.
                if (bigimglist.size() != 0) {
                    imgUrl = bigimglist.get(position);
                }
                // The shared dialog is shown for each page load and is closed only when Glide
                // delivers the drawable in onResourceReady.
                SocializeUtils.safeShowDialog(dialog);
                Glide.with(VillaPhotoviewActivity.this).load(imgUrl).crossFade().placeholder(R.drawable.placehoder).fitCenter().into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // The super call puts the drawable into the PhotoView and runs the
                        // cross-fade, and the dialog is closed after it.
                        super.onResourceReady(resource, animation);
                        SocializeUtils.safeCloseDialog(dialog);
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // A single tap on any photo finishes the activity.
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page view once ViewPager discards it for falling outside the range of
                // pages it keeps.
                container.removeView((View) object);
            }
        };
    }

    //初始化侧滑
    private void initSilder() {
        //初始化侧滑
        mConfig = new SliderConfig.Builder()
                .secondaryColor(0)
                .position(SliderPosition.VERTICAL)
                .edge(false)
                .build();
        // Attaches the komi slider configured for vertical slides with edge(false) and a secondary
        // colour of 0, the ARGB value for fully transparent.
        SliderUtils.attachActivity(this, mConfig);
    }

    private void initListener() {
        // setOnPageChangeListener replaces any earlier listener; only onPageSelected does any
        // work.
        largePhotoViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a one-item list, a selection of index 1 is sent back to index 0 before the
                // label is updated.
                if (bigimglist.size() == 1 && position == 1) {
                    largePhotoViewPage.setCurrentItem(0);
                    return;
                }
                currentPhotoPosition = position;
                int size = bigimglist.size();
                // Keeps the label 1-based; for example, selecting index 0 of 4 pages shows "1/4".
                tvCurrentpage.setText((currentPhotoPosition + 1) + "/" + bigimglist.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


    /**
     * ButterKnife wires both icons to this method through the ViewBinding class, and the view id
     * chooses the action.
     */
    @OnClick({R.id.iv_downimg, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_downimg:
                // The download saves a fresh copy fetched from the current page's URL, not the
                // pixels shown on screen.
                uploadimg();
                break;
            case R.id.iv_share:
                Intent intent = new Intent(this, ShareActivity.class);
                // The result comes back to onActivityResult, which reads a "shareType" extra under
                // SHARE_REQUEST_CODE.
                startActivityForResult(intent, SHARE_REQUEST_CODE);
                break;
        }
    }

    private void saveVillaimg() {
        String url = bigimglist.get(currentPhotoPosition);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String[] s = url.split("/");
            final String imgName = s[s.length - 1];
            final String albumPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SolneLio/";
            final String filePath = albumPath + imgName;
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    boolean b = saveBitmap(photoView, filePath);
                    subscriber.onNext(b);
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
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !VillaPhotoviewActivity.this.isDestroyed()) {
                                if (aBoolean) {
                                    Toast.makeText(VillaPhotoviewActivity.this, getString(R.string.pic_save_success), 1).show();
                                } else {
                                    Toast.makeText(VillaPhotoviewActivity.this, getString(R.string.pic_save_fail), 1).show();
                                }
                            }
                        }
                    });
        }
    }

    private boolean saveBitmap(PhotoView photoView, String filePath) {
        File saveFile = new File(filePath);
        if (!saveFile.getParentFile().exists()) {
            saveFile.getParentFile().mkdirs();
        }
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream saveImgOut = null;
        try {
            saveImgOut = new FileOutputStream(saveFile);
            Bitmap bitmap = Bitmap.createBitmap(photoView.getWidth(), photoView.getHeight(), Bitmap.Config.RGB_565);
            photoView.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saveImgOut);
            saveImgOut.flush();
            bitmap.recycle();
            Uri uri = Uri.fromFile(saveFile);
            VillaPhotoviewActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (saveImgOut != null) {
                try {
                    saveImgOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadimg() {
        // The URL is captured on the UI thread, so a page change during the download does not
        // alter which image is saved. Precondition: currentPhotoPosition must be a valid index
        // into bigimglist.
        final String attachUrl = bigimglist.get(currentPhotoPosition);
        //下载需要在子线程运行，所以遇到阻塞的事情就先放子线程
        Runnable networkTask = new Runnable() {
            @Override
            public void run() {
                //下载Bitmap
                Bitmap bitmap = getPic(attachUrl);
                // Runs on the pool thread; onSaveBitmap posts its own toasts back to the UI
                // thread.
                onSaveBitmap(bitmap, VillaPhotoviewActivity.this);
            }
        };
        ThreadPoolManager.getInstance().execute(networkTask);
    }

    /**
     * Blocking download: execute() runs the HTTP call on the calling thread, so this must be
     * called off the main thread. It returns null on an IOException or when the body cannot be
     * decoded as an image.
     */
    public Bitmap getPic(String uri) {
        Bitmap bitmap = null;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(uri).build();
            Response response = client.newCall(request).execute();
            InputStream is = response.body().byteStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //保存bitmap到本地
    private void onSaveBitmap(Bitmap bitmap, Context context) {
        // A null from getPic (network or decode failure) stops here with a failure toast posted to
        // the UI thread.
        if (bitmap == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, getString(R.string.pic_save_fail), 1).show();
                }
            });
            return;
        }
        // The folder sits directly under the external storage root; mkdir creates only that one
        // level.
        File dir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The timestamp name keeps repeated saves apart; for example, a clock reading of 1234567
        // ms yields 1234567.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Re-encodes the image as JPEG at quality 100, whatever format the server sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // insertImage adds a copy of the file to the MediaStore images collection, and a
            // failure is only logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //发送广播通知系统图库刷新数据
        Uri uri = Uri.parse("file://" + file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, getString(R.string.pic_save_success), 1).show();
            }
        });
    }
}
