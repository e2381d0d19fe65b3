/*
 * Shows an animated three-dot typing indicator in the message list. The constructor gives the dots
 * one shared background in the tertiary text color, and it fills a text label when the theme's
 * typing indicator style is 1. bindMessage builds a looping scale animation over the dots. The
 * animatorSet field holds the current loop: its end listener restarts it, and resetAnimation
 * cancels it and returns the dots to normal size.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.ThemeUtil;

public class TypingIndicatorViewHolder extends MessagesBaseViewHolder {

    public View dotOne,dotTwo,dotThree;
    public AnimatorSet animatorSet;
    public TextView labelView;

    public TypingIndicatorViewHolder(View itemView, ViewGroup layout) {
        super(itemView);
        messageLayout=layout;
        dotOne = itemView.findViewById(R.id.typing_dot_1);
        dotTwo = itemView.findViewById(R.id.typing_dot_2);
        dotThree = itemView.findViewById(R.id.typing_dot_3);
        // One drawable instance is used as the background of all three dots.
        GradientDrawable gradientDrawable = ThemeUtil.createGradientDrawable(
                1,
                ThemeUtil.getAttributeColor(dotOne.getContext(), android.R.attr.textColorTertiary));
        dotOne.setBackground(gradientDrawable);
        dotTwo.setBackground(gradientDrawable);
        dotThree.setBackground(gradientDrawable);
        // labelView is only looked up for style 1; for other styles it stays null.
        if(ThemeUtil.getTypingIndicatorStyle(dotOne.getContext()) == 1) {
            labelView = itemView.findViewById(R.id.typing_text);
            String label = getContext().getResources().getString(R.string.typing);
            // Capitalize the first letter of the label
            label = label.substring(0, 1).toUpperCase() + label.substring(1);
            labelView.setText(label);
        }
    }

    @Override
    public void bindMessage(SalesIQChat chat, Message element) {
        super.bindMessage(chat, element);
        // A running loop is cancelled and the dots are reset before a new set replaces the field,
        // so the old loop does not restart alongside the new one.
        if (animatorSet != null && animatorSet.isRunning()){
            resetAnimation();
        }
        // Each dot grows to 1.6 times its size and back in both axes at once, keeping its shape.
        ObjectAnimator scaleXObjectAnimator_0 = ObjectAnimator.ofFloat(dotOne, "scaleX", 1.0f, 1.6f, 1.0f);
        ObjectAnimator scaleYObjectAnimator_0 = ObjectAnimator.ofFloat(dotOne, "scaleY", 1.0f, 1.6f, 1.0f);
        AnimatorSet animatorSet_0 = new AnimatorSet();
        animatorSet_0.playTogether(scaleXObjectAnimator_0, scaleYObjectAnimator_0);

        ObjectAnimator scaleXObjectAnimator_1 = ObjectAnimator.ofFloat(dotTwo, "scaleX", 1.0f, 1.6f, 1.0f);
        ObjectAnimator scaleYObjectAnimator_1 = ObjectAnimator.ofFloat(dotTwo, "scaleY", 1.0f, 1.6f, 1.0f);
        AnimatorSet animatorSet_1 = new AnimatorSet();
        animatorSet_1.playTogether(scaleXObjectAnimator_1, scaleYObjectAnimator_1);
        // The 250ms and 500ms delays on the second and third dots make the dots pulse one after
        // another.
        animatorSet_1.setStartDelay(250);

        ObjectAnimator scaleXObjectAnimator_2 = ObjectAnimator.ofFloat(dotThree, "scaleX", 1.0f, 1.6f, 1.0f);
        ObjectAnimator scaleYObjectAnimator_2 = ObjectAnimator.ofFloat(dotThree, "scaleY", 1.0f, 1.6f, 1.0f);
        AnimatorSet animatorSet_2 = new AnimatorSet();
        animatorSet_2.playTogether(scaleXObjectAnimator_2, scaleYObjectAnimator_2);
        animatorSet_2.setStartDelay(500);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorSet_0, animatorSet_1, animatorSet_2);
        // The interpolator and duration set on the outer set pass down to every inner scale
        // animation.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each pulse lasts 500ms. With the delays, one cycle ends at 1000ms: the third dot starts
        // at 500ms and runs for 500ms.
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // A cancel is followed by onAnimationEnd, and this flag keeps that end call from
            // restarting the loop.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on each start, including the restarts made from onAnimationEnd.
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restart so the dots keep animating, unless the loop was cancelled
                if (!cancelled) {
                    // Restarts whichever set the field holds at that moment, which is this loop
                    // unless a newer bind has replaced it.
                    getAnimatorSet(TypingIndicatorViewHolder.this).start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public static AnimatorSet getAnimatorSet(TypingIndicatorViewHolder holder) {
        return holder.animatorSet;
    }

    public void resetAnimation(){
        // Cancelling stops the loop through the listener's flag. A cancelled animator leaves each
        // dot at its current scale, so the dots are set back to 1 by hand.
        animatorSet.cancel();
        dotOne.setScaleX(1.0f);
        dotOne.setScaleY(1.0f);
        dotTwo.setScaleX(1.0f);
        dotTwo.setScaleY(1.0f);
        dotThree.setScaleX(1.0f);
        dotThree.setScaleY(1.0f);
    }
}
