package editor;

/**
 * A page of an edit panel that shows the selected element's values and re-reads them when the
 * element changes outside it.
 */
public interface PanelRefreshable {
    void refreshFromElement();
}
