// Stand-in for the Doodle library's pens (not served here): the brush draws in the colour, the eraser brings the
// picture's own pixels back.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, ERASER
}
