/*
 * Saves and restores a CallingCardData object as a JSON string in the app's default
 * SharedPreferences, using Gson to convert both ways. Saving and reading both pass the caller's
 * key through getKey unchanged, so the two must use the same key.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard.store;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landarix.phomemo.App;
import com.landarix.compat.model.entity.CallingCardData;

public class CallingCardDataManager {

    public static void saveCallingCardData(String key, CallingCardData data) {
        String value = new Gson().toJson(data);
        saveData(getKey(key), value);
    }

    public static CallingCardData readCallingCardData(String key){
        String value = readData(getKey(key));
        // A key with nothing saved reads back as the empty default, so the caller gets null
        // instead of a parsed object.
        if(TextUtils.isEmpty(value)){
            return null;
        }else {
            return new Gson().fromJson(value, CallingCardData.class);
        }
    }

    /**
     * 数据本地持久化
     *
     * @param key   保存数据名
     * @param value 待保存数据
     */
    private static void saveData(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after a save already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(App.instance)
                .edit()
                .putString(key, value)
                .apply();
    }


    /**
     * 读取已保存的数据
     *
     * @param key 保存时的key
     * @return 已保存在本地的数据
     */
    private static String readData(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString(key, "");
    }

    private static String getKey(String key) {
        return key;
    }
}
