// Stand-in for the Doodle library's selectable item (not served here): a drawn item that edit mode can pick, with
// its own pen, colour and size. Hand-written strokes are not such items.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem {
    IDoodlePen getPen();

    IDoodleColor getColor();

    float getSize();

    void addItemListener(IDoodleItemListener listener);

    void removeItemListener(IDoodleItemListener listener);
}
