/* Stand-in for CityPicker (com.lljjcoder.style.citylist.utils.CityListLoader): loads the city
 * list that CityListSelectActivity shows. The library ships a full data file; this stand-in
 * holds a small built-in list of cities with their area codes as ids. */
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CityListLoader {

    private static final String[][] CITIES = {
            {"110100", "北京市"},
            {"310100", "上海市"},
            {"440100", "广州市"},
            {"440300", "深圳市"},
            {"330100", "杭州市"},
            {"320100", "南京市"},
            {"420100", "武汉市"},
            {"510100", "成都市"},
            {"610100", "西安市"},
            {"500100", "重庆市"},
    };

    private static CityListLoader sInstance;

    private List<CityInfoBean> mCityList = new ArrayList<>();

    public static synchronized CityListLoader getInstance() {
        if (sInstance == null) {
            sInstance = new CityListLoader();
        }
        return sInstance;
    }

    private CityListLoader() {
    }

    public void loadCityData(Context context) {
        List<CityInfoBean> list = new ArrayList<>();
        for (String[] city : CITIES) {
            list.add(new CityInfoBean(city[0], city[1]));
        }
        mCityList = list;
    }

    /**
     * Empty until loadCityData has run.
     */
    public List<CityInfoBean> getCityListData() {
        return mCityList;
    }
}
