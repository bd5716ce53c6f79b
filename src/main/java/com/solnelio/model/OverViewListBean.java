/*
 * Pairs one page of history entries with the PageBean that gives the total pages and records, so a
 * caller can compare its current page with totalpage.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the browsing history with its paging data.
 */
public class OverViewListBean implements Serializable {

    private PageBean page;
    private List<OverViewBean> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<OverViewBean> getList() {
        return list;
    }

    public void setList(List<OverViewBean> list) {
        this.list = list;
    }
}
