/*
 * Places a saved label model onto a LabelCustomView. The constructor sizes the view's height from
 * the model's label width, sets the scroll view's zoom limits, and splits the model's elements
 * into text and sticker lists. addTextElementToLabel then adds elements. Text elements are added
 * after a font material query on a new thread, with each typeface resolved on the main thread.
 * Stickers are added one by one as their Glide loads finish. Both kinds are added asynchronously,
 * so they may appear in any order. Each element is placed at its location times the view's dot
 * count plus 6 px.
 */
package com.landarix.phomemo.ui.label.labeledit;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.api.responder.FontMaterial;
import com.landarix.phomemo.data.AppDatabase;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.history.model.LabelModel;
import com.landarix.phomemo.ui.label.history.model.Location;
import com.landarix.phomemo.ui.label.labeledit.widget.EditAreaScrollView;
import com.landarix.phomemo.utils.TypefaceUtil;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.element.Element;
import com.landarix.phomemo.widget.labelcustomView.element.StickerElement;
import com.landarix.phomemo.widget.labelcustomView.element.TextElement;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LabelTemplateAction {
    private LabelModel labelModel;
    /**
     * Elements of type "text" or "textLabel", refilled by sortElement.
     */
    private ArrayList<ElementInfo> mTextList = new ArrayList<>();
    /**
     * Elements of type "sticker" or "image", refilled by sortElement.
     */
    private ArrayList<ElementInfo> mStickerList = new ArrayList<>();
    private LabelCustomView labelCustomView;
    /**
     * Set only in addTextElementToLabel. initListener reads it, so the listener is registered only
     * after that call.
     */
    private LabelModelView labelModelView;
    private Context context;
    private EditAreaScrollView editAreaScrollView;

    public LabelTemplateAction(Context context, EditAreaScrollView editAreaScrollView, LabelCustomView labelCustomView, LabelModel labelModel) {
        this.context = context;
        this.editAreaScrollView = editAreaScrollView;
        this.labelCustomView = labelCustomView;
        this.labelModel = labelModel;

        init();
    }

    private void init() {
        setLabelFormat();
        sortElement();
    }

    private void sortElement() {
        // With no model both lists stay empty, so addTextElementToLabel adds no elements.
        if (labelModel==null) {
            return;
        }
        mTextList.clear();
        mStickerList.clear();;
        List<ElementInfo> elementInfoList = labelModel.getElementInfoList();
        for (ElementInfo elementInfo : elementInfoList) {
            // Types other than the four listed are ignored. A null type throws
            // NullPointerException, as any string switch does.
            switch (elementInfo.getType()) {
                case "text":
                case "textLabel":
                    mTextList.add(elementInfo);
                    break;
                case "sticker":
                case "image":
                    mStickerList.add(elementInfo);
                    break;
            }
        }
    }
    private void setLabelFormat() {
        final int labelDotNum = labelCustomView.getDotNum();
        //获取系统内置的px与mm之间的倍率
        final float pxPerMm = (float) Math.floor(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics()));
        //当前设备上 px与dot的倍率
        final float pxPerDotNum = pxPerMm / labelDotNum;
        if (editAreaScrollView == null || labelCustomView == null || labelModel == null) {
            return;
        }
        // For example, a label width of 40 with a dot count of 8 gives a height of 320 px. The
        // view is shown rotated, so its height uses the label width.
        final float realLabelHeight = labelModel.getLabelWidth() * labelDotNum;
        //LabelCustomView是翻转显示的，所以View自身的高度传入实际的标签宽度
        ViewGroup.LayoutParams layoutParams = labelCustomView.getLayoutParams();
        layoutParams.height = (int) realLabelHeight;
        labelCustomView.setLayoutParams(layoutParams);
        // The two limits always bracket 1: a ratio of 2.0 allows 1 to 2, and a ratio of 0.5 allows
        // 0.5 to 1.
        float limitedScale = Math.min(pxPerDotNum, 1f);
        float highLimitedScale = Math.max(pxPerDotNum, 1f);
        editAreaScrollView.changeScaleLimit(limitedScale,highLimitedScale);

    }

    public void addTextElementToLabel() {
        int dotNum = labelCustomView.getDotNum();
       labelModelView = labelCustomView.getLabelModelView();
        // When there is no model view, text elements are skipped, but sticker loads still start
        // below.
        if (labelModelView != null) {
            // just(1) only triggers the font material query on a new thread, and map replaces the
            // 1 with the query result.
            Observable.just(1).subscribeOn(Schedulers.newThread())
                    .map(integer -> AppDatabase.Companion.getInstance().fontMaterialDao().selectFontMaterial())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(fontMaterials -> {
                        //根据模板文本使用的字体名查找已下载的字体
                        Typeface defaultFace = TypefaceUtil.INSTANCE.getDefault();
                        Typeface typeface = defaultFace;
                        Map<ElementInfo, Typeface> faces = new IdentityHashMap<>();
                        // Each text element gets the typeface of its own font name. requireNonNull
                        // throws if a text element has no text entity.
                        for (ElementInfo elementInfo : mTextList) {
                            // Resetting per element keeps a match from the previous element from
                            // carrying over to one with an unknown font.
                            typeface = defaultFace;
                            // An empty font name keeps the default without searching. A null text
                            // entity throws here.
                            if (!Objects.requireNonNull(elementInfo.getTextEntity()).getFontName().equals("")) {
                                for (FontMaterial fontMaterial : fontMaterials) {
                                    if (Objects.equals(fontMaterial.getMaterialName(), elementInfo.getTextEntity().getFontName())) {
                                        File file = new File(fontMaterial.getMaterialPath());
                                        if (file.exists()) {
                                            typeface = Typeface.createFromFile(file);
                                        }
                                        // The search stops at the first name match even when its
                                        // file is missing. In that case the default is kept.
                                        break;
                                    }
                                }
                            }
                            faces.put(elementInfo, typeface);
                        }
                        if (mTextList.size() > 0) {
                            for (ElementInfo elementInfo : mTextList) {
                                LabelTextEntity textEntity = elementInfo.getTextEntity();
                                if (textEntity != null) {
                                    // The IdentityHashMap is keyed by object identity, so two
                                    // elements that are equal by equals still get their own
                                    // typeface.
                                    textEntity.setFontFace(faces.get(elementInfo));
                                }
                                Location location = elementInfo.getLocation();
                                if (location != null) {
                                    // For example, x = 5 with a dot count of 8 places the element
                                    // at 5*8+6 = 46 px.
                                    labelModelView.addElement(new TextElement(context, elementInfo).resizeText(),
                                            location.getX() * dotNum + 3 * 2,
                                            location.getY() * dotNum + 3 * 2);
                                }
                            }
                        }
                    })
                    .subscribe(fontMaterials -> { }, Throwable::printStackTrace);
        }
        // Stickers start loading at once, without waiting for the font query.
        if (mStickerList.size() > 0) {
            for (ElementInfo elementInfo : mStickerList) {
                loadSticker(elementInfo);
            }
        }
        // The listener is registered right away, before the asynchronous adds finish.
        initListener();
    }

    private void loadSticker(ElementInfo elementInfo) {
        int dotNumPerMm = labelCustomView.getDotNum();

        // This view is read fresh for each sticker and is used when its load completes.
        LabelModelView labelModelView = labelCustomView.getLabelModelView();
        LabelStickerEntity stickerEntity = elementInfo.getStickerEntity();
        if (stickerEntity != null) {
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Glide.with(context)
                    .asDrawable()
                    .load(stickerEntity.getLabelStickerUrl())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Location location = elementInfo.getLocation();
                            // Stickers without a location are loaded but not added. If a load
                            // fails, onResourceReady is not called and the sticker does not
                            // appear.
                            if (location != null) {
                                StickerElement stickerElement = new StickerElement(elementInfo, resource);
                                //上下左右默认增加6px边距
                                labelModelView.addElement(stickerElement, location.getX() * dotNumPerMm + 3 * 2,
                                        location.getY() * dotNumPerMm + 3 * 2);
                            }
                        }
                    });

        }
    }




    private void initListener() {
        // The listener is set only if addTextElementToLabel found a model view, and every callback
        // takes no action.
        if (labelModelView != null) {
            labelModelView.setOnElementOperationListener(new LabelModelView.OnElementOperationListener() {
                @Override
                public void onElementTouchedDown(Element element) {

                }

                @Override
                public void onElementClicked(Element element) {

                }

                @Override
                public void onElementDoubleTapped(Element element) {

                }

                @Override
                public void onElementAdded(Element element) {

                }

                @Override
                public void onElementDeleted(Element element) {

                }
            });
        }
    }
}
