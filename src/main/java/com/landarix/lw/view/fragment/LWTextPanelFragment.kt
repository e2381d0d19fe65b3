/*
 * Hosts the text editing panel, whose tabs switch between the soft keyboard on a tracked EditText
 * and two child panels, typeface and style, shown in one container. Each child is added to the
 * child fragment manager the first time it is chosen and is only hidden or shown after that.
 * Opening the keyboard tab restores the cursor that was saved when a child tab hid the keyboard.
 * The container height follows a value from the edit ViewModel, and reset adopts whichever
 * EditText has focus while onCloseStart drops it.
 */
package com.landarix.lw.view.fragment

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import build.R
import com.landarix.lw.databinding.LwTextPanelFragmentBinding
import com.landarix.lw.vm.LWTextPanelViewModel
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.common.FragmentSwitcher
import app.image.NullFallback
import app.pagecategory.PageCategoryEditPho

class LWTextPanelFragment : BaseEditFragment<LwTextPanelFragmentBinding>(), PageCategoryEditPho {

    // ── 组合子 Fragment ──
    private lateinit var mTypefaceFragment: LWTypefaceGroupFragment
    /**
     * Both children are assigned in onViewCreated, so reset must not run before the view exists,
     * since it reads them.
     */
    private lateinit var mStyleFragment: LWTextStyleFragment
    /**
     * The child now visible; null means no child is shown, as on the keyboard tab.
     */
    private var currentFragment: Fragment? = null

    // ── 运行时状态 ──
    private var keyboardPending = false
    /**
     * Last radio id chosen, with 0 before any choice.
     */
    private var checkedId = 0
    /**
     * Selection end saved when a child tab hides the keyboard; -1 means nothing is saved and the
     * cursor goes to the end of the text.
     */
    private var savedCursor = -1
    private var editText: EditText? = null

    companion object {
        /**
         * Reuses a panel the switcher already holds, else makes one, and sets the callback in both
         * cases.
         */
        fun newInstance(fragmentHelper: FragmentSwitcher): LWTextPanelFragment {
            val fragment = NullFallback.firstNonNull(
                fragmentHelper.findFragment(LWTextPanelFragment::class.java),
                LWTextPanelFragment()
            )
            fragment.callback = fragmentHelper
            return fragment
        }
    }

    // ── 简单访问器 ──
    val isTextTabChecked: Boolean get() = binding.rbKeyboard.isChecked
    val currentCheckedId: Int get() = checkedId

    fun setEditText(editText: EditText) { this.editText = editText }
    fun setCheckedId(id: Int) { checkedId = id }
    fun setKeyboardPending(pending: Boolean) { keyboardPending = pending }
    fun getKeyboardPending(): Boolean = keyboardPending

    fun selectKeyboardTab() {
        binding.rbKeyboard.isChecked = true
    }

    /**
     * Hides the keyboard first; checking the button then runs onTypeGroupChecked, which shows the
     * typeface panel.
     */
    fun selectTypefaceTab() {
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.rbTypeface.isChecked = true
    }

    /**
     * 切换到面板内的指定 Fragment
     */
    private fun switchFragment(target: Fragment?) {
        // Identical targets are skipped to avoid an empty transaction; a null target only hides
        // the current child.
        if (currentFragment === target) return

        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        target?.let {
            if (!it.isAdded) {
                // The first show adds the child with its class name as tag, and later shows reuse
                // it.
                transaction.add(binding.fcvContainer.id, it, it.javaClass.name)
            } else {
                transaction.show(it)
            }
        }
        transaction.commit()
        // Updated right after commit, which is asynchronous, so a second call at once already sees
        // the new target.
        currentFragment = target
    }

    // ── PreInflate ──

    override fun onPreInflate() {
        super.onPreInflate()
        val textPanelVM = getViewModelFromSelf(LWTextPanelViewModel::class.java)
        textPanelVM.setEditVM(editViewModel)
    }

    /**
     * Forgets the EditText and cursor so the next opening does not act on a stale field.
     */
    override fun onCloseStart() {
        editText = null
        savedCursor = -1
    }

    override fun open() {
        openWithCallback(false, null)
    }

    override fun reset() {
        // 从当前焦点中提取 EditText
        val focusedView = requireActivity().currentFocus
        if (focusedView is EditText) {
            editText = focusedView
            // Checking the keyboard tab next runs the listener with no saved cursor, so the cursor
            // lands at the end of the focused text.
            savedCursor = -1
            checkedId = binding.rbKeyboard.id
            binding.rgTab.check(checkedId)
        }
        if (mTypefaceFragment.isAdded) {
            mTypefaceFragment.refreshCurrentPage()
        }
        if (mStyleFragment.isAdded) {
            mStyleFragment.bindElement()
        }
    }

    // ── 生命周期 ──

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val params = binding.fcvContainer.layoutParams
        // Seeds the container height before first layout, and observeHeight keeps it in step
        // afterwards.
        params.height = editViewModel.getSelectedIndex()
        binding.fcvContainer.layoutParams = params
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChildFragments()
        bindListeners()
        observeHeight()
    }

    // ── 初始化 ──

    private fun initChildFragments() {
        mTypefaceFragment = LWTypefaceGroupFragment.getOrCreate(childFragmentManager)
        mStyleFragment = LWTextStyleFragment.newInstance(childFragmentManager)
    }

    private fun bindListeners() {
        binding.rgTab.setOnCheckedChangeListener { group, newCheckedId ->
            onTypeGroupChecked(group, newCheckedId)
        }
        binding.ivAdd.setOnClickListener { onTextButtonClick(it) }
        binding.ivClose.setOnClickListener { onClearButtonClick(it) }
    }

    private fun setFcvContainerHeight(height: Int) {
        val params = binding.fcvContainer.layoutParams
        // Reassigns layout params only on a change, so repeated equal values request no relayout.
        if (params.height != height) {
            params.height = height
            binding.fcvContainer.layoutParams = params
        }
    }

    private fun observeHeight() {
        // Null values are ignored, leaving the current height.
        editViewModel.observeSelectedIndex(viewLifecycleOwner) { height ->
            height?.let { setFcvContainerHeight(it) }
        }
    }

    // ── 点击事件 ──

    @SensorsDataInstrumented
    private fun onTypeGroupChecked(group: RadioGroup, newCheckedId: Int) {
        checkedId = newCheckedId
        val radioButton = group.findViewById<RadioButton>(newCheckedId)
        // Set true only when the typeface tab is the new choice, and cleared for every other tab.
        keyboardPending = (radioButton == binding.rbTypeface)

        // A cleared group reports id -1, which finds no button, so only the tracking runs.
        if (radioButton == null || !radioButton.isChecked) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, newCheckedId)
            return
        }

        when {
            radioButton == binding.rbKeyboard -> {
                // 隐藏面板
                switchFragment(null)
                editText?.let { KeyboardUtils.showKeyboard(it) }
                try {
                    if (savedCursor != -1) {
                        // Clamps the saved cursor to the current text, so a saved 12 with 8
                        // characters left selects 8.
                        val pos = savedCursor.coerceAtMost(editText?.text?.length ?: 0)
                        editText?.setSelection(pos)
                    } else {
                        val end = editText?.text?.length ?: 0
                        editText?.setSelection(end)
                    }
                } catch (e: Exception) {
                    // If setting the selection throws, the cursor goes to the end and the saved
                    // position is dropped.
                    val end = editText?.text?.length ?: 0
                    editText?.setSelection(end)
                    savedCursor = -1
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, newCheckedId)
                // Returns early so the keyboard shown above is not hidden again by the code below.
                return
            }

            radioButton == binding.rbTypeface -> {
                // 显示字体面板
                switchFragment(mTypefaceFragment)
                Analytics.reportEvent("ac_editNote_font")
            }

            radioButton == binding.rbStyle -> {
                // 显示样式面板
                switchFragment(mStyleFragment)
            }
        }

        // 如果编辑框有焦点，隐藏键盘
        if (editText?.hasFocus() == true) {
            // Saves the selection end before hiding the keyboard, so the keyboard tab can put the
            // cursor back there.
            savedCursor = editText?.selectionEnd ?: -1
            editText?.let { KeyboardUtils.hideKeyboard(it) }
        }

        SensorsDataAutoTrackHelper.trackRadioGroup(group, newCheckedId)
    }

    @SensorsDataInstrumented
    private fun onTextButtonClick(view: View) {
        ClickUtil.debounce(view)
        keyboardPending = false
        // Adds an empty text element and clears keyboardPending first, as the close button does.
        editViewModel.addTextElement("", true)
        Analytics.reportEvent("ac_editNote_text")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onClearButtonClick(view: View) {
        ClickUtil.debounce(view)
        keyboardPending = false
        // Clearing the selected element in the edit ViewModel is the only edit this button makes.
        editViewModel.setSelectedElement(null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
