package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.Animator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import chatview.ChatViewHolder
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 *Restores the layout height to wrap_content once the animation ends and updates the message view.
 *@param chatLayout the layout to be modified for any panel height updates.
 * @param position the position to be modified for any height updates.
 * @param chatFragment the fragment whose height is refreshed.
 * @param messageEntity the message holding the panel to be updated.
 * @param chatViewHolder the view holder showing the message.
 */
class HeightResetAnimatorListener(private val chatLayout : ConstraintLayout, private val position : Int, private val chatFragment : ChatFragment, private val messageEntity : Message, private val chatViewHolder : ChatViewHolder) :Animator.AnimatorListener {
    /**
     * Implemented method used to set the size back to wrap_content, calling requestLayout to update the height after completing the animation.
     */
    override fun onAnimationEnd(animator: Animator) {
        // The height fixed for the animation is dropped so the panel sizes to its content again.
        chatLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        chatLayout.requestLayout()
        ChatFragment.updateMessageStatus(messageEntity, chatViewHolder)
        // Only the item at position 0 triggers a height refresh of the whole fragment.
        if(position == 0) {
            chatFragment.refreshHeight()
        }
    }

    /**
     * Only the end callback acts. Android also calls it after a cancel, so the reset still
     * happens.
     */
    override fun onAnimationCancel(animator: Animator) {
        //Method not needed as of now.
    }

    override fun onAnimationRepeat(animator: Animator) {
        //Method not needed as of now.
    }

    override fun onAnimationStart(animator: Animator) {
        //Method not needed as of now.
    }
}
