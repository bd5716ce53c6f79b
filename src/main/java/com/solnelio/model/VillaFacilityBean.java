/*
 * Groups five lists of FacilityServiceBean under fixed field names, each with a get and set pair,
 * and a toString that prints all five. Lists are stored and returned as given without copying, so
 * any of them can be null and callers share the list objects with this instance.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

public class VillaFacilityBean implements Serializable{
    /**
     * Fixed so serialized instances stay readable after recompiling; writeObject throws
     * NotSerializableException if a list holds a FacilityServiceBean that does not implement
     * Serializable.
     */
    private static final long serialVersionUID = 1892454002185132421L;
    private List<FacilityServiceBean> free_service;//免费服务
    private List<FacilityServiceBean> service;//基础服务
    private List<FacilityServiceBean> basic;//基础设施
    private List<FacilityServiceBean> integrated;//多功能设施

    @Override
    public String toString() {
        return "VillaFacilityBean{" +
                "free_service=" + free_service +
                ", service=" + service +
                ", basic=" + basic +
                ", integrated=" + integrated +
                ", action=" + action +
                '}';
    }

    /**
     * Declared after toString but still an ordinary instance field; toString reads it like the
     * others, since declaration order does not affect field access.
     */
    private List<FacilityServiceBean> action;//体育项目

    public List<FacilityServiceBean> getFree_service() {
        return free_service;
    }

    public void setFree_service(List<FacilityServiceBean> free_service) {
        this.free_service = free_service;
    }

    public List<FacilityServiceBean> getService() {
        return service;
    }

    public void setService(List<FacilityServiceBean> service) {
        this.service = service;
    }

    public List<FacilityServiceBean> getBasic() {
        return basic;
    }

    public void setBasic(List<FacilityServiceBean> basic) {
        this.basic = basic;
    }

    public List<FacilityServiceBean> getIntegrated() {
        return integrated;
    }

    public void setIntegrated(List<FacilityServiceBean> integrated) {
        this.integrated = integrated;
    }

    public List<FacilityServiceBean> getAction() {
        return action;
    }

    public void setAction(List<FacilityServiceBean> action) {
        this.action = action;
    }
}
