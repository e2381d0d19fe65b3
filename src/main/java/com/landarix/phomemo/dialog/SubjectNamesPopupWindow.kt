/*
 * Slides a popup grid of subject names down from above and reports a tapped subject to the
 * listener. On every change in the database's subject list, it rebuilds the adapter data. The
 * rebuilt list starts with a made-up Subject named by the Key_All string, followed by each subject
 * not named "Other" in any letter case. Taps on a name come back through the adapter's child-click
 * listener with a position, which is mapped to a Subject and passed on, so the made-up entry
 * reaches the listener like any real subject.
 */
package com.landarix.phomemo.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Subject

import razerdp.basepopup.BasePopupWindow

class SubjectNamesPopupWindow(
    context: Context, life: LifecycleOwner, listener: (subject: Subject) -> Unit
 ) : BasePopupWindow(context) {


    private var onItemClick = listener;

    /**
     * Binds one Subject per grid cell; registering the child click on the name view is what makes
     * the item-child listener fire for it.
     */
    class SubjectNameAdapter(data: List<Subject>) : BaseQuickAdapter<Subject, BaseViewHolder>(R.layout.item_subject_name, data) {
        override fun convert(helper: BaseViewHolder, item: Subject) {
            var nameTv = helper.getView<TextView>(R.id.tv_subjectname)
            nameTv.text = item.name
            helper.addOnClickListener(R.id.tv_subjectname)
        }
    }


    private var lifecycle = life
    private lateinit var adapter: SubjectNameAdapter

    init {

        var recyclerView = getContentView().findViewById<RecyclerView>(R.id.rv_subjectnames)
        var emptyTips = getContentView().findViewById<TextView>(R.id.tv_tip)


        adapter = SubjectNameAdapter(arrayListOf())
        recyclerView.adapter = adapter
        // The grid has four columns.
        recyclerView.layoutManager = GridLayoutManager(context, 4)

        // The adapter's item at the tapped position is cast to Subject, which matches the data set
        // in onChanged.
        adapter.setOnItemChildClickListener { adapter, view, position -> onItemClick(adapter.getItem(position) as Subject) }

        AppDatabase.getInstance(context).subjectDao().getAll().observe(lifecycle, object : Observer<List<Subject>>{
            override  fun  onChanged(names: List<Subject>) {
                var filteredList = arrayListOf<Subject>()
                // Leading entry that stands for all subjects
                filteredList.add(Subject(name = context.resources.getString(R.string.Key_All)))
                for (name in names.orEmpty()){
                    if(name.name.equals("Other",ignoreCase = true))
                        continue
                    filteredList.add(name)
                }
                adapter.setNewData(filteredList)
                // A size of 1 or less means only the leading all-subjects entry is present: for
                // example, if the only stored subject is "Other", the list is [all], so the tip
                // shows instead of the grid.
                if(filteredList.size <= 1){
                    recyclerView.visibility = View.GONE
                    emptyTips.visibility = View.VISIBLE
                }else{
                    recyclerView.visibility = View.VISIBLE
                    emptyTips.visibility = View.GONE
                }

            }
        })
        // Touches outside the popup do not dismiss it.
        setAllowDismissWhenTouchOutside(false)
        setAllowInterceptTouchEvent(false)
        setAlignBackground(true)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_subject_list)
    }

    override fun onCreateShowAnimation(): Animation {
        // Moves from 350dp above its resting place down to it over 450 ms, overshooting a little
        // before it settles.
        var xAnimation = TranslateAnimation(0f,0f,-ConvertUtils.dp2px(350f).toFloat(),0f).apply {
            duration = 450
            interpolator = OvershootInterpolator(1f)
        }
        return xAnimation
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides back up 350dp over 450 ms. With a tension of -4 the curve first goes below 0, at
        // about -0.05 a tenth of the way in, so the popup nudges down before it rises.
        var xAnimation = TranslateAnimation(0f,0f,0f,-ConvertUtils.dp2px(350f).toFloat()).apply {
            duration = 450
            interpolator = OvershootInterpolator(-4f)
        }
        return xAnimation
    }

}
