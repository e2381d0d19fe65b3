/*
 * Holds the views of email_code_activity, found with findViewById on the root, which also matches
 * the root itself. A missing view leaves its field null.
 */
package com.landarix.login.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoCodeEditView;
import com.landarix.phomemo.R;

/** Binding for email_code_activity: the views the e-mail code screen uses. */
public final class EmailCodeActivityBinding implements ViewBinding {
  public final ConstraintLayout contentLayout;
  public final MaterialTextView emailHintText;
  public final PhoCodeEditView codeEditView;
  public final MaterialTextView errorTipText;
  public final MaterialTextView notReceivedText;

  private EmailCodeActivityBinding(View root) {
    contentLayout = (ConstraintLayout) root;
    emailHintText = root.findViewById(R.id.emailHintText);
    codeEditView = root.findViewById(R.id.codeEditView);
    errorTipText = root.findViewById(R.id.errorTipText);
    notReceivedText = root.findViewById(R.id.notReceivedText);
  }

  @Override
  public View getRoot() {
    return contentLayout;
  }

  public static EmailCodeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmailCodeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflater adds the layout to parent and returns parent rather
    // than the new view, so the next line picks the view back out.
    View root = inflater.inflate(R.layout.email_code_activity, parent, attachToParent);
    // addView appends, so the last child of parent is the view just inflated. Parent must be
    // non-null on that path.
    return new EmailCodeActivityBinding(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }
}
