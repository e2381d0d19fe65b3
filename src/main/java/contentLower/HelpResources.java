/*
 * Collects ten string resource ids under one nested holder, so code in this package reads them as
 * HelpResources.ContactWayIds fields rather than from the app's R class.
 */
package contentLower;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class HelpResources {
    /**
     * The private constructor allows no instances, so the class only groups the nested holder.
     */
    private HelpResources() {
    }

    /**
     * The ids form five label and detail pairs, named primary through fifth. The fields are sorted
     * alphabetically, not in that sequence, so a new pair can go anywhere.
     */
    public static final class ContactWayIds {
        private ContactWayIds() {
        }

        public static final int fifthWayDetail = com.landarix.phomemo.R.string.fifthWayDetail;
        public static final int fifthWayLabel = com.landarix.phomemo.R.string.fifthWayLabel;
        public static final int fourthWayDetail = com.landarix.phomemo.R.string.fourthWayDetail;
        public static final int fourthWayLabel = com.landarix.phomemo.R.string.fourthWayLabel;
        public static final int primaryWayDetail = com.landarix.phomemo.R.string.primaryWayDetail;
        public static final int primaryWayLabel = com.landarix.phomemo.R.string.primaryWayLabel;
        public static final int secondWayDetail = com.landarix.phomemo.R.string.secondWayDetail;
        public static final int secondWayLabel = com.landarix.phomemo.R.string.secondWayLabel;
        public static final int thirdWayDetail = com.landarix.phomemo.R.string.thirdWayDetail;
        public static final int thirdWayLabel = com.landarix.phomemo.R.string.thirdWayLabel;
    }
}
