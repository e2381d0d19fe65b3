// Stand-in for the Doodle library's stroke colour type (not served here).
package cn.hzw.doodle.core;

public interface IDoodleColor {
    int getColor();
}
