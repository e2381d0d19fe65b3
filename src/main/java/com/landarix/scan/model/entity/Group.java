/*
 * Named group with a string id. A new group gets a generated id, while one built from a GroupPO
 * row copies the stored id and name.
 */
package com.landarix.scan.model.entity;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.scan.database.table.GroupPO;

public class Group
{

    public String id;

    public String name;


    public Group(String name)
    {
        this.id = IdGenerator.generate();
        this.name = name;
    }

    public Group(GroupPO entity)
    {
        this.id = entity.groupId;
        this.name = entity.groupName;
    }
}
