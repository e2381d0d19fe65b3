/*
 * Sticker element that draws a supplied Drawable, scaled, inside a box sized from the element
 * info's location. The constructor picks a location-to-pixel multiplier from the stored
 * device-type preference, then derives the box size and the scaled drawable rectangle from the
 * location and the sticker entity's scale. draw applies the shared matrix and centers the scaled
 * rectangle in the box. setScale writes the new scale both here and to the sticker entity.
 */
package com.landarix.phomemo.widget.labelcustomView.element;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.landarix.phomemo.App;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.history.model.Location;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;

public class StickerElement extends Element {

    private ElementInfo mElementInfo;

    private Drawable drawable;

    private int mWidth;
    private int mHeight;

    private float mScale;

    private Rect rectBound;

    /**
     * Multiplier from location units to pixels; it stays 12 unless the preference value is 4.
     */
    private int dotNum=12;

    public StickerElement(ElementInfo elementInfo, Drawable drawable) {
        this.mElementInfo=elementInfo;
        this.drawable = drawable;
        initDotNumByDeviceType();
        handleElementInfo(elementInfo);

    }

    private void initDotNumByDeviceType() {
        // Must run before handleElementInfo, which multiplies the location by dotNum.
        int machine= App.instance.getPreferences().getInt("MACHINE",2);

        switch (machine){
            case 2:
            case 3:
                dotNum=12;
                break;
           case 4:
                dotNum=7;
                break;
            default:
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            canvas.save();
            canvas.concat(getMatrix());

            // Centers the scaled rectangle by shifting half the size difference, using integer
            // division. Example: box 120×60 at scale 0.5 gives a 60×30 rectangle and a shift of
            // (30,15). Only the width is compared, so at scale 1 there is no shift.
            if (rectBound.width() !=mWidth) {
                //平移居中
                canvas.translate(mWidth / 2 - rectBound.width() / 2, mHeight / 2 - rectBound.height() / 2);
            }


            // rectBound is set only when the element info has both a location and a sticker
            // entity.
            drawable.setBounds(rectBound);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private void handleElementInfo(ElementInfo elementInfo) {
        Location location = elementInfo.getLocation();
        if (location != null) {
            // Example: width 10 with dotNum 12 gives 120 px; the cast truncates fractions.
            mWidth= (int) (location.getW()*dotNum);
            mHeight= (int) (location.getH()*dotNum);


            LabelStickerEntity labelSticker = elementInfo.getStickerEntity();
            if (labelSticker != null) {
                mScale = labelSticker.getScale();
                rectBound=new Rect(0,0,(int)(mScale*mWidth),(int)(mScale*mHeight));
            }
        }
    }


    public ElementInfo getElementInfo() {
        return mElementInfo;
    }

    public void setElementInfo(ElementInfo elementInfo) {
        this.mElementInfo = elementInfo;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }


    public void setStickerUrl(String url) {
        if (mElementInfo != null) {
            LabelStickerEntity labelSticker = mElementInfo.getStickerEntity();
            if (labelSticker != null) {
                labelSticker.setLabelStickerUrl(url);
            }
        }
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;

        if (mElementInfo!=null){
            LabelStickerEntity labelSticker = mElementInfo.getStickerEntity();
            if (labelSticker!=null){
                labelSticker.setScale(scale);
            }
        }

        // Rebuilt from the unscaled box so the next draw uses the new size, e.g. a 120×60 box at
        // scale 1.5 gives 180×90.
        rectBound=new Rect(0,0,(int)(mWidth*scale),(int)(mHeight*scale));

    }

    /**
     * Only drops this reference; the Drawable itself is not recycled here.
     */
    public void release() {
        if (drawable != null) {
            drawable = null;
        }
    }
}
