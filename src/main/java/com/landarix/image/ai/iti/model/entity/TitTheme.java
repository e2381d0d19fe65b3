/*
 * Carries the visual settings for an image-to-image screen as plain ints: Lottie animations,
 * icons, backgrounds and colours. A caller creates an instance, fills it through the setters and
 * hands it on. Nothing is validated, so any field left unset stays 0.
 */
package com.landarix.image.ai.iti.model.entity;

import androidx.annotation.ColorInt;
import androidx.annotation.RawRes;
import androidx.annotation.AnyRes;

public class TitTheme {
    /**
     * Raw resource ids of the Lottie animations shown while guiding the user and while loading.
     */
    @RawRes
    private int resGuideLottie;

    @RawRes
    private int resLoadingLottie;

    @AnyRes
    private int addButtonLeftIcon;

    @AnyRes
    private int generateIcon;

    @ColorInt
    private int buttonTextColor;

    @ColorInt
    private int background;

    @AnyRes
    private int generateButtonBackground;

    @AnyRes
    private int addButtonBackground;

    @AnyRes
    private int refreshIcon;

    @AnyRes
    private int lockIcon;

    /**
     * Package-visible rather than private, so code in this package can read or assign it without
     * the accessors.
     */
    @AnyRes
    int retryTextBackground;

    /**
     * The filter activity reuses the generate button's background id here.
     */
    @AnyRes
    private int unlockViewIconBackground;

    public int getAddButtonBackground() {
        return this.addButtonBackground;
    }

    public int getAddButtonLeftIcon() {
        return this.addButtonLeftIcon;
    }

    public int getBackground() {
        return this.background;
    }

    public int getButtonTextColor() {
        return this.buttonTextColor;
    }

    public int getGenerateButtonBackground() {
        return this.generateButtonBackground;
    }

    public int getGenerateIcon() {
        return this.generateIcon;
    }

    public int getLockIcon() {
        return this.lockIcon;
    }

    public int getRefreshIcon() {
        return this.refreshIcon;
    }

    public int getResGuideLottie() {
        return this.resGuideLottie;
    }

    public int getResLoadingLottie() {
        return this.resLoadingLottie;
    }

    public int getRetryTextBackground() {
        return this.retryTextBackground;
    }

    public int getUnlockViewIconBackground() {
        return this.unlockViewIconBackground;
    }

    public void setAddButtonBackground(int addButtonBackground) {
        this.addButtonBackground = addButtonBackground;
    }

    public void setAddButtonLeftIcon(int addButtonLeftIcon) {
        this.addButtonLeftIcon = addButtonLeftIcon;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setGenerateButtonBackground(int generateButtonBackground) {
        this.generateButtonBackground = generateButtonBackground;
    }

    public void setGenerateIcon(int generateIcon) {
        this.generateIcon = generateIcon;
    }

    public void setLockIcon(int lockIcon) {
        this.lockIcon = lockIcon;
    }

    public void setRefreshIcon(int refreshIcon) {
        this.refreshIcon = refreshIcon;
    }

    public void setResGuideLottie(int resGuideLottie) {
        this.resGuideLottie = resGuideLottie;
    }

    public void setResLoadingLottie(int resLoadingLottie) {
        this.resLoadingLottie = resLoadingLottie;
    }

    public void setRetryTextBackground(int retryTextBackground) {
        this.retryTextBackground = retryTextBackground;
    }

    public void setUnlockViewIconBackground(int unlockViewIconBackground) {
        this.unlockViewIconBackground = unlockViewIconBackground;
    }
}
