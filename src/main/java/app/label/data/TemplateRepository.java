/*
 * Downloads label template groups from the material API for a given mode and converts them into
 * TemplateGroup, Template and Label entities. fetchTemplateGroups wraps the call as a Result
 * Single and maps it through convertTemplateGroups on the io scheduler. Conversion then descends
 * level by level: each label DTO becomes a Template whose Label is built by toLabel, and that
 * Label's elements come from toLabelElement. Null label lists, null labels and unsupported
 * elements are skipped, so partial data yields shorter lists instead of errors.
 */
package app.label.data;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.material.api2.MaterialApi;

import io.reactivex.rxjava3.core.Single;

import android.text.TextUtils;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.label.api.dto.FrameDto;
import com.landarix.label.api.dto.TemplateGroupDto;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.Template;
import com.landarix.label.model.entity.TemplateGroup;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TemplateRepository {
    public final MaterialApi api;

    public TemplateRepository() {
        this.api = ApiManager.createService(MaterialApi.class);
    }

    /**
     * mode is passed unchanged to the API; the request and the conversion run on the io scheduler.
     */
    public Single<List<TemplateGroup>> fetchTemplateGroups(String mode) {
        return ApiResults
                .toResultSingle(api.fetchLabelMaterials(mode))
                .map(this::convertTemplateGroups)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Null or empty data returns an empty list; otherwise there is one TemplateGroup per DTO, in
     * server order.
     */
    public final List<TemplateGroup> convertTemplateGroups(Result<List<TemplateGroupDto>> result) throws Throwable {
        List<TemplateGroup> groups = new ArrayList<>();

        if (result.data == null || result.data.isEmpty()) {
            return groups;
        }

        for (TemplateGroupDto apiGroup : result.data) {
            TemplateGroup group = toTemplateGroup(apiGroup);
            groups.add(group);
        }

        return groups;
    }

    /**
     * A null labelList leaves the group with an empty, non-null template list, and null entries
     * are skipped, so callers can iterate templateList without null checks.
     */
    public final TemplateGroup toTemplateGroup(TemplateGroupDto apiGroup) {
        TemplateGroup group = new TemplateGroup();

        group.name = apiGroup.labelGroupName;
        group.templateList = new ArrayList<>();

        if (apiGroup.labelList != null) {
            for (TemplateGroupDto.LabelDto apiLabel : apiGroup.labelList) {
                if (apiLabel == null) {
                    continue;
                }
                Template template = new Template();

                template.id = apiLabel.labelId;
                template.sceneImgUrl = apiLabel.bigImgUrl;
                template.thumbImgUrl = apiLabel.imgUrl;
                template.title = apiLabel.desc;
                template.bgColorStr = apiLabel.labelBackgroundColor;
                template.textColorStr = apiLabel.labelFontColor;

                template.label = toLabel(apiLabel);

                group.templateList.add(template);
            }
        }

        return group;
    }

    public final Label toLabel(TemplateGroupDto.LabelDto apiLabel) {
        Label label = new Label();

        label.isAuto = apiLabel.isAutoLength;
        label.width = apiLabel.labelWidth;
        label.length = apiLabel.labelHeight;

        // Labels built from templates are never marked as default length, whatever the DTO holds.
        label.isDefaultLength = false;

        // Unmatched alignment or direction values leave the Label's defaults in place.
        switch (apiLabel.alignment) {
            case "center":
                label.align = Label.Align.CENTER;
                break;
            case "right":
                label.align = Label.Align.RIGHT;
                break;
            case "left":
                label.align = Label.Align.LEFT;
                break;
        }

        switch (apiLabel.printDirection) {
            case "horizontal":
                label.orientation = Label.Orientation.HORIZONTAL;
                break;
            case "vertical":
                label.orientation = Label.Orientation.VERTICAL;
                break;
        }

        label.isFold = apiLabel.fold;
        if (apiLabel.labelFrame != null) {
            FrameInfo frameInfo = new FrameInfo();
            FrameDto frame = apiLabel.labelFrame;
            frameInfo.leftImgUrl = frame.headerImgUrl;
            frameInfo.centerImgUrl = frame.fillImgUrl;
            frameInfo.rightImgUrl = frame.footerImgUrl;

            // The frame scale fields are copied, not scaled: x feeds the left image ratio, w the
            // right, y the content top and h the content height.
            FrameDto.Scale scale = frame.scale;
            frameInfo.leftImgRatio = scale.x;
            frameInfo.rightImgRatio = scale.w;
            frameInfo.contentTopRatio = scale.y;
            frameInfo.contentHeightRatio = scale.h;

            label.frameInfo = frameInfo;
        }

        // The element list is replaced with a fresh one, so it holds only the elements converted
        // below.
        label.elementList = new ArrayList<>();
        List<TemplateGroupDto.ElementInfo> infos = apiLabel.elementInfos;
        if (infos != null) {
            int count = infos.size();
            if (label.isFold) {
                // 折叠标签只取前一半元素
                count = (int) Math.ceil(count / 2f);
            }
            for (int i = 0; i < count; i++) {
                TemplateGroupDto.ElementInfo apiEle = apiLabel.elementInfos.get(i);
                LabelElement ele = toLabelElement(apiEle);
                // toLabelElement returns null for null, untyped or unsupported entries, and these
                // are dropped, so the list can end up shorter than count.
                if (ele != null) {
                    label.elementList.add(ele);
                }
            }
        }

        return label;
    }

    public final LabelElement toLabelElement(TemplateGroupDto.ElementInfo apiEle) {
        if (apiEle == null) {
            return null;
        }

        if (TextUtils.isEmpty(apiEle.type)) {
            return null;
        }

        // Only textLabel and image are converted here; any other type, including text, img or
        // barcode, yields null.
        switch (apiEle.type) {
            case "textLabel":
                return toTextElement(apiEle.textLabelInfo);
            case "image":
                return toStickerElement(apiEle.imageInfo);
        }

        return null;
    }

    public final TextElement toTextElement(TemplateGroupDto.TextInfo apiInfo) {
        TextElement ele = new TextElement();

        ele.text = apiInfo.text;
        // pointSize and the spacings are narrowed to int by cast, and isTilt is mapped to italic.
        ele.maxTextSize = (int) apiInfo.pointSize;
        ele.letterSpace = (int) apiInfo.letterSpacing;
        ele.lineSpace = (int) apiInfo.lineSpacing;
        ele.isBold = apiInfo.isBold;
        ele.isUnderLine = apiInfo.isUnderline;
        ele.isItalic = apiInfo.isTilt;
        // 默认字体不设置 typefaceId
        if (!apiInfo.font.equals("默认字体")) {
            ele.typefaceId = apiInfo.fontId;
        }

        return ele;
    }

    public final StickerElement toStickerElement(TemplateGroupDto.ImageInfo apiInfo) {
        StickerElement ele = new StickerElement();

        // Only the sticker URL and scale are carried over; scale becomes the element's maxRatio.
        ele.stickerImgUrl = apiInfo.labelStickerUrl;
        ele.maxRatio = apiInfo.scale;

        return ele;
    }

}
