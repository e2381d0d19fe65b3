/*
 * Enumerates A/B test scenes, each holding the string key that getScene returns; one scene, the
 * subscription page, exists.
 */
package com.landarix.phomemo.model.enums;

public enum AbTestScene {

    /**
     * 订阅页
     */
    SUBSCRIPTION_PAGE("subscription_page")

    ;

    private final String scene;

    AbTestScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
