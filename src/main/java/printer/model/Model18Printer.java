/*
 * Model 18 printer that passes the literal "M02" as the superclass's second argument, accepts
 * "M02C" as a compatible model, and renames itself "M02" when notified for either of two fixed
 * address strings.
 */
package printer.model;

import android.text.TextUtils;

import printerbase.ModelBasePrinter;

public class Model18Printer extends ModelBasePrinter {

  public Model18Printer(String name, String model) {
    super(name, "M02", model);
  }

  @Override public int getModelId() {
    return 18;
  }

  @Override public boolean isCompatibleModel(String model) {
    return TextUtils.equals(this.model, model) || TextUtils.equals(model, "M02C");
  }

  @Override public void onPrinterInfoChanged(String address, String newName) {
    if (address != null) {
      if (address.equals("Acme") || address.equals("Acme_M02")) {
        setName("M02");
      }
    }
  }
}
