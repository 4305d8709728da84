package com.veldetro.project.gxapp.model.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** The module's JSON reading, handed to fastjson. */
public class FAST {
    public static <T> T parseObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }
}
