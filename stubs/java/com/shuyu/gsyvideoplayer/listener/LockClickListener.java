// Stand-in for GSYVideoPlayer (no registry here serves it; its players are native code): told when the player's
// lock button locks or unlocks the controls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
