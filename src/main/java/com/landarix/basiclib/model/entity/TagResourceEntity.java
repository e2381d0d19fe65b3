/*
 * Holds a tag resource's type, optional group id and id. VipResourceCollectResult writes groupId
 * as tag_id and id as resource_id.
 */
package com.landarix.basiclib.model.entity;

import androidx.annotation.Nullable;

public class TagResourceEntity {

    public String type;
    @Nullable
    public String groupId;
    public String id;

    public TagResourceEntity(String type, @Nullable String groupId, String id) {
        this.type = type;
        this.groupId = groupId;
        this.id = id;
    }

}
