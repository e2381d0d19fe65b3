/*
 * Exposes the permission items from a PermissionProvider built with argument 0. The items are
 * fetched once, when the view model is created, and getPermissions returns that same list each
 * time.
 */
package com.landarix.setting.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.setting.model.entity.PermissionItem;

import java.util.List;

import data.PermissionProvider;

public class PermissionManageViewModel extends BaseViewModel {
    public final List<PermissionItem> permissions = new PermissionProvider(0).getItems();

    public PermissionManageViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public List<PermissionItem> getPermissions() {
        return permissions;
    }
}
