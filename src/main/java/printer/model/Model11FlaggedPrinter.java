/*
 * Model 11 printer whose multi-page answer is a mutable flag: isMultiPage returns enabled, which
 * is false until setEnabled or a direct write changes it.
 */
package printer.model;

import androidx.annotation.NonNull;

import printerbase.ModelBasePrinter;

public class Model11FlaggedPrinter extends ModelBasePrinter {
  public Model11FlaggedPrinter(String name, @NonNull String address, String model) {
    super(name, address, model);
  }

  public boolean enabled;

  public void setEnabled(boolean value) {
    this.enabled = value;
  }

  @Override
  public boolean isMultiPage() {
    return enabled;
  }

  @Override
  public int getModelId() {
    return 11;
  }

  public Model11FlaggedPrinter(String name, String address, String model, int ignored) {
    super(name, address, model);
  }
}
