/*
 * Describes one main-screen page by an int code, string and drawable resource ids, and the
 * Fragment class to show. Pages are equal when code, name and icon match; fragmentClass is not
 * compared, and hashCode uses the same three fields, so equal pages hash alike.
 */
package com.landarix.basicres.model.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class MainPage {

    public int code;
    @StringRes
    public final int nameRid;
    @DrawableRes
    public int iconRid;
    public final Class<? extends Fragment> fragmentClass;

    public MainPage(int code, @StringRes int nameRid,
                    @DrawableRes int iconRid,
                    Class<? extends Fragment> fragmentClass) {
        this.code = code;
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;
        MainPage obj = (MainPage)other;
        // code and iconRid are mutable and feed hashCode, so changing them on a page held as a
        // hash key changes its hash.
        return code == obj.code && nameRid == obj.nameRid && iconRid == obj.iconRid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, nameRid, iconRid);
    }

}
