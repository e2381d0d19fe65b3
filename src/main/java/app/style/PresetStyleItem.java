package app.style;

/**
 * A preset style of the AI tattoo page as the server's style list gives it: its id and name (the
 * page also reads them as style id and style name), the pictures shown for it (preview, cover in
 * the input bar, image in the style grid), its type (2 asks for its own prompt hint), the credits
 * one image costs and whether it is new.
 */
public class PresetStyleItem {
    public String id;
    public String name;
    public String previewUrl;
    public String cover;
    public String imageUrl;
    public int type;
    public Integer credits;
    public boolean isNew;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyleId() {
        return id;
    }

    public String getStyleName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public Integer getCredits() {
        return credits;
    }

    public boolean isNew() {
        return isNew;
    }
}
