package printer;

/** A printer with a model option of its own, which the main screen stores per model while it is connected. */
public interface ConfigurablePrinter {
    boolean getModelOption();
}
