/*
 * Enumerates five scene kinds, each with an integer code from 0 to 4 and a title read from string
 * resources through ResourceUtils. The titles are read once, when the enum class initializes.
 * getByCode maps a stored code back to its constant.
 */
package com.landarix.image.ai.miti.enums;

import app.support.ResourceUtils;

import app.config4.AppResources;

public enum SceneType {
    /**
     * Titles are resolved once when the class loads and kept in a final field, so later resource
     * changes do not reach them.
     */
    GUIDED_SHOOT(0, ResourceUtils.getStringById(AppResources.ErrorMessages.scene_guided_shoot)),
    PEOPLE_GROUP(1, ResourceUtils.getStringById(AppResources.ErrorMessages.scene_people_group)),
    PET_GROUP(2, ResourceUtils.getStringById(AppResources.ErrorMessages.scene_pet_group)),
    AR_FUSION(3, ResourceUtils.getStringById(AppResources.ErrorMessages.scene_ar_fusion)),
    CUSTOMIZE(4, ResourceUtils.getStringById(AppResources.ErrorMessages.scene_customize));

    private final int code;
    private final String title;

    SceneType(int code, String title) {
        this.code = code;
        this.title = title;
    }

    // 根据 code 获取对应的枚举值
    public static SceneType getByCode(int code) {
        for (SceneType type : SceneType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // Codes outside 0 to 4 return null.
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Sets title to an empty string, so getTitle does not return null for a constant built this
     * way.
     */
    SceneType(int code) {
        this.code = code;
        title = "";
    }
}
