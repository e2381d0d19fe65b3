package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Holds the views of lw_select_label_size_dialog. Each field is set once in the constructor and is
 * never null after bind returns.
 */
public final class LwSelectLabelSizeDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final RecyclerView sizeList;

  @N_2
  public final TextView title;

  @N_2
  public final TextView confirm;

  public LwSelectLabelSizeDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 RecyclerView rvSizeList, @N_2 TextView title, @N_2 TextView tvConfirm) {
    this.root = rootView;
    this.sizeList = rvSizeList;
    this.title = title;
    this.confirm = tvConfirm;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Returns the same root as getRoot, typed only as a plain View.
   */
  @N_2
  public View C() {
    return root;
  }

  @N_2
  public static LwSelectLabelSizeDialogBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @N_2
  public static LwSelectLabelSizeDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching happens in the check below, so a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lw_select_label_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LwSelectLabelSizeDialogBinding bind(@N_2 View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_size_list;
      RecyclerView sizeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LwSelectLabelSizeDialogBinding((ConstraintLayout) rootView, sizeList, title,
          confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
