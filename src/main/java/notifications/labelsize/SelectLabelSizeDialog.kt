/*
 * Shows a bottom dialog that can't be dismissed by outside taps or back, listing label sizes and
 * marking the one LabelSizeManager reports as current. When the view is created, the list is
 * filled from LabelSizeDataSource, bound to the RecyclerView, and the confirm button is wired. A
 * row tap stores that size in LabelSizeManager, re-derives every item's isSelected flag from the
 * stored id, redraws the list and tells the listener. Confirm reads the size back from
 * LabelSizeManager rather than from the list, reports it and closes the dialog.
 */
package notifications.labelsize

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog4.BottomDialogBase
import com.landarix.lw.databinding.LwSelectLabelSizeDialogBinding
import com.landarix.lw.databinding.LwSelectLabelSizeItemBinding
import com.landarix.lw.model.entity.LabelSize
import com.landarix.yxslib.util.ClickUtil
import lw.datasource.LabelSizeDataSource
import lw.files.LabelSizeManager

class SelectLabelSizeDialog : BottomDialogBase<LwSelectLabelSizeDialogBinding>() {

    private var listener: OnLabelSizeListener? = null
    private val labelSizes = mutableListOf<LabelSize>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 不允许点击外部或返回键关闭
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading first means the adapter, which holds this same list, has all rows on its first
        // layout without a notify call.
        loadLabelSizes()
        setupRecycler()
        setupConfirmButton()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectLabelSize(size: LabelSize) {
        LabelSizeManager.setLabelSize(size)
        refreshSelection()        // 重新同步选中状态
        binding.sizeList.adapter?.notifyDataSetChanged()
        listener?.onSizeChanged(size)
    }

    private fun setupRecycler() {
        binding.sizeList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = LabelSizeAdapter(labelSizes){
                selectLabelSize(it)
            }
        }
    }

    private fun setupConfirmButton() {
        binding.confirm.setOnClickListener {
            ClickUtil.filterClick(it)
            // Uses the stored size, so confirming without any tap reports whatever
            // LabelSizeManager already held.
            val size = LabelSizeManager.getCurrentLabelSize()
            listener?.onSizeConfirmed(size)
            dismiss()
        }
    }

    fun setListener(listener: OnLabelSizeListener) = apply {
        this.listener = listener
    }

    private fun loadLabelSizes() {
        labelSizes.clear()
        labelSizes.addAll(LabelSizeDataSource.sizes)
        refreshSelection()
    }

    private fun refreshSelection() {
        val currentId =
            LabelSizeManager.getCurrentLabelSize().id
        // One row is marked when ids are unique and the current id is listed; if the id is absent
        // none are, and duplicated ids mark several.
        labelSizes.forEach { it.isSelected = it.id == currentId }
    }

    inner class LabelSizeAdapter(val labelSizes:List<LabelSize>,val onItemClick:((LabelSize)->Unit)): RecyclerView.Adapter<LabelSizeAdapter.LabelSizeViewHolder>() {


        override fun getItemCount() = labelSizes.size

        override fun onBindViewHolder(holder: LabelSizeViewHolder, position: Int) {
            val size = labelSizes[position]
            with(holder.binding) {
                labelSizeIcon.setImageResource(size.iconRes)
                labelSizeText.text = size.name
                selectedIcon.visibility = if (size.isSelected) View.VISIBLE else View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelSizeViewHolder {
            val binding = LwSelectLabelSizeItemBinding.inflate(layoutInflater, parent, false)
            return LabelSizeViewHolder(binding)
        }

        inner class LabelSizeViewHolder(val binding:LwSelectLabelSizeItemBinding):RecyclerView.ViewHolder(binding.root){
            init {
                binding.root.setOnClickListener{
                    val position = adapterPosition
                    // While a holder is being removed or rebound its position is NO_POSITION, so
                    // such taps are ignored instead of indexing the list.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick?.invoke(labelSizes[position])
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(manager: FragmentManager): SelectLabelSizeDialog {
            val tag = SelectLabelSizeDialog::class.java.name
            val existing = manager.findFragmentByTag(tag)
            // Reuses a dialog already registered under the class-name tag, so a second instance
            // isn't created for the same manager.
            val dialog = (existing as? SelectLabelSizeDialog) ?: SelectLabelSizeDialog()

            dialog.bindManager(manager, tag)
            return dialog
        }
    }

    interface OnLabelSizeListener {
        fun onSizeChanged(size: LabelSize)
        fun onSizeConfirmed(size: LabelSize)
    }
}
