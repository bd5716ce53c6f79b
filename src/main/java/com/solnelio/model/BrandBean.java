/*
 * Holds a brand's image and name along with hot and selected flags; both String getters return ""
 * for null.
 */
package com.solnelio.model;

/**
 * 品牌的字母排序的bean
 *
 */
public class BrandBean {



    private String Brandimg;//品牌的图片
    private String Brandname;//品牌名称
    private boolean ishot;//是否是热门品牌
    private boolean isselect;//是否被选中

    /**
     * Leaves both Strings null, which the getters report as "", and both flags false.
     */
    public BrandBean() {
    }

    /**
     * Parameter names differ from the capitalized fields only in case, so plain assignment reaches
     * the fields without this.
     */
    public BrandBean(String brandimg, String brandname, boolean ishot, boolean isselect) {

        Brandimg = brandimg;
        Brandname = brandname;
        this.ishot = ishot;
        this.isselect = isselect;

    }

    public String getBrandimg() {
        return Brandimg == null ? "" : Brandimg;
    }

    public void setBrandimg(String brandimg) {
        Brandimg = brandimg;
    }

    public String getBrandname() {
        return Brandname == null ? "" : Brandname;
    }

    public void setBrandname(String brandname) {
        Brandname = brandname;
    }

    public boolean ishot() {
        return ishot;
    }

    public void setIshot(boolean ishot) {
        this.ishot = ishot;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

}
