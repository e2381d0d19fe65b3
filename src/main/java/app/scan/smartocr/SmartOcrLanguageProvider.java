/*
 * Supplies the sixteen OCR language choices, pairing ids 0 through 15 in order with their matching
 * string resources.
 */
package app.scan.smartocr;

import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;

import scanres.R;

import java.util.ArrayList;
import java.util.List;

public class SmartOcrLanguageProvider {

    public SmartOcrLanguageProvider() {}

    /**
     * A new list is built on every call, so a caller can change its copy without affecting later
     * calls; each entry's position equals its id.
     */
    public List<SmartOcrLanguage> getSmartOcrLanguages() {
        List<SmartOcrLanguage> list = new ArrayList<>();

        list.add(new SmartOcrLanguage(0, R.string.smart_ocr_language_0));
        list.add(new SmartOcrLanguage(1, R.string.smart_ocr_language_1));
        list.add(new SmartOcrLanguage(2, R.string.smart_ocr_language_2));
        list.add(new SmartOcrLanguage(3, R.string.smart_ocr_language_3));
        list.add(new SmartOcrLanguage(4, R.string.smart_ocr_language_4));
        list.add(new SmartOcrLanguage(5, R.string.smart_ocr_language_5));
        list.add(new SmartOcrLanguage(6, R.string.smart_ocr_language_6));
        list.add(new SmartOcrLanguage(7, R.string.smart_ocr_language_7));
        list.add(new SmartOcrLanguage(8, R.string.smart_ocr_language_8));
        list.add(new SmartOcrLanguage(9, R.string.smart_ocr_language_9));
        list.add(new SmartOcrLanguage(10, R.string.smart_ocr_language_10));
        list.add(new SmartOcrLanguage(11, R.string.smart_ocr_language_11));
        list.add(new SmartOcrLanguage(12, R.string.smart_ocr_language_12));
        list.add(new SmartOcrLanguage(13, R.string.smart_ocr_language_13));
        list.add(new SmartOcrLanguage(14, R.string.smart_ocr_language_14));
        list.add(new SmartOcrLanguage(15, R.string.smart_ocr_language_15));

        return list;
    }

    /**
     * The int argument is ignored, so this constructor builds the same object as the no-argument
     * one.
     */
    public SmartOcrLanguageProvider(int i) {}
}
