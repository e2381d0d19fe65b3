// Stand-in for the Doodle library's stroke shape type (not served here).
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
