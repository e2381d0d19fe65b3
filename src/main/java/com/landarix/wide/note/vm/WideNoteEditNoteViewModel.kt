/*
 * A note-edit view model for wide mode that reuses NoteEditViewModel but supplies its own
 * preference key strings and typeface repository. It also forwards each added text element to an
 * optional listener. The companion factory builds it from an activity's saved state.
 */
package com.landarix.wide.note.vm

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.landarix.note.model.entity.element.TextElement
import com.landarix.note.vm.NoteEditViewModel
import app.note.data.TypefaceRepository
import app.note.data.TypefaceRepositoryImpl

class WideNoteEditNoteViewModel(stateHandle: SavedStateHandle) : NoteEditViewModel(stateHandle) {

    override fun getTypefaceInfoListKey(): String = "wideNoteTypefaceInfoList"
    override fun getVipSelectedIdKey(): String = "wideNoteVipSelectedId"
    override fun getLastIsVipKey(): String = "wideNoteLastIsVip"
    override fun getDefaultTextKey(): String = "wideNoteSelectedDefaultText"

    override fun createTypefaceSource(): TypefaceRepository = TypefaceRepositoryImpl()

    override fun onTextElementAdded(element: TextElement, index: Int) {
        // With no listener set, the event is dropped.
        elementListener?.onElementChanged(element, index)
    }

    var elementListener: ElementListener? = null

    interface ElementListener {
        fun onElementChanged(element: TextElement, index: Int)
    }

    companion object {
        fun createFactory(activity: ComponentActivity): ViewModelProvider.Factory {
            return ActivityFactory(activity)
        }

        /**
         * Passes null default arguments, so each handle holds only restored state.
         */
        private class ActivityFactory(
            owner: ComponentActivity
        ) : AbstractSavedStateViewModelFactory(owner, null) {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // Passes when modelClass is NoteEditViewModel or one of its supertypes, and always
                // returns the wide subclass; any other class throws.
                if (modelClass.isAssignableFrom(NoteEditViewModel::class.java)) {
                    return WideNoteEditNoteViewModel(handle) as T
                }
                throw IllegalArgumentException("Unexpected ViewModel class: $modelClass")
            }
        }
    }
}
