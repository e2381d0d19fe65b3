/*
 * Renders a drawable as a sticker inside a box whose size comes from an ElementInfo location
 * multiplied by a per-machine dot factor. The constructor first picks dotNum from the machine type
 * stored in preferences, then derives the box width and height and a scaled drawing bound. The
 * bound is only built when the element has both a location and image info. draw applies the
 * sticker matrix and centres the scaled bound inside the full box. setScale and the three-argument
 * setDrawable write their changes both to this sticker and to the element's LabelIconEntity,
 * keeping the two in step.
 */
package com.landarix.phomemo.widget.labelcustomView.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.landarix.phomemo.App;
import com.landarix.phomemo.api.responder.LabelImageInfo;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.history.model.Location;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelIconEntity;

import java.util.Objects;

public class DrawableSticker extends Sticker {
    private Drawable drawable;
    private float mScale;
    private Rect rectBound;
    /**
     * Stays 12 for every machine type except 4, including when no type is stored.
     */
    private int dotNum = 12;
    private int mWidth, mHeight;
    private ElementInfo mElementInfo;
    private Context context;

    public DrawableSticker(Context context, ElementInfo mElementInfo, Drawable drawable) {
        super();
        this.context = context;
        this.mElementInfo = mElementInfo;
        this.drawable = drawable;
        initDotNumByDeviceType();
        handleElementInfo(mElementInfo);
    }

    // Dots per unit of location size, depending on the stored machine type
    private void initDotNumByDeviceType() {
        // A missing key yields -1, which leaves the default of 12.
        int deviceType = App.instance.getPreferences().getInt("MACHINE_TYPE", -1);
        if (deviceType == 2 || deviceType == 3) {
            dotNum = 12;
        } else if (deviceType == 4) {
            dotNum = 7;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            canvas.save();
            canvas.concat(getMatrix());
            // Shifts the smaller scaled bound to the middle of the box; for example, width 120 at
            // scale 0.5 gives a bound of 60 and a shift of 30. Only the width is compared, so a
            // differing height alone causes no shift.
            if (rectBound.width() != mWidth) {
                canvas.translate(mWidth / 2 - rectBound.width() / 2, mHeight / 2 - rectBound.height() / 2);
            }
            drawable.setBounds(rectBound);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private void handleElementInfo(ElementInfo info) {
        Location location = info.getLocation();
        if (location != null) {
            // For example, a location width of 10 with dotNum 12 gives a box 120 pixels wide.
            mWidth = (int) (location.getW() * dotNum);
            mHeight = (int) (location.getH() * dotNum);

            LabelIconEntity iconEntity = info.getImageInfo();
            if (iconEntity != null) {
                mScale = iconEntity.getScale();
                // The bound starts at the origin and is scaled from the full box size.
                rectBound = new Rect(0, 0, (int) (mWidth * mScale), (int) (mHeight * mScale));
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

    /**
     * The sticker takes a fresh copy of the drawable, while the element's icon entity is given the
     * original drawable together with its type, position and URL. Returns this so calls can be
     * chained.
     */
    public DrawableSticker setDrawable(String iconType, LabelImageInfo imageInfo, int position) {
        Drawable drawable = imageInfo.getDrawable();
        if (drawable != null) {
            // requireNonNull throws if the drawable has no constant state; a new instance keeps
            // the bounds set in draw from touching the source drawable.
            this.drawable = Objects.requireNonNull(drawable.getConstantState()).newDrawable();
        }

        if (mElementInfo != null) {
            LabelIconEntity iconEntity = mElementInfo.getImageInfo();
            if (iconEntity != null) {
                iconEntity.setDrawable(imageInfo.getDrawable());
                iconEntity.setIconType(iconType);
                iconEntity.setIconPositionInType(position);
                iconEntity.setLabelStickerUrl(imageInfo.getImageUrl());
            }
        }

        return this;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;

        if (mElementInfo != null) {
            LabelIconEntity iconEntity = mElementInfo.getImageInfo();
            if (iconEntity != null) {
                iconEntity.setScale(scale);
            }
        }
        // The bound is rebuilt from the unscaled box size, so repeated calls replace the scale
        // rather than compounding it.
        rectBound = new Rect(0, 0, (int) (mWidth * scale), (int) (mHeight * scale));
    }

    /**
     * Only drops the reference; the drawable itself is not otherwise released.
     */
    public void release() {
        if (drawable != null) {
            this.drawable = null;
        }
    }
}
