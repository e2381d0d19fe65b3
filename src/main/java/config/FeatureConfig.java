package config;

import com.landarix.printer.paper.PaperType;

import paper.policy.PaperManager;

/**
 * Whether the smart scan's result pages offer the note editor: as in SmartImageEnhanceActivity.navigateToEditor, it
 * takes non-sheet paper and small rolls (the sheet printers have the wide editor instead).
 */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static boolean isNoteEntryEnabled() {
        return PaperManager.currentType == null || !PaperManager.isSheetType()
                || PaperManager.currentType == PaperType.SMALL_ROLL;
    }
}
