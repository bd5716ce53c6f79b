package com.solnelio.model;

/**
 * 刷新个人页面的数据
 */

public class RefreshUserFragmentEvent {
}
