/*
 * Both overloads pass the key unchanged to com.GameParam and return its value as is.
 */
package com.qy.base.utils;

import com.GameParam;

/**
 * Reads the build's params from com.GameParam. A missing key reads as "" (or the given default),
 * never null.
 */
public class GameParamHelper {

    public static String getParam(String key) {
        return GameParam.getParam(key);
    }

    public static String getParam(String key, String def) {
        return GameParam.getParam(key, def);
    }
}
