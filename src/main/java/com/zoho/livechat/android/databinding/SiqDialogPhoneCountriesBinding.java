/*
 * Binds the siq_dialog_phone_countries layout, exposing its RecyclerView list and EditText search
 * field alongside the LinearLayout root. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves each child by id in turn and stops at the first absent one,
 * throwing a NullPointerException with that id's resource name.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDialogPhoneCountriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchField;

  public SiqDialogPhoneCountriesBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchField) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqDialogPhoneCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDialogPhoneCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by hand afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_dialog_phone_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDialogPhoneCountriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The list is resolved first, so a layout lacking both views reports
      // siq_phone_countries_list.
      id = R.id.siq_phone_countries_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.siq_phone_countries_search;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new SiqDialogPhoneCountriesBinding((LinearLayout) rootView, recyclerView, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
