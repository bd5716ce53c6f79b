package com.solnelio.model;

/**
 * Asks the dynamics lists to reload the page that holds a changed item (a new comment or share).
 * page is the list page of that item; isDelete tells the list that the item was removed.
 */
public class RefreshMainDynamicsListEvent {
    /**
     * If the setters are never called, page stays 0 and isDelete stays false.
     */
    private int page;
    private boolean isDelete;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
