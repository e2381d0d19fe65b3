package app.template.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class TemplateRes {
    private TemplateRes() {
    }

    public static final class TemplateConstants {
        private TemplateConstants() {
        }

        public static final int templateThumb = com.landarix.phomemo.R.drawable.template_thumb;
        public static final int todoIcon = com.landarix.phomemo.R.drawable.todo_icon;
    }
}
