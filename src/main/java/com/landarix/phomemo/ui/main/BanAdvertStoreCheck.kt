/*
 * Asks the aimo API isBanAdvertAndStore for sn, then on the main thread, where view changes must
 * happen, hides or shows the rb_store button. The answer goes into the caller's IntRef as 1 for
 * true or -1 for false, and is saved under prefIsBanAdvertStore.
 */
package com.landarix.phomemo.ui.main

import android.view.View
import android.widget.RadioButton
import com.ironz.binaryprefs.Preferences
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.AimoResult
import com.landarix.phomemo.extensions.put
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkBanAdvertStore(
    fragment: MainFragment,
    sn: String?,
    isBanAdvertStore: Ref.IntRef,
    sp: Preferences,
    prefIsBanAdvertStore: String
) {
    try {
        // A null sn or a failed call ends in the catch. Either that or a non-success code leaves
        // the flag and the preference unchanged.
        val result = ApiClient.aimoApiService.isBanAdvertAndStore(sn!!).await()
        if (result.code == AimoResult.SUCCESS) {
            withContext(Dispatchers.Main) {
                if (result.data) {
                    isBanAdvertStore.element = 1
                    val rb_store = fragment.view!!.findViewById<RadioButton>(R.id.rb_store)
                    rb_store.visibility = View.GONE
                } else {
                    isBanAdvertStore.element = -1
                    val rb_store = fragment.view!!.findViewById<RadioButton>(R.id.rb_store)
                    rb_store.visibility = View.VISIBLE
                }
                sp.put(prefIsBanAdvertStore, isBanAdvertStore.element)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
