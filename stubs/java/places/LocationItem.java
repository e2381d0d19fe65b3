// Stand-in for the live-chat SDK's place suggestion (vendor SDK, not served by any registry), with the members its
// location list (LocationListAdapter) reads: the place's titles in order of preference, its subtitle and its
// latitude and longitude as decimal strings.
package places;

public class LocationItem {

    private final String title;
    private final String secondaryTitle;
    private final String tertiaryTitle;
    private final String fallbackTitle;
    private final String subtitle;
    private final String latitude;
    private final String longitude;

    public LocationItem(String title, String secondaryTitle, String tertiaryTitle, String fallbackTitle,
                        String subtitle, String latitude, String longitude) {
        this.title = title;
        this.secondaryTitle = secondaryTitle;
        this.tertiaryTitle = tertiaryTitle;
        this.fallbackTitle = fallbackTitle;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public String getTertiaryTitle() {
        return tertiaryTitle;
    }

    public String getFallbackTitle() {
        return fallbackTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
