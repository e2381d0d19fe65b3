/*
 * Pairs a TabConfig with a ButtonThemeConfig. The no-argument constructor creates a fresh instance
 * of each, while the two-argument constructor and the setters store whatever they are given,
 * including null.
 */
package app.dialog;

public class DialogConfig {

    public TabConfig tabConfig;
    public ButtonThemeConfig buttonThemeConfig;

    public DialogConfig() {
        this.tabConfig = new TabConfig();
        this.buttonThemeConfig = new ButtonThemeConfig();
    }

    /**
     * getDataConfig and setDataConfig access tabConfig; getThemeConfig and setThemeConfig access
     * buttonThemeConfig.
     */
    public TabConfig getDataConfig() {
        return this.tabConfig;
    }

    public ButtonThemeConfig getThemeConfig() {
        return this.buttonThemeConfig;
    }

    public void setDataConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setThemeConfig(ButtonThemeConfig buttonThemeConfig) {
        this.buttonThemeConfig = buttonThemeConfig;
    }

    public DialogConfig(TabConfig tabConfig, ButtonThemeConfig buttonThemeConfig) {
        this.tabConfig = tabConfig;
        this.buttonThemeConfig = buttonThemeConfig;
    }
}
