/*
 * Builds the ordered list of illustrated steps (image plus text resource) shown for loading paper
 * into a printer. It chooses them from the normalized model name, the global current paper type in
 * PaperManager and whether the connected printer is a tattoo printer. getPapers covers general
 * loading guides and getTattooPapers covers tattoo paper; each returns a new list, and an
 * unmatched combination yields an empty list rather than null.
 */
package printer;

import paper.policy.PaperManager;

import android.text.TextUtils;

import com.landarix.printer.guide.model.entity.LoadPaper;
import com.landarix.printer.paper.PaperType;

import app.printer3.PrinterManager;

import app.printer2.PrinterUtils;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.R;

public class PaperLoader {

    public PaperLoader() {
    }

    public PaperLoader(int i) {
    }

    /**
     * The model string is normalized first, so the switch below compares against canonical names
     * such as "M08F" or "A285M"; matches are exact, so a variant like "M02S" lands in no case and
     * returns an empty list.
     */
    public List<LoadPaper> getPapers(String model) {
        String type = PrinterManager.normalizeModel(model);
        List<LoadPaper> paperList = new ArrayList<>();

        // Tattoo printers get the five generic tattoo steps, except TP31 and printers for which
        // PrinterManager reports their own paper guide; those go to the per-model switch instead.
        if (PrinterUtils.isTattooPrinter() && !TextUtils.equals(type, "TP31") && !PrinterManager.hasOwnPaperGuide()) {
            paperList.add(new LoadPaper(R.drawable.load_paper_tattoo_1, R.string.load_paper_tattoo_1));
            paperList.add(new LoadPaper(R.drawable.load_paper_tattoo_2, R.string.load_paper_tattoo_2));
            paperList.add(new LoadPaper(R.drawable.load_paper_tattoo_3, R.string.load_paper_tattoo_3));
            paperList.add(new LoadPaper(R.drawable.load_paper_tattoo_4, R.string.load_paper_tattoo_4));
            paperList.add(new LoadPaper(R.drawable.load_paper_tattoo_5, R.string.load_paper_tattoo_5));
        } else {
            // The shared paper type decides which steps the roll-based models show.
            PaperType currentPaperType = PaperManager.currentType;
            switch (type) {
                case "M08F":
                    // M08F shows its three steps only for single-sheet or folded paper; any other
                    // type leaves the list empty.
                    if (currentPaperType == PaperType.SINGLE || currentPaperType == PaperType.FOLD) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_m08f_1, R.string.load_paper_m08f_1));
                        paperList.add(new LoadPaper(R.drawable.load_paper_m08f_2, R.string.load_paper_m08f_2));
                        paperList.add(new LoadPaper(R.drawable.load_paper_m08f_3, R.string.load_paper_m08f_3));
                    }
                    break;
                case "A285M":
                    // The common roll step is added first and kept only if a matching paper type
                    // adds more: A285M with BIG_ROLL gives 3 entries, with SINGLE gives 2, and any
                    // other type clears the list to 0.
                    paperList.add(new LoadPaper(R.drawable.load_paper_a285m_1, R.string.load_paper_roll_1));
                    if (currentPaperType == PaperType.BIG_ROLL) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_a285m_big_roll_1, R.string.load_paper_big_roll_1));
                        paperList.add(new LoadPaper(R.drawable.load_paper_a285m_big_roll_2, R.string.load_paper_big_roll_2));
                    } else if (currentPaperType == PaperType.SINGLE) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_a285m_single, R.string.load_paper_single));
                    } else {
                        paperList.clear();
                    }
                    break;
                case "M834":
                    // Same pattern as A285M with M834 images: roll step plus two big-roll steps or
                    // one single-sheet step, otherwise empty.
                    paperList.add(new LoadPaper(R.drawable.load_paper_m834_1, R.string.load_paper_roll_1));
                    if (currentPaperType == PaperType.BIG_ROLL) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_m834_big_roll_1, R.string.load_paper_big_roll_1));
                        paperList.add(new LoadPaper(R.drawable.load_paper_m834_big_roll_2, R.string.load_paper_big_roll_2));
                    } else if (currentPaperType == PaperType.SINGLE) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_m834_single, R.string.load_paper_single));
                    } else {
                        paperList.clear();
                    }
                    break;
                case "M832":
                    paperList.add(new LoadPaper(R.drawable.load_paper_m832_1, R.string.load_paper_roll_1));
                    if (currentPaperType == PaperType.BIG_ROLL) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_m832_big_roll_1, R.string.load_paper_big_roll_1));
                        paperList.add(new LoadPaper(R.drawable.load_paper_m832_big_roll_2, R.string.load_paper_big_roll_2));
                    } else if (currentPaperType == PaperType.SINGLE) {
                        paperList.add(new LoadPaper(R.drawable.load_paper_m832_single, R.string.load_paper_single));
                    } else {
                        paperList.clear();
                    }
                    break;

                // M02, M03C, T02 and M02D show three fixed steps regardless of paper type.
                case "M02":
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02_1, R.string.load_paper_m02_1));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02_2, R.string.load_paper_m02_2));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02_3, R.string.load_paper_m02_3));
                    break;

                case "M03C":
                    paperList.add(new LoadPaper(R.drawable.load_paper_m03c_1, R.string.load_paper_m03c_1));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m03c_2, R.string.load_paper_m03c_2));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m03c_3, R.string.load_paper_m03c_3));
                    break;

                case "T02":
                    paperList.add(new LoadPaper(R.drawable.load_paper_t02_1, R.string.load_paper_t02_1));
                    paperList.add(new LoadPaper(R.drawable.load_paper_t02_2, R.string.load_paper_t02_2));
                    paperList.add(new LoadPaper(R.drawable.load_paper_t02_3, R.string.load_paper_t02_3));
                    break;

                case "M02D":
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02d_1, R.string.load_paper_m02d_1));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02d_2, R.string.load_paper_m02d_2));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02d_3, R.string.load_paper_m02d_3));
                    break;

                case "M02E":
                    // M02E uses its own first and third images but reuses M02D's texts and M02D's
                    // second image.
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02e_1, R.string.load_paper_m02d_1));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02d_2, R.string.load_paper_m02d_2));
                    paperList.add(new LoadPaper(R.drawable.load_paper_m02e_3, R.string.load_paper_m02d_3));
                    break;
            }
        }

        return paperList;
    }

    /**
     * The TK and TA81 checks use the currently connected printer via isCurrentModel, while the
     * model argument feeds only the TP31 and L85-TA checks below; non-tattoo printers other than
     * the TK models get an empty list.
     */
    public List<LoadPaper> getTattooPapers(String model) {
        String type = PrinterManager.normalizeModel(model);
        List<LoadPaper> paperList = new ArrayList<>();
        if (PrinterUtils.isCurrentModel("TK32")
                || PrinterUtils.isCurrentModel("TK20")
                || PrinterUtils.isCurrentModel("TK41")) {
            // TK20, TK32 and TK41 share one text and differ only in image, with the TK20 image as
            // the default that TK41 and TK32 replace.
            int imageResId = R.drawable.tattoo_paper_tk20;
            if (PrinterUtils.isCurrentModel("TK41")) {
                imageResId = R.drawable.tattoo_paper_tk41;
            } else if (PrinterUtils.isCurrentModel("TK32")) {
                imageResId = R.drawable.tattoo_paper_tk32;
            }
            paperList.add(new LoadPaper(imageResId, R.string.tattoo_paper_tk));
        } else if (PrinterUtils.isCurrentModel("TK83")) {
            paperList.add(new LoadPaper(R.drawable.tattoo_paper_tk83, R.string.tattoo_paper_tk83));
        } else if (PrinterUtils.isTattooPrinter()) {
            // The roll paper type is checked before the TA81 model, so a TA81 with TATTOO_ROLL
            // selected shows the generic roll image, not the TA81 one.
            if (PaperManager.currentType == PaperType.TATTOO_ROLL) {
                paperList.add(new LoadPaper(R.drawable.tattoo_paper_roll, R.string.tattoo_paper_roll));
            } else if (PrinterUtils.isCurrentModel("TA81")) {
                paperList.add(new LoadPaper(R.drawable.tattoo_paper_ta81, R.string.tattoo_paper_roll));
            } else {
                // Other tattoo printers get two common sheets plus a third whose image depends on
                // the model: TP31 and L85-TA use their own image with the alternate text.
                paperList.add(new LoadPaper(R.drawable.tattoo_paper_1, R.string.tattoo_paper_1));
                paperList.add(new LoadPaper(R.drawable.tattoo_paper_2, R.string.tattoo_paper_2));
                if (TextUtils.equals(type, "TP31")) {
                    paperList.add(new LoadPaper(R.drawable.tattoo_paper_tp31, R.string.tattoo_paper_3_alt));
                } else if (TextUtils.equals(type, "L85-TA")) {
                    paperList.add(new LoadPaper(R.drawable.tattoo_paper_l85_ta, R.string.tattoo_paper_3_alt));
                } else {
                    paperList.add(new LoadPaper(R.drawable.tattoo_paper_3, R.string.tattoo_paper_3));
                }
            }
        }
        return paperList;
    }

}
