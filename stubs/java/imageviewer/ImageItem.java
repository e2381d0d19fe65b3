// Stand-in for the live-chat SDK's image-viewer item (vendor SDK core, not served): one image of a conversation as
// its image pager (ImagePagerAdapter) shows it, by address.
package imageviewer;

public class ImageItem {

    private final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
