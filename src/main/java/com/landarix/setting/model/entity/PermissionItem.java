/*
 * Groups the title and message resource ids shown for one permission with the
 * ThemePermissionHelper.Type it refers to; every field is public and mutable.
 */
package com.landarix.setting.model.entity;

import com.landarix.basicres.hepler.ThemePermissionHelper;

public class PermissionItem {
    public int titleRid;
    public int messageRid;
    public ThemePermissionHelper.Type type;

    public PermissionItem(int titleRid, int messageRid, ThemePermissionHelper.Type type) {
        this.titleRid = titleRid;
        this.messageRid = messageRid;
        this.type = type;
    }
}
