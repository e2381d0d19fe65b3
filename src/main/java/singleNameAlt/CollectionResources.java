/*
 * Groups the app's resource ids into nested holder classes, one per resource kind, each a set of
 * int constants that take their values from com.landarix.phomemo.R. There are no methods; only
 * these assignments run. The camel-case groups (Colors, FeatureTypes, LayoutIds, Strings, ViewIds)
 * give resources new names, while drawable, id and layout keep R's own nested class names and
 * field names.
 */
package singleNameAlt;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class CollectionResources {
    /**
     * This private constructor, and the one in each nested class, means none of these holders can
     * be instantiated; only their static fields are meant to be read.
     */
    private CollectionResources() {
    }

    public static final class Colors {
        private Colors() {
        }

        /**
         * Holds the same int as R.color.brandColor. If that resource is renamed or removed in the
         * app, this line stops compiling, which keeps the two in step.
         */
        public static final int brandColor = com.landarix.phomemo.R.color.brandColor;
    }

    /** The printing feature each feedback function code names (FeedbackUploader.mapCodeToType). */
    public static final class FeatureTypes {
        private FeatureTypes() {
        }

        /**
         * Each field name carries a three-digit function code, and its value is the matching
         * feature string. For example, code 010 is TYPE_010, which resolves to
         * R.string.featureBanner, and code 002 is TYPE_002, which resolves to
         * R.string.featurePhotoPrint.
         */
        public static final int DEFAULT_TYPE = com.landarix.phomemo.R.string.featureDefault;
        public static final int TYPE_002 = com.landarix.phomemo.R.string.featurePhotoPrint;
        public static final int TYPE_003 = com.landarix.phomemo.R.string.featureMultiPhotoPrint;
        public static final int TYPE_004 = com.landarix.phomemo.R.string.featureNotePrint;
        public static final int TYPE_005 = com.landarix.phomemo.R.string.featurePrint;
        public static final int TYPE_006 = com.landarix.phomemo.R.string.featureTemplatePrint;
        public static final int TYPE_007 = com.landarix.phomemo.R.string.featureDocumentPrint;
        public static final int TYPE_008 = com.landarix.phomemo.R.string.featureWebPagePrint;
        public static final int TYPE_009 = com.landarix.phomemo.R.string.featureMicroText;
        public static final int TYPE_010 = com.landarix.phomemo.R.string.featureBanner;
        public static final int TYPE_011 = com.landarix.phomemo.R.string.featureRuler;
        public static final int TYPE_012 = com.landarix.phomemo.R.string.featureOcr;
        public static final int TYPE_013 = com.landarix.phomemo.R.string.featureScanEnhance;
        public static final int TYPE_014 = com.landarix.phomemo.R.string.featureNormalPrint;
        public static final int TYPE_015 = com.landarix.phomemo.R.string.featureLearning;
        public static final int TYPE_016 = com.landarix.phomemo.R.string.featureLabel;
        public static final int TYPE_017 = com.landarix.phomemo.R.string.featureCards;
        public static final int TYPE_018 = com.landarix.phomemo.R.string.featureWidePrint;
        public static final int TYPE_019 = com.landarix.phomemo.R.string.featureWideBatchPrint;
        /**
         * The numbering jumps from 019 to 022 and from 023 to 025. Codes 001, 020, 021 and 024
         * have no constant here, so nothing in this class names a feature for them.
         */
        public static final int TYPE_022 = com.landarix.phomemo.R.string.featureLargeImageSplit;
        public static final int TYPE_023 = com.landarix.phomemo.R.string.featureTattoo;
        public static final int TYPE_025 = com.landarix.phomemo.R.string.featureOther;
    }

    /**
     * Each layout id is named after its R.layout resource in camel case. For example, npsScoreItem
     * is R.layout.nps_score_item and castCollectionDialog is R.layout.cast_collection_dialog.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int castCollectionDialog = com.landarix.phomemo.R.layout.cast_collection_dialog;
        public static final int collectionPictureItem = com.landarix.phomemo.R.layout.collection_picture_item;
        public static final int collectionScoreItem = com.landarix.phomemo.R.layout.collection_score_item;
        public static final int feedbackImageAddItem = com.landarix.phomemo.R.layout.feedback_image_add_item;
        public static final int feedbackImageItem = com.landarix.phomemo.R.layout.feedback_image_item;
        public static final int npsSatisfactionDialog = com.landarix.phomemo.R.layout.nps_satisfaction_dialog;
        public static final int npsScoreItem = com.landarix.phomemo.R.layout.nps_score_item;
        public static final int npsScoreResultDialog = com.landarix.phomemo.R.layout.nps_score_result_dialog;
    }

    /**
     * String resource ids under their R.string names. textLimitTip and textLimitTipPrint are two
     * separate resources, so choosing one or the other gives different text.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int functionHintFormat = com.landarix.phomemo.R.string.functionHintFormat;
        public static final int printHint = com.landarix.phomemo.R.string.printHint;
        public static final int submitSuccess = com.landarix.phomemo.R.string.submitSuccess;
        public static final int textLimitTip = com.landarix.phomemo.R.string.textLimitTip;
        public static final int textLimitTipPrint = com.landarix.phomemo.R.string.textLimitTipPrint;
    }

    /**
     * View ids under their exact R.id names. An id only picks out a view inside the inflated
     * layout it is looked up in, so the same constant can match views in more than one of the
     * layouts above.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int all = com.landarix.phomemo.R.id.all;
        public static final int backIcon = com.landarix.phomemo.R.id.backIcon;
        public static final int captionText = com.landarix.phomemo.R.id.captionText;
        public static final int cardView = com.landarix.phomemo.R.id.cardView;
        public static final int checkIcon = com.landarix.phomemo.R.id.checkIcon;
        public static final int closeIcon = com.landarix.phomemo.R.id.closeIcon;
        public static final int confirmButton = com.landarix.phomemo.R.id.confirmButton;
        public static final int contentLayout = com.landarix.phomemo.R.id.contentLayout;
        public static final int deleteIcon = com.landarix.phomemo.R.id.deleteIcon;
        public static final int descText = com.landarix.phomemo.R.id.descText;
        public static final int headerText = com.landarix.phomemo.R.id.headerText;
        public static final int helpIcon = com.landarix.phomemo.R.id.helpIcon;
        public static final int hintText = com.landarix.phomemo.R.id.hintText;
        public static final int infoLayout = com.landarix.phomemo.R.id.infoLayout;
        public static final int inputText = com.landarix.phomemo.R.id.inputText;
        public static final int itemList = com.landarix.phomemo.R.id.itemList;
        public static final int layout = com.landarix.phomemo.R.id.layout;
        public static final int middleGuide = com.landarix.phomemo.R.id.middleGuide;
        public static final int optionList = com.landarix.phomemo.R.id.optionList;
        public static final int pictureImage = com.landarix.phomemo.R.id.pictureImage;
        public static final int resultIcon = com.landarix.phomemo.R.id.resultIcon;
        public static final int resultTitleText = com.landarix.phomemo.R.id.resultTitleText;
        public static final int retryButton = com.landarix.phomemo.R.id.retryButton;
        public static final int scoreText = com.landarix.phomemo.R.id.scoreText;
        public static final int selectedIcon = com.landarix.phomemo.R.id.selectedIcon;
        public static final int sendButton = com.landarix.phomemo.R.id.sendButton;
        public static final int submitButton = com.landarix.phomemo.R.id.submitButton;
        public static final int subtitleText = com.landarix.phomemo.R.id.subtitleText;
        public static final int titleText = com.landarix.phomemo.R.id.titleText;
        public static final int topIcon = com.landarix.phomemo.R.id.topIcon;
    }

    /**
     * Keeps R's lower-case class and field names, so a reference such as
     * drawable.score_item_background reads the same as the R field it copies.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int score_item_background = com.landarix.phomemo.R.drawable.score_item_background;
    }

    public static final class id {
        private id() {
        }

        public static final int C1 = com.landarix.phomemo.R.id.C1;
        public static final int R8 = com.landarix.phomemo.R.id.R8;
        public static final int S8 = com.landarix.phomemo.R.id.S8;
        public static final int Um = com.landarix.phomemo.R.id.Um;
        public static final int W1 = com.landarix.phomemo.R.id.W1;
        public static final int X4 = com.landarix.phomemo.R.id.X4;
        public static final int n5 = com.landarix.phomemo.R.id.n5;
        /**
         * R.id.score_text and R.id.scoreText are separate resources, so this constant and
         * ViewIds.scoreText are not interchangeable.
         */
        public static final int score_text = com.landarix.phomemo.R.id.score_text;
        public static final int tn = com.landarix.phomemo.R.id.tn;
        public static final int xn = com.landarix.phomemo.R.id.xn;
        public static final int z3 = com.landarix.phomemo.R.id.z3;
    }

    /**
     * Like drawable, this class mirrors R's own naming. score_grid_item is its own layout
     * resource, separate from LayoutIds.npsScoreItem and LayoutIds.collectionScoreItem.
     */
    public static final class layout {
        private layout() {
        }

        public static final int f2 = com.landarix.phomemo.R.layout.f2;
        public static final int score_grid_item = com.landarix.phomemo.R.layout.score_grid_item;
    }
}
