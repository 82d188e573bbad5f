/*
 * Serializable holder for a HashMap of string pairs. getMap returns the live map, so callers fill
 * it in place.
 */
package com.jh.smdk.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表请求的参数，随 Bundle 传给列表页
 */
public class MapModle implements Serializable {
    private Map<String, String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }
}
