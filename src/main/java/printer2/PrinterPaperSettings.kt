/*
 * Saves and loads, per printer model, the chosen paper type and a paper name for each model and
 * type pair, using SpUtils under the printerTag group.
 */
package printer2

import com.landarix.basiclib.util.SpUtils
import unnamed.KeyBuilder

object PrinterPaperSettings {
    const val printerTag = "ScreenPrinter"

    const val paperTypePrefix = "paperType_"
    const val paperPrefix = "paper_"

    /**
     * Built through KeyBuilder.build rather than a template, so its exact format comes from
     * KeyBuilder.
     */
    fun paperTypeKey(printerModel: String) = KeyBuilder.build(paperTypePrefix, printerModel)

    // Key format: paper_<model>_<paperType>
    fun paperKey(printerModel: String, paperType: String) = "$paperPrefix${printerModel}_$paperType"

    fun savePaperType(printerModel: String, paperType: String) {
        SpUtils.putString(printerTag, paperTypeKey(printerModel), paperType)
    }

    /**
     * The key includes the paper type, so a model keeps a separate name per type, for example
     * paperKey("X1", "A4").
     */
    fun savePaper(printerModel: String, paperType: String, paperName: String) {
        SpUtils.putString(printerTag, paperKey(printerModel, paperType), paperName)
    }

    /**
     * Both loaders pass null as the default, so a missing entry yields null.
     */
    fun loadPaperType(printerModel: String): String? {
        return SpUtils.getString(printerTag, paperTypeKey(printerModel), null)
    }

    fun loadPaper(printerModel: String, paperType: String): String? {
        return SpUtils.getString(printerTag, paperKey(printerModel, paperType), null)
    }
}
