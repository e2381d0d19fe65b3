package app.dialog;

import annotation.ColorRef;
import annotation.RawRef;
import annotation.ResourceRef;

/**
 * Holds resource ids for the page. Every field stays 0 until its setter is called.
 */
public class PageThemeConfig {

    /**
     * These are color resource ids, not color values.
     */
    @ColorRef
    public int background;
    @ColorRef
    public int buttonTextColor;
    @RawRef
    public int resLoadingLottie;
    @ResourceRef
    public int defaultBackground;
    @ResourceRef
    public int buttonBackground;
    @ResourceRef
    public int m_generateBackground;
    @ResourceRef
    public int refreshIcon;

    /**
     * Sets nothing, so every id starts at 0.
     */
    public PageThemeConfig() {

    }

    public int getBackground() {
        return this.background;
    }

    public int getButtonBackground() {
        return this.buttonBackground;
    }

    public int getButtonTextColor() {
        return this.buttonTextColor;
    }

    public int getDefaultBackground() {
        return this.defaultBackground;
    }

    /**
     * The getter and setter names drop the m_ prefix of the field.
     */
    public int getGenerateBackground() {
        return this.m_generateBackground;
    }

    public int getRefreshIcon() {
        return this.refreshIcon;
    }

    public int getResLoadingLottie() {
        return this.resLoadingLottie;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setDefaultBackground(int defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    public void setGenerateBackground(int generateBackground) {
        this.m_generateBackground = generateBackground;
    }

    public void setRefreshIcon(int refreshIcon) {
        this.refreshIcon = refreshIcon;
    }

    public void setResLoadingLottie(int resLoadingLottie) {
        this.resLoadingLottie = resLoadingLottie;
    }
}
