/*
 * Shows a list of language rows and marks the chosen one with a tick drawn at the right of that
 * row. Tapping a row only changes the selection held in selectedLanguageIndex and moves the tick.
 * refreshUI clears every tick before a new one is set, so at most one tick shows. The selection is
 * applied only on leaving, through the back button or iv_back, where setLanguage compares it with
 * the index stored by AppLanguageHelper. If they differ, the new index is saved and MainActivity
 * restarts in a cleared task. If they match, the screen simply finishes. The index for each row is
 * fixed twice, in onViewCreated and in onClick, so the two mappings must stay the same.
 */
package com.landarix.phomemo.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.MainActivity
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.widget.textview.FontSuperTextView

/**
 * Fragment that picks the app language. The choice stays pending until the user leaves the screen.
 */
class MoreLanguageFragment : BaseFragment(), View.OnClickListener {
    /**
     * Pending choice, from 0 for the device language row to 12 for the polski row. It starts from
     * AppLanguageHelper's stored value and changes on each row tap, but it is saved only in
     * setLanguage.
     */
    private var selectedLanguageIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_more_language, container, false)
    }

    /**
     * Listeners are set before the view is returned to the user, and refreshUI must run after the
     * view exists, because it reads the view with view!!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FontSuperTextView>(R.id.chinese_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.chinese_hk_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.english_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.japanese_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.korean_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.thai_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.french_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.german_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.spanish_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.portuguese_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.italiano_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.polski_stv).setOnClickListener(this)
        view.findViewById<FontSuperTextView>(R.id.device_language_stv).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.Key_LanguageMore)
        refreshUI()
        selectedLanguageIndex = AppLanguageHelper.getSelectedLanguageIndex()
        // Turns the stored index into a tick on the matching row. For example, a stored 3 marks
        // japanese_stv. An index outside 0..12 matches no branch, so no row is ticked.
        when (selectedLanguageIndex) {
            0 ->
                view.findViewById<FontSuperTextView>(R.id.device_language_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            1 ->
                view.findViewById<FontSuperTextView>(R.id.english_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            2 ->
                view.findViewById<FontSuperTextView>(R.id.korean_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            3 ->
                view.findViewById<FontSuperTextView>(R.id.japanese_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            4 ->
                view.findViewById<FontSuperTextView>(R.id.chinese_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            5 ->
                view.findViewById<FontSuperTextView>(R.id.chinese_hk_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            6 ->
                view.findViewById<FontSuperTextView>(R.id.thai_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            7 ->
                view.findViewById<FontSuperTextView>(R.id.french_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            8 ->
                view.findViewById<FontSuperTextView>(R.id.german_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            9 ->
                view.findViewById<FontSuperTextView>(R.id.spanish_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            10 ->
                view.findViewById<FontSuperTextView>(R.id.portuguese_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            11 ->
                view.findViewById<FontSuperTextView>(R.id.italiano_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
            12 ->
                view.findViewById<FontSuperTextView>(R.id.polski_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
        }
    }

    /**
     * Applies the pending choice before the base class handles back. Returning true reports the
     * back press as consumed.
     */
    override fun onBackPressed(): Boolean {
       setLanguage()
        super.onBackPressed()
        return true
    }

    /**
     * Each row branch follows the same three steps: clear all ticks, tick the tapped row, record
     * its index. Tapping korean_stv, for example, leaves only that row ticked and sets the index
     * to 2. Nothing is saved here.
     */
    override fun onClick(v: View?) {
        // The double bang throws if a null view is passed in, and view!! below throws if this runs
        // once the fragment's view is gone.
        when (v!!.id) {
            R.id.device_language_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.device_language_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 0
            }
            R.id.english_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.english_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 1
            }
            R.id.korean_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.korean_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 2
            }
            R.id.japanese_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.japanese_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 3
            }
            R.id.chinese_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.chinese_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 4
            }
            R.id.chinese_hk_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.chinese_hk_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 5
            }
            R.id.thai_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.thai_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 6
            }
            R.id.french_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.french_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 7
            }
            R.id.german_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.german_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 8
            }
            R.id.spanish_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.spanish_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 9
            }
            R.id.portuguese_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.portuguese_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 10
            }
            R.id.italiano_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.italiano_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 11
            }
            R.id.polski_stv -> {
                refreshUI()
                view!!.findViewById<FontSuperTextView>(R.id.polski_stv).setRightTvDrawableRight(resources.getDrawable(R.mipmap.bianjizt2_icook))
                selectedLanguageIndex = 12
            }
            // Commits the same way the back key does. refreshUI then clears every tick, including
            // the one for the saved choice.
            R.id.iv_back -> {
                setLanguage()
                refreshUI()
            }
        }
    }

    /**
     * Removes the right-hand drawable from all 13 rows by passing null, which is the state every
     * tap branch starts from.
     */
    private fun refreshUI() {
        view!!.findViewById<FontSuperTextView>(R.id.chinese_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.chinese_hk_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.english_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.japanese_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.korean_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.thai_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.french_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.german_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.spanish_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.portuguese_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.italiano_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.polski_stv).setRightTvDrawableRight(null)
        view!!.findViewById<FontSuperTextView>(R.id.device_language_stv).setRightTvDrawableRight(null)
    }

    /**
     * Applies the choice and leaves the screen, either by relaunching the app or by finishing.
     */
    private fun setLanguage() {
        val currentLanguageIndex = AppLanguageHelper.getSelectedLanguageIndex()
        // If the user picked the language that is already stored, there is nothing to apply. So
        // the index is saved and the app restarts only when the value really changed.
        if (selectedLanguageIndex != currentLanguageIndex) {
            AppLanguageHelper.selectLanguage(selectedLanguageIndex)
            val intent = Intent(context!!, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task,
            // including the one hosting this fragment, and starts MainActivity as the new root.
            // Its screens are then built again after the language change.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(CHANGE_LANGUAGE, true)
            startActivity(intent)
        } else {
            // The choice is unchanged, so this screen just closes and no relaunch happens.
            finish()
        }
    }

    companion object{
        /**
         * Extra key under which the relaunch intent carries true after a language change.
         */
        const val CHANGE_LANGUAGE = "changeLanguage"
    }
}
