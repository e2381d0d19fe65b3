// Stand-in for the Doodle library's pen type (not served here).
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
