/*
 * Realm-stored record of one cached response body, found by an exact match on name, the request
 * URL with its parameters. OkHttpBuilder updates or inserts it after a cached 200 response and
 * sets time from System.currentTimeMillis(). GetBuilder compares time with the persistence window.
 */
package com.solnelio.okhttp;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * @功能描述 网络请求结果缓存，建议key为请求加所有参数值
 * @包路径 com.solnelio.okhttp
 */
/**
 * CacheBean 是 Realm中的存储类，用来存储缓存
 * name（键名（请求的url加上所有参数的值）） value(缓存值) time(缓存时间) index(自增的id作主键)
 */
public class CacheBean extends RealmObject {

    /**
     * Primary key. A new row gets the current max index plus one, or 0 when the table is empty.
     */
    @PrimaryKey
    @Index
    private int index;
    /**
     * Lookups use equalTo, so the key must match character for character, including parameter
     * order.
     */
    private String name;
    private String value;//json
    /**
     * Epoch milliseconds of the last store.
     */
    private long time;//时间

    @Override
    public String toString() {
        return "CacheBean{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", time='" + time + '\'' +
                ", index=" + index +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
