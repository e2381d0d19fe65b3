/*
 * Static entry points for A/B config. Reads and removals go to AbTestSP and ConfigStore, and
 * saveAbTestList drops null or empty lists before delegating, so a list saved earlier stays in
 * place.
 */
package com.landarix.basiclib.ab.utils;

import app.support.ConfigStore;

import com.landarix.basiclib.ab.model.entity.AbTest;

import java.util.List;

import androidx.annotation.NonNull;

public class AbTestFacade {

    public static void clearConfig(String key){
        ConfigStore.removeValue(key);
    }

    public static String getConfig(String key){
        return AbTestSP.getConfig(key);
    }

    public static List<AbTest> getAbTestList(@NonNull String scene){
        return AbTestSP.getAbTestList(scene);
    }

    public static void saveAbTestList(@NonNull String scene, List<AbTest> abTestList){
        if (abTestList == null || abTestList.isEmpty()) {
            return;
        }
        AbTestSP.saveAbTestList(scene, abTestList);
    }

}
