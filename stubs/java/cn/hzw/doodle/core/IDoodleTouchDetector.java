// Stand-in for the Doodle library's touch detector type (not served here): what the board hands its touches to.
package cn.hzw.doodle.core;

import android.view.MotionEvent;

public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
