/*
 * Downloads an APK with the system DownloadManager into the app's external Downloads directory
 * under a fixed name, reports byte progress to a listener, and opens the package installer when
 * the matching completion broadcast arrives. resume() registers a content observer and a
 * completion receiver, and onPause() unregisters both, so the two calls must be paired. Progress
 * is read back by querying the request id saved in mReqId. On Android O and later, installation
 * waits for the install-unknown-apps permission, which is requested through
 * AndroidOPermissionActivity and a static callback. The install URI is built differently for below
 * M, for M up to N, and for N and later.
 */
package com.solnelio.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.solnelio.ui.AndroidOPermissionActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppDownloadManager {
    public static final String TAG = "AppDownloadManager";
    /*系统下载管理器*/
    private DownloadManager mDownloadManager;
    /*下载到本地后的ID*/
    private long mReqId;
    /*下载器完成后的广播*/
    private DownloadReceiver mDownloadReceiver;
    /*下载监听*/
    private DownloadChangeObserver mDownLoadChangeObserver;
    /*升级进度显示进度监听*/
    private OnUpdateListener mUpdateListener;
    /*Android 8.0*/
    private boolean haveInstallPermission;

    /**
     * Held weakly so this manager does not keep the Activity alive; the constructor and every
     * method that needs a Context call get() on it.
     */
    private WeakReference<Activity> weakReference;

    /*回调进度*/
    public interface OnUpdateListener {
        /**
         * Both values are byte counts read as int from the download row: bytes downloaded so far
         * and the total size.
         */
        void update(int progress, int total);
    }

    /**
     * Placed in AndroidOPermissionActivity.sListener before that activity starts; DownloadReceiver
     * installs on success and shows a toast on failure.
     */
    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();
        void permissionFail();
    }

    public AppDownloadManager(Activity activity) {
        weakReference=new WeakReference<>(activity);
        mDownloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // The no-argument Handler binds to the constructing thread's Looper, so onChange and the
        // listener callback run on that thread.
        mDownLoadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
    }

    /*设置升级状态回调监听*/
    public void setUpdateListener(OnUpdateListener listener) {
        this.mUpdateListener = listener;
    }

    /*下载升级包*/
    public void downloadApk(String url, String title, String description) {
        // installApk on N and later rebuilds this same fixed path, so an old copy is removed
        // before the new download is queued.
        File file = new File(weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_name.apk");
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        //在通知栏中显示
        req.setTitle(title);
        //通知栏和下载界面显示的下载描述
        req.setDescription(description);
        // The notification shows progress while running and stays after completion.
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalFilesDir(weakReference.get(), Environment.DIRECTORY_DOWNLOADS, "app_name.apk");
        req.setMimeType("application/vnd.android.package-archive");
        /*加入下载队列*/
        mReqId = mDownloadManager.enqueue(req);
    }

    /*取消下载*/
    public void cancel() {
        // Removes the request saved by the last downloadApk; DownloadManager also deletes any
        // partial or complete file for it.
        mDownloadManager.remove(mReqId);
    }

    /*注册下载监听*/
    public void resume() {
        //注册内容观察者
        weakReference.get().getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, mDownLoadChangeObserver);

        //注册下载广播
        weakReference.get().registerReceiver(mDownloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /*注销下载监听*/
    public void onPause() {
        //注销内容观察者
        weakReference.get().getContentResolver().unregisterContentObserver(mDownLoadChangeObserver);
        //注销广播
        weakReference.get().unregisterReceiver(mDownloadReceiver);
    }

    /**
     * Registered with descendants included, so a change to any row under the downloads URI
     * triggers a re-query of this one request.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        /**
         * 当所监听的Uri发生改变时，就会回调此方法
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateView();
        }
    }

    /*更新UI*/
    private void updateView() {
        // Slots hold bytes so far, total bytes and status, and stay 0 when no row is found, so the
        // listener then gets (0, 0); DownloadManager reports a total of -1 until the size is
        // known.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mReqId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //已经下载的字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态所在的列索引
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        //更新进度
        if (mUpdateListener != null) {
            // Only the first two slots are passed on; status is read but only stored.
            mUpdateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }

        LogUtil.d("=========下载进度：" + bytesAndStatus[0] + "/" + bytesAndStatus[1]);
    }

    /**
     * installApk ignores broadcasts whose download id differs from mReqId.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // True only if the user has allowed this app to install unknown apps.
                haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {//没有权限
                    //此方法内部会自动申请安装权限
                    AndroidOPermissionActivity.sListener = new AppDownloadManager.AndroidOInstallPermissionListener() {
                        @Override
                        public void permissionSuccess() {
                            installApk(context, intent);
                        }

                        @Override
                        public void permissionFail() {
                            ToastUtils.showShortToast("授权失败，无法安装应用");
                        }
                    };
                    // The listener is set before the activity starts so it can call back; it
                    // captures this context and intent so the later install uses the same
                    // broadcast.
                    context.startActivity(new Intent(context, AndroidOPermissionActivity.class));
                } else {//有权限,直接进行安装
                    installApk(context, intent);
                }
            } else {
                installApk(context, intent);
            }

        }
    }

    /**
     * Builds an ACTION_VIEW intent for the APK; the extra defaults to -1 when absent, and nothing
     * happens unless the id equals mReqId.
     */
    private void installApk(Context context, Intent intent) {
        /**
         * 获取下载完成的id
         */
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Logger.e(TAG,"收到广播");
        Intent intent1 = new Intent();
        // Needed because the context here comes from a broadcast receiver, not an Activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果在Service中启动intent,则extra应该设置成Intent.FLAG_ACTIVITY_NEW_TASK
        intent1.setAction(Intent.ACTION_VIEW);
        if (downloadId == mReqId) {
            Uri downloadFileUri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //6.0以下
                downloadFileUri = mDownloadManager.getUriForDownloadedFile(downloadId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                //6.0以上-7.0以下
                File apkFile = queryDownloadedApk(context, downloadId);
                if (apkFile == null) {
                    // No successful row for this id, so the install is skipped.
                    return;
                }
                downloadFileUri = Uri.fromFile(apkFile);
            } else {
                //解决android获取不到安装包问题
                downloadFileUri = FileProvider.getUriForFile(context,
                        "com.solnelio.fileprovider", new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_name.apk"));
                // The grant flags let the installer read the FileProvider URI.
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent1.addCategory(Intent.CATEGORY_DEFAULT);
            }
            intent1.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(intent1);
            LogUtil.d("==============去安装");
        }
    }

    /**
     * Returns null when the id is -1, when no successful download with that id exists, or when its
     * local URI column is empty; otherwise it returns a File built from that URI's path.
     */
    public static File queryDownloadedApk(Context context, long downloadApkId) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadApkId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadApkId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }

}
