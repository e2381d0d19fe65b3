package app.template.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class TemplateResources {
    private TemplateResources() {
    }

    public static final class TemplateConstants {
        private TemplateConstants() {
        }

        public static final int business_card_1 = com.landarix.phomemo.R.drawable.business_card_1;
        public static final int business_card_1_preview = com.landarix.phomemo.R.drawable.business_card_1_preview;
        public static final int business_card_2 = com.landarix.phomemo.R.drawable.business_card_2;
        public static final int business_card_2_preview = com.landarix.phomemo.R.drawable.business_card_2_preview;
        public static final int business_card_3 = com.landarix.phomemo.R.drawable.business_card_3;
        public static final int business_card_3_preview = com.landarix.phomemo.R.drawable.business_card_3_preview;
    }
}
