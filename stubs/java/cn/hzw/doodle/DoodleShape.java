// Stand-in for the Doodle library's stroke shapes (not served here): hand writing follows the finger.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE
}
