/*
 * Keeps only PrintPreviewFragment instances, so PreviewFragmentCaster's cast that follows in the
 * stream cannot fail.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class PreviewFragmentFilter implements Predicate {
   @Override
   public final boolean test(Object fragment) {
      return PrintPreviewFragment.isPrintPreview((Fragment)fragment);
   }
}
