package com.bm.cown.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    /** The parsed object, or null when the text does not parse. */
    public static <T> T getModel(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            LogUtil.e("JsonUtils", String.valueOf(e));
            return null;
        }
    }
}
