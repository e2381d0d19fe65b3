/*
 * Supplies the OCR language choices, each pairing a string resource for its label with a language
 * code.
 */
package app.ocr2;

import com.landarix.ocr.model.entity.OcrLanguage;

import java.util.ArrayList;
import java.util.List;

import ocr.R;

public class OcrLanguageProvider {

    public OcrLanguageProvider() {}

    /**
     * Builds a new list on each call, in a fixed order, so callers may change it freely.
     */
    public List<OcrLanguage> getSupportedLanguages() {
        ArrayList<OcrLanguage> list = new ArrayList<>();

        //中文、英文、日语、韩语、法语、德语、西班牙语、葡萄牙语、意大利语、波兰语

        //中文（中文+英文）
        list.add(new OcrLanguage(R.string.chinese, "CHN_ENG"));
        // Both Chinese entries send CHN_ENG, so two rows map to the same code and differ only in
        // their label.
        list.add(new OcrLanguage(R.string.chinese_english, "CHN_ENG"));

        //英语
        list.add(new OcrLanguage(R.string.english, "ENG"));

        //日语
        list.add(new OcrLanguage(R.string.japanese, "JAP"));

        //韩语
        list.add(new OcrLanguage(R.string.korean, "KOR"));

        //法语
        list.add(new OcrLanguage(R.string.french, "FRE"));

        //德语
        list.add(new OcrLanguage(R.string.german, "GER"));

        //西班牙语
        list.add(new OcrLanguage(R.string.spanish, "SPA"));

        //葡萄牙语
        list.add(new OcrLanguage(R.string.portuguese, "POR"));

        //意大利语
        list.add(new OcrLanguage(R.string.italian, "ITA"));

        //波兰语
        list.add(new OcrLanguage(R.string.polish, "POL"));
        return list;
    }

    public OcrLanguageProvider(int i) {}

}
