/*
 * Shows the first print page and routes its six tiles to print screens. onCreateView only inflates
 * the layout; onViewCreated then looks up each tile and makes the fragment itself the click
 * listener, so every tap arrives in onClick, which picks the screen by view id and starts it with
 * startActivity.
 */
package com.landarix.phomemo.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.print.SmallTextFragment
import com.landarix.phomemo.ui.print.sticker.StickerActivity
import com.landarix.phomemo.ui.print.webpager.WebPrintActivity
import com.landarix.phomemo.ui.print.photo.PhotoEditerFragment
import com.landarix.phomemo.ui.print.template.fragment.TemplateBazaarFragment
import com.landarix.phomemo.ui.print.wrongbook.WrongBookFragment

class FirstPrintPageFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_first_print_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup expects a RelativeLayout with that id in fragment_first_print_page;
        // requireView() returns the view just passed to this method, which is already set here.
        requireView().findViewById<RelativeLayout>(R.id.edit_paper_strips).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.picture_print).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.type_small_text).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.wrong_subject_book).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.model_market).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.web_page_print).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each tile opens BackAbleActivity hosting the matching fragment class (the sticker and web
        // print screens: their activities); any other id, or a null view, is ignored.
        when(v?.id)
        {
            // The sticker and web print intents are built with requireContext(), which needs the
            // fragment to be attached; the other tiles pass only the fragment class.
            R.id.edit_paper_strips -> {startActivity(StickerActivity.newIntent(requireContext()))}
            R.id.picture_print -> {startActivity(BackAbleActivity.newIntent(PhotoEditerFragment::class.java))}
            R.id.wrong_subject_book -> {startActivity(BackAbleActivity.newIntent(WrongBookFragment::class.java))}
            R.id.model_market -> {startActivity(BackAbleActivity.newIntent(TemplateBazaarFragment::class.java))}
            R.id.type_small_text -> {startActivity(BackAbleActivity.newIntent(SmallTextFragment::class.java))}
            R.id.web_page_print -> {startActivity(WebPrintActivity.newIntent(requireContext()))}

        }
    }
}
