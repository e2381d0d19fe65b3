// Stand-in for the Doodle library's item property listener (not served here).
package cn.hzw.doodle.core;

public interface IDoodleItemListener {
    void onPropertyChanged(int property);
}
