// Stand-in for the live-chat SDK's list section (vendor SDK core, not served): a named group of tags or time slots,
// as ArticleTagsAdapter shows them and the time-slot picker builds them.
package items;

import com.google.gson.JsonArray;

public class SectionItem {

    private final String name;
    private final JsonArray tags;

    public SectionItem(String name, JsonArray tags) {
        this.name = name;
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public JsonArray getTags() {
        return tags;
    }
}
