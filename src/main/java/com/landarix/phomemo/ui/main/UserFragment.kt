/*
 * Shows the profile page inside the main screen. It displays a mileage value kept in preferences,
 * sends taps on its rows to other screens or to web pages, and shows a one-time overlay tip over
 * the FAQ row. Whether the tip is due is read when the view is created. The tip appears once the
 * fragment becomes visible, and dismissing it stores "IS_FAQ" so that later instances skip it.
 */
package com.landarix.phomemo.ui.main

import androidx.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.asLiveData
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.tutorial.ManualActivity
import com.landarix.phomemo.ui.tutorial.TutorialActivity
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.umeng.Umeng

import kotlinx.android.synthetic.main.fragment_user.*

import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class UserFragment : BaseMainPageFragment(), View.OnClickListener {

    private var faqGuide: TourGuide? = null;
    /**
     * True while the FAQ tip has not been dismissed. It is loaded in onCreateView and cleared by
     * the tip's click listener.
     */
    private var isShowFAQGuide = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing key reads as false, so on a first run the flag is true and the tip is due.
        isShowFAQGuide = !App.instance.preferences.getBoolean("IS_FAQ", false)
        return inflater.inflate(R.layout.fragment_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent must be a MainFragment or the cast throws. A height of 0 is taken as
        // unmeasured, and the layout's own height is kept.
        val th = (parentFragment as MainFragment).mTitleBarHeight
        if (th != 0) {
            setTitleBarHeight(th)
        }
        val ctx = context!!
        val pref = PreferenceManager.getDefaultSharedPreferences(ctx)
        // Observed with this fragment as lifecycle owner. The value is shown with two decimals in
        // the selected locale plus "m", so 12.5 shows as "12.50m".
        pref.asLiveData("user.mileage", Float::class.java, 0f).observe(this, Observer<Float> { mileage ->
            stv_mileage.setRightString("${"%.2f".format(AppLanguageHelper.getSelectedLocale(), mileage)}m")
        })
        tv_title.setText(R.string.Key_Profile)
        iv_back.visibility = View.GONE

        // All rows share this fragment as listener, and onClick picks the action by view id.
        stv_use_tutorial.setOnClickListener(this)
        stv_product_manual.setOnClickListener(this)
        stv_faq.setOnClickListener(this)
        about_stv.setOnClickListener(this)
        st_setting.setOnClickListener(this)

        st_facebook.setOnClickListener(this)
        st_instagram.setOnClickListener(this)
        st_youtube.setOnClickListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only a change to visible triggers the tip. Posting it 50 ms later on the target row runs
        // it outside this callback, on the UI thread.
        if (!hidden && isShowFAQGuide) {
            stv_faq_for_guide.postDelayed({
                showFAQGuide()
            }, 50)
        }
    }

    override fun onClick(v: View?) {
        // A click from a view whose id is not listed does nothing.
        when (v!!.id) {
            R.id.about_stv -> {
                val intent = BackAbleActivity.newIntent(AboutFragment::class.java);
                startActivity(intent)
            }
            R.id.st_setting -> {
                val intent = BackAbleActivity.newIntent(SettingFragment::class.java)
                startActivity(intent)
            }
            R.id.stv_product_manual -> {
                ManualActivity.startManualActivity(context)
            }
            R.id.stv_use_tutorial -> {
                TutorialActivity.startTutorialActivity(context)
            }
            R.id.stv_faq -> {
                startActivity(FAQActivity.getStartIntent(context))
            }
            // Each social row logs an analytics event first and then opens its page through an
            // ACTION_VIEW intent.
            R.id.st_facebook -> {
                Umeng.onEvent(context, "ac_Facebook")
                openURL("https://social.example/groups/brand-group")
            }
            R.id.st_instagram -> {
                Umeng.onEvent(context, "ac_Instagram")
                openURL("https://photos.example/brand_official/")
            }
            R.id.st_youtube -> {
                Umeng.onEvent(context, "ac_YouTube")
                openURL("https://video.example/channel/brand-channel")
            }
        }
    }

    private fun showFAQGuide() {
        // Removes any earlier overlay so that repeated visibility changes do not stack tips.
        faqGuide?.cleanUp()
        val v = stv_faq_for_guide
        // Dismissing clears the flag for this instance and persists the key for future ones.
        faqGuide = showGuide(v, R.string.Key_GuideFAQ, R.layout.tips_view2, Gravity.BOTTOM, View.OnClickListener {
            faqGuide?.cleanUp()
            isShowFAQGuide = false
            // Remember that the FAQ guide was already shown
            App.instance.preferences.put("IS_FAQ",true)
        })
    }

    private fun showGuide(playOn: View, contentRid: Int, customViewRid: Int, gravity: Int, onClickListener: View.OnClickListener): TourGuide {
        // The overlay blocks clicks, including through the highlighted hole, so only the overlay
        // listener can dismiss it.
        return TourGuide.create(activity!!) {
            setTechnique(TourGuide.Technique.CLICK)
            toolTip {
                shadow { false }
                val inflater = LayoutInflater.from(context)
                val root = playOn.rootView
                // The root view supplies layout params without attaching. The tip layout's root
                // must be a ViewGroup for the cast.
                val customView = inflater.inflate(customViewRid, root as ViewGroup, false) as ViewGroup
                setCustomView(customView)
                gravity { gravity }
                setText(getString(contentRid))
            }
            overlay {
                disableClick { true }
                disableClickThroughHole { true }
                style { Overlay.Style.ROUNDED_RECTANGLE }
                frameBackgroundResource { R.drawable.frame }
                topRightDrawable { R.mipmap.top_right }
                bottomLeftDrawable { R.mipmap.bottom_left }
                onClickListener { View.OnClickListener { onClickListener.onClick(it) } }
            }
        }.playOn(playOn)
    }

    private fun openURL(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun setTitleBarHeight(titleBarHeight: Int) {
        val layoutParams = title_bar.layoutParams
        // Assigning the params back makes the title bar request a new layout with the changed
        // height.
        layoutParams.height = titleBarHeight
        title_bar.layoutParams = layoutParams
    }
}
