/*
 * An image slot on a calling card that shows a default drawable until the user picks an image
 * path, which Glide then loads into the view. Whether an image is selected depends only on a
 * stored path, which resetImage clears before going back to the default drawable.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard.sub;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.landarix.phomemo.App;
import com.landarix.phomemo.ui.print.template.widget.callingcard.BaseCallingCard;
import com.landarix.phomemo.widget.indicator.builder.UIUtil;

public class CallingCardHolderView extends androidx.appcompat.widget.AppCompatImageView {

    private int mDefaultRes;
    private String mSelectPath;

    public CallingCardHolderView(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDefaultHolder(int res){
        mDefaultRes = res;
        setImageResource(res);
    }

    public void setSelectedPath(String path){
        mSelectPath = path;
        // Glide loads the image asynchronously. The path is stored first, so hasSelectedImage
        // reports true even before the image appears.
        Glide.with(getContext()).load(mSelectPath).into(this);
    }

    public boolean hasSelectedImage(){
        return mSelectPath != null;
    }

    public void resetImage(){
        mSelectPath= null;
        // Any pending Glide request is cleared first so that a late load cannot replace the
        // default image set next.
        Glide.with(getContext()).clear(this);
        setImageResource(mDefaultRes);
    }

    public static CallingCardHolderView newInstance(Context context, int res, float x, float y, float width, float height) {
        CallingCardHolderView result = new CallingCardHolderView(context);
        result.setDefaultHolder(res);
        result.setLayoutParams(
                new BaseCallingCard.LocationLayoutParam(
                        UIUtil.dip2px(App.instance, x),
                        UIUtil.dip2px(App.instance, y),
                        UIUtil.dip2px(App.instance, width),
                        UIUtil.dip2px(App.instance, height)));
        return result;
    }
}
