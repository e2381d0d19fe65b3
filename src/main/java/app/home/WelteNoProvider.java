/*
 * Builds the secondary WelteNo tile entries in display order, choosing one of two fixed sets by
 * PrinterManager.isMcPrinter. Each entry takes a drawable id, a title id, an integer code and a
 * badge flag. Most badges combine a stored SpUtils flag, read with true as its default, with
 * DateFormats.isFuture on a fixed cutoff. The list is rebuilt on every call, so it reflects
 * preferences and paper width at that moment.
 */
package app.home;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import app.image.DateFormats;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.List;

public class WelteNoProvider {

    public List<WelteNoMCSecondaryEntity> getWelteNoEntities() {
        return buildWelteNoEntities();
    }

    public final List<WelteNoMCSecondaryEntity> buildWelteNoEntities() {
        ArrayList<WelteNoMCSecondaryEntity> list = new ArrayList<>();
        // MC printers get exactly four AI entries; every other printer gets seven or eight,
        // depending on paper width.
        if (PrinterManager.isMcPrinter()) {
            boolean multiImageToImageNew = SpUtils.get("WelteNoMCSecondary", "TattooImageToImageFirstEnter", true).booleanValue() && DateFormats.isFuture("2025-08-26 23:59:59");
            list.add(new WelteNoMCSecondaryEntity(2131233235, 2131886433, 32768, multiImageToImageNew));

            boolean aiGenerateImageNew = SpUtils.get("WelteNoMCSecondary", "Tattoo AI Generate First Enter", true).booleanValue() && DateFormats.isFuture("2024-12-31 23:59:59");
            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_ai_generate_m_c, R.string.tattoo_home_ai_print_title, 8192, aiGenerateImageNew));

            boolean aiFontNew = SpUtils.get("WelteNoMCSecondary", "Tattoo Typeface First Enter", true).booleanValue() && DateFormats.isFuture("2025-05-31 23:59:59");
            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_ai_font, R.string.home_item_ai_font, 4096, aiFontNew));

            boolean aiCutOutNew = SpUtils.get("WelteNoMCSecondary", "Tattoo IntelliJ Matting First Enter", true).booleanValue() && DateFormats.isFuture("2025-01-31 23:59:59");
            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_ai_c_o, R.string.ai_label_typeface_cutout, 2048, aiCutOutNew));
        } else {

            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_edit_image, R.string.edit_image, 256, false));
            // The materials entry uses the five-argument constructor, with its fourth argument
            // fixed false. Its last argument negates the lineDraftRedDotShowed_03 flag (read with
            // false as its default) and combines it with a cutoff check, so it holds until that
            // flag becomes true or the cutoff passes.
            WelteNoMCSecondaryEntity materialEntity = new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_material, R.string.module_materials, 16384, false,
                    !SpUtils.get("ImgPanelSP", "lineDraftRedDotShowed_03", false).booleanValue() && DateFormats.isFuture("2026-06-01 00:00:00"));

            list.add(materialEntity);

            // The typeface entry reads the same key and cutoff as the MC branch's font entry. The
            // cutout entry at the end likewise shares its key and cutoff with the MC cutout, so
            // one stored value drives both branches.
            boolean isFontNew = SpUtils.get("WelteNoMCSecondary", "Tattoo Typeface First Enter", true) && DateFormats.isFuture("2025-05-31 23:59:59");
            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_typography, R.string.iv_ic_typeface, 4096, isFontNew));
            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_collect, R.string.my_collect, 8192, false));

            // Unlike the MC branch's multi-image entry, this one reads
            // tattooMultiImageToImageEnter from TattooSP, with a different cutoff.
            boolean multiImageToImageNew = SpUtils.get("TattooSP", "tattooMultiImageToImageEnter", true).booleanValue() && DateFormats.isFuture("2026-05-31 23:59:59");
            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_multi_image_to_image, R.string.tattoo_multi_image_to_image, 131072, multiImageToImageNew));

            // The document entry is inserted before the QR entry only when PrinterUtils reports
            // enough paper width.
            if (PrinterUtils.isPaperWidthSufficient()) {
                list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_med_code, R.string.document_print, 1024, false));
            }

            list.add(new WelteNoMCSecondaryEntity(R.drawable.img_module_tattoo_qr, R.string.home_item_qrcode, 512, false));
            list.add(new WelteNoMCSecondaryEntity(2131233120, R.string.ai_label_typeface_cutout, 2048, SpUtils.get("WelteNoMCSecondary", "Tattoo IntelliJ Matting First Enter", true).booleanValue() && DateFormats.isFuture("2025-01-31 23:59:59")));
        }
        return list;
    }
}
