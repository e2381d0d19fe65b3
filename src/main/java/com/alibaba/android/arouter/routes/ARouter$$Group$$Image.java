/*
 * Fills the route table passed to loadInto with the Image group's 35 screens, drawn from the ai,
 * tattoo, cut, sticker, multi, wide and common packages. Each put maps a path to a RouteMeta for
 * an ACTIVITY in group "image", with no parameter type map, priority -1 and extras
 * Integer.MIN_VALUE. Paths nest up to three segments deep, yet the group is always the first
 * segment in lowercase. The stored path is the key lowercased in every entry. Because all keys are
 * distinct, the order of the puts does not change the result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landarix.image.ai.common.view.activity.AIITIImgCropActivity;
import com.landarix.image.ai.common.view.activity.DralaTorActivity;
import com.landarix.image.ai.common.view.activity.AITTRecordActivity;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import com.landarix.image.ai.draw.view.activity.WelnoTiaActivity;
import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;
import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;
import com.landarix.image.ai.iti.view.activity.TattooExtractHomeActivity;
import com.landarix.image.ai.iti.view.activity.TattooExtractRecordActivity;
import com.landarix.image.ai.iti.view.activity.TattooITIActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;
import com.landarix.image.ai.miti.view.activity.DecalMITIActivity;
import com.landarix.image.ai.miti.view.activity.DecalMITIGenerateActivity;
import com.landarix.image.ai.miti.view.activity.StandardMITIActivity;
import com.landarix.image.ai.miti.view.activity.StandardMITIGenerateActivity;
import com.landarix.image.ai.miti.view.activity.TattooMITIActivity;
import com.landarix.image.ai.miti.view.activity.TattooMITIGenerateActivity;
import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;
import com.landarix.image.ai.webview.view.activity.AIWebViewActivity;
import com.landarix.image.common.view.activity.ImagePrintActivity;
import com.landarix.image.cut.view.activity.TattooCutPreviewActivity;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;
import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;
import com.landarix.image.sticker.view.activity.SmallVoiceToImageRecordActivity;
import com.landarix.image.sticker.view.activity.SmallVoiceToImageSettingActivity;
import com.landarix.image.sticker.view.activity.VoiceToImageActivity;
import com.landarix.image.sticker.view.activity.VoiceToImagePreviewActivity;
import com.landarix.image.sticker.view.activity.VoiceToImageRecordActivity;
import com.landarix.image.sticker.view.activity.VoiceToImageTipsActivity;
import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;
import com.landarix.image.tattoo.view.activity.TattooPaperActivity;
import com.landarix.image.tattoo.view.activity.TattooPreviewActivity;
import com.landarix.image.wide.view.activity.LongImagePrintActivity;
import com.landarix.image.wide.view.activity.WideFreeEditActivity;
import com.landarix.image.wide.view.activity.WideImagePrintActivity;

import java.util.Map;

public class ARouter$$Group$$Image implements IRouteGroup {
  /**
   * Only puts into atlas and never reads or removes entries, so keys from other groups already in
   * the map stay as they are.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/Image/AIWelteNo" sits directly under /Image rather than under /Image/Ai, although its
    // class comes from the ai.tattoo package.
    atlas.put("/Image/AIWelteNo", RouteMeta.build(RouteType.ACTIVITY, AIWelteNoActivity.class, "/image/aiwelteno", "image", null, -1, Integer.MIN_VALUE));
    // The key writes "AiItiImgCrop" while the class is AIITIImgCropActivity. Callers route by the
    // key string, not by the class name.
    atlas.put("/Image/Ai/AiItiImgCrop", RouteMeta.build(RouteType.ACTIVITY, AIITIImgCropActivity.class, "/image/ai/aiitiimgcrop", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/Cutout", RouteMeta.build(RouteType.ACTIVITY, AICutoutActivity.class, "/image/ai/cutout", "image", null, -1, Integer.MIN_VALUE));
    // Decal, Standard and Tattoo each get a pair of routes. The "...MultiImageToImage" key opens
    // the class without Generate in its name, and the "...MultiGenerate" key opens the one with
    // it.
    atlas.put("/Image/Ai/DecalMultiGenerate", RouteMeta.build(RouteType.ACTIVITY, DecalMITIGenerateActivity.class, "/image/ai/decalmultigenerate", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/DecalMultiImageToImage", RouteMeta.build(RouteType.ACTIVITY, DecalMITIActivity.class, "/image/ai/decalmultiimagetoimage", "image", null, -1, Integer.MIN_VALUE));
    // "/Image/Ai/Draw" opens WelnoTiaActivity, so the path rather than the class name is what
    // callers use.
    atlas.put("/Image/Ai/Draw", RouteMeta.build(RouteType.ACTIVITY, WelnoTiaActivity.class, "/image/ai/draw", "image", null, -1, Integer.MIN_VALUE));
    // "FilterImageToImage" maps to AIFilterITIActivity from the iti package, next to the Tattoo
    // image-to-image route below.
    atlas.put("/Image/Ai/FilterImageToImage", RouteMeta.build(RouteType.ACTIVITY, AIFilterITIActivity.class, "/image/ai/filterimagetoimage", "image", null, -1, Integer.MIN_VALUE));
    // "/Image/Ai/GenerateRecord" and "/Image/Ai/TattooGenerateRecord" open different record
    // screens, DralaTorActivity and AITTRecordActivity.
    atlas.put("/Image/Ai/GenerateRecord", RouteMeta.build(RouteType.ACTIVITY, DralaTorActivity.class, "/image/ai/generaterecord", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/StandardMultiGenerate", RouteMeta.build(RouteType.ACTIVITY, StandardMITIGenerateActivity.class, "/image/ai/standardmultigenerate", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/StandardMultiImageToImage", RouteMeta.build(RouteType.ACTIVITY, StandardMITIActivity.class, "/image/ai/standardmultiimagetoimage", "image", null, -1, Integer.MIN_VALUE));
    // TattooExtract, TattooExtractHome and TattooExtractRecord are three separate flat keys. The
    // Home key is not a prefix of the other two.
    atlas.put("/Image/Ai/TattooExtract", RouteMeta.build(RouteType.ACTIVITY, TattooExtractActivity.class, "/image/ai/tattooextract", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/TattooExtractHome", RouteMeta.build(RouteType.ACTIVITY, TattooExtractHomeActivity.class, "/image/ai/tattooextracthome", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/TattooExtractRecord", RouteMeta.build(RouteType.ACTIVITY, TattooExtractRecordActivity.class, "/image/ai/tattooextractrecord", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/TattooGenerateRecord", RouteMeta.build(RouteType.ACTIVITY, AITTRecordActivity.class, "/image/ai/tattoogeneraterecord", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/TattooImageToImage", RouteMeta.build(RouteType.ACTIVITY, TattooITIActivity.class, "/image/ai/tattooimagetoimage", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/TattooMultiGenerate", RouteMeta.build(RouteType.ACTIVITY, TattooMITIGenerateActivity.class, "/image/ai/tattoomultigenerate", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/TattooMultiImageToImage", RouteMeta.build(RouteType.ACTIVITY, TattooMITIActivity.class, "/image/ai/tattoomultiimagetoimage", "image", null, -1, Integer.MIN_VALUE));
    // There are two voice-to-image record routes. This one opens SmallVoiceToImageRecordActivity,
    // while "/Image/sticker/voiceToImageRecord" near the end opens VoiceToImageRecordActivity. The
    // two keys differ in a segment and in case.
    atlas.put("/Image/Ai/VoiceToImageRecord", RouteMeta.build(RouteType.ACTIVITY, SmallVoiceToImageRecordActivity.class, "/image/ai/voicetoimagerecord", "image", null, -1, Integer.MIN_VALUE));
    // The setting route also opens a Small class, but the tips route below opens
    // VoiceToImageTipsActivity, so the /Image/Ai/VoiceToImage keys mix both class families.
    atlas.put("/Image/Ai/VoiceToImageSetting", RouteMeta.build(RouteType.ACTIVITY, SmallVoiceToImageSettingActivity.class, "/image/ai/voicetoimagesetting", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/VoiceToImageTips", RouteMeta.build(RouteType.ACTIVITY, VoiceToImageTipsActivity.class, "/image/ai/voicetoimagetips", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Ai/WebView", RouteMeta.build(RouteType.ACTIVITY, AIWebViewActivity.class, "/image/ai/webview", "image", null, -1, Integer.MIN_VALUE));
    // "/Image/Home" opens ImagePrintActivity and "/Image/HomeWide" opens WideImagePrintActivity,
    // so "Home" in a key does not name the class.
    atlas.put("/Image/Home", RouteMeta.build(RouteType.ACTIVITY, ImagePrintActivity.class, "/image/home", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/HomeWide", RouteMeta.build(RouteType.ACTIVITY, WideImagePrintActivity.class, "/image/homewide", "image", null, -1, Integer.MIN_VALUE));
    // The segment "IntelliJ" is part of the route string here, and the stored path lowercases it
    // to "intellij".
    atlas.put("/Image/IntelliJ/Matting", RouteMeta.build(RouteType.ACTIVITY, IntelliJMattingActivity.class, "/image/intellij/matting", "image", null, -1, Integer.MIN_VALUE));
    // "/Image/Multi" is a single-segment route for MultiImageEditActivity, separate from the Ai
    // multi-image routes above.
    atlas.put("/Image/Multi", RouteMeta.build(RouteType.ACTIVITY, MultiImageEditActivity.class, "/image/multi", "image", null, -1, Integer.MIN_VALUE));
    // Unlike its neighbours, this key ends in "Activity", and callers must include that suffix.
    atlas.put("/Image/SmallVoiceToImageActivity", RouteMeta.build(RouteType.ACTIVITY, SmallVoiceToImageActivity.class, "/image/smallvoicetoimageactivity", "image", null, -1, Integer.MIN_VALUE));
    // The sticker routes are spelled three ways: "Sticker/" as its own segment here,
    // "StickerVoiceGenerate" as one segment below, and lowercase "sticker/" in the last entry.
    atlas.put("/Image/Sticker/VoiceToImagePreview", RouteMeta.build(RouteType.ACTIVITY, VoiceToImagePreviewActivity.class, "/image/sticker/voicetoimagepreview", "image", null, -1, Integer.MIN_VALUE));
    // "/Image/StickerVoiceGenerate" opens VoiceToImageActivity, not a class named after the key.
    atlas.put("/Image/StickerVoiceGenerate", RouteMeta.build(RouteType.ACTIVITY, VoiceToImageActivity.class, "/image/stickervoicegenerate", "image", null, -1, Integer.MIN_VALUE));
    // "/Image/Tattoo" opens TattooPaperActivity. Each "/Image/Tattoo/..." key below is its own
    // entry with its own class.
    atlas.put("/Image/Tattoo", RouteMeta.build(RouteType.ACTIVITY, TattooPaperActivity.class, "/image/tattoo", "image", null, -1, Integer.MIN_VALUE));
    // "Edit" opens TattooCutOrEditActivity, whereas "tattooCutPreview" below opens a class from
    // the cut package. The last segments also differ in case, as "Edit" against "preview".
    atlas.put("/Image/Tattoo/Edit", RouteMeta.build(RouteType.ACTIVITY, TattooCutOrEditActivity.class, "/image/tattoo/edit", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Tattoo/preview", RouteMeta.build(RouteType.ACTIVITY, TattooPreviewActivity.class, "/image/tattoo/preview", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/Tattoo/tattooCutPreview", RouteMeta.build(RouteType.ACTIVITY, TattooCutPreviewActivity.class, "/image/tattoo/tattoocutpreview", "image", null, -1, Integer.MIN_VALUE));
    // "WideFreeEdit" and "HomeWide" share the wide package with "longImagePrint", whose key starts
    // in lowercase.
    atlas.put("/Image/WideFreeEdit", RouteMeta.build(RouteType.ACTIVITY, WideFreeEditActivity.class, "/image/widefreeedit", "image", null, -1, Integer.MIN_VALUE));
    atlas.put("/Image/longImagePrint", RouteMeta.build(RouteType.ACTIVITY, LongImagePrintActivity.class, "/image/longimageprint", "image", null, -1, Integer.MIN_VALUE));
    // Keeps the lowercase "sticker/" segment, so "/Image/Sticker/voiceToImageRecord" would not
    // match this key.
    atlas.put("/Image/sticker/voiceToImageRecord", RouteMeta.build(RouteType.ACTIVITY, VoiceToImageRecordActivity.class, "/image/sticker/voicetoimagerecord", "image", null, -1, Integer.MIN_VALUE));
  }
}
