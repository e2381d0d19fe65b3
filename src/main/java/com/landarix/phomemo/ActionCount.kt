/*
 * Declares top-level string constants, each a fixed key whose value follows the form
 * ac_<area>_<action>. Most printing features come as a pair, one key ending in _print and one
 * ending in _printComplete, so a flow can record the start and the finish of a print under
 * matching names. Only the string value is seen outside the code, so renaming a constant is
 * harmless but editing its value changes the key itself.
 */
package com.landarix.phomemo

/**
 * This is the all-features pair, and the other pairs follow the same value pattern, with
 * printComplete written as one word after the area name.
 */
const val acAllPrint: String = "ac_all_print"
const val acAllPrintComplete: String = "ac_all_printComplete"
const val acBannerPrint:String="ac_banner_print"
const val acBannerPrintComplete:String="ac_banner_printComplete"
const val acTimeTablePrint:String="ac_timeTable_print"
const val acTimeTablePrintComplete:String="ac_timeTable_printComplete"
const val acStickyNotesPrint:String="ac_stickyNotes_print"
const val acStickyNotesPrintComplete:String="ac_stickyNotes_printComplete"
const val acToDoListPrint:String="ac_toDoList_print"
const val acToDoListPrintComplete:String="ac_toDoList_printComplete"
const val acRulerPrint:String="ac_ruler_print"
const val acRulerPrintComplete:String="ac_ruler_printComplete"
/**
 * These four thickness keys have no print pair, and the capitalised Thickness segment in each
 * value is part of the key.
 */
const val acThicknessFine:String="ac_Thickness_Fine"
const val acThicknessMedium:String="ac_Thickness_Medium"
const val acThicknessThick:String="ac_Thickness_Thick"
const val acThicknessExtraThick:String="ac_Thickness_ExtraThick"
const val acDecorativeFramePrint:String="ac_decorativeFrame_print"
const val acDecorativeFramePrintComplete:String="ac_decorativeFrame_printComplete"
const val acPicturePrintingPrint:String="ac_picturePrinting_print"
const val acPicturePrintingPrintComplete:String="ac_picturePrinting_printComplete"
const val acScanPrint:String="ac_scan_print"
const val acScanPrintComplete:String="ac_scan_printComplete"
/**
 * OCR, Document and BusinessCard have only a completion key, with no matching _print key.
 */
const val acOCRPrintComplete:String="ac_OCR_printComplete"
const val acDocumentPrintComplete:String="ac_Document_printComplete"
const val acBusinessCardPrintComplete:String="ac_BusinessCard_printComplete"
const val acEditNotePrint:String="ac_editNote_print"
const val acEditNotePrintComplete="ac_editNote_printComplete"
/**
 * There is one key per website source under the shared printWeb area, followed by that area's own
 * print pair.
 */
const val acPrintWebReddit:String="ac_printWeb_reddit"
const val acPrintWebFacebook:String="ac_printWeb_facebook"
const val acPrintWebTwitter:String="ac_printWeb_twitter"
const val acPrintWebInstagram:String="ac_printWeb_instagram"
const val acPrintWebTumblr:String="ac_printWeb_tumblr"
const val acPrintWebGoogle:String="ac_printWeb_google"
const val acPrintWebQuora:String="ac_printWeb_quora"
const val acPrintWebWiki:String="ac_printWeb_wiki"
const val acPrintWebPinterest:String="ac_printWeb_pinterest"
const val acPrintWebPrintComplete:String="ac_printWeb_printComplete"
const val acPrintWebPrint:String="ac_printWeb_print"
const val acLabelBoxPrint:String="ac_labelBox_print"
const val acLabelBoxSwitch:String="ac_labelBox_switch"
const val acLabelBoxNew:String="ac_labelBox_new"
const val acLabelBoxPrintComplete:String="ac_labelBox_printComplete"
/**
 * These values do not mirror the names: this key and the draft-box key use the homePageP1000 area,
 * while the print pair uses labelBoxP1000.
 */
const val acLabelBoxP1000New:String="ac_homePageP1000_new"
const val acLabelBoxP1000Print:String="ac_labelBoxP1000_print"
const val acLabelBoxP1000PrintComplete:String="ac_labelBoxP1000_printComplete"
const val acLabelBoxP1000DraftBox:String="ac_homePageP1000_draftBox"
const val acSmallWordPrint:String="ac_smallWord_print"
const val acSmallWordPrintComplete:String="ac_smallWord_printComplete"
const val acWordPrint:String="ac_word_print"
const val acWordPrintComplete:String="ac_word_printComplete"
const val acHomePageDocumentPrint:String="ac_homePage_DocumentPrint"
const val acHomePageAll:String="ac_homePage_all"
const val acHomePageLabelBox:String="ac_homePage_labelBox"
const val acHomePageOCR:String="ac_homePage_OCR"
const val acHomePageScan:String="ac_homePage_scan"
const val acHomePageEditNote:String="ac_homePage_editNote"
const val acHomePageWebPager:String="ac_homePage_printWeb"
/**
 * The stored text reads wrodPrint, not wordPrint, so anything matching on this key must use that
 * exact spelling.
 */
const val acHomePageWordPrint:String="ac_homePage_wrodPrint"
const val acHomePageImagePrint:String="ac_homePage_imagePrint"
const val acHomePageMicro:String="ac_homePage_micro"
const val acHomePageTemplateMarket:String="ac_homePage_templateMarket"
const val acHomePageMaterial:String="ac_homePage_material"
const val acHomePageToolBox:String="ac_homePage_toolBox"
/**
 * Although it is named for business, it is stored under the homePage area, beside the other
 * home-page entries.
 */
const val acBusinessHomePage:String="ac_homePage_businessCard"
const val acMaterialDetailsPrint:String="ac_materialDetails_print"
const val acMaterialDetailsPrintComplete:String="ac_materialDetails_printComplete"
const val acMaterialListPrint:String="ac_materialList_print"
const val acMaterialListPrintComplete:String="ac_materialList_printComplete"
/**
 * These three keys have no area segment, unlike every other value here.
 */
const val acFacebook:String = "ac_Facebook"
const val acInstagram:String = "ac_Instagram"
const val acYouTube:String = "ac_YouTube"
