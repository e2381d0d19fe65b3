package com.landarix.phomemo.ui.label.history.box

import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.ui.label.history.model.TagsStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the draft box's rows of its type (1-6: each model's drafts and print history) and the tags stored for that
 * type, then builds the lists on the main thread and shows the empty text of the kind when there is no row.
 */
internal class InitDataTask(private val fragment: DraftBoxFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val db = AppDatabase.getInstance()
        val labels = db.boxLabelDao().selectByType(fragment.type)
        val tags = db.tagsStorageDao().selectByType(fragment.type).firstOrNull()
            ?: TagsStorage(0, mutableSetOf(), fragment.type)

        withContext(Dispatchers.Main) {
            fragment.labelDataList.clear()
            fragment.labelDataList.addAll(labels)
            fragment.allTag = tags
            fragment.initView()
            if (fragment.labelDataList.isEmpty()) {
                if (fragment.type % 2 == 0) fragment.noHistoryConent() else fragment.noDraftConent()
            } else {
                fragment.hasContent()
            }
        }
    }
}
