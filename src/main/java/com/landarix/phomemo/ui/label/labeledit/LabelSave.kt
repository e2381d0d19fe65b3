/*
 * Saves the label being edited as a history record: each print adds a new record, while plain
 * saves insert once and then keep updating that same record.
 */
package com.landarix.phomemo.ui.label.labeledit

import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.ui.label.history.model.HisLabelModel
import com.landarix.phomemo.utils.ProgressUtils

fun LabelEditActivity.saveLabel(isPrint: Boolean, isExit: Boolean) {
    try {
        val curTime = System.currentTimeMillis()
        var save = false
        var upTime = curTime
        // The first plain save stores the current time in myTime and inserts; later plain saves
        // reuse myTime as the key and update. Prints never touch myTime.
        if (!isPrint) {
            if (myTime != 0L) {
                upTime = myTime
            } else {
                myTime = curTime
                save = true
            }
        } else {
            save = true
        }
        // The thumbnail is named by the same timestamp that keys the record.
        saveThumbBitmap(upTime.toString())
        // Printed and saved records get separate source codes per device type
        val sourceLabel = if (isPrint) {
            when (deviceType) {
                3 -> 6
                4 -> 4
                else -> 2
            }
        } else {
            when (deviceType) {
                3 -> 5
                4 -> 3
                else -> 1
            }
        }

        val historyModel = HisLabelModel(
            upTime,
            mutableSetOf(),
            getSaveLabelModel(isPrint),
            false,
            false,
            sourceLabel
        )
        if (save)
            AppDatabase.getInstance()!!.boxLabelDao()!!
                .insert(historyModel)
        else
            AppDatabase.getInstance()!!.boxLabelDao()!!
                .update(historyModel)
        if (!isPrint) runOnUiThread(SaveSuccessToast(this))
        ProgressUtils.dismiss()
    } catch (e: Exception) {
        // Print failures show no toast; progress is dismissed on both the success and failure
        // paths.
        if (!isPrint) runOnUiThread(SaveFailToast(this))
        ProgressUtils.dismiss()
    }
    // Runs whether or not the save succeeded.
    if (isExit) finish()
}
