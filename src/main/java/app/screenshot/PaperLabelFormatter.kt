/*
 * Builds a short "type (size)" label for the paper currently selected on the printer.
 * describePaper resolves the paper type through getPaperType and maps it to a localized string. It
 * then gets the selected paper through getPaper and turns that paper's size name into a readable
 * label. getPaperType and getPaper both read saved per-printer selections keyed by the printer
 * tag. When nothing saved matches, they fall back to the printer's current paper or to the first
 * listed paper. getPaper calls getPaperType again, so the type is resolved twice for each label.
 */
package app.screenshot

import android.content.Context
import app.base2.MessageResources
import app.printer3.PrinterManager
import com.landarix.printer.paper.PaperType
import com.landarix.printsdk.constant.Paper
import com.landarix.screenprinter.vm.ScreenPrinterPaperTypeListViewModel
import print.paper.PaperTypeUtils
import printer2.PrinterPaperSettings

/**
 * 纸张标签格式化工具
 * 用于生成"纸张类型 (纸张尺寸)"格式的标签
 */
object PaperLabelFormatter {

    /**
     * 获取当前选中纸张的短标签
     * @param context 上下文
     * @return 格式：纸张类型 (纸张尺寸)
     */
    fun describePaper(context: Context): String {
        val res = context.resources

        val paperType = getPaperType()
        // A null type gets the single-sheet label, the same label the else branch gives any type
        // not listed.
        val typeLabel = if (paperType == null) {
            res.getString(MessageResources.MessageIds.paperTypeSingle) // 默认
        } else {
            when (paperType) {
                PaperType.SINGLE -> res.getString(MessageResources.MessageIds.paperTypeSingle)
                PaperType.BIG_ROLL -> res.getString(MessageResources.MessageIds.paperTypeBigRoll)
                PaperType.SMALL_ROLL -> res.getString(MessageResources.MessageIds.paperTypeSmallRoll)
                PaperType.MARK -> res.getString(MessageResources.MessageIds.paperTypeMark)
                PaperType.FOLD -> res.getString(MessageResources.MessageIds.paperTypeFold)
                PaperType.CARD -> res.getString(MessageResources.MessageIds.paperTypeCard)
                PaperType.TATTOO -> res.getString(MessageResources.MessageIds.paperTypeTattoo)
                PaperType.TATTOO_ROLL -> res.getString(MessageResources.MessageIds.paperTypeTattooRoll)
                else -> res.getString(MessageResources.MessageIds.paperTypeSingle)
            }
        }

        // A null paper or a paper with no size passes null on to resolvePaperSizeName, which then
        // treats the size as "A4".
        val currentPaper = getPaper()
        val sizeName = resolvePaperSizeName(context, currentPaper?.paperSize?.name)

        return formatLabel(typeLabel, sizeName)
    }

    /**
     * 获取当前选中的纸张类型
     */
    fun getPaperType(): PaperType? {
        val tag = PrinterManager.getInstance().getPrinterTag()
        // The saved type name is stored per printer tag; when none is saved, the type comes from
        // the printer's current paper.
        val selectedTypeName = PrinterPaperSettings.loadPaperType(tag)
            ?: return PaperTypeUtils.toPaperType(PrinterManager.getCurrentPaper())

        // A saved name that matches no available type also falls back to the current paper's type.
        return PaperTypeUtils.getAvailablePaperTypes()
            .firstOrNull { it.name == selectedTypeName }
            ?: PaperTypeUtils.toPaperType(PrinterManager.getCurrentPaper())
    }

    /**
     * 获取当前选中的纸张
     */
    fun getPaper(): Paper? {
        val paperType = getPaperType() ?: return null
        val tag = PrinterManager.getInstance().getPrinterTag()
        val selectedPaperName = PrinterPaperSettings.loadPaper(tag, paperType.name)

        val only = PaperTypeUtils.getPaperList(paperType)
        // A null or empty list returns null, which also keeps only[0] below from failing.
        if (only.isNullOrEmpty()) return null

        // A saved size name wins when any paper in the list has that size name; the first such
        // paper is returned.
        if (selectedPaperName != null) {
            for (paper in only) {
                if (paper.paperSize?.name == selectedPaperName) {
                    return paper
                }
            }
        }

        // 屏幕打印机：SINGLE 类型默认选 A4
        if (ScreenPrinterPaperTypeListViewModel.isM810Printer() && paperType == PaperType.SINGLE) {
            for (paper in only) {
                if (paper.paperSize?.name == Paper.PaperSize.A4_210X297.name) {
                    return paper
                }
            }
        }

        // Last resort is the first paper; the list is known to be non-empty here.
        return only[0]
    }

    /**
     * 格式化标签，尺寸两侧加 LRM 标记
     */
    private fun formatLabel(typeLabel: String, sizeName: String): String {
        return "$typeLabel (\u200e$sizeName\u200e)"
    }

    /**
     * 解析纸张尺寸名称（转换为用户友好的标签）
     */
    private fun resolvePaperSizeName(context: Context, paperSizeName: String?): String {
        // A missing size name is treated as "A4", so it shows the localized A4 string.
        var sizeName = paperSizeName ?: "A4"
        val res = context.resources

        sizeName = when (sizeName) {
            "A4" -> res.getString(MessageResources.MessageIds.paperSizeA4)
            "LTR" -> res.getString(MessageResources.MessageIds.paperSizeLetter)
            else -> {
                // Numeric names get an "mm" suffix ("80" gives "80mm", "080" also gives "80mm");
                // other names that don't parse are returned unchanged.
                try {
                    "${Integer.parseInt(sizeName)}mm"
                } catch (_: NumberFormatException) {
                    sizeName
                }
            }
        }

        return sizeName
    }
}
