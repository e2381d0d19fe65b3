/*
 * Hosts a label box screen that keeps a home child fragment and a history child fragment in one
 * container and switches between them with a bottom radio bar. initView attaches or reuses the
 * children and shows home first. initEvent then wires the header buttons, and its listeners rely
 * on both child fields being set. Through LabelHistoryListParent, callers can enable the history
 * manage button or leave manage mode. A one-time tour guide points at the style button until its
 * overlay is clicked.
 */
package com.landarix.phomemo.ui.label

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.label.history.LabelBoxHistoryFragment
import com.landarix.phomemo.ui.label.home.LabelBoxHomeFragment
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.WidgetUtil
import com.landarix.umeng.Umeng
import kotlinx.android.synthetic.main.fragment_label_box.*
import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class LabelBoxFragment : BaseFragment(), LabelHistoryListParent {

	/**
	 * Both child fields are lateinit and set only in initView, so the listeners from initEvent
	 * depend on initView running first.
	 */
	private lateinit var mHomeFragment: LabelBoxHomeFragment
	private lateinit var mHistoryFragment: LabelBoxHistoryFragment

	private lateinit var tourGuideEncyclopedias: TourGuide

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_label_box, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
		initEvent()
	}

	private fun initView() {
		StatusBarUtils.setStatusBarBgColor(activity!!, resources.getColor(R.color.pink))

		// The manage button stays disabled until setManageEnable(true) is called through
		// LabelHistoryListParent.
		setManageEnable(false)

		val transaction = childFragmentManager.beginTransaction()

		// After recreation the child manager may already hold a tagged fragment, so it is reused;
		// a new instance is added to fl_content only when the tag lookup misses, which avoids
		// stacking duplicates.
		if (childFragmentManager.findFragmentByTag("LabelBoxHomeFragment") is LabelBoxHomeFragment) {
			mHomeFragment = childFragmentManager.findFragmentByTag("LabelBoxHomeFragment") as LabelBoxHomeFragment
		} else {
			mHomeFragment = LabelBoxHomeFragment()
			transaction.add(R.id.fl_content, mHomeFragment, "LabelBoxHomeFragment")
		}

		if (childFragmentManager.findFragmentByTag("LabelBoxHistoryFragment") is LabelBoxHistoryFragment) {
			mHistoryFragment = childFragmentManager.findFragmentByTag("LabelBoxHistoryFragment") as LabelBoxHistoryFragment
		} else {
			mHistoryFragment = LabelBoxHistoryFragment()
			transaction.add(R.id.fl_content, mHistoryFragment, "LabelBoxHistoryFragment")
		}

		// Home starts visible and history hidden, matching the initial header state.
		transaction.show(mHomeFragment)
				.hide(mHistoryFragment)
				.commit()

		// The list-mode guide is shown only until it has been dismissed once
		if (!App.instance.preferences.getBoolean("LABEL_LIST_FIRST", false)) initGuide3()
	}

	private fun initEvent() {
		iv_back.setOnClickListener {
			finish()
		}

		iv_item_style.setOnClickListener {
			mHomeFragment.changeItemStyle()
			iv_item_style.isActivated = mHomeFragment.isPreviewStyle()
			Umeng.onEvent(requireContext(), "ac_labelBox_switch")
		}

		// Entering manage mode relabels the button Cancel and removes the bottom bar, so tabs
		// cannot be switched until manage mode ends.
		tv_manage_history.setOnClickListener {
			if (mHistoryFragment.isManageMode()) {
				mHistoryFragment.setManageMode(false)
				tv_manage_history.setText(R.string.Key_Manage)
				rg_bottom_bar.visibility = View.VISIBLE
			} else {
				mHistoryFragment.setManageMode(true)
				tv_manage_history.setText(R.string.Key_Cancel)
				rg_bottom_bar.visibility = View.GONE
			}
		}

		rg_bottom_bar.setOnCheckedChangeListener { group, checkedId ->
			val rb = group.findViewById<View>(checkedId) as RadioButton
			// Only the newly checked button triggers a transaction; any id other than rb_home is
			// treated as the history tab.
			if (rb.isChecked) {
				val fragmentTransaction = childFragmentManager.beginTransaction()
				if (checkedId == R.id.rb_home) {
					iv_item_style.visibility = View.VISIBLE
					tv_manage_history.visibility = View.GONE
					fragmentTransaction.show(mHomeFragment).hide(mHistoryFragment)
				} else {
					iv_item_style.visibility = View.GONE
					tv_manage_history.visibility = View.VISIBLE
					fragmentTransaction.hide(mHomeFragment).show(mHistoryFragment)
				}
				fragmentTransaction.commit()
			}
		}
	}

	private fun initGuide3() {
		// Kept in a field so the overlay click listener can clean up this same guide.
		tourGuideEncyclopedias = TourGuide.create(activity!!) {
			setTechnique(TourGuide.Technique.CLICK)
			toolTip {
				shadow { false }
				setCustomView(LayoutInflater.from(context).inflate(R.layout.tips_view2, null) as ViewGroup)
				gravity { Gravity.BOTTOM }
				setText(getString(R.string.Key_GuideSwitchListMode))
			}
			overlay {
				disableClick { true }
				disableClickThroughHole { true }
				style { Overlay.Style.ROUNDED_RECTANGLE }
				frameBackgroundResource { R.drawable.frame }

				topRightDrawable { R.mipmap.top_right }
				bottomLeftDrawable { R.mipmap.bottom_left }
				onClickListener {
					View.OnClickListener {
						tourGuideEncyclopedias.cleanUp()
						// Once this flag is stored, initView skips initGuide3 on later visits.
						App.instance.preferences.put("LABEL_LIST_FIRST", true)
					}
				}
			}
		}.playOn(iv_item_style)
	}

	/**
	 * Implements LabelHistoryListParent, enabling or disabling the history manage button.
	 */
	override fun setManageEnable(enable: Boolean) {
		WidgetUtil.setEnable(tv_manage_history, enable)
	}

	/**
	 * Reuses the manage button's click handler so the label and bottom bar are restored together;
	 * does nothing when history is not in manage mode.
	 */
	override fun quitManageMode() {
		if (mHistoryFragment.isManageMode()) {
			tv_manage_history.callOnClick()
		}
	}
}
