/*
 * Shows a loading dialog that cannot be cancelled, with a text percentage that counts from 0 to 99
 * over three seconds and then holds at 99 until completeProgress shows 100 and closes the dialog
 * 300 ms later. A ValueAnimator writes each value into currentProgress and the text. Lifecycle
 * callbacks pause the animator, resume it, or rebuild it from the current value.
 * onSaveInstanceState and onCreate carry the progress flags across recreation. Separately, each
 * onResume starts a fresh IntervalTimer whose tick resets the state, dismisses the dialog and
 * calls the TimeoutCallback. The close methods here reset state through placebo before dismissing,
 * and onDestroyView stops both the animator and the timer.
 */
package me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.image.databinding.ItiLoadingDialogBinding;
import common.R;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

/**
 * 进度条加载对话框
 * <p>
 * 继承 {@link BaseDialogFragment}，不可触摸外部关闭
 */
public class ProgressLoadingDialog extends BaseDialogFragment<ItiLoadingDialogBinding> {
    /** 动画时长 */
    public static final long ANIM_DURATION_MS = 3000L;
    /** 当前进度 */
    public int currentProgress = 0;
    /** 动画开始时间 */
    public long animStartTime = 0L;
    /** 进度动画器 */
    public ValueAnimator progressAnimator;
    /** 进度是否完成 */
    public boolean progressCompleted = false;
    /** 模拟进度是否完成 */
    public boolean simulatedCompleted = false;
    /** 是否需要恢复进度动画 */
    public boolean shouldRestore = false;
    /** 引导动画 */
    public int animGuideRes;
    /** 显示内容 */
    public String content;
    /** 延迟计时器 */
    public IntervalTimer delayTimer;
    /** 是否曾经发生过 Pause */
    public boolean wasPaused = false;
    /** 超时回调接口 */
    public interface TimeoutCallback {
        /**
         * 回调方法
         */
        void onTimeout();
    }
    /** 状态保存 key：当前进度 */
    public static final String KEY_CURRENT_PROGRESS = "current_progress";
    /** 状态保存 key：动画开始时间 */
    public static final String KEY_ANIM_START_TIME = "anim_start_time";
    /** 状态保存 key：进度是否完成 */
    public static final String KEY_PROGRESS_COMPLETED = "is_progress_completed";
    /** 状态保存 key：模拟进度是否完成 */
    public static final String KEY_SIMULATED_COMPLETED = "is_simulated_completed";
    /** 状态保存 key：是否需要恢复进度动画 */
    public static final String KEY_SHOULD_RESTORE = "should_restore";

    /**
     * Ceiling of every animation here; 100 is shown only by showFullProgressText, so the
     * percentage never reaches 100 on its own.
     */
    public static final int MAX_PROGRESS = 99;

    /**
     * Called only after the timeout path has reset and dismissed the dialog, on the UI thread
     * because the tick is moved there with runOnUiThread; when null, the timeout just closes the
     * dialog.
     */
    public TimeoutCallback timeoutCallback;
    /** 显示对话框
     *
     * @param manager FragmentManager
     * @param tag 标签，已存在同标签的实例时复用该实例
     * @return 返回创建或复用的 ProgressLoadingDialog 实例
     */
    public static ProgressLoadingDialog newInstance(FragmentManager manager,
                                     String tag) {
        // Reuses a fragment already registered under the tag, so repeated calls do not stack
        // dialogs; because of the cast, the tag must only be used for this class or a
        // ClassCastException is thrown.
        ProgressLoadingDialog dialog = (ProgressLoadingDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag),
                new ProgressLoadingDialog());
        dialog.bindManager(manager, tag);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_PROGRESS, currentProgress);
        outState.putLong(KEY_ANIM_START_TIME, animStartTime);
        outState.putBoolean(KEY_PROGRESS_COMPLETED, progressCompleted);
        outState.putBoolean(KEY_SIMULATED_COMPLETED, simulatedCompleted);
        // Also flags restoration when the animator was started and progress is not complete, so a
        // recreated dialog continues from the saved percentage instead of starting again at 0.
        outState.putBoolean(KEY_SHOULD_RESTORE, shouldRestore
                || (progressAnimator != null && progressAnimator.isStarted() && !progressCompleted));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 应用视图状态
        applyViewState();

        // 禁止点击外部取消
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        // Any saved state means recreation, not a fresh open. Only an interrupted, uncompleted
        // animation is restarted; completed or zero-flag state was already drawn by
        // applyViewState.
        if (shouldRestore || (progressCompleted || currentProgress != 0)) {
            if (shouldRestore && !progressCompleted) {
                // 恢复动画：如果未完成进度动画，启动动画
                if (currentProgress < MAX_PROGRESS) {
                    // Continues with a shortened duration, e.g. saved 60 animates 60→99 in the
                    // remaining 1200 ms.
                    startProgressAnimation(currentProgress);
                } else {
                    // 如果已经是 99%，直接显示
                    showProgressText(MAX_PROGRESS);
                    simulatedCompleted = true;
                }
                // Cleared here; onResume then finds the new animator already started and does not
                // replace it.
                shouldRestore = false; // 重置标志
            }
        } else {
            // 首次进入：如果从未开始过且未完成，启动模拟进度动画
            startSimulatedAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancelProgressAnimation removes listeners before cancelling, so tearing down the view
        // does not run onAnimationEnd and write 99% into the text.
        cancelProgressAnimation();
        // 释放定时器
        releaseDelayTimer();
    }

    @Override
    public void onResume() {
        // Every resume ends by restarting the countdown from zero; onPause released the old timer,
        // so time spent paused does not count toward the timeout.
        super.onResume();
        // wasPaused is set only by a pause that is not a configuration change, so this branch
        // continues the same instance; recreation after rotation goes through onViewCreated
        // instead.
        if (wasPaused) {
            resumeProgress();
            wasPaused = false;
        } else {
            // 如果不需要恢复且进度未完成，继续模拟动画
            if (!shouldRestore && !progressCompleted && !simulatedCompleted) {
                // Skips the case where onViewCreated has just started an animator, so the first
                // display does not run two animations.
                if (progressAnimator == null || !progressAnimator.isStarted()) {
                    startSimulatedAnimation();
                }
            }
        }

        // 恢复定时器
        startDelayTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 检查是否由于配置更改（如旋转）导致的暂停
        if (!requireActivity().isChangingConfigurations()) {
            // 标记为已暂停
            wasPaused = true;
        }
        // 暂停动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Paused rather than cancelled so that resumeProgress can continue from the same
            // frame; the timer below is released, not paused, and onResume creates a new one.
            progressAnimator.pause();
        }
        // 暂停定时器
        releaseDelayTimer();
    }

    /** Shows the dialog; its simulated progress and the 180 s timeout start once it is on screen. */
    public void showProgress() {
        showIfNotShown();
    }

    /** Closes the dialog at once, its progress and timer reset. */
    public void hide() {
        resetAndDismiss();
    }

    public void setAnimGuideRes(int animGuideRes) {
        this.animGuideRes = animGuideRes;
    }

    /**
     * Read by applyViewState and by every percentage update, so a change shows on the next update
     * even while the dialog is visible; when empty, R.string.loading is used.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setTimeoutCallback(TimeoutCallback onTimeoutCallback) {
        this.timeoutCallback = onTimeoutCallback;
    }

    /**
     * 切换主线程启动超时定时器
     */
    public void startCountdown() {
        // Returns quietly when the fragment is detached or being removed, already completed, or
        // has no activity; the timer is then created on the UI thread through runOnUiThread.
        if (!isAdded() || isRemoving()) {
            return;
        }
        if (progressCompleted) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::startDelayTimer);
    }

    /**
     * 切换主线程执行 {@link ProgressLoadingDialog#completeProgress} 关闭
     */
    public void completeOnUiThread() {
        // completeProgress uses binding.rootView, so the call is dropped when the activity is gone
        // or finishing.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(this::completeProgress);
    }

    /**
     * 重新开始动画
     */
    public void restartProgress() {
        // Clears the flags, the animator and the countdown so the animation restarts from 0; the
        // countdown starts again only on the next onResume or startCountdown.
        placebo();
        // 启动进度动画
        startSimulatedAnimation();
    }

    /**
     * 应用视图状态
     */
    private void applyViewState() {
        // 设置动画
        if (animGuideRes != 0) {
            // A value of 0 skips setting and playing an animation.
            binding.loadingAnimation.setAnimation(animGuideRes);
            binding.loadingAnimation.playAnimation();
        }
        if (!TextUtils.isEmpty(content)) {
            binding.loadingText.setText(content);
        }
        // 更新进度显示
        if (progressCompleted) {
            // 如果进度已完成，显示完成状态
            showFullProgressText();
        } else {
            // 恢复时显示当前进度
            if (currentProgress > 0) {
                // Draws the restored percentage straight away; at 0 the text is left alone until
                // the first animator update writes it.
                showProgressText(currentProgress);
            }
        }
    }

    /**
     * 计算已用时间
     *
     * @param progress 进度
     * @return 已用时间
     */
    public final long computeElapsedTime(int progress) {
        // Maps a percentage to its share of ANIM_DURATION_MS, e.g. 40 → 40 × 3000 / 100 = 1200 ms,
        // with the float result truncated to long; a value of 0 or below gives 0.
        if (progress <= 0) {
            return 0;
        }
        // 根据当前进度计算应该经过的时间
        // 按 100% 对应 ANIM_DURATION_MS 换算
        return (long) (progress * ANIM_DURATION_MS / 100.0F);
    }

    /**
     * 启动定时任务
     */
    public final void startDelayTimer() {
        // 释放之前的定时器
        releaseDelayTimer();
        // 创建定时器
        delayTimer = new IntervalTimer();
        // The previous timer was released just above, so delayTimer holds at most one live
        // countdown.
        delayTimer.startSeconds(180L, new IntervalTimer.TickListener() {
            @Override
            public void onTick(Long num) {
                // A tick that comes after the fragment is detached is ignored; otherwise the close
                // work is moved to the UI thread.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(this::completeAndNotify);
                }
            }

            // Stops the timer first so it cannot fire again, then resets and dismisses, and
            // notifies last, so the callback runs once the dialog is already closed.
            private void completeAndNotify() {
                // 释放定时器
                releaseDelayTimer();
                // 重置状态并关闭
                placebo();
                resetAndDismiss();
                // 超时回调
                if (timeoutCallback != null) {
                    timeoutCallback.onTimeout();
                }
            }

            @Override
            public void onError() {
                // On a timer error the countdown is dropped and the dialog stays open with no
                // timeout.
                releaseDelayTimer();
            }
        });
    }

    /**
     * 释放定时器
     */
    private void releaseDelayTimer() {
        // Setting the field to null makes repeat calls harmless; onPause, onDestroyView, placebo
        // and the timeout path can all call this one after another.
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
    }

    /**
     * 执行模拟进度
     */
    public final void startSimulatedAnimation() {
        // 取消之前的动画
        cancelProgressAnimation();
        // 重置进度
        currentProgress = 0;
        animStartTime = System.currentTimeMillis();
        progressCompleted = false;
        simulatedCompleted = false;

        // Runs 0→99 over 3000 ms; the default ValueAnimator interpolator eases in and out, so the
        // percentage does not grow evenly in time.
        progressAnimator = ValueAnimator.ofInt(0, MAX_PROGRESS);
        progressAnimator.setDuration(ANIM_DURATION_MS);
        // 用数组记录上次的值，避免重复刷新
        int[] lastValue = new int[]{-1};
        // The one-element array is a mutable holder the lambda can update. Each animator gets its
        // own, so a restarted animator redraws from its first value.
        progressAnimator.addUpdateListener(animation -> onSimulatedUpdate(lastValue, animation));
        // 动画结束回调
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when this animator is cancelled with its listeners still attached, as
                // completeProgress does; it then marks the hold at 99 before the 100% text
                // replaces it.
                simulatedCompleted = true;
                showProgressText(MAX_PROGRESS); // 99%
            }
        });
        progressAnimator.start();
    }

    public final void onSimulatedUpdate(int[] lastValue, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // currentProgress is updated on every frame so that saving or pausing sees the latest
        // value; the text is rewritten only when the integer changes.
        currentProgress = value;
        // 只在进度变化时才显示，避免重复赋值
        if (value != lastValue[0]) {
            lastValue[0] = value;
            showProgressText(value);
        }
    }

    /**
     * 执行进度动画
     *
     * @param startProgress 初始进度
     */
    public final void startProgressAnimation(int startProgress) {
        // 取消之前的动画
        cancelProgressAnimation();
        // 计算已经过去的时间
        long elapsedTime = computeElapsedTime(startProgress);
        // 计算剩余时间
        long remainingDuration = Math.max(ANIM_DURATION_MS - elapsedTime, 100);
        // 从当前进度继续到 99%
        progressAnimator = ValueAnimator.ofInt(startProgress, MAX_PROGRESS);
        // The remaining time is the unplayed share of 3000 ms, with a floor of 100 ms, e.g. 50 →
        // 1500 ms for 50→99, while 98 would give 60 ms and is raised to 100.
        progressAnimator.setDuration(remainingDuration);
        // 用数组记录上次的值，避免重复刷新
        int[] lastValue = new int[]{-1};
        progressAnimator.addUpdateListener(animation -> onProgressUpdate(lastValue, animation));
        // 动画结束回调
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                simulatedCompleted = true;
                showProgressText(MAX_PROGRESS); // 99%
            }
        });
        // animStartTime is then set to now minus the time the skipped percentage stands for, e.g.
        // resuming at 50 puts it 1500 ms in the past, as if the run had started at 0.
        progressAnimator.start();
        // 重新计算动画开始时间，以便恢复时能正确计算
        animStartTime = System.currentTimeMillis() - elapsedTime;
    }

    /**
     * Same bookkeeping as onSimulatedUpdate, attached to the animator that resumes from a saved
     * value.
     */
    public final void onProgressUpdate(int[] lastValue, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        currentProgress = value;
        // 只在进度变化时才显示，避免重复赋值
        if (value != lastValue[0]) {
            lastValue[0] = value;
            showProgressText(value);
        }
    }

    /**
     * 恢复进度动画
     */
    public final void resumeProgress() {
        // Checked in order: completed shows 100, the hold at 99 shows 99 without an animator, a
        // paused animator resumes, a value between 0 and 99 restarts from that value, and anything
        // else starts over from 0.
        if (progressCompleted) {
            // 已完成，直接显示完成状态
            showFullProgressText();
        } else if (simulatedCompleted) {
            // 模擬進度已完成（99%），不需要再恢復動畫
            showProgressText(MAX_PROGRESS); // 显示 99%
        } else {
            // 检查动画是否暂停
            if (progressAnimator != null && progressAnimator.isPaused()) {
                // 恢复被暂停的动画
                progressAnimator.resume();
            } else if (currentProgress > 0 && currentProgress < MAX_PROGRESS) {
                // 如果当前进度大于 0 且小于 99，从当前进度继续
                startProgressAnimation(currentProgress);
            } else {
                // 从头开始
                startSimulatedAnimation();
            }
        }
    }

    public final void dismissIfAdded() {
        // Target of the 300 ms delay posted by completeProgress; by then the dialog may already be
        // removed, e.g. by hide or the timeout, and then nothing happens.
        if (isAdded() && !isRemoving()) {
            // 先重置进度状态，再关闭
            placebo();
            resetAndDismiss();
        }
    }

    /**
     * 完成进度（直接显示 100%，然后关闭）
     */
    public final void completeProgress() {
        // 停止正在运行的动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // 停止当前动画
            progressAnimator.cancel();
        }

        // 标记为进度完成
        progressCompleted = true;
        // 显示 100%
        showFullProgressText();
        // 等待 300ms 后关闭
        binding.rootView.postDelayed(this::dismissIfAdded, 300L);
    }

    /**
     * 显示当前进度文字
     *
     * @param progress 进度值（0-100）
     */
    public final void showProgressText(int progress) {
        // Builds the content text, or the loading string when the content is empty, followed by
        // the percentage in full-width brackets, e.g. Loading and 42 give Loading（42%）.
        StringBuilder textBuilder = new StringBuilder();
        String text = content;
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.loading);
        }
        textBuilder.append(text);
        textBuilder.append(String.format("（%d%%）", progress));

        binding.loadingText.setText(textBuilder.toString());
    }

    /**
     * 显示完整的进度文字（100%）
     */
    public final void showFullProgressText() {
        // Same text as showProgressText with a fixed 100, written only once progress is complete.
        StringBuilder textBuilder = new StringBuilder();
        String text = content;
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.loading);
        }
        textBuilder.append(text);
        textBuilder.append("（100%）");

        binding.loadingText.setText(textBuilder.toString());
    }

    /**
     * 取消并释放进度动画
     */
    public final void cancelProgressAnimation() {
        // Listeners are removed before cancel so that cancelling does not run onAnimationEnd,
        // which would set simulatedCompleted and overwrite the text with 99%.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * 重置状态
     */
    public final void placebo() {
        // Stops the animator and the countdown and zeroes every progress flag and timestamp;
        // content, animGuideRes and timeoutCallback are kept, so a reused instance keeps its
        // settings.
        cancelProgressAnimation();
        releaseDelayTimer();

        currentProgress = 0;
        progressCompleted = false;
        simulatedCompleted = false;
        shouldRestore = false;
        wasPaused = false;
        animStartTime = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从 savedInstanceState 恢复属性
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote; wasPaused and the timer are not saved, so a
            // recreated dialog gets a new countdown on its first resume.
            currentProgress = savedInstanceState.getInt(KEY_CURRENT_PROGRESS, 0);
            animStartTime = savedInstanceState.getLong(KEY_ANIM_START_TIME, 0);
            progressCompleted = savedInstanceState.getBoolean(KEY_PROGRESS_COMPLETED, false);
            simulatedCompleted = savedInstanceState.getBoolean(KEY_SIMULATED_COMPLETED, false);
            shouldRestore = savedInstanceState.getBoolean(KEY_SHOULD_RESTORE, false);
        }
        // 设置 dialog 样式
        setStyle(2, R.style.LoadingDialog);
    }

    public void resetAndDismiss() {
        placebo();
        // Resets first, then calls the base dismiss directly.
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Resets here too, so a dismissal with state loss does not leave the animator or timer
        // running.
        placebo();
        super.dismissAllowingStateLoss();
    }
}
