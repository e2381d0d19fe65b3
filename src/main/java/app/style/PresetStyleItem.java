package app.style;

/** A preset style of the AI tattoo page as the style clicks report it: its id and name. */
public class PresetStyleItem {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
