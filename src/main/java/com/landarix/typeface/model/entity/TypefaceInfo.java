/*
 * Holds one font's details, which Gson reads from the typeface-prefixed JSON keys, together with a
 * download state and progress that carry no SerializedName. state starts at NORMAL and progress at
 * 0.
 */
package com.landarix.typeface.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import androidx.annotation.FloatRange;

public class TypefaceInfo {

    @SerializedName("typefaceId")
    public String id;

    @SerializedName("typefaceName")
    public String name;

    @SerializedName("typefaceUrl")
    public String url;

    @SerializedName("typefaceThumbUrl")
    public String thumbUrl;

    public STATE state = STATE.NORMAL;

    @FloatRange(from = 0., to = 1.)
    public float progress;

    public enum STATE {
        NORMAL,
        DOWNLOADING,
        DOWNLOADED
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypefaceInfo that = (TypefaceInfo) o;
        // Equality also covers state and progress, so the same font at two progress values
        // compares unequal. Float.compare treats NaN as equal to itself and 0.0 as different from
        // -0.0.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(url, that.url) && Objects.equals(thumbUrl, that.thumbUrl) && state == that.state && Float.compare(that.progress, progress) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, url, thumbUrl, state, progress);
    }
}
