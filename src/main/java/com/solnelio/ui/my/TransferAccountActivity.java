/*
 * Shows the bank-transfer payment details for one order and uploads a photo of the user's transfer
 * voucher. onCreate reads the order id and vcode from the launching intent, then a GET request
 * fills the order number and amounts and keeps the returned data for later. The user picks a
 * channel (4 or 5), copies fixed account details to the clipboard, and adds a voucher from the
 * gallery or the camera. onActivityResult turns the picked image into a file path in realPath, and
 * the confirm button posts the form only when that path is set. On success the screen closes,
 * sends a broadcast and opens PaySuccessActivity; photoFile is kept across recreation through the
 * saved instance state.
 */
package com.solnelio.ui.my;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpUtils;
import com.solnelio.model.NewTransferAccountBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.Base64Util;
import com.solnelio.view.ClearEditText;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Views are bound by ButterKnife and clicks are routed to onViewClicked, so every field below must
 * keep an id that exists in the activity_teansferaccount layout.
 */
public class TransferAccountActivity extends BaseActivity {

    @BindView(R.id.tv_copy_name_company)
    TextView tvCopyNameCompany;
    @BindView(R.id.tv_copy_account_company)
    TextView tvCopyAccountCompany;
    @BindView(R.id.tv_bank_netid)
    TextView tvBankNetid;
    @BindView(R.id.tv_company_account)
    TextView tvCompanyAccount;
    @BindView(R.id.tv_account_number_copy)
    TextView tvAccountNumberCopy;
    @BindView(R.id.pay_confirm_bt)
    AppCompatButton payConfirmBt;
    @BindView(R.id.iv_add_voucher)
    ImageView ivAddVoucher;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_banknet_copy)
    LinearLayout llBanknetCopy;
    @BindView(R.id.ll_openaccentbank_copy)
    LinearLayout llOpenaccentbankCopy;
    @BindView(R.id.tv_opencompanyname)
    TextView tvOpencompanyname;
    @BindView(R.id.tv_openbank)
    TextView tvOpenbank;
    @BindView(R.id.delete_ta_photo)
    ImageView deleteTaPhoto;
    @BindView(R.id.tv_maker_message)
    ClearEditText tvMakerMessage;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_paymoney)
    TextView tvOrderPaymoney;
    @BindView(R.id.tv_order_orderpaymoney)
    TextView tvOrderOrderpaymoney;
    @BindView(R.id.tv_ta_discountmoney)
    TextView tvTaDiscountmoney;
    @BindView(R.id.tv_viewsimple)
    TextView tvViewsimple;
    @BindView(R.id.pay_ta_alipay_box)
    AppCompatRadioButton payTaAlipayBox;
    @BindView(R.id.pay_ta_banlcard_box)
    AppCompatRadioButton payTaBanlcardBox;

    /**
     * Read once in initData and used only for the info request; the voucher upload takes its token
     * from dataManager.getToken() instead.
     */
    private String token;
    /**
     * Target file for the camera app's output. It is set before the camera starts and restored in
     * onCreate, because the activity may be recreated while the camera is in front.
     */
    private File photoFile;
    private String order_id;
    private String vcode;
    /**
     * Channel codes sent as pay_type, and also used to choose which sample image to show.
     */
    private final int ALIPAY_CHANNEL = 5;
    private final int BANKCARD_CHANNEL = 4;
    private int CURRENT_CHANNEL = BANKCARD_CHANNEL;  // 默认银行卡转账
    private HttpUtils httpUtils;
    /**
     * Stays null until the info request succeeds, so every reader below checks it for null first.
     */
    private NewTransferAccountBean.DataBean accountBeanData;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private static final int LOCAL_REQUEST = 1001;
    private static final int CAMERA_REQUEST = 1002;
    /**
     * A non-null value means a voucher file is ready, and it is the only thing the confirm button
     * checks. It is cleared by the delete icon and can stay null if path resolution fails, even
     * though a preview is shown.
     */
    private String realPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teansferaccount);
        // Must run after setContentView so the bound views exist; it also wires the @OnClick
        // handler.
        ButterKnife.bind(this);
        // This local variable shadows the bound field, which points to the same view.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        httpUtils = new HttpUtils();
        // Restores the camera target saved in onSaveInstanceState, so a camera result that arrives
        // after recreation can still find its file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        // Order matters: initview reads order_id and vcode, and initData sends the request that
        // needs them.
        initview();
        initData();
        initListener();
    }

    private void initview() {
        //getintent order_id 和 vcode
        order_id = getIntent().getStringExtra("orderid");
        vcode = getIntent().getStringExtra("vcode");
        // Matches the default CURRENT_CHANNEL of 4 so the UI and the state agree at start.
        payTaBanlcardBox.setChecked(true);
    }

    private void initData() {
        token = dataManager.readTempData("token");
        requsetTAinfo();
    }

    private void initListener() {
        deleteTaPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the placeholder back and clears realPath, so confirm again asks for a
                // voucher.
                ivAddVoucher.setImageResource(R.drawable.add_voucher);
                deleteTaPhoto.setVisibility(View.GONE);
                realPath = null;
            }
        });
    }

    /**
     * 获取转账账户信息
     */

    private void requsetTAinfo() {
        // Each callback below closes this dialog, on both success and error.
        showLoadingDialog();
        HashMap<String, String> maps = new HashMap<>();
        // Keys are only added when present; vcode is sent whenever order_id exists, even if vcode
        // itself is null.
        if (token != null) {
            maps.put("token", token);
        }
        if (order_id != null) {
            maps.put("order_id", order_id);
            maps.put("vcode", vcode);
        }
        // Sent as a string, e.g. "4". This request runs once at start, so changing the channel
        // later does not reload the info.
        maps.put("pay_type", CURRENT_CHANNEL + "");
        // the token is left out of the log
        Map<String, String> logMap = new HashMap<>(maps);
        logMap.remove("token");
        LogUtil.d("====上传阐述===" + logMap.toString());
        OkHttpUtils.getInstance().get().setUrl("https://api.holiday-host.example/web/newpay/getPaymentInfo", maps).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                cancelProgressDialog();
                Logger.d("======" + s.toString());
                // The body must be a JSON object with an integer code and a msg; msg is read here
                // but not used.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                int code = jsonObject.get("code").getAsInt();
                jsonObject.get("msg").getAsString();
                // Only a success code fills the order fields; any other code just leaves them
                // empty after the dialog closes.
                if (code == Constants.SUCCEED) {
                    NewTransferAccountBean bean = gson.fromJson(s, NewTransferAccountBean.class);
                    accountBeanData = bean.getData();
                    tvOrderNumber.setText(accountBeanData.getOrder_num());
                    // The total and actual amounts get a currency sign; the discount is shown as a
                    // negative amount.
                    tvOrderPaymoney.setText("¥ " + accountBeanData.getTotal_money());
                    tvOrderOrderpaymoney.setText("¥ " + accountBeanData.getActual_amount());
                    tvTaDiscountmoney.setText("- ¥ " + accountBeanData.getDiscount_amount());
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                cancelProgressDialog();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the consult item shows a toast; both return true, and any
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.consult:
                Toast.makeText(this, "click consult item", android.widget.Toast.LENGTH_LONG).show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity, and the key event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_copy_name_company, R.id.tv_copy_account_company, R.id.ll_banknet_copy, R.id.tv_account_number_copy,
            R.id.tv_opencompanyname, R.id.pay_confirm_bt, R.id.iv_add_voucher, R.id.ll_openaccentbank_copy, R.id.tv_viewsimple,
            R.id.pay_ta_alipay_box, R.id.pay_ta_banlcard_box})
    public void onViewClicked(View view) {
        // The copy cases put fixed strings on the clipboard, not values from the server response.
        switch (view.getId()) {
            case R.id.tv_copy_name_company:
                copyInfo("示例假日服务集团  ");
                break;
            case R.id.tv_copy_account_company:
                copyInfo("pay@holiday-host.example");
                break;
            case R.id.ll_banknet_copy:
                copyInfo("100000000001");
                break;
            case R.id.tv_account_number_copy:
                copyInfo("100000000000001");
                break;
            case R.id.tv_opencompanyname:
                copyInfo("示例假日服务集团");
                break;
            case R.id.ll_openaccentbank_copy:
                copyInfo("示例银行示例支行");
                break;
            case R.id.iv_add_voucher:
                addPic();
                break;
            case R.id.pay_confirm_bt:
                // Submission needs a resolved voucher path; otherwise the user is asked to pick
                // one.
                if (realPath != null) {
                    uptransferaccountInfo();
                } else {
                    dataManager.showToast("请选择上传支付凭证!");
                }
                break;
            // The two radio buttons are unchecked by hand here, so only one stays selected and
            // CURRENT_CHANNEL follows the last tap.
            case R.id.pay_ta_alipay_box:
                CURRENT_CHANNEL = ALIPAY_CHANNEL;
                payTaBanlcardBox.setChecked(false);
                break;
            case R.id.pay_ta_banlcard_box:
                CURRENT_CHANNEL = BANKCARD_CHANNEL;
                payTaAlipayBox.setChecked(false);
                break;
            case R.id.tv_viewsimple:   //"样例显示"
                // The sample image URL comes from the loaded info for the current channel. Nothing
                // is shown if the info has not loaded or that URL is null.
                switch (CURRENT_CHANNEL) {
                    case ALIPAY_CHANNEL:
                        if (accountBeanData != null && accountBeanData.getZfb_payment() != null) {
                            showImgDialog(accountBeanData.getZfb_payment());
                        }
                        break;
                    case BANKCARD_CHANNEL:
                        if (accountBeanData != null && accountBeanData.getBank_payment() != null) {
                            showImgDialog(accountBeanData.getBank_payment());
                        }
                        break;
                    default:
                        if (accountBeanData != null && accountBeanData.getZfb_payment() != null) {
                            showImgDialog(accountBeanData.getZfb_payment());
                        }
                        break;
                }
                break;
        }
    }


    /**
     * 上传转账支付凭证
     */
    private void uptransferaccountInfo() {
        showLoadingDialog();
        // Unlike the GET request, pay_type and upload_type go in as Integers, and the token is
        // read fresh from dataManager.
        Map<String, Object> orderinfoMap = new HashMap<>();
        orderinfoMap.put("order_id", order_id);
        orderinfoMap.put("vcode", vcode);
        orderinfoMap.put("pay_type", CURRENT_CHANNEL);
        orderinfoMap.put("token", dataManager.getToken());
        // Trimmed free-text note; an untouched field gives an empty string.
        orderinfoMap.put("memo", tvMakerMessage.getText().toString().trim());
        // The voucher is read from realPath and encoded at submit time, so the file must still
        // exist at that path.
        orderinfoMap.put("pay_file", Base64Util.convertImageFileToString(realPath));
        orderinfoMap.put("upload_type", 2);
        // the token is left out of the log
        Map<String, Object> logMap = new HashMap<>(orderinfoMap);
        logMap.remove("token");
        Logger.d("===========转账上传参数=====" + logMap.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.holiday-host.example/web/newpay/paymentInfo").formMap(orderinfoMap).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                cancelProgressDialog();
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // On success the toast shows the server's msg. Then the screen finishes,
                // broadcasts the "finshPayActivity" action to any receiver listening for it, and
                // opens the success screen with type 1 and the order id.
                if (code == Constants.SUCCEED) {
                    ToastUtils.showShortToast(msg);
                    finish();
                    sendBroadcast(new Intent().setAction("finshPayActivity"));
                    Intent intent = new Intent(TransferAccountActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("order_id", order_id);
                    // The order number comes from the info loaded at start and is passed only
                    // when that request succeeded.
                    if (accountBeanData != null) {
                        intent.putExtra("ordernum", accountBeanData.getOrder_num());
                    }
                    startActivity(intent);
                } else {
                    // On failure the server's msg is shown and the screen stays open, so the user
                    // can retry.
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                cancelProgressDialog();
            }
        });

    }

    /**
     * Loads the image at the given URL into a full-screen dialog; tapping the image or the area
     * outside it closes the dialog.
     */
    private void showImgDialog(String bitmaps) {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog2);
        dialog.setContentView(R.layout.img_layout);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_payment);
        Glide.with(this).load(bitmaps).fitCenter().crossFade().into(imageView);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 添加图片
     */
    private void addPic() {
        // Item index 0 opens a picker for any image type and index 1 opens the camera; each uses
        // its own request code.
        final AppCompatDialog dialog = new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.select_inlocal), getString(R.string.updatebycamera)}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        switch (id) {
                            case 0:
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                startActivityForResult(intent, LOCAL_REQUEST);
                                break;
                            case 1:
                                Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Lets the camera app use the content URI passed as EXTRA_OUTPUT.
                                takePicIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The file lives in the app's own external pictures folder and is
                                // kept in the field so onActivityResult can read it back.
                                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), getPhotoFileName());
                                // The authority string must match a FileProvider declared for this
                                // app, or getUriForFile fails.
                                Uri uri = FileProvider.getUriForFile(TransferAccountActivity.this, "com.solnelio.fileprovider", photoFile);
                                takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(takePicIntent, CAMERA_REQUEST);
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.setTitle(getString(R.string.add_image));
        dialog.show();
    }

    /**
     * 获取图片名
     */
    private String getPhotoFileName() {
        // The name is the literal IMG, an underscore, the date digits, an underscore, the time
        // digits to the second, then .jpg. Two shots in the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(date) + ".jpg";
    }


    /**
     * 拷贝到粘贴板
     */
    private void copyInfo(String param) {
        // The copied text is used as both the clip label and its content.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //获取剪贴板管理器：
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        cmb.setPrimaryClip(ClipData.newPlainText(param, param));
        ToastUtils.showShortToastSafe("已复制到粘贴板");
    }

    /**
     * 动态获取路径方法的  FILE （图片）
     *
     * @return 图片的绝对路径
     */
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        // Resolution order: document URIs by provider type, then other content URIs through a
        // query, then file URIs by their path. Any other case returns null.
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                // Looks up that id in the external images table to read its file path.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // A downloads document id is used here as a numeric row id; an id that is not a
                // number leaves the path null.
                try {
                    // Long.valueOf throws NumberFormatException for an id that is not a number;
                    // that case leaves filePath null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    filePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        // Only the _data column is asked for, since it holds the file path in the table being
        // queried.
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, column, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws if the column is missing from the result; the catch below turns that into
                // a null return.
                int columnIndex = cursor.getColumnIndexOrThrow(column[0]);
                filePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // the path cannot be resolved; null is returned
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * @return 是否是媒体库方法
     */
    private static boolean isMediaDocument(Uri uri) {
        // Matches on the URI authority alone to decide which document provider gave the URI.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @return 是否是download的方法
     */
    private static boolean isDownloadsDocument(Uri uri) {
        // Same authority check as above, for the downloads document provider.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onCreate rebuilds the File from it.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the earlier preview and realPath stay as
        // they were.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case LOCAL_REQUEST:
                    // The preview uses the returned URI directly, and the upload path is resolved
                    // from it separately.
                    if (data.getData() != null) {
                        uri = data.getData();
                        ivAddVoucher.setImageURI(uri);
                        deleteTaPhoto.setVisibility(View.VISIBLE);
                        realPath = getRealPathFromUriAboveApi19(this, data.getData());
                        LogUtil.d("====绝对路径=======" + realPath);
                    }
                    break;
                case CAMERA_REQUEST:
                    // photoFile was set before the camera started, or restored after recreation. A
                    // file-scheme URI makes the resolver return that file's path directly.
                    uri = Uri.fromFile(photoFile);
                    if (uri != null) {
                        ivAddVoucher.setImageURI(uri);
                        deleteTaPhoto.setVisibility(View.VISIBLE);
                        realPath = getRealPathFromUriAboveApi19(this, uri);
                        LogUtil.d("====绝对路径=======" + realPath);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
