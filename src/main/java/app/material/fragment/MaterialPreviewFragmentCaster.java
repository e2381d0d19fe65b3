/*
 * Casts a fragment to MaterialPreviewFragment2 in showPreview's stream, after
 * MaterialPreviewFragmentFilter has kept only matching instances.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class MaterialPreviewFragmentCaster implements Function {
   @Override
   public final Object apply(Object fragment) {
      return MaterialPreviewFragment2.asMaterialPreview((Fragment)fragment);
   }
}
