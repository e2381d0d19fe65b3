package listener;

/** Told when shared information, such as the app language, has changed. */
public interface ChangeListener {

    void onChanged();
}
