package com.pelvolin.frame.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T stringToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String beanToString(Object bean) {
        return GSON.toJson(bean);
    }
}
