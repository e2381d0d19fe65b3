/*
 * Casts a fragment to PrintPreviewFragment in its showPreview stream, after PreviewFragmentFilter
 * has kept only matching instances.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class PreviewFragmentCaster implements Function {
   @Override
   public final Object apply(Object fragment) {
      return PrintPreviewFragment.asPrintPreview((Fragment)fragment);
   }
}
