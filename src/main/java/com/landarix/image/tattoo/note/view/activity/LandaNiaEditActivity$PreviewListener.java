/*
 * Print preview listener that, when printing starts, reloads the typeface group for the current
 * material if both a material serial id and a VIP material resource id are set, then refreshes the
 * activity's print state.
 */
package com.landarix.image.tattoo.note.view.activity;

import android.text.TextUtils;

import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;
import com.landarix.printer.print.view.fragment.PreviewFragment;

public class LandaNiaEditActivity$PreviewListener implements PreviewFragment.PreviewListener {
  public final LandaNiaEditActivity editActivity;

  public LandaNiaEditActivity$PreviewListener(final LandaNiaEditActivity editActivity) {
    this.editActivity = editActivity;
  }

  @Override
  public void onPrintStarted() {
    if (!TextUtils.isEmpty(LandaNiaEditActivity.getMaterialSerialId(editActivity))
        && !TextUtils.isEmpty(editActivity.editModel.vipMaterialResourceId)) {
      LandaNiaEditViewModel model = editActivity.editModel;
      model.loadTypefaceGroup(editActivity.materialSerialId, model.vipMaterialResourceId);
    }
    // The flag is true if any of the three VIP checks holds; evaluation stops at the first true
    // one.
    editActivity.refreshPrintState(editActivity.editModel.hasVipText()
        || editActivity.editModel.isVipMaterialPending()
        || editActivity.editModel.hasOnlyVipText());
  }
}
