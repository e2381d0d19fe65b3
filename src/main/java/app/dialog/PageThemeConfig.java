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

    public void setBackground(int i) {
        this.background = i;
    }

    public void setButtonBackground(int i) {
        this.buttonBackground = i;
    }

    public void setButtonTextColor(int i) {
        this.buttonTextColor = i;
    }

    public void setDefaultBackground(int i) {
        this.defaultBackground = i;
    }

    public void setGenerateBackground(int i) {
        this.m_generateBackground = i;
    }

    public void setRefreshIcon(int i) {
        this.refreshIcon = i;
    }

    public void setResLoadingLottie(int i) {
        this.resLoadingLottie = i;
    }
}
