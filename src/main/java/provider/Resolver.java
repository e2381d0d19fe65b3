package provider;

import printer3.BasePrinter;

/**
 * Maps device names to model codes and model codes to printer classes; PrinterManager asks each
 * registered resolver in turn.
 */
public interface Resolver {
    /** The printer class for a model, or null when this resolver doesn't know the model. */
    BasePrinter lookup(String displayName, String modelName, String model, String address);

    /** A device or model name to the model code. */
    String localize(String name);
}
