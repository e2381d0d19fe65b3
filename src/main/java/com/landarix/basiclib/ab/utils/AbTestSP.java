/*
 * Stores per-scene A/B lists as Gson JSON strings. Saving writes through ConfigStore under the
 * scene key, and reading takes the string for that key from SpUtils's "Config" store and parses it
 * back.
 */
package com.landarix.basiclib.ab.utils;

import app.support.ConfigStore;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.ab.model.entity.AbTest;
import com.landarix.basiclib.util.SpUtils;

import java.util.List;

public class AbTestSP  {
    public static void clearConfig(String key){
        ConfigStore.removeValue(key);
    }

    public static String getConfig(String key){
        return SpUtils.getString("Config", key, "");
    }

    public static List<AbTest> getAbTestList(String scene){
        String abStr = SpUtils.getString("Config", scene, "");
        // Returns null, not an empty list, when nothing is stored; malformed JSON makes Gson throw
        // instead.
        if(TextUtils.isEmpty(abStr)){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(abStr, new TypeToken<List<AbTest>>(){}.getType());
    }

    public static void saveAbTestList(String scene, List<AbTest> abTestList){
        if (abTestList == null || abTestList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        ConfigStore.putValue(scene, gson.toJson(abTestList));
    }
}
