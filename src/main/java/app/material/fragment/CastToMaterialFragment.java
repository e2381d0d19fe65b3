/*
 * Function used in streams to cast a Fragment to MaterialPreviewFragment, throwing
 * ClassCastException for any other type.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class CastToMaterialFragment implements Function {
  @Override
  public final Object apply(Object fragment) {
    return MaterialPreviewFragment.castToPreview((Fragment) fragment);
  }
}
