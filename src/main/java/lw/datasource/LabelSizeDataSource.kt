package lw.datasource

import com.landarix.lw.model.entity.LabelSize
import com.landarix.phomemo.R

/**
 * The label workshop's label sizes, in millimetres. They are die-cut labels for the 2-inch heads (48 mm, 384 dots
 * at 8 dots a millimetre): the print is the label's width less 2 mm, so each width fits the head. The editor's
 * panel opens at 4:3, the default 40x30 mm label.
 */
object LabelSizeDataSource {

    val sizes: List<LabelSize> = listOf(
        LabelSize(1, 40, 30, R.drawable.lw_label_size),
        LabelSize(2, 30, 20, R.drawable.lw_label_size),
        LabelSize(3, 40, 40, R.drawable.lw_label_size),
        LabelSize(4, 40, 60, R.drawable.lw_label_size),
        LabelSize(5, 48, 30, R.drawable.lw_label_size),
        LabelSize(6, 48, 50, R.drawable.lw_label_size),
    )

    /** The size used when none was chosen, or the chosen one is no longer listed. */
    val selectedSize: LabelSize
        get() = sizes[0]
}
