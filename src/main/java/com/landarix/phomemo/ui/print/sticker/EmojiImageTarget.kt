/*
 * Glide target that takes a downloaded emoji image file, decodes it into the given image view and
 * adds that view to the activity's drag view as an Emoji sticker. The sticker is sized to 65% of
 * the drag view's width. After the add, a posted task resets the emoji picker: it clears the
 * selection in any EmojiParamFragment, hides that fragment, unchecks the emoji checkbox and
 * scrolls to the bottom.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landarix.draglayout.DragView
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.widget.MyImageView
import java.io.File

class EmojiImageTarget(private val activity: StickerActivity, private val imageView: MyImageView) :
    CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(resource.path))
        // The sticker is square. For example, a drag view 1000 px wide gives a 650 x 650 sticker.
        val width = Math.rint((activity.findViewById<DragView>(R.id.drag_view).width * 0.65f).toDouble()).toFloat().toInt()
        val emoji = Sticker.Emoji()
        emoji.imgPath = resource.path
        activity.findViewById<DragView>(R.id.drag_view).addDragView(
            imageView,
            width, width, emoji
        ) { _ -> }
        // This is posted to the current thread's looper, so the picker reset runs after this
        // callback returns.
        Handler().post {
            // 当添加Emoji后清空EmojiParamFragment的选中
            for (fragment in activity.supportFragmentManager.fragments) {
                if (fragment is EmojiParamFragment) {
                    fragment.clearSelected()
                }
            }
            activity.showHide(EmojiParamFragment::class.java, false)
            activity.findViewById<CheckBox>(R.id.cb_emoji).isChecked = false
            activity.findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
