package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response of the version check; data holds the latest version name first, e.g. "2.3.1".
 */
public class VersionBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Only the first entry is read as the latest version. A null or empty list leaves nothing to
     * compare, so check it first.
     */
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
