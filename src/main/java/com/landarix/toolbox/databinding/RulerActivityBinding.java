/*
 * Binds the ruler screen's layout to typed fields: a RelativeLayout root with a text input, an
 * image, two image buttons, a ruler view and a toolbar. inflate always ends in bind, which looks
 * up the six children by id in a fixed order and either returns a binding with every field set or
 * throws, naming the first id it could not find.
 */
package com.landarix.toolbox.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.toolbox.view.widget.RulerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RulerActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ibMinimap;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final PrintToolbar toolbar;

  /**
   * Keeps the root and the six children bind found; no lookup happens here.
   */
  public RulerActivityBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputText,
      @NonNull ImageView ivQR, @NonNull ImageButton ibMore, @NonNull ImageButton ibMinimap,
      @NonNull RulerView rulerView, @NonNull PrintToolbar toolbar) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.ivQR = ivQR;
    this.ibMore = ibMore;
    this.ibMinimap = ibMinimap;
    this.rulerView = rulerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; when
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(res.R.layout.ruler_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulerActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that lookup's id; if ib_minimap is
    // absent, for example, the error names it and ruler_view and toolbar are never searched.
    missingId: {
      // The inputText field is bound to the id ruler_input, so the field name and the layout id
      // differ here.
      id = res.R.id.ruler_input;
      EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = res.R.id.iv_qr;
      ImageView ivQR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQR == null) {
        break missingId;
      }

      id = res.R.id.ib_more;
      ImageButton ibMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = res.R.id.ib_minimap;
      ImageButton ibMinimap = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibMinimap == null) {
        break missingId;
      }

      id = res.R.id.ruler_view;
      RulerView rulerView = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = res.R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding any other root type throws
      // ClassCastException.
      return new RulerActivityBinding((RelativeLayout) rootView, inputText, ivQR, ibMore,
          ibMinimap, rulerView, toolbar);
    }
    // getResourceName gives the failed id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
