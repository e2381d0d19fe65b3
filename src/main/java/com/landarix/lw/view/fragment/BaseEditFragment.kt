package com.landarix.lw.view.fragment

import android.os.Bundle
import com.landarix.lw.vm.SytaRelViewModel
import app.pagecategory.PageCategoryEditPho
import ui.fragment.SlidePanelFragment

/**
 * Base for editor slide panels. It takes the activity's SytaRelViewModel and calls reset on every
 * open.
 */
abstract class BaseEditFragment<B : androidx.viewbinding.ViewBinding> : SlidePanelFragment<B>(), FragmentHost, PageCategoryEditPho {

    lateinit var editViewModel: SytaRelViewModel

    companion object {
        private fun BaseEditFragment<*>.collapseEditorPanel() {
            closeWith(false)
        }

        private fun BaseEditFragment<*>.collapseEditorOnRestore() {
            closeWith(false)
        }
    }

    override fun onPreInflate() {
        editViewModel = getViewModelFromActivity(SytaRelViewModel::class.java)
    }

    override fun onOpenStart() {
        reset()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If the panel was open when state was saved, it is closed without animation flag. The
        // close is posted through binding.getRoot() so it runs after this restore call returns.
        if (savedInstanceState != null && isOpened) {
            binding.getRoot().post {
                collapseEditorOnRestore()
            }
        }
    }

}
