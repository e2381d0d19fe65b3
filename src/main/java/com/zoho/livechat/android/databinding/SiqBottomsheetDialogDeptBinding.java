/*
 * Binds the department bottom sheet, a LinearLayout root that holds a single RecyclerView.
 * Inflating through either overload ends in bind, which finds that list or throws naming its ID.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqBottomsheetDialogDeptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView departmentList;

  public SiqBottomsheetDialogDeptBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView departmentList) {
    this.rootView = rootView;
    this.departmentList = departmentList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SiqBottomsheetDialogDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqBottomsheetDialogDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the inflater build fitting layout params; addView
    // then attaches the view only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_bottomsheet_dialog_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqBottomsheetDialogDeptBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the block exits on that single lookup and id always names the
    // department list on failure.
    missingId: {
      id = R.id.department_list;
      RecyclerView departmentList = ViewBindings.findChildViewById(rootView, id);
      if (departmentList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the list was
      // found.
      return new SiqBottomsheetDialogDeptBinding((LinearLayout) rootView, departmentList);
    }
    // The missing list's resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
