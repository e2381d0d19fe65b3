// Stand-in for the live-chat SDK's department as its listeners get it (vendor SDK core, not served).
package app.startup;

public class DepartmentItem {

    private final String id;
    private final String name;
    private final boolean available;

    public DepartmentItem(String id, String name, boolean available) {
        this.id = id;
        this.name = name;
        this.available = available;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }
}
