/*
 * Supplies the paper types the selection screen lists and applies a chosen type. onPaperSelected
 * stores the type and the paper in PaperManager, then builds an analytics event from the paper
 * size, language code and printer model, and reports it only for types it has a label for.
 */
package com.landarix.printer.paper.vm;

import paper.policy.PaperManager;

import print.paper.PaperTypeUtils;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import analytics2.Analytics;

import java.util.HashMap;
import java.util.List;

public class PaperTypeListViewModel extends BaseViewModel {

    /**
     * Fetched once per view model; the selection screen builds its adapter from this same list, so
     * positions line up.
     */
    public final List<PaperType> paperTypes = PaperTypeUtils.getAvailablePaperTypes();

    public PaperTypeListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public List<PaperType> getPaperTypes() {
        return paperTypes;
    }

    public void onPaperSelected(int position, Paper paper) {
        // position must be a valid index into paperTypes; the type and paper are saved before any
        // reporting, so types that are never reported are still applied.
        PaperType selectedType = paperTypes.get(position);
        PaperManager.setPaperType(selectedType);
        PaperManager.savePaper(paper);
        String devicesModel = PrinterManager.getCurrentPrinter().getModel();
        HashMap<String, String> map = new HashMap<>();
        map.put("Papersize", formatPaperSize(paper));
        map.put("isPapertypeChanged", "true");
        map.put("Language", getLanguageCode());
        map.put("machine", devicesModel);
        // When single-sheet paper applies, small roll and card take this branch; otherwise card is
        // not reported at all, and LABEL, WATER_TRANSFER and MARK_CARD are never reported.
        if (PrinterUtils.hasSinglePaper() && (selectedType == PaperType.SMALL_ROLL || selectedType == PaperType.CARD)) {
            map.put("Papertype", selectedType == PaperType.SMALL_ROLL ? "Small size roll paper" : "Card Paper");
            Analytics.reportEventWithParams("ac_ChoosePaper", map);
        } else if (selectedType == PaperType.BIG_ROLL || selectedType == PaperType.SMALL_ROLL || selectedType == PaperType.SINGLE || selectedType == PaperType.MARK || selectedType == PaperType.FOLD || selectedType == PaperType.TATTOO || selectedType == PaperType.TATTOO_ROLL) {
            // Only the seven types named in the condition reach this switch, each mapped to its
            // own label.
            switch (selectedType) {
                case BIG_ROLL:
                    map.put("Papertype", "Large roll paper");
                    break;
                case SMALL_ROLL:
                    map.put("Papertype", "Small size roll paper");
                    break;
                case SINGLE:
                    map.put("Papertype", "Single sheet paper");
                    break;
                case MARK:
                    map.put("Papertype", "Black label paper");
                    break;
                case FOLD:
                    map.put("Papertype", "fold the paper");
                    break;
                case TATTOO:
                    map.put("Papertype", "tattoo paper");
                    break;
                case TATTOO_ROLL:
                    map.put("Papertype", "tattoo paper roll");
                    break;
            }
            Analytics.reportEventWithParams("ac_ChoosePaper", map);
        }
    }


    /**
     * Turns the paper size name into the analytics form: a numeric name such as 58 becomes 58mm,
     * LTR fails to parse and becomes letter, and any other name such as A4 is returned unchanged.
     */
    public final String formatPaperSize(Paper paper) {
        String sizeText = paper.paperSize.name;
        try {
            sizeText = (Integer.parseInt(sizeText) + "mm");
        } catch (Exception e) {
            // A non-numeric name only prints a stack trace and keeps the raw name for the checks
            // below.
            e.printStackTrace();
        }
        if (sizeText.equals("LTR")) {
            sizeText = "letter";
        }
        return sizeText;
    }

    private String getLanguageCode() {
        //将语言代码转换为埋点使用的格式
        String language = LocaleHelper.getLanguageCode();
        // Maps three locale codes to the analytics spelling: in becomes id, zh-CN becomes zh-chs
        // and zh-HK becomes zh-cht; en, for example, goes through the default branch and stays en.
        switch (language) {
            case "in":
                language = "id";
                break;
            case "zh-CN":
                language = "zh-chs";
                break;
            case "zh-HK":
                language = "zh-cht";
                break;
            default:
                language = LocaleHelper.getLanguageCode();
                break;
        }
        return language;
    }
}
