package app.dialog;

public class PageConfig {

    public PageThemeConfig pageThemeConfig;
    /**
     * Field named typography, but it holds a TitleConfig.
     */
    public TitleConfig typographyConfig;
    /** The page indicator colours of the page's banners and grids (the UI kit's theme). */
    public int indicatorSelectedColor = 0xFF333333;
    public int indicatorNormalColor = 0xFFCCCCCC;

    /**
     * Creates both parts so the getters do not return null.
     */
    public PageConfig() {
        this.pageThemeConfig = new PageThemeConfig();
        this.typographyConfig = new TitleConfig();
    }

    public PageThemeConfig getPageThemeConfig() {
        return this.pageThemeConfig;
    }

    public TitleConfig getTypographyConfig() {
        return this.typographyConfig;
    }

    public void setPageThemeConfig(PageThemeConfig pageThemeConfig) {
        this.pageThemeConfig = pageThemeConfig;
    }

    public void setTypographyConfig(TitleConfig titleConfig) {
        this.typographyConfig = titleConfig;
    }

    /**
     * Stores the arguments as given, so null is kept.
     */
    public PageConfig(PageThemeConfig pageThemeConfig, TitleConfig titleConfig) {
        this.pageThemeConfig = pageThemeConfig;
        this.typographyConfig = titleConfig;
    }

    /** Picks the page look for the theme number a component page gives. */
    public interface ThemeResolver {
        PageConfig resolve(int theme, PageConfig defaultConfig);
    }

    /** The app defines no page themes of its own, so every theme number keeps the default look. */
    public static ThemeResolver themeResolver = (theme, defaultConfig) -> defaultConfig;

    public static PageConfig defaultConfig() {
        return new PageConfig();
    }
}
