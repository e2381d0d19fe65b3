/*
 * Chooses margin values from the current printer state and the printer model code, consulting
 * PaperManager's selected paper for the models that share one paper-dependent rule.
 */
package doc.convert;

import android.text.TextUtils;

import app.printer3.PrinterManager;

import com.landarix.printsdk.constant.Paper;

import paper.policy.PaperManager;

public class PaperUtils {

    /**
     * Returns 10 when the printer state's margin exceeds 8 and 0 otherwise, so a margin of exactly
     * 8 gives 0.
     */
    public static int getPrintMargin() {
        float imageWidth = PrinterManager.getState().getMargin();
        if (imageWidth > 8) {
            return 10;
        } else {
            return 0;
        }
    }

    /**
     * Special models, A282U and multi-paper models return 2 on LTR_216X279 paper and 8 on any
     * other paper. Among the remaining models, M832 gets 20, A284 gets 6 and all others get 10.
     */
    public static int getPaperMargin(String modelName) {
        String modelCode = PrinterManager.getModelCode(modelName);
        boolean isSpecialModel = PrinterManager.isSpecialModel(modelCode);
        if (isSpecialModel || TextUtils.equals("A282U", modelCode)) {
            Paper selectedPaper = PaperManager.getSelectedPaper();
            if (!selectedPaper.paperSize.equals(Paper.PaperSize.LTR_216X279)) {
                return 8;
            }
            return 2;
        } else if (PrinterManager.isMultiPaperModel(modelCode)) {
            Paper selectedPaper = PaperManager.getSelectedPaper();
            if (!selectedPaper.paperSize.equals(Paper.PaperSize.LTR_216X279)) {
                return 8;
            }
            return 2;
        }
        else {
            if (TextUtils.equals("M832", modelCode)) {
                return 20;
            } else if (TextUtils.equals("A284", modelCode)) {
                return 6;
            }
            return 10;
        }
    }

}
