package com.landarix.phomemo.utils.permission;

/**
 * The answer for a permission (or, combined, for several): granted, or denied with or without the system's hint
 * that a rationale may still be shown.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRational;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRational) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRational = shouldShowRequestPermissionRational;
    }
}
