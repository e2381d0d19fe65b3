/*
 * Tracks the chosen paper type in a shared static field and derives from it which of the current
 * printer's papers are offered, which one is the default and which one is selected. initPaperType
 * or setPaperType must set currentType first, because the switch-based methods throw
 * NullPointerException on a null enum. getDbPaperType maps the type to the printer's database
 * type, getPapers fetches that list and narrows it with the filter classes, and getDefaultPaper
 * and getSelectedPaper pick from the result. Choices are persisted per printer model under the
 * keys built by getPaperKey and getPaperTypeKey.
 */
package paper.policy;


import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;

import app.printer3.PrinterManager;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import printer.sdk.PrinterPreferences;

import unnamed.KeyBuilder;

import printer3.CenteredPrinter;
import printer3.PrinterBase;

import app.kit.PaperTypeUtil;

import print.paper.PaperTypeUtils;

public class PaperManager {

    /**
     * Shared mutable state read by nearly every method here; it stays null until initPaperType or
     * setPaperType assigns it.
     */
    public static PaperType currentType;

    /**
     * Length is taken as the height of the paper's size; getPaperSize returns the same value.
     */
    public static int getPaperLength(Paper paper) {
        return paper.paperSize.height;
    }

    /**
     * Exact, case-sensitive comparison against the size name; paper and its paperSize must be
     * non-null.
     */
    public static boolean matchesPrinterName(String name, Paper paper) {
        return paper.paperSize.name.equals(name);
    }

    /**
     * This is the same test as isNotSelvoLia, so it is true for every paper that is not wide.
     */
    public static boolean isExcludedPaper(Paper paper) {
        return isNotSelvoLia(paper);
    }

    /**
     * Returns null when no paper is offered. Otherwise prefers the printer's stored default for
     * the database type, but only if it survived the filter in getPapers, e.g. a wide default is
     * skipped under SMALL_ROLL because SmallRollFilter drops it.
     */
    public static Paper getDefaultPaper() {
        List<Paper> papers = getPapers();
        if (papers == null || papers.isEmpty()) {
            return null;
        }
        Paper dbDefault = PrinterManager.getCurrentPrinter().getDefaultPaper(getDbPaperType());
        if (papers.contains(dbDefault)) {
            return dbDefault;
        }
        // PaperSortKey makes height the key, so max yields the tallest paper; every other type
        // takes the list's first paper.
        if (currentType == PaperType.SMALL_ROLL) {
            // Small rolls fall back to the longest available paper
            return (Paper) papers.stream().max(Comparator.comparingInt(new PaperSortKey())).orElse(papers.get(0));
        }
        return papers.get(0);
    }

    /**
     * Key for the selected paper, scoped to printer model and current type, e.g. model M1 under
     * SMALL_ROLL gives paper_M1_SMALL_ROLL if the enum keeps its default toString.
     */
    public static String getPaperKey() {
        return new StringBuilder("paper_").append(PrinterManager.getCurrentPrinter().getModel()).append("_").append(currentType).toString();
    }

    /**
     * Null when the printer has no list for the database type. BIG_ROLL and SMALL_ROLL both map to
     * ROLL and are split here into wide and non-wide papers, and CARD maps to SINGLE and keeps
     * only preset sizes; other types get the printer's list as returned.
     */
    public static List<Paper> getPapers() {
        List<Paper> allPapers = PrinterManager.getCurrentPrinter().getPapers(getDbPaperType());
        if (allPapers == null) {
            return null;
        }
        switch (currentType) {
            case BIG_ROLL:
                return (List<Paper>) allPapers.stream().filter(new BigRollFilter()).collect(Collectors.toList());
            case SMALL_ROLL:
                return (List<Paper>) allPapers.stream().filter(new SmallRollFilter()).collect(Collectors.toList());
            case CARD:
                return (List<Paper>) allPapers.stream().filter(new CardFilter()).collect(Collectors.toList());
            default:
                return allPapers;
        }
    }

    public static PaperType getPaperType() {
        return currentType;
    }

    /**
     * CARD and SINGLE share SINGLE, LABEL depends on whether the current printer is a
     * CenteredPrinter, and BIG_ROLL, SMALL_ROLL and any unlisted type fall through to ROLL.
     */
    public static Paper.Type getDbPaperType() {
        switch (currentType) {
            case CARD:
            case SINGLE:
                return Paper.Type.SINGLE;
            case FOLD:
                return Paper.Type.FOLD;
            case MARK:
                return Paper.Type.MARK;
            case LABEL:
                return PrinterManager.getCurrentPrinter() instanceof CenteredPrinter
                        ? Paper.Type.LABEL
                        : Paper.Type.LABEL_ROLL;
            case WATER_TRANSFER:
                return Paper.Type.WATER_TRANSFER;
            case TATTOO:
                return Paper.Type.TATTOO;
            case TATTOO_ROLL:
                return Paper.Type.TATTOO_ROLL;
            case MARK_CARD:
                return Paper.Type.MARK_CARD;
            default:
                return Paper.Type.ROLL;
        }
    }

    /**
     * Looks up the size name stored under getPaperKey and returns the first offered paper with
     * that name; when nothing is stored or that name is no longer offered, getDefaultPaper
     * decides.
     */
    public static Paper getSelectedPaper() {
        List<Paper> papers = getPapers();
        if (papers == null || papers.isEmpty()) {
            return null;
        }
        String context = SpUtils.getString("Printer", getPaperKey(), null);
        return papers.stream().filter(p -> p.paperSize.name.equals(context)).findFirst().orElse(getDefaultPaper());
    }

    /**
     * Valid means a selected paper exists and has a preset size, the same test CardFilter applies.
     */
    public static boolean isSelectedPaperValid() {
        Paper selectedPaper = getSelectedPaper();
        if (selectedPaper == null) {
            return false;
        }
        return PaperTypeUtil.isPresetSize(selectedPaper);
    }

    /**
     * Passes both the database type and the sheet flag, so currentType must already be set.
     */
    public static boolean isTypeAllowed() {
        return PaperTypeUtil.isTypeAllowed(getDbPaperType(), isSheetType());
    }

    /**
     * Only BIG_ROLL, TATTOO_ROLL and SMALL_ROLL count as rolls.
     */
    public static boolean isRollType() {
        switch (currentType) {
            case BIG_ROLL:
            case TATTOO_ROLL:
            case SMALL_ROLL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true at the first of three checks that passes: more than one offered paper (checked
     * only when PrinterManager.isPaperSizeLower holds), the printer's own hasPaperChoices, or more
     * than one available paper type.
     */
    public static boolean hasMultiplePaperChoices() {
        if (PrinterManager.isPaperSizeLower()) {
            List<Paper> papers = getPapers();
            if (papers != null && papers.size() > 1) {
                return true;
            }
        }
        // Casts the current printer to PrinterBase and sets its override flag from the model's
        // dynamic-paper preference before asking hasPaperChoices, so each call writes printer
        // state.
        PrinterBase printer = (PrinterBase) PrinterManager.currentPrinter;
        printer.setOverrideFlag(PrinterPreferences.isDynamicPaperSupport(printer.getModel()));
        if (printer.hasPaperChoices()) {
            return true;
        }
        List<PaperType> paperTypes = PaperTypeUtils.getAvailablePaperTypes();
        return paperTypes.size() > 1;
    }

    public static boolean isSmallRollEnabled() {
        return currentType == PaperType.SMALL_ROLL && PrinterManager.isPaperSizeLower();
    }

    public static boolean isTattooRoll() {
        return currentType == PaperType.TATTOO_ROLL;
    }

    /**
     * Feeds isTypeAllowed; BIG_ROLL and TATTOO_ROLL are listed here as well as in isRollType.
     */
    public static boolean isSheetType() {
        switch (currentType) {
            case BIG_ROLL:
            case SINGLE:
            case FOLD:
            case MARK:
            case TATTOO:
            case TATTOO_ROLL:
                return true;
            default:
                return false;
        }
    }

    /**
     * SmallRollFilter uses this to keep the non-wide papers.
     */
    public static boolean isNotSelvoLia(Paper paper) {
        return !PaperTypeUtil.isWidePaper(paper);
    }

    /**
     * The type key is scoped to the printer model only, so each model remembers one type.
     */
    public static String getPaperTypeKey() {
        return KeyBuilder.build("paperType_", PrinterManager.getCurrentPrinter().getModel());
    }

    /**
     * Resolution order: a single available type wins outright, then the stored type name if still
     * available, then the printer's paper category, which zero types also reach. Only that last
     * path persists, through setPaperType; a null or unknown stored name matches no type and falls
     * through.
     */
    public static void initPaperType() {
        List<PaperType> types = PaperTypeUtils.getAvailablePaperTypes();
        int count = types.size();
        if (count == 1) {
            currentType = types.get(0);
            return;
        }
        if (count > 1) {
            String raw = SpUtils.getString("Printer", getPaperTypeKey(), null);
            for (PaperType type : types) {
                if (type.name().equals(raw)) {
                    currentType = type;
                    return;
                }
            }
        }
        setPaperType(PaperTypeUtils.toPaperType(PrinterManager.getCurrentPrinter().getPaperCategory()));
    }

    /**
     * Ignores a null paper or size; stores the size name under getPaperKey, which needs the
     * current type to build the key.
     */
    public static void savePaper(Paper paper) {
        if (paper == null || paper.paperSize == null) {
            return;
        }
        PrinterPreferences.put(getPaperKey(), paper.paperSize.name);
    }

    /**
     * Updates the shared field, then persists the type name under the model key; a null type
     * throws NullPointerException at name() after the field is assigned.
     */
    public static void setPaperType(PaperType paperType) {
        currentType = paperType;
        PrinterPreferences.put(getPaperTypeKey(), paperType.name());
    }

    public static int getPaperSize(Paper paper) {
        return paper.paperSize.height;
    }
}
