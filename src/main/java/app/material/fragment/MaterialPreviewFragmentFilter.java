/*
 * Keeps only MaterialPreviewFragment2 instances, so the cast in MaterialPreviewFragmentCaster that
 * follows cannot fail.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class MaterialPreviewFragmentFilter implements Predicate {
   @Override
   public final boolean test(Object fragment) {
      return MaterialPreviewFragment2.isMaterialPreview((Fragment)fragment);
   }
}
