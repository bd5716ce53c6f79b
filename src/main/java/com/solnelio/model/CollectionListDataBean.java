/*
 * Groups two lists of CollectedVillaBean with a PageBean; no getter substitutes a default, so each
 * returns null until its setter has been called.
 */
package com.solnelio.model;

import java.util.List;

public class CollectionListDataBean {
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * this bean.
     */
    private List<CollectedVillaBean> collect_list;
    private List<CollectedVillaBean> hot_collect;
    private PageBean page;

    public List<CollectedVillaBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<CollectedVillaBean> collect_list) {
        this.collect_list = collect_list;
    }

    public List<CollectedVillaBean> getHot_collect() {
        return hot_collect;
    }

    public void setHot_collect(List<CollectedVillaBean> hot_collect) {
        this.hot_collect = hot_collect;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
