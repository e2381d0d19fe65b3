/*
 * Plays one tutorial video whose URL comes from the intent, using a GSY video player and an
 * orientation helper for fullscreen rotation. The static starter launches the screen. On Lollipop
 * and later it animates the tapped tile into the player view as a shared element. onCreate loads
 * the URL, configures the player and the orientation helper, then starts playback. Playback begins
 * when the shared-element enter transition ends, or at once on older versions. Pause and resume go
 * to whichever player is visible, inline or fullscreen, and the player and orientation listener
 * are released on destroy.
 */
package com.landarix.phomemo.ui.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.BaseActivity;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class TutorialPlayerActivity extends BaseActivity {

    /**
     * The launcher's Pair and setTransitionName in initTransition must use this same name for the
     * shared element to match.
     */
    private final static String TRANSITION_START = "startTransition";
    /**
     * The intent extra key written by the starter and read in initView.
     */
    private static final String BUNDLE_KEY_VIDEO_URL = "videoUrl";

    public static void startTutorialPlayerActivity(Activity activity, String videoUrl, View startView) {
        Intent intent = new Intent(activity, TutorialPlayerActivity.class)
                .putExtra(BUNDLE_KEY_VIDEO_URL, videoUrl);

        // Scene transitions need API 21. Older versions start the activity without the
        // shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, new Pair<View, String>(startView, TRANSITION_START))
                    .toBundle();

            ActivityCompat.startActivity(activity, intent, bundle);
        } else {
            activity.startActivity(intent);
        }
    }

    private StandardGSYVideoPlayer mVideoPlayer;
    /**
     * Created in initPlayerConfig and used by the player callbacks, the buttons and back handling.
     */
    private OrientationUtils mOrientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_player);

        // initView must run first, because the other two steps use the mVideoPlayer it assigns.
        initView();
        initPlayerConfig();
        initTransition();
    }

    private void initView() {
        mVideoPlayer = findViewById(R.id.video_player);
        mVideoPlayer.setUp(getIntent().getStringExtra(BUNDLE_KEY_VIDEO_URL), false, "");
    }

    private void initPlayerConfig() {
        //外部辅助的旋转，帮助全屏
        mOrientationUtils = new OrientationUtils(this, mVideoPlayer);
        //初始化不打开外部的旋转
        mVideoPlayer.setRotateViewAuto(false);
        mVideoPlayer.setIsTouchWiget(true);

        // A black, centre-cropped thumbnail shown in the player before the video draws.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.BLACK);

        mVideoPlayer.setThumbImageView(imageView);
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Rotation following is switched on only once the video is prepared.
                mOrientationUtils.setEnable(true);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Lets the orientation helper undo its rotation when fullscreen is left.
                mOrientationUtils.backToProtVideo();
            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }
        });

        // The player's own back button goes through onBackPressed, so fullscreen handling and the
        // exit animation apply.
        mVideoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        mVideoPlayer.getFullscreenButton().setOnClickListener(v -> mOrientationUtils.resolveByClick());
        //锁屏点击监听
        mVideoPlayer.setLockClickListener((view, lock) -> mOrientationUtils.setEnable(!lock));
    }

    @SuppressWarnings("ConstantConditions")
    private void initTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Postponed, then resumed right after the listener is attached, so the listener is in
            // place for onTransitionEnd to start playback.
            postponeEnterTransition();
            // Gives the player the name that the launcher paired with the tapped tile.
            ViewCompat.setTransitionName(mVideoPlayer, TRANSITION_START);

            getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Removed first so this listener starts playback only once.
                    transition.removeListener(this);
                    mVideoPlayer.startPlayLogic();
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });

            startPostponedEnterTransition();
        } else {
            mVideoPlayer.startPlayLogic();
        }
    }

    @Override
    public void onBackPressed() {
        // When the orientation helper reports screen type 0, back clicks the fullscreen button
        // instead of leaving.
        if (mOrientationUtils.getScreenType() == 0) {
            mVideoPlayer.getFullscreenButton().performClick();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Replaces the default exit animation with the app's own pair.
            overridePendingTransition(R.anim.anim_out, R.anim.anim_in);
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getPlayer sends the pause to the fullscreen player when one exists, so the visible
        // player is the one paused.
        getPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and then the orientation listener.
        mVideoPlayer.release();
        mOrientationUtils.releaseListener();
    }

    //获取正确的player
    private GSYVideoPlayer getPlayer() {
        // Fullscreen playback runs in a separate window player. It is returned while it exists,
        // otherwise the inline player.
        if (mVideoPlayer.getFullWindowPlayer() != null) {
            return mVideoPlayer.getFullWindowPlayer();
        } else {
            return mVideoPlayer;
        }
    }


}
