/*
 * Gives all three TextWatcher callbacks empty default bodies, so an implementing class overrides
 * only the callbacks it actually needs.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {

  @Override
  default void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  default void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }

  @Override
  default void afterTextChanged(Editable child) {
  }
}
