// Stand-in for GSYVideoPlayer (no registry here serves it; its players are native code): what the player tells its
// listener about a video.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
