// Stand-in for the live-chat SDK's help-article entity (vendor SDK core, not served): an article's title and view
// count, as the SDK's article rows (ArticleResourceViewHolder) show them. The local chat service serves no articles.
package com.zoho.livechat.android.modules.knowledgebase.domain.entities;

public class SalesIQResource {

    SalesIQResource() {
    }

    /** An article (the resource kind the rows list). */
    public static final class Data extends SalesIQResource {
        private final String title;
        private final Stats stats;

        public Data(String title, Stats stats) {
            this.title = title;
            this.stats = stats;
        }

        public String getTitle() {
            return title;
        }

        /** How often the article was read; null when the service doesn't say. */
        public Stats getStats() {
            return stats;
        }
    }

    public static final class Stats {
        private final int viewed;

        public Stats(int viewed) {
            this.viewed = viewed;
        }

        public int getViewed() {
            return viewed;
        }
    }
}
