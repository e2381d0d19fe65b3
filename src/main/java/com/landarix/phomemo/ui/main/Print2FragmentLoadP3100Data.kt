/*
 * Fetches the "Q004" label list. On success, it switches to the main thread, hides the empty
 * layout, refills labelModelList and tagData, and refreshes the RecyclerView adapter. A
 * non-success status or any exception calls serverError on the main thread.
 */
package com.landarix.phomemo.ui.main

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.api.responder.TagP3100Model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Print2Fragment.loadP3100Data() {
    try {
        val deferred = ApiClient.apiService.getLebelList("Q004")
        val response = deferred.await()
        withContext(Dispatchers.Main) {
            if (response.status == Result.SUCCESS) {
                val layoutEmpty = view!!.findViewById<RelativeLayout>(R.id.layout_empty)
                layoutEmpty.visibility = View.GONE

                // Clearing first makes repeated loads replace the lists instead of appending to
                // them.
                tagData.clear()
                labelModelList.clear()

                labelModelList.addAll(response.data!!)

                // Adds one TagP3100Model per label group, in response order.
                for (item in response.data!!) {
                    tagData.add(TagP3100Model(imgUrl = item.labelGroupThumbUrl, tagText = item.labelGroupName))
                }
                val reView = view!!.findViewById<RecyclerView>(R.id.re_view)
                // Requires the RecyclerView's adapter to already be a TagP3100Apapter.
                val adapter = reView.adapter as TagP3100Apapter
                adapter.setLabelModeList(labelModelList)

                val reView1 = view!!.findViewById<RecyclerView>(R.id.re_view)
                reView1.adapter!!.notifyDataSetChanged()
            }else{
                serverError()
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            serverError()
        }
    }
}
