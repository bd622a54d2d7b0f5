/*
 * Reads and writes the private preferences file flight_settings. The typed SharedPreferences call
 * is chosen from the runtime class of the value or of the default.
 */
package com.melrinor.flight.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads values in one preferences file; its callers use String and Boolean values only.
 */
public class SpUtil {

    private static final String FILE_NAME = "flight_settings";

    /**
     * 保存数据，按值的类型选择写入方法
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Values of any other type are skipped without notice, but apply still runs with an empty
        // edit.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getParam already sees the value.
        editor.apply();
    }

    /**
     * 读取数据，类型由默认值决定；未保存时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // If the key was stored with the other type, getString or getBoolean throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // For any other default type, including null, the default comes back unchanged and the
        // file is not read.
        return defaultObject;
    }
}
