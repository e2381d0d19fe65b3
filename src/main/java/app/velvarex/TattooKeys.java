/*
 * Holds string key constants under tattoo-related names. Each value is its constant's name written
 * in camel case; for example, TATTOO_CUT_ROW is "tattooCutRow". The cut keys cover the bitmap,
 * scale ratio, a flag and its row and column counts.
 */
package app.velvarex;

public class TattooKeys {

    public static final String IMAGE_PATH_LIST = "imagePathList";
    public static final String TATTOO_CUT_PRINT_BITMAP_KEY = "tattooCutPrintBitmapKey";
    public static final String TATTOO_CUT_SCALE_RATIO = "tattooCutScaleRatio";

    public static final String IS_TATTOO_CUT = "isTattooCut";
    public static final String TATTOO_CUT_ROW = "tattooCutRow";
    public static final String TATTOO_CUT_COLUMN = "tattooCutColumn";

    public static final String FREE_ITEM_LIST = "freeItemList";

    public static final String FILTER_NAME = "filterName";

    public static final String FILTER_ID = "filterId";


    public static final String IS_TATTOO_EDIT = "isTattooEdit";

    public static final String RECORD_TYPE_NAME = "recordTypeName";

    public static final String IS_MANAGE_MODE = "isManageMode";
    public static final String TATTOO_RECORD = "tattooRecord";
    public static final String IS_TATTOO_RECORD_ENTITY = "isTattooRecordEntity";

}
