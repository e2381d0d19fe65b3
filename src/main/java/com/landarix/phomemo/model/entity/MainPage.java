/*
 * Describes one page of the main screen: a code, string and icon resource ids, and the Fragment
 * class shown for it.
 */
package com.landarix.phomemo.model.entity;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class MainPage {

    public int code;
    public final int nameRid;
    public int iconRid;
    public final Class<? extends Fragment> fragmentClass;

    public MainPage(int code, int nameRid, int iconRid, Class<? extends Fragment> fragment) {
        this.code = code;
        this.nameRid = nameRid;
        this.iconRid = iconRid;
        this.fragmentClass = fragment;
    }

    /**
     * Equality and hashCode compare code, nameRid and iconRid only, so pages that differ just in
     * fragmentClass count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MainPage entity = (MainPage) obj;
        return code == entity.code && nameRid == entity.nameRid && iconRid == entity.iconRid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, nameRid, iconRid);
    }
}
