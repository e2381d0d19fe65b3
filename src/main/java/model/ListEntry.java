/*
 * A named, timestamped list item whose tag list starts empty when the entry is constructed.
 */
package model;

import java.util.ArrayList;

/**
 * 列表项
 */
public class ListEntry {

    public String name;
    public long time;
    public ArrayList<String> tags;

    public ListEntry(long time, String name) {
        this.time = time;
        this.name = name;
        tags = new ArrayList<>();
    }

}
