package com.landarix.imgpanel.model.entity;

import java.io.Serializable;

/**
 * The adjust screen's values (sharpen, brightness, contrast, saturation) and the key under which the
 * bitmap being adjusted is cached; passed to and from ImageAdjustActivity under the extra "adjust".
 */
public class AdjustValueEntity implements Serializable {
    public int sharpen;
    public int brightness;
    public int contrast;
    public int saturation;
    public String adjustBitmapKey;
}
