package com.solnelio.model;

/**
 * 刷新动态页面数据
 */

public class RefreshDynamicsEvent {

}
