package com.solnelio.model;

/**
 * 刷新发票列表数据
 */

public class RefreshInvoiceListEvent {
}
