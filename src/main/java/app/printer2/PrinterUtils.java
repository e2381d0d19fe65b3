/*
 * Static helpers that answer questions about the printer held by PrinterManager and the paper type
 * held by PaperManager, and that map model strings to drawables, strings and enum values for the
 * UI. Most predicates read the current printer or mode at call time and keep no state of their
 * own. Some compare the model as reported, others pass it through PrinterManager.resolveModel
 * first, so the same alias can match in one helper and not in another. Several predicates build on
 * isSpecialOrSimulated and isTattooPrinter, so changing either shifts every helper that delegates
 * to it. Image helpers prefer remote URLs from the model entity and fall back to the bundled
 * drawables chosen by getModelImageResId.
 */
package app.printer2;

import com.landarix.basiclib.util.ConfigFlags;
import app.support.ResourceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import app.core.AppContext;
import app.image.ImageLoader;
import app.printer3.PrinterManager;
import app.printer4.L85Printer;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.printer.enums.LackPaperLight;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.entity.ModelEntity;

import java.util.List;
import java.util.Optional;

import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;

import print.paper.NotCustomPaperFilter;
import paper.policy.PaperManager;

import resource.R;

import printer3.BasePrinter;
import printer3.CenteredPrinter;
import printer3.PrinterBase;

import rules.ModelRules;

import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

/**
 * 打印相关工具
 */
public class PrinterUtils {

    /**
     * Each of these three type tests is a plain instanceof check, so a null printer gives false
     * rather than throwing.
     */
    public static boolean isTypeAPrinter(BasePrinter printer) {
        return printer instanceof TextStyleVariantA;
    }

    public static boolean isTypeBPrinter(BasePrinter printer) {
        return printer instanceof TextStyleVariantB;
    }

    public static boolean isQSeriesPrinter(BasePrinter printer) {
        return printer instanceof CenteredPrinter;
    }

    public static boolean isStandardPrinter(BasePrinter printer) {
        // Standard means not tattoo, not wide carriage and not a CenteredPrinter. isTattooPrinter
        // is true in simulated mode, so simulated mode never counts as standard. Once the tattoo
        // test is false, isWideCarriage reads getWidthDots from the printer, so a null printer
        // throws there.
        return !isTattooPrinter() && !isWideCarriage(printer) && !(printer instanceof CenteredPrinter);
    }

    /**
     * A head wider than 110 mm (the width in mm that the printer classes give first, 48 for a 2-inch roll, 216 for
     * A4; its dots are getHeightDots): 110 is not wide, 111 is, as PaperTypeUtil.isWidePaper.
     */
    public static boolean isWideCarriage(BasePrinter printer) {
        // Strict comparison: a getWidthDots of 110 gives false and 111 gives true.
        return printer.getWidthDots() > 110;
    }

    public static boolean isCurrentModel(String model) {
        // Only the current printer's model is resolved; the argument is compared as given, so
        // passing an unresolved alias will not match. TextUtils.equals returns true when both
        // sides are null.
        return TextUtils.equals(model, PrinterManager.resolveModel(PrinterManager.getPrinter().getModel()));
    }

    public static boolean isSimulatedMode() {
        return PrinterManager.isSimulatedMode();
    }

    public static boolean isSpecialOrSimulated() {
        // Base of several predicates below, including isNormalWorkingMode, isVipPrinter,
        // isSpecialWithoutSimulation and the icon-variant flags in the image helpers.
        return PrinterManager.isSpecialMode() || PrinterManager.isSimulatedMode();
    }

    /** The tattoo line is current: Settings shows its icon row, and a first print offers the tattoo icon. */
    public static boolean isNormalWorkingMode() {
        // Returns exactly isSpecialOrSimulated, so it is true whenever simulated mode is on,
        // whatever printer is held.
        return isSpecialOrSimulated();
    }

    public static boolean isSpecialModeOnly() {
        return PrinterManager.isSpecialMode() && !PrinterManager.isSimulatedMode();
    }

    public static boolean isSpecialWithoutSimulation() {
        // With simulation off, the first operand is just isSpecialMode, so this gives the same
        // result as isSpecialModeOnly.
        return isSpecialOrSimulated() && !PrinterManager.isSimulatedMode();
    }

    public static boolean isWirelessPrinter(BasePrinter printer) {
        // True only for a PrinterBase instance whose isCutterPresent reports true; every other
        // BasePrinter type, and null, gives false.
        return printer instanceof PrinterBase && ((PrinterBase) printer).isCutterPresent();
    }

    public static String getPrinterModelName(BasePrinter printer) {
        String model = printer.getModel();
        // The raw model is switched on, so a null getModel throws NullPointerException. "P3100J"
        // maps to "P3100" and "P3100DJ" to "P3100D"; "R831" returns the model string itself; any
        // other model, such as "M02", returns getName instead.
        switch (model) {
            case "P3100J":
                return "P3100";
            case "P3100DJ":
                return "P3100D";
            case "R831":
                return "R831";
        }
        return printer.getName();
    }

    /**
     * Chooses the bundled drawable for a model: the large _image drawable when preview is true,
     * otherwise an _icon drawable whose variant depends on the current mode and paper. Callers
     * such as getModelBitmap and loadModelImage fall back to it when no remote URL is available.
     */
    @DrawableRes
    public static int getModelImageResId(String model, boolean preview) {
        // Non-preview images switch icon variant in special, simulated, label-paper or G100 mode
        boolean specialOrSimulated = PrinterUtils.isSpecialOrSimulated()
                || PrinterUtils.isLabelPaper()
                || PrinterUtils.isG100Model()
                || PrinterManager.isSimulatedMode();
        // The argument is matched raw, not through resolveModel, and aliases share drawables. For
        // example, "M08F-WS-Q630" with preview false while label paper is selected gives
        // printer_m08f_icon, and with no flag set gives printer_m08f_icon_black.
        switch (model) {
            case "A88U-Q684":
            case "A88U":
                if (preview) {
                    return R.drawable.printer_a88u_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a88u_icon : R.drawable.printer_a88u_icon_black;
                }
            case "L85-TA":
                if (preview) {
                    return R.drawable.printer_l85ta_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_l85ta_icon : R.drawable.printer_l85ta_icon_black;
                }
            case "M02PRE":
                if (preview) {
                    return R.drawable.printer_m02pre_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02pre_icon : R.drawable.printer_m02pre_icon_black;
                }
            case "M02S-H":
            case "M02S":
                if (preview) {
                    return R.drawable.printer_m02s_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02s_icon : R.drawable.printer_m02s_icon_black;
                }
            case "M02X/L":
            case "M02L":
                if (preview) {
                    return R.drawable.printer_m02l_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02l_icon : R.drawable.printer_m02l_icon_black;
                }
            case "P3100D":
            case "P3100J":
            case "P3100DJ":
            case "P3100":
                if (preview) {
                    return R.drawable.printer_p3100_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_p3100_icon : R.drawable.printer_p3100_icon_black;
                }
            case "A282M-Q675":
            case "A282M":
                if (preview) {
                    return R.drawable.printer_a282m_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a282m_icon : R.drawable.printer_a282m_icon_black;
                }
            case "B821-Q648":
            case "B821":
                if (preview) {
                    return R.drawable.printer_b821_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_b821_icon : R.drawable.printer_b821_icon_black;
                }
            case "A28":
                if (preview) {
                    return R.drawable.printer_a28_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a28_icon : R.drawable.printer_a28_icon_black;
                }
            case "M02":
            case "M02C":
                if (preview) {
                    return R.drawable.printer_m02_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02_icon : R.drawable.printer_m02_icon_black;
                }
            case "M03":
            case "M03S":
                if (preview) {
                    return R.drawable.printer_m03_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m03_icon : R.drawable.printer_m03_icon_black;
                }
            case "M85":
                if (preview) {
                    return R.drawable.printer_m85_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m85_icon : R.drawable.printer_m85_icon_black;
                }
            case "Q02":
                if (preview) {
                    return R.drawable.printer_q02_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_q02_icon : R.drawable.printer_q02_icon_black;
                }
            case "T02":
                if (preview) {
                    return R.drawable.printer_t02_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_t02_icon : R.drawable.printer_t02_icon_black;
                }
            case "A284":
                if (preview) {
                    return R.drawable.printer_a284_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a284_icon : R.drawable.printer_a284_icon_black;
                }
            case "A28U":
            case "A282U":
            case "A28U-Q647":
                if (preview) {
                    return R.drawable.printer_a28u_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a28u_icon : R.drawable.printer_a28u_icon_black;
                }
            case "A884":
                if (preview) {
                    return R.drawable.printer_a884_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a884_icon : R.drawable.printer_a884_icon_black;
                }
            case "G100":
                if (preview) {
                    return R.drawable.printer_g100_image;
                } else {
                    // G100 has its own preview image, but its non-preview icons reuse the Q300
                    // drawables.
                    return specialOrSimulated ? R.drawable.printer_q300_icon : R.drawable.printer_q300_icon_black;
                }
            case "H831":
                if (preview) {
                    return R.drawable.printer_h831_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_h831_icon : R.drawable.printer_h831_icon_black;
                }
            case "H832":
                if (preview) {
                    return R.drawable.printer_h832_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_h832_icon : R.drawable.printer_h832_icon_black;
                }
            case "H833":
                if (preview) {
                    return R.drawable.printer_h833_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_h833_icon : R.drawable.printer_h833_icon_black;
                }
            case "M02D":
                if (preview) {
                    return R.drawable.printer_m02d_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02d_icon : R.drawable.printer_m02d_icon_black;
                }
            case "M02E":
                if (preview) {
                    return R.drawable.printer_m02e_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02e_icon : R.drawable.printer_m02e_icon_black;
                }
            case "M02X":
                if (preview) {
                    return R.drawable.printer_m02x_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02x_icon : R.drawable.printer_m02x_icon_black;
                }
            case "M03A":
                if (preview) {
                    return R.drawable.printer_m03a_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m03a_icon : R.drawable.printer_m03a_icon_black;
                }
            case "M03C":
                if (preview) {
                    return R.drawable.printer_m03c_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m03c_icon : R.drawable.printer_m03c_icon_black;
                }
            case "M04S":
                if (preview) {
                    return R.drawable.printer_m04s_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m04s_icon : R.drawable.printer_m04s_icon_black;
                }
            case "M08D":
                if (preview) {
                    return R.drawable.printer_m08d_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m08d_icon : R.drawable.printer_m08d_icon_black;
                }
            case "M08F":
            case "M08F-WS-Q629":
            case "M08F-WS-Q630":
            case "M08F-WS-Q778":
            case "M08F-WS-Q867":
            case "M08FS":
            case "M08F-WS":
                if (preview) {
                    return R.drawable.printer_m08f_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m08f_icon : R.drawable.printer_m08f_icon_black;
                }
            case "M810":
                if (preview) {
                    return R.drawable.printer_m810_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m810_icon : R.drawable.printer_m810_icon_black;
                }
            case "M831":
                if (preview) {
                    return R.drawable.printer_m831_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m831_icon : R.drawable.printer_m831_icon_black;
                }
            case "M832":
            case "M832T":
            case "M834T":
            case "M836T":
                if (preview) {
                    return R.drawable.printer_m832_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m832_icon : R.drawable.printer_m832_icon_black;
                }
            case "M833":
                if (preview) {
                    return R.drawable.printer_m833_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m833_icon : R.drawable.printer_m833_icon_black;
                }
            case "M834":
                if (preview) {
                    return R.drawable.printer_m834_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m834_icon : R.drawable.printer_m834_icon_black;
                }
            case "M835":
                if (preview) {
                    return R.drawable.printer_m835_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m835_icon : R.drawable.printer_m835_icon_black;
                }
            case "P831":
            case "T831":
                if (preview) {
                    return R.drawable.printer_p831_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_p831_icon : R.drawable.printer_p831_icon_black;
                }
            case "P832":
                if (preview) {
                    return R.drawable.printer_p832_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_p832_icon : R.drawable.printer_p832_icon_black;
                }
            case "Q300":
            case "Q301":
            case "Q302":
                if (preview) {
                    return R.drawable.printer_q300_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_q300_icon : R.drawable.printer_q300_icon_black;
                }
            case "R831":
                if (preview) {
                    return R.drawable.printer_r831_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_r831_icon : R.drawable.printer_r831_icon_black;
                }
            case "S821":
                if (preview) {
                    return R.drawable.printer_s821_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_s821_icon : R.drawable.printer_s821_icon_black;
                }
            case "S823":
                if (preview) {
                    return R.drawable.printer_s823_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_s823_icon : R.drawable.printer_s823_icon_black;
                }
            case "TA81":
                if (preview) {
                    return R.drawable.printer_ta81_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_ta81_icon : R.drawable.printer_ta81_icon_black;
                }
            case "TK20":
                if (preview) {
                    return R.drawable.printer_tk20_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tk20_icon : R.drawable.printer_tk20_icon_black;
                }
            case "TK32":
                if (preview) {
                    return R.drawable.printer_tk32_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tk32_icon : R.drawable.printer_tk32_icon_black;
                }
            case "TK41":
                if (preview) {
                    return R.drawable.printer_tk41_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tk41_icon : R.drawable.printer_tk41_icon_black;
                }
            case "TK83":
                if (preview) {
                    return R.drawable.printer_tk83_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tk83_icon : R.drawable.printer_tk83_icon_black;
                }
            case "TP31":
                if (preview) {
                    return R.drawable.printer_tp31_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tp31_icon : R.drawable.printer_tp31_icon_black;
                }
            case "TP81":
                if (preview) {
                    return R.drawable.printer_tp81_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tp81_icon : R.drawable.printer_tp81_icon_black;
                }
            case "TP82":
                if (preview) {
                    return R.drawable.printer_tp82_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tp82_icon : R.drawable.printer_tp82_icon_black;
                }
            case "TP83":
                if (preview) {
                    return R.drawable.printer_tp83_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_tp83_icon : R.drawable.printer_tp83_icon_black;
                }
            case "Y02C":
                if (preview) {
                    return R.drawable.printer_y02c_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_y02c_icon : R.drawable.printer_y02c_icon_black;
                }
            case "G100Pro":
                if (preview) {
                    return R.drawable.printer_g100pro_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_g100pro_icon : R.drawable.printer_g100pro_icon_black;
                }
            case "A281M":
            case "A281M-Q674":
                if (preview) {
                    return R.drawable.printer_a281m_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a281m_icon : R.drawable.printer_a281m_icon_black;
                }
            case "A285M":
            case "A285M-Q672":
                if (preview) {
                    return R.drawable.printer_a285m_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_a285m_icon : R.drawable.printer_a285m_icon_black;
                }
            case "M03AS":
                if (preview) {
                    return R.drawable.printer_m03as_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m03as_icon : R.drawable.printer_m03as_icon_black;
                }
            case "M04AS":
            case "M04AS-H":
                if (preview) {
                    return R.drawable.printer_m04as_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m04as_icon : R.drawable.printer_m04as_icon_black;
                }
            case "M02 Pro":
            // "sandymaro" shares the M02 Pro drawables.
            case "sandymaro":
                if (preview) {
                    return R.drawable.printer_m02pro_image;
                } else {
                    return specialOrSimulated ? R.drawable.printer_m02pro_icon : R.drawable.printer_m02pro_icon_black;
                }
        }

        // Any unlisted model gets printer_default whatever preview is. A null model never reaches
        // here, because a switch on a null String throws NullPointerException.
        return R.drawable.printer_default;
    }

    @StringRes
    public static int getLackPaperMessageResId(String model) {
        // The default branch covers RED and any other value of the enum.
        LackPaperLight light = getLackPaperLight(model);
        switch (light) {
            case WHITE:
                return R.string.lack_paper_light_white;
            case OTHER:
                return R.string.lack_paper_light_other;
            default:
                return R.string.lack_paper_light_red;
        }
    }

    public static LackPaperLight getLackPaperLight(String model) {
        // The model is resolved first, so aliases are handled by PrinterManager before matching.
        // "TA81" gives OTHER, the listed models give WHITE, and anything else, such as "M02",
        // gives RED. A null resolved model would throw at this switch.
        switch (PrinterManager.resolveModel(model)) {
            case "M02PRE":
            case "M02S-H":
            case "M02X/L":
            case "P3100D":
            case "P3100J":
            case "P3100DJ":
            case "M02L":
            case "M02S":
            case "M02X":
            case "M03A":
            case "TK20":
            case "M03AS":
            case "M04AS":
            case "P3100":
            case "M02 Pro":
            case "sandymaro":
                return LackPaperLight.WHITE;
            case "TA81":
                return LackPaperLight.OTHER;
            default:
                return LackPaperLight.RED;
        }
    }

    public static int getLackPaperTitleResId(String model) {
        // The title, subtitle, hint and action helpers only single out OTHER; WHITE and RED models
        // share the same strings.
        if (getLackPaperLight(model) == LackPaperLight.OTHER) {
            return R.string.lack_paper_title_other;
        } else {
            return R.string.lack_paper_title;
        }
    }

    public static int getLackPaperSubtitleResId(String model) {
        if (getLackPaperLight(model) == LackPaperLight.OTHER) {
            return R.string.lack_paper_subtitle_other;
        } else {
            return R.string.lack_paper_subtitle;
        }
    }

    public static int getLackPaperHintResId(String model) {
        if (getLackPaperLight(model) == LackPaperLight.OTHER) {
            return R.string.lack_paper_hint_other;
        } else {
            return R.string.lack_paper_hint;
        }
    }

    public static int getLackPaperActionResId(String model) {
        if (getLackPaperLight(model) == LackPaperLight.OTHER) {
            return R.string.lack_paper_action_other;
        } else {
            return R.string.lack_paper_action;
        }
    }

    public static String getConcentrationText(int type) {
        // Only levels 1 to 4 have text. Zero, negatives and values above 4 return null, so callers
        // must handle a null label.
        Context context = ResourceUtils.getAppContext();
        switch (type) {
            case 1:
                return context.getString(R.string.concentration_level_1);
            case 2:
                return context.getString(R.string.concentration_level_2);
            case 3:
                return context.getString(R.string.concentration_level_3);
            case 4:
                return context.getString(R.string.concentration_level_4);
            default:
                return null;
        }
    }

    public static String getLocalizedConcentration(MultipleConcentrationEntity.Concentrations.ConcentrationWord concentrationWord) {
        // A null word yields null rather than throwing.
        if (concentrationWord == null) {
            return null;
        }
        // The Chinese codes carry a region ("zh-CN", "zh-HK") while the others are bare languages,
        // and "in" reads the idId field. Any unlisted code returns null instead of falling back to
        // English.
        switch (LocaleHelper.getLanguageCode()) {
            case "cs":
                return concentrationWord.csCz;
            case "de":
                return concentrationWord.deDe;
            case "en":
                return concentrationWord.enUs;
            case "es":
                return concentrationWord.esEs;
            case "fr":
                return concentrationWord.frFr;
            case "in":
                return concentrationWord.idId;
            case "it":
                return concentrationWord.itIt;
            case "ja":
                return concentrationWord.jaJp;
            case "ko":
                return concentrationWord.koKr;
            case "pl":
                return concentrationWord.plPl;
            case "pt":
                return concentrationWord.ptPt;
            case "ru":
                return concentrationWord.ruRu;
            case "th":
                return concentrationWord.thTh;
            case "tr":
                return concentrationWord.trTr;
            case "zh-CN":
                return concentrationWord.zhCn;
            case "zh-HK":
                return concentrationWord.zhHk;
            default:
                return null;
        }
    }

    @StringRes
    public static int getPowerOffTimeResId(int powerOffMinutes) {
        // The buckets are upper-inclusive. For example, 10 gives the 10-minute text, 11 gives 30
        // minutes, 300 gives 5 hours and 301 gives over 5 hours.
        if (0 < powerOffMinutes && powerOffMinutes <= 10) {
            return R.string.power_off_10_minutes;
        } else if (10 < powerOffMinutes && powerOffMinutes <= 30) {
            return R.string.power_off_30_minutes;
        } else if (30 < powerOffMinutes && powerOffMinutes <= 60) {
            return R.string.power_off_1_hour;
        } else if (60 < powerOffMinutes && powerOffMinutes <= 180) {
            return R.string.power_off_3_hours;
        } else if (180 < powerOffMinutes && powerOffMinutes <= 300) {
            return R.string.power_off_5_hours;
        } else if (300 < powerOffMinutes) {
            return R.string.power_off_over_5_hours;
        } else {
            // Reached only for zero or negative minutes.
            return R.string.power_off_none;
        }
    }

    public static boolean isM02LOrXModel() {
        // Uses the resolved model of the current printer, so the current printer must not be null.
        String model = PrinterManager.resolveModel(PrinterManager.getPrinter().getModel());
        return "M02L".equals(model)
                || "M02X".equals(model)
                || "M02X/L".equals(model);
    }

    public static boolean isM03FamilyModel() {
        String model = PrinterManager.resolveModel(PrinterManager.getPrinter().getModel());
        // The resolved model must be exactly M03, M03S or M03C; a null or empty model gives false.
        return !TextUtils.isEmpty(model)
                && ("M03".equals(model)
                || "M03S".equals(model)
                || "M03C".equals(model));
    }

    public static boolean isM03CModel() {
        String model = PrinterManager.resolveModel(PrinterManager.getPrinter().getModel());
        return "M03C".equals(model);
    }

    public static boolean hasSinglePaper() {
        BasePrinter printer = PrinterManager.getPrinter();
        Paper.Type type = Paper.Type.SINGLE;
        // A null list gives false, and so does an empty list, because anyMatch on an empty stream
        // is false. The result is true only if at least one SINGLE paper passes
        // NotCustomPaperFilter.
        return printer.getPapers(type) != null
                && printer.getPapers(type).stream().anyMatch(new NotCustomPaperFilter(0));
    }

    public static boolean isSandymaroModel() {
        // Compares the raw model, not the resolved one, so only the exact string "sandymaro"
        // matches.
        return TextUtils.equals(PrinterManager.getPrinter().getModel(), "sandymaro");
    }

    public static boolean isG100Model() {
        // True when the resolved model is "G100" or "G100Pro"; the image helpers use this to pick
        // the icon variant.
        return TextUtils.equals("G100", PrinterManager.resolveModel(PrinterManager.getPrinter().getModel()))
                || TextUtils.equals("G100Pro", PrinterManager.resolveModel(PrinterManager.printer.getModel()));
    }

    public static boolean isG100Printer(BasePrinter printer) {
        // Null-tolerant variant for a given printer, unlike isG100Model, which reads
        // PrinterManager.
        if (printer == null) {
            return false;
        }
        return TextUtils.equals("G100", PrinterManager.resolveModel(printer.getModel()))
                || TextUtils.equals("G100Pro", PrinterManager.resolveModel(printer.getModel()));
    }

    /** The current printer takes no tattoo paper (the material screens hide their tattoo rows). */
    public static boolean isTattooPaperUnsupported() {
        return !isTattooPrinter();
    }

    public static boolean isTattooPrinter() {
        // Simulated mode returns true before the paper list or model is read.
        if (PrinterManager.isSimulatedMode()) {
            return true;
        }
        List<Paper.Type> types = PrinterManager.printer.getPaperTypes();
        // Either tattoo type in the printer's paper types is enough.
        boolean hasTattooPaper = types.contains(Paper.Type.TATTOO) || types.contains(Paper.Type.TATTOO_ROLL);
        // The exclusion compares the raw model exactly, so variants such as "M08F-WS" or "M03S"
        // are not excluded by this test.
        boolean isExcludedModel = PrinterManager.printer.getModel().equals("M08F") || PrinterManager.printer.getModel().equals("M03");
        return hasTattooPaper && !isExcludedModel;
    }

    public static boolean isPaperWidthSufficient() {
        // A null printer, or a null result from PrinterValueFunction, becomes "" through Optional
        // and returns false at the next check.
        String paperWidth = Optional.ofNullable(PrinterManager.getPrinter())
                .map(new PrinterValueFunction(0)).orElse("");
        if (TextUtils.isEmpty(paperWidth)) {
            return false;
        }
        BasePrinter current = PrinterManager.printer;
        // Only an inverted PrinterBase with a selected paper can be rejected here. These checks
        // can only return false; they never make the result true.
        if (current instanceof PrinterBase) {
            PrinterBase printer = (PrinterBase) current;
            if (printer.isInverted()) {
                Paper paper = PaperManager.getSelectedPaper();
                if (paper != null) {
                    if (paper.paperType == Paper.Type.TATTOO_ROLL) return false;
                    float width = printer.getPaperSize(paper).getWidth();
                    // The value is the DPI times the paper width, truncated to int. For example,
                    // 203 × 0.9 = 182.7 becomes 182, below 200, so the result is false; 300 × 0.8
                    // = 240 passes.
                    int dotIn1InchWidth = (int) (printer.getDpi() * width);
                    if (dotIn1InchWidth < 200) return false;
                }
            }
        }
        // The only true result comes from an L85Printer in special or simulated mode. Every other
        // printer ends at false, even after passing the checks above.
        if (PrinterUtils.isSpecialOrSimulated() && current instanceof L85Printer) {
            return true;
        }
        return false;
    }

    /** The paper-size chips of the paper type screen take the tattoo printers' look. */
    public static boolean usesAlternateSizeStyle() {
        return isTattooPrinter();
    }

    public static boolean isLabelPaper() {
        // An identity comparison with PaperManager.currentType; a null current type gives false.
        return PaperType.LABEL == PaperManager.currentType;
    }

    /** Shared documents aren't printed on label paper (the document entries refuse it too). */
    public static boolean isDocumentUnsupported() {
        return isLabelPaper();
    }

    /** The G100 series, which prints documents only on a wide carriage. */
    public static boolean isRestrictedSeries() {
        return isG100Model();
    }

    public static boolean supportsDocuments() {
        // The current printer must be non-null, since isWideCarriage calls getWidthDots on it.
        return isWideCarriage(PrinterManager.getPrinter());
    }

    public static boolean matchesModel(String model) {
        return ModelRules.matchesModel(model);
    }

    public static boolean matchesPrinter(BasePrinter printer) {
        return ModelRules.matchesPrinter(printer);
    }

    public static Bitmap getModelBitmap(String model) {
        ModelEntity uiModel = PrinterManager.getModelEntity(model);
        // A non-empty remote image URL from the model entity takes priority. Otherwise the bundled
        // preview drawable is decoded, so an unknown model decodes printer_default.
        if (uiModel != null && !TextUtils.isEmpty(uiModel.getImageUrl())) {
            return ImageLoader.fetchBitmapSync(uiModel.getImageUrl());
        }
        int id = PrinterUtils.getModelImageResId(model, true);
        return BitmapFactory.decodeResource(AppContext.appContext.getResources(), id);
    }

    public static void loadModelImage(ImageView imageView, String model, boolean preview) {
        ModelEntity uiModel = PrinterManager.getModelEntity(model);
        // The same flag as in getModelImageResId; that method's extra isSimulatedMode term is
        // already covered by isSpecialOrSimulated.
        boolean special = PrinterUtils.isSpecialOrSimulated()
                || PrinterUtils.isLabelPaper()
                || PrinterUtils.isG100Model();
        // The branches are tried in order. With preview true, only the image URL is used; with
        // preview false, the colour icon URL needs the flag, and the black icon URL is used
        // otherwise. For example, preview false with the flag set but an empty icon URL loads the
        // black icon URL.
        if (uiModel != null) {
            if (!TextUtils.isEmpty(uiModel.getImageUrl()) && preview) {
                ImageLoader.loadWithPlaceholder(uiModel.getImageUrl(), imageView, R.drawable.printer_default);
                return;
            } else if (!TextUtils.isEmpty(uiModel.getIconUrl()) && !preview && special) {
                ImageLoader.loadWithPlaceholder(uiModel.getIconUrl(), imageView, R.drawable.printer_default);
                return;
            } else if (!TextUtils.isEmpty(uiModel.getIconBlackUrl()) && !preview) {
                ImageLoader.loadWithPlaceholder(uiModel.getIconBlackUrl(), imageView, R.drawable.printer_default);
                return;
            }
        }
        // Reached when there is no model entity or the needed URL is empty. For example, preview
        // true with an empty image URL falls here and loads the bundled _image drawable.
        int id = PrinterUtils.getModelImageResId(model, preview);
        ImageLoader.loadResource(id, imageView);
    }

    /** The membership entries are hidden for printers that come with one (the premium models). */
    public static boolean isSubscribeHidden() {
        return PrinterManager.isPremiumPrinter();
    }

    /** Usage events are sent only once the privacy policy has been agreed to (or isn't required). */
    public static boolean isStatsEnabled() {
        return ConfigFlags.isPrivacyPassed();
    }

    /** The settings entry carries a red point for tattoo printers, whose settings hold the alternate app icon. */
    public static boolean isSettingRedPointEnabled() {
        return isTattooPrinter();
    }

    /** Remote image filters are offered for a known, connected printer. */
    public static boolean supportsRemoteFilter(BasePrinter printer) {
        // Connection is read from PrinterManager as a whole, not from the printer passed in; the
        // printer only needs to be non-null.
        return printer != null && PrinterManager.isConnected();
    }

    /** Scanning to print (and its records) is offered on wide-carriage printers. */
    public static boolean supportsScanRecord(BasePrinter printer) {
        // Null gives false before isWideCarriage can read from the printer.
        return printer != null && isWideCarriage(printer);
    }

    public static boolean isScanPrinter() {
        // A null current printer gives false.
        return supportsScanRecord(PrinterManager.getPrinter());
    }

    public static boolean isNonSpecialPaperType() {
        // Simulated mode always returns false, before the paper type is read.
        if (PrinterManager.isSimulatedMode()) {
            return false;
        }
        boolean isCurrentTypeInList = false;
        // Each of the eight listed types sets the flag, so the result is true only for a type
        // outside this list. A null currentType would throw at this enum switch.
        switch (PaperManager.currentType) {
            case LABEL:
                isCurrentTypeInList = true;
                break;
            case BIG_ROLL:
                isCurrentTypeInList = true;
                break;
            case SINGLE:
                isCurrentTypeInList = true;
                break;
            case MARK:
                isCurrentTypeInList = true;
                break;
            case FOLD:
                isCurrentTypeInList = true;
                break;
            case TATTOO:
                isCurrentTypeInList = true;
                break;
            case TATTOO_ROLL:
                isCurrentTypeInList = true;
                break;
            case WATER_TRANSFER:
                isCurrentTypeInList = true;
                break;
            default:
        }
        return !isCurrentTypeInList;
    }

    /**
     * 获取打印模式名称
     */
    public static String getPrintModelName(int printMode) {
        // Only modes 1 to 3 have names; any other value returns null.
        switch (printMode) {
            case 1:
                return ResourceUtils.getAppContext().getString(R.string.print_mode_close);
            case 2:
                return ResourceUtils.getAppContext().getString(R.string.print_mode_half_cut);
            case 3:
                return ResourceUtils.getAppContext().getString(R.string.print_mode_drop);
            default:
                return null;
        }
    }

    /** A printer of the premium line (the special mode, or its simulation): the web pages' "vipType". */
    public static boolean isVipPrinter() {
        return isSpecialOrSimulated();
    }

    public static boolean isNonA4Printer() {
        // Simply negates PrinterManager.isA4Printer.
        return !PrinterManager.isA4Printer();
    }
}
