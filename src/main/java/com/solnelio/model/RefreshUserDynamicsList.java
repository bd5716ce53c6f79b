package com.solnelio.model;

/**
 * 刷新我的动态页面
 */

public class RefreshUserDynamicsList {
}
