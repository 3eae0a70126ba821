/*
 * JSON conversion through fastjson. Text that does not parse gives null instead of an exception.
 */
package com.qualatec.commonlibrary.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

public class JsonMananger {

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (JSONException e) {
            return null;
        }
    }
}
