package app.welnotia.ui;

// Accepts a Boolean and does nothing with it
public final class BooleanNoopConsumer implements androidx.core.util.Consumer {
    public BooleanNoopConsumer() {}

    @Override
    public final void accept(Object o) {
        // Any non-Boolean argument throws ClassCastException; a valid value is unused.
        Boolean value = (Boolean) o;
    }

    /**
     * The int argument is ignored.
     */
    public BooleanNoopConsumer(int i) {}
}
