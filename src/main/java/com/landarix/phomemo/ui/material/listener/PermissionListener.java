package com.landarix.phomemo.ui.material.listener;

import java.util.List;

/** The answer to a runtime permission request of the material preview: all granted, or the ones denied. Written from its callers. */
public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermission);
}
