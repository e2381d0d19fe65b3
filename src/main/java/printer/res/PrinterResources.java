package printer.res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class PrinterResources {
    private PrinterResources() {
    }

    public static final class ErrorMessages {
        private ErrorMessages() {
        }

        public static final int connection_error = com.landarix.phomemo.R.string.connection_error;
    }
}
