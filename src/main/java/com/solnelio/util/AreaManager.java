/*
 * Keeps in memory a three-level region hierarchy (provinces, cities, districts) loaded from the
 * DBManager singleton, and derives filtered child lists from it. The constructor loads all three
 * tables into arealist, then cascades: all provinces, the first province's cities, then the first
 * city's districts. returnMsg passes the first entry of each level to a registered DaoInterface
 * and fills in full names for municipality cities. getAreaListData filters one level by parent id
 * and assigns an index letter to each entry. DBManager.initializeInstance must have run before
 * construction.
 */
package com.solnelio.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaManager {
    private DaoInterface factory;
    /**
     * Index 0 holds provinces, 1 cities and 2 districts; getAreaData's type argument uses the same
     * numbering.
     */
    private List<List<AreaData>> arealist =  new ArrayList<List<AreaData>>();
    private DBManager manager;
    private List<AreaData> province_list = new ArrayList<AreaData>();
    private List<AreaData> city_list =  new ArrayList<AreaData>();
    private List<AreaData> district_list = new ArrayList<AreaData>();
    /**
     * The only msg.what value the handler acts on.
     */
    private static final int MSG_REFRESH = 1;

    /**
     * Unlike getAreaListData, these two query the database on each call, filtering by parent id in
     * SQL.
     */
    public List<AreaData> getCityList(String id) {
        return manager.getCityList(id);
    }
    public List<AreaData> getDistrictList(String id) {
        return manager.getDistrictList(id);
    }
    /**
     * currentTab picks the level and id the parent; the returned entries are the cached AreaData
     * objects, so the sort letters are written into arealist itself, and for tab 0 the list
     * returned is arealist's own province list.
     */
    public List<AreaData> getAreaListData(int currentTab, String id, CharacterParser characterParser) {
        List<AreaData> tmplist = getAreaData(arealist.get(currentTab),id,currentTab);
        characterParser = characterParser == null ? CharacterParser.getInstance() : characterParser;
        for (int i = 0; i < tmplist.size(); i++) {
            AreaData data = tmplist.get(i);
            String pinyin = data.getName();
            String sortString = characterParser.getSelling(pinyin);

            // An empty result from getSelling gets the "#" bucket.
            if(TextUtils.isEmpty(sortString)){
                data.setSortLetters("#");
                continue;
            }
            // 取拼音首字母
            String sortLetter = sortString.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter.matches("[A-Z]")) {
                // For example, if getSelling returns "beijing" the letter is "B"; a first
                // character outside A-Z, such as a digit, falls to "#".
                data.setSortLetters(sortLetter.toUpperCase());
            } else {
                data.setSortLetters("#");
            }
        }
        return tmplist;

    }

    /**
     * Rebuilds the cascade from the top, always choosing index 0 at each lower level.
     */
    private void updateProvince() {
        province_list.clear();
        province_list.addAll(getAreaData(arealist.get(0), "", 0));
        updateCity(0);
    }

    private void updateCity(int pro_index) {
        // With no provinces, the city and district lists keep their old contents.
        if (province_list != null && province_list.size() > 0) {
            AreaData pro = province_list.get(pro_index);
            city_list.clear();
            if (pro != null) {
                city_list.addAll(getAreaData(arealist.get(1), pro.getId(), 1));
            }
            // Districts always follow the first city of the newly chosen province.
            updateDistrict(0);
        }
    }

    private void updateDistrict(int city_index) {
        if (city_list != null && city_list.size() > 0) {
            AreaData city = city_list.get(city_index);
            district_list.clear();
            if (city != null) {
                district_list.addAll(getAreaData(arealist.get(2), city.getId(), 2));
            }
        }
    }

    private void setData(AreaData pro, AreaData city, AreaData dis) {
        if (pro != null) {
            List<AreaData> datalist = new ArrayList<AreaData>();
            datalist.addAll(getAreaData(arealist.get(0),"", 0));

            if (datalist.size() > 0) {
                int count = datalist.size();
                for (int i = 0; i < count; i++) {
                    AreaData data = datalist.get(i);
                    if (pro.getProvince_id().equals(data.getId())) {

                    }
                }
            }
        }

        if (city != null && pro != null) {
            List<AreaData> datalist = new ArrayList<AreaData>();
            datalist.addAll(getAreaData(arealist.get(1), pro.getProvince_id(), 1));

            if (datalist.size() > 0) {
                int count = datalist.size();
                for (int i = 0; i < count; i++) {
                    AreaData data = datalist.get(i);
                    if (city.getCity_id().equals(data.getId())) {

                    }
                }
            }
        }

        if (dis != null && city != null) {
            List<AreaData> datalist = new ArrayList<AreaData>();
            datalist.addAll(getAreaData(arealist.get(2),city.getCity_id(), 2));

            if (datalist.size() > 0) {
                int count = datalist.size();
                for (int i = 0; i < count; i++) {
                    AreaData data = datalist.get(i);
                    if (dis.getDistrict_id().equals(data.getId())) {
                    }
                }
            }
        }

    }

    public List<List<AreaData>> getArealist(){
        return this.arealist;
    }

    /**
     * Type 0 returns tmplist itself rather than a copy; type 1 keeps entries whose province_id
     * equals typeid, type 2 those whose city_id equals it, and any other type gives an empty list.
     */
    public List<AreaData> getAreaData(List<AreaData> tmplist, String typeid,int type){
        /* 在 tmplist 中 筛选满足条件的类 */
        List<AreaData> arraylist = new ArrayList<AreaData>();
        switch (type) {
            case 0: {
                arraylist =  tmplist;
                break;
            }
            case 1: {
                for (AreaData data : tmplist) {
                    if (data.province_id.equals(typeid)) {
                        arraylist.add(data);
                    }
                }
                break;
            }
            case 2: {
                for (AreaData data : tmplist) {
                    if (data.city_id.equals(typeid)) {
                        arraylist.add(data);
                    }
                }
                break;
            }
        }
        return arraylist;
    }

    /**
     * Reports the defaults the cascade selected, which is index 0 of each list.
     */
    public void returnMsg(){
        AreaData province = new AreaData();
        AreaData city = new AreaData();
        AreaData district = new AreaData();
        if(province_list!=null){
            province = province_list.get(0);
        }
        if(city_list!=null) {
            // city is the cached object, so the setName below also changes its name in city_list
            // and arealist for every later caller.
            city = city_list.get(0);

            String cityName = city.getName();
            String provinceName = province.getName();
            //region 直辖市的城市名替换为全称
            if (cityName.equals("市辖区") || cityName.equals("县") || cityName.equals("市")) {
                if (provinceName.equals("北京")) {
                    cityName = "北京市";
                } else if (provinceName.equals("上海")) {
                    cityName = "上海市";
                } else if (provinceName.equals("天津")) {
                    cityName = "天津市";
                } else if (provinceName.equals("重庆")) {
                    cityName = "重庆市";
                }
            }
            //endregion
            city.setName(cityName);
        }
        if(district_list!=null){
            district = district_list.get(0);
        }
        // Without setOnRecive the defaults are computed and discarded.
        if (factory!=null){
            factory.getAreaData(province,city,district);
        }
    }

    /**
     * Throws IllegalStateException from DBManager.getInstance if the database singleton was not
     * initialized; it reads three full tables.
     */
    public AreaManager() {
        manager = DBManager.getInstance();
        arealist.add(manager.getProvinceList());
        arealist.add(manager.getCityList());
        arealist.add(manager.getDistrictList());
        updateProvince();
    }

    public interface DaoInterface{
        public void getAreaData(AreaData pro, AreaData city, AreaData dis);
    }
    public void setOnRecive(DaoInterface factory){
        this.factory=factory;
    }

    /**
     * Bound to the constructing thread's Looper; MSG_REFRESH reruns the province, city and
     * district cascade.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_REFRESH:
                    updateProvince();
                    break;
            }
        }
    };
}
