package printcore;

/** Decides whether the SDK supports a printer model (PrinterManager.initPrinter asks it). */
public interface ModelChecker {
    boolean isSupported(String model);
}
