package com.solnelio.model;

import java.io.Serializable;

/**
 * Payment info of a split order's part. Nothing reads its members; the parts are read as
 * PayInfoModel.DataBean.UsePayListBean.
 */
public class PayListInfoBean implements Serializable {
}
