/*
 * A ModelBasePrinter subclass fixed to model id 11, with all other behaviour inherited and
 * constructor arguments forwarded as given.
 */
package printer.model;

import androidx.annotation.NonNull;

import printerbase.ModelBasePrinter;

public class Model11PrinterTwo extends ModelBasePrinter {
  public Model11PrinterTwo(String name, @NonNull String address, String model) {
    super(name, address, model);
  }

  @Override
  public int getModelId() {
    return 11;
  }

  public Model11PrinterTwo(String name, String address, String model, int ignored) {
    super(name, address, model);
  }
}
