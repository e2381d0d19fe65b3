/*
 * Assembles the entry tiles for the home screen and for the wide layout, and clears the stored
 * flags behind their new-feature badges. Both build methods create fresh Module objects in display
 * order on each call. Tile choice therefore follows the paper type, selected paper size, printer
 * model and stored flags read at that moment. Most badges need a stored flag read through SpUtils
 * plus a DateFormats.isFuture check on a fixed cutoff. The two clear methods map a tapped Module
 * back to its flag key by comparing nameRid, then write false for that key.
 */
package app.home;

import label.layout.LabelLayout;
import app.bootstrap.AppStorageKeys;
import app.image.DateFormats;
import app.image.config.ImageConfig;
import app.note.config.NotePreferences;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.model.entity.Module;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;
import paper.policy.PaperManager;
import printer3.BasePrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields; every method reads printer, paper and preference state through static helpers
 * at call time.
 */
public class HomeModuleProvider {

    /**
     * The note tile, the image tile and five AI tiles lead every list; what follows depends on
     * whether the current paper type is a card. basePrinter is dereferenced only on the non-card
     * path, where a null printer throws.
     */
    public List<Module> buildHomeModules(BasePrinter basePrinter) {

        List<Module> list = new ArrayList<>();

        PaperType currentType = PaperManager.getPaperType();

        //笔记
        boolean isNew = SpUtils.get("Note", "homeNoteNew", true) && DateFormats.isFuture("2026-04-19 23:59:59");
        Module noteModule = new Module(R.string.home_note, R.drawable.img_item_note, "/Note/Home", "ac_homePage_editNote");
        // The badge shows only while both the stored homeNoteNew flag (read with true as its
        // default) and the isFuture check on a fixed cutoff hold. It therefore vanishes once the
        // flag is cleared or the cutoff passes, whichever comes first; the AI tiles below repeat
        // this with their own keys and cutoffs.
        noteModule.isNewHint = isNew;
        list.add(noteModule);
        list.add(new Module(R.string.img_module_title, R.drawable.img_item_image, "/Image/Home", "ac_homePage_imagePrint"));

        //AI抠图
        Module aiCutOutModule = new Module(R.string.ai_label_typeface_cutout, R.drawable.icon_ai_cutout_home, "/Image/Ai/Cutout", "ac_aicutout");
        boolean isAiCutout = SpUtils.get("Image", "aiCutoutNew", true) && DateFormats.isFuture("2024-11-01 23:59:59");
        aiCutOutModule.isNewHint = isAiCutout;
        list.add(aiCutOutModule);

        // ai创作
        Module aiCreateImage = new Module(R.string.function_ai_create, R.drawable.icon_ai_create_home, "/Image/Ai/Draw", null);
        boolean isAiCreateNew = SpUtils.get("Image", "aiCreateImageNew", true) && DateFormats.isFuture("2024-11-01 23:59:59");
        aiCreateImage.isNewHint = isAiCreateNew;
        list.add(aiCreateImage);

        // ai滤镜
        Module aiFilterModule = new Module(R.string.home_item_ai_filter, R.drawable.home_img_filter, "/Image/Ai/FilterImageToImage", null);
        boolean isAiFilterNew = SpUtils.get("Image", "aiFilterNew", true) && DateFormats.isFuture("2025-10-01 23:59:59");
        aiFilterModule.isNewHint = isAiFilterNew;
        list.add(aiFilterModule);

        // ai融图
        Module aiFusionModule = new Module(R.string.fusion_title, R.drawable.home_img_fusion, "/Image/Ai/StandardMultiImageToImage", null);
        boolean isAiFusionNew = SpUtils.get("Image", "aiFusionNew", true) && DateFormats.isFuture("2026-05-31 23:59:59");
        aiFusionModule.isNewHint = isAiFusionNew;
        list.add(aiFusionModule);

        // ai超易印
        Module aiGenerationModule = new Module(R.string.ai_speech_to_image_title_ai_generation, R.drawable.icon_ai_generation_home, "/Image/SmallVoiceToImageActivity", "ac_aicutout", false);
        // This tile's badge is fixed off and reads no stored flag.
        aiGenerationModule.isNewHint = false;
        list.add(aiGenerationModule);

        // Only CARD and MARK_CARD take the short card branch; every other type, and a null one,
        // gets the full tile set.
        boolean isCard = PaperType.CARD == currentType || PaperType.MARK_CARD == currentType;
        if (!isCard) {
            //AI视觉
            Module moduleAiSmart = new Module(R.string.smart_scan_title, R.drawable.home_ic_ai_smart_scan, "/Scan/SmartHome", "ac_aicutout");
            boolean isAiSmartNew = SpUtils.get("Image", "aiMellaTorNew", true) && DateFormats.isFuture("2025-03-31 23:59:59");
            // The smart-scan badge reads key aiMellaTorNew, which clearNewHint writes when given
            // this tile's title.
            moduleAiSmart.isNewHint = isAiSmartNew;
            list.add(moduleAiSmart);
            // 少儿素材

            if (PrinterUtils.isM03FamilyModel()) {
                // Badged unconditionally, with no flag or cutoff. The education tile below uses
                // the negated model test, so a non-card list gets either this tile or education,
                // not both.
                Module preschoolModule = new Module(R.string.preschool_material, 0, 2131820553, "/App/preschoolMaterial", null);
                preschoolModule.isNewHint = true;
                list.add(preschoolModule);
            }

            // The label box is added only when LabelLayout reports basePrinter's model as derived;
            // this is the step that needs a non-null basePrinter.
            if (LabelLayout.isDerivedModel(basePrinter.getModel())){
                //标签盒
                list.add(new Module(R.string.label_box, R.drawable.img_item_derive, "/Label/Home", "ac_homePage_labelBox"));
            }
            //模板
            list.add(new Module(R.string.template_market, R.drawable.img_item_template_new, "/Templates/List", "ac_homePage_templateMarket"));
            //扫描
            list.add(new Module(R.string.scan_print, R.drawable.img_item_scan, "/Scan/Home", "ac_homePage_scan"));
            //网页
            list.add(new Module(R.string.web_print, R.drawable.img_item_web, "/WEB/Home", "ac_homePage_printWeb"));

            //微打印
            list.add(new Module(R.string.micro_print, R.drawable.img_item_micro, "/Micro/Editor", "ac_homePage_micro"));

            //文档
            list.add(new Module(R.string.document_print, R.drawable.img_item_pdf, "/Document/Home", "ac_homePage_DocumentPrint"));

            //工具箱
            list.add(new Module(R.string.toolbox, R.drawable.img_item_toolbox, "/Toolbox/Home", "ac_homePage_toolBox"));

            if (!PrinterUtils.isM03FamilyModel()) {
                list.add(new Module(R.string.education, R.drawable.home_ic_early_education, "/Education/Home", "ac_EarlyEducation"));
            }

            //ocr识别
            list.add(new Module(R.string.home_ocr_module_title, R.drawable.img_item_ocr, "/OCR/Camera", "ac_homePage_OCR"));

            //社区
            list.add(new Module(R.string.community_home_title, R.drawable.home_ic_community, "/Community/List", "ac_Community"));

        } else {
            //少儿素材
            Module preschoolModule = new Module(R.string.preschool_material, R.drawable.home_ic_eye, 2131820553, "/App/preschoolMaterial", null);
            // In the card branch the preschool tile is always present and always badged.
            preschoolModule.isNewHint = true;
            list.add(preschoolModule);

            // With no selected paper, the card list stops at eight tiles: the seven shared leading
            // tiles plus preschool. A non-square paper adds four more, for twelve.
            Paper paper = PaperManager.getSelectedPaper();
            if (paper != null) {
                //仅非正方形纸张
                Paper.PaperSize paperSize = paper.paperSize;
                // The float cast keeps the fraction of width over height, and any ratio further
                // than 0.01 from 1 counts as non-square. For example, 50 by 30 gives 1.667, off by
                // 0.667, so the four tiles are added; 40 by 40 gives exactly 1 and adds none. A
                // zero height with a nonzero width yields infinity, which also passes.
                if (paperSize != null && Math.abs((float) paperSize.width / paperSize.height - 1.0f) > 0.01f) {
                    //云妙笔记
                    list.add(new Module(R.string.cloudpmemo, R.drawable.ic_cloudpmemo, "/SelvoLia/Pmemo", "ac_SelvoLia_PMemo"));
                    //卡片明信片
                    list.add(new Module(R.string.postcard, R.drawable.ic_postcard, "/SelvoLia/postCard", "ac_SelvoLia_Postcard"));
                    //前计划小程序
                    list.add(new Module(R.string.todolist, R.drawable.ic_todolist, "/SelvoLia/todoList", "ac_SelvoLia_TodoList"));
                    //云贺卡
                    list.add((new Module(R.string.greeting_card, R.drawable.ic_greeting_card, "/SelvoLia/greetingCard", "ac_SelvoLia_GreetingCard")));
                }
            }
        }
        return list;
    }

    /**
     * Returns true whenever the printer manager reports mirroring, ignoring the stored switch.
     * Otherwise it returns the Printer/label_workshop_function_show flag, read with false as its
     * default.
     */
    public final boolean isWeldaToEnabled() {
        //镜像打印 不隐藏标签工艺
        boolean mirrored = PrinterManager.getInstance().isMirrored();
        return mirrored || SpUtils.get("Printer", "label_workshop_function_show", false);
    }

    public void clearNewHint(Module item) {
        // Conditions are tried in order, and only the first matching nameRid writes anything; an
        // item matching none is ignored, and a null item throws NullPointerException here. For the
        // note and AI tiles the key names match those buildHomeModules reads, but writes go
        // through NotePreferences or ImageConfig rather than SpUtils.
        if (item.nameRid == R.string.home_note) {
            NotePreferences.setPreference("homeNoteNew", false);
        } else if (item.nameRid == R.string.template_market) {
            AppStorageKeys.putCached("templates_new", false);
        } else if (item.nameRid == R.string.paper_declare_card_text) {
            AppStorageKeys.putCached("selvoLia_new", false);
        } else if (item.nameRid == R.string.tattoo_paper) {
            AppStorageKeys.putCached("tattooPaper_new", false);
        } else if (item.nameRid == R.string.education) {
            AppStorageKeys.putCached("education_new", false);

        } else if (item.nameRid == R.string.function_ai_create) {
            ImageConfig.setValue("aiCreateImageNew", false);
        } else if (item.nameRid == R.string.ai_label_typeface_cutout) {
            ImageConfig.setValue("aiCutoutNew", false);
        } else if (item.nameRid == R.string.smart_scan_title) {
            ImageConfig.setValue("aiMellaTorNew", false);
        } else if (item.nameRid == R.string.home_item_ai_filter) {
            ImageConfig.setValue("aiFilterNew", false);
        } else if (item.nameRid == R.string.label_work_shop) {
            AppStorageKeys.putCached("label_workshop_new", false);
        } else if (item.nameRid == R.string.fusion_title) {
            ImageConfig.setValue("aiFusionNew", false);
        }
    }

    /**
     * Builds the six-tile wide-layout list with no paper or printer checks; five of those tiles
     * can show a badge. The four AI tiles read the same keys and cutoffs as in buildHomeModules,
     * so one stored value drives their badge in both lists.
     */
    public List<Module> buildWideModules() {

        ArrayList<Module> list = new ArrayList<>();

        //AI抠图
        Module aiCutoutModule = new Module(R.string.ai_label_typeface_cutout, R.drawable.wide_ic_ai_cutout, "/Image/Ai/Cutout", "ac_aicutout");
        boolean isAiCutout = SpUtils.get("Image", "aiCutoutNew", true) && DateFormats.isFuture("2024-11-01 23:59:59");
        aiCutoutModule.isNewHint = isAiCutout;
        list.add(aiCutoutModule);

        //笔记
        boolean isNew = SpUtils.get("App", "wideNoteFontNew", true) && DateFormats.isFuture("2026-07-15 23:59:59");
        // This note tile reads its own key, wideNoteFontNew under App, with a later cutoff than
        // the home note. Its title id is a bare literal that clearAiNewHint compares against.
        Module wideNoteModule = new Module(2131886094, R.drawable.wide_ic_note, "/Note/Wide/Home", null);
        wideNoteModule.isNewHint = isNew;
        list.add(wideNoteModule);

        //AI滤镜
        Module aiFilterModule = new Module(R.string.home_item_ai_filter, R.drawable.wide_ic_ai_filter, "/Image/Ai/FilterImageToImage", null);
        boolean isAiFilterNew = SpUtils.get("Image", "aiFilterNew", true) && DateFormats.isFuture("2025-10-01 23:59:59");
        aiFilterModule.isNewHint = isAiFilterNew;
        list.add(aiFilterModule);

        //ai融合
        Module aiFusionModule = new Module(R.string.fusion_title, R.drawable.wide_ic_ai_fusion, "/Image/Ai/StandardMultiImageToImage", null);
        boolean isAiFusionNew = SpUtils.get("Image", "aiFusionNew", true) && DateFormats.isFuture("2026-05-31 23:59:59");
        aiFusionModule.isNewHint = isAiFusionNew;
        list.add(aiFusionModule);

        //AI绘图
        Module aiCreateImage = new Module(R.string.function_ai_create, R.drawable.wide_ic_ai_draw, "/Image/Ai/Draw", null);
        boolean isAiCreateNew = SpUtils.get("Image", "aiCreateImageNew", true) && DateFormats.isFuture("2024-11-01 23:59:59");
        aiCreateImage.isNewHint = isAiCreateNew;
        list.add(aiCreateImage);

        //网页
        list.add(new Module(R.string.web_print, R.drawable.img_item_web, "/WEB/Home", "ac_homePage_printWeb"));

        return list;
    }

    /**
     * Matches on nameRid like clearNewHint. The AI flags are written through ImageConfig, where
     * buildWideModules reads them, and the note's font flag through AppStorageKeys.
     */
    public void clearAiNewHint(Module item) {
        // Items matching no case, such as the web tile, are left unchanged; a null item throws
        // NullPointerException on the first comparison.
        if (item.nameRid == R.string.ai_label_typeface_cutout) {
            ImageConfig.setValue("aiCutoutNew", false);
        } else if (item.nameRid == R.string.function_ai_create) {
            ImageConfig.setValue("aiCreateImageNew", false);
        } else if (item.nameRid == R.string.home_item_ai_filter) {
            ImageConfig.setValue("aiFilterNew", false);
        } else if (item.nameRid == R.string.ai_intelligence) {
            ImageConfig.setValue("aiMellaTorNew", false);
        } else if (item.nameRid == R.string.fusion_title) {
            ImageConfig.setValue("aiFusionNew", false);
        } else if (item.nameRid == 2131886094) {
            AppStorageKeys.putCached("wideNoteFontNew", false);
        }
    }
}
