/*
 * Edits the style of the current text element: size, bold, underline, italic, alignment, and
 * letter and line spacing. The view model comes from the parent fragment, and its element is read
 * in onViewCreated to set the controls before any listener is attached. Each control then writes
 * straight back to the view model, and the spacing buttons show the value the view model returns
 * after each change.
 */
package com.landarix.lw.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.landarix.lw.databinding.LwTextStyleFragmentBinding
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.lw.vm.LWTextPanelViewModel
import com.landarix.yxslib.util.ClickUtil
import app.pagecategory.PageCategoryEditPho
import app.build.ResourceIds
import ui.fragment.BaseBindingFragment
import app.image.NullFallback

class LWTextStyleFragment : BaseBindingFragment<LwTextStyleFragmentBinding>(), PageCategoryEditPho {

    private lateinit var textViewModel: LWTextPanelViewModel

    companion object {
        /**
         * Spacing change per tap of an add or subtract button, and also the unit of the displayed
         * step count.
         */
        const val STEP = 0.5f

        fun newInstance(fm: FragmentManager): LWTextStyleFragment {
            // Reuses a fragment already registered under the class name in fm, else a new one; the
            // result is cast back to this type.
            val tag = LWTextStyleFragment::class.java.name
            val fragment = NullFallback.firstNonNull(fm.findFragmentByTag(tag), LWTextStyleFragment())
            return fragment as LWTextStyleFragment
        }
    }

    override fun onPreInflate() {
        textViewModel = getViewModelFromParent(LWTextPanelViewModel::class.java)
    }

    fun bindElement() {
        // With no element the controls keep whatever state they already show.
        val element = textViewModel.getElement() ?: return
        binding.sbTextSize.value = element.textSize
        binding.cbBold.isChecked = element.isBold
        binding.cbUnderline.isChecked = element.isUnderline
        binding.cbItalic.isChecked = element.isItalic
        when (element.align) {
            LWTextElement.Align.LEFT -> binding.rgAlign.check(ResourceIds.id.rb_left)
            LWTextElement.Align.CENTER -> binding.rgAlign.check(ResourceIds.id.rb_center)
            LWTextElement.Align.RIGHT -> binding.rgAlign.check(ResourceIds.id.rb_right)
            else -> binding.rgAlign.check(ResourceIds.id.rb_center)
        }
        showLetterSpacing(element.letterSpacing)
        showLineSpacing(element.lineSpacing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding before the listeners keeps this initial fill from being sent back to the view
        // model; later bindElement calls run with listeners attached and may fire them.
        bindElement()
        bindListeners()
    }

    private fun bindListeners() {
        binding.sbTextSize.setOnSeekBarChangeListener { value ->
            textViewModel.setTextSize(value)
        }
        binding.cbBold.setOnCheckedChangeListener { _, isChecked ->
            textViewModel.setBold(isChecked)
        }
        binding.cbUnderline.setOnCheckedChangeListener { _, isChecked ->
            textViewModel.setUnderline(isChecked)
        }
        binding.cbItalic.setOnCheckedChangeListener { _, isChecked ->
            textViewModel.setItalic(isChecked)
        }

        binding.rgAlign.setOnCheckedChangeListener { group, id ->
            val radio = group.findViewById<RadioButton>(id)
            // Only the button that became checked sets the alignment; any button other than center
            // or right maps to LEFT.
            if (radio.isChecked) {
                var align = LWTextElement.Align.LEFT
                if (radio === binding.rbCenter) {
                    align = LWTextElement.Align.CENTER
                } else if (radio === binding.rbRight) {
                    align = LWTextElement.Align.RIGHT
                }
                textViewModel.setAlignment(align)
            }
        }
        binding.ivLetterSpacingSubtract.setOnClickListener { v ->
            ClickUtil.handleClick(v)
            // addLetterSpacing returns the resulting spacing, which is displayed unchanged.
            val spacing = textViewModel.addLetterSpacing(-STEP)
            showLetterSpacing(spacing)
        }
        binding.ivLetterSpacingAdd.setOnClickListener { v ->
            ClickUtil.handleClick(v)
            val spacing = textViewModel.addLetterSpacing(STEP)
            showLetterSpacing(spacing)
        }
        binding.ivLineSpacingSubtract.setOnClickListener { v ->
            ClickUtil.handleClick(v)
            val spacing = textViewModel.addLineSpacing(-STEP)
            showLineSpacing(spacing)
        }
        binding.ivLineSpacingAdd.setOnClickListener { v ->
            ClickUtil.handleClick(v)
            val spacing = textViewModel.addLineSpacing(STEP)
            showLineSpacing(spacing)
        }
    }

    private fun reloadElement() {
        bindElement()
    }

    @SuppressLint("SetTextI18n")
    private fun showLetterSpacing(spacing: Float) {
        // Shows the spacing as a 1-based step count truncated to an integer: 0 shows 1, 0.5 shows
        // 2, and 1.2 gives 1 + 2.4 and shows 3. Subtract stays enabled only while the spacing is
        // above 0.
        binding.tvLetterSpacingValue.text = (1 + spacing / STEP).toInt().toString()
        binding.ivLetterSpacingSubtract.isEnabled = spacing > 0
    }

    @SuppressLint("SetTextI18n")
    private fun showLineSpacing(spacing: Float) {
        // Same step-count display and subtract guard as showLetterSpacing, applied to line
        // spacing.
        binding.tvLineSpacingValue.text = (1 + spacing / STEP).toInt().toString()
        binding.ivLineSpacingSubtract.isEnabled = spacing > 0
    }
}
