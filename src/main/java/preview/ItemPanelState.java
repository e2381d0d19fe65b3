package preview;

/**
 * The image panel's state kept for one item of the tattoo canvas: the line draft shown for it.
 */
public class ItemPanelState {
    public int itemId;
    public String panelState;

    public ItemPanelState(int itemId, String panelState) {
        this.itemId = itemId;
        this.panelState = panelState;
    }
}
