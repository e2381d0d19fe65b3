/*
 * Holds the state of the text adjust screen: the current TextStyle, the typeface list shown, a
 * colour, and whether the window must block screenshots. loadVipStyle builds a fresh left-aligned
 * style from the saved VIP typeface id and reads the saved lastIsVip flag. From the two VIP flags,
 * updateSecureWindow computes secureWindow, which applySecureFlag then copies onto a Window.
 * fitsHeight measures an off-screen copy of a StyledEditText so a new style can be checked before
 * it is applied.
 */
package com.landarix.textstyle.vm;

import app.rx.errors.TypefaceRepository;

import textstyle.TextStyle;
import textstyle.ToolItem;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import livedata.EventLiveData;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.textstyle.domain.enums.Align;
import com.landarix.textstyle.view.widget.StyledEditText;

import livedata.EventLiveData;

import typeface.TypefacePrefs;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

public class TextAdjustHomeViewModel extends BaseViewModel {
    /**
     * The shared repository that supplies the three typeface lists loaded below.
     */
    public final TypefaceRepository settings = TypefaceRepository.getInstance();
    
    public final MutableLiveData<List<ToolItem>> typefaces = new MutableLiveData<>();
    public final EventLiveData<Boolean> toggle = new EventLiveData<>();
    public final MutableLiveData<TextStyle> currentStyle = new MutableLiveData<>();
    /**
     * Computed only by updateSecureWindow; applySecureFlag and isSecureWindow treat an unset value
     * as false.
     */
    public final MutableLiveData<Boolean> secureWindow = new MutableLiveData<>();
    public final MutableLiveData<Integer> intState = new MutableLiveData<>();
    public final MutableLiveData<Integer> colorLive = new MutableLiveData<>();
    public final EventLiveData<Object> refreshEvent = new EventLiveData<>();
    
    public int position = 0;
    
    /**
     * Plain fields, not saved state; loadVipStyle takes the new style's size from defaultSpacing,
     * 15 unless changed.
     */
    public int sizeStep = 7;
    public int defaultSize = 34;
    
    public int defaultSpacing = 15;
    
    public boolean lastIsVip = false;
    public boolean vipSelected = false;
    
    public TextAdjustHomeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
    
    public LiveData<Boolean> getToggle() {
        return toggle;
    }
    
    public LiveData<Boolean> getSecureWindow() {
        return secureWindow;
    }
    
    public boolean isVipSelected() {
        return vipSelected;
    }
    
    public boolean isSecureWindow() {
        Boolean result = getSecureWindow().getValue();
        return result != null ? result : false;
    }
    
    public boolean isLastIsVip() {
        return lastIsVip;
    }
    
    public void refresh() {
        // The event carries no payload; observers only need to know that it fired.
        refreshEvent.send(null);
    }
    
    public void setDefaultSize(int defaultSize) {
        this.defaultSize = defaultSize;
    }
    
    public void setSizeStep(int sizeStep) {
        this.sizeStep = sizeStep;
    }
    
    public void setPosition(int position) {
        this.position = position;
    }
    
    public void setCurrentStyle(TextStyle textStyle) {
        currentStyle.setValue(textStyle);
    }
    
    public void setTypefaces(List<ToolItem> typefaces) {
        this.typefaces.setValue(typefaces);
    }
    
    public void setTypefaceId(String typefaceId) {
        TextStyle value = currentStyle.getValue();
        if (value != null) {
            // The held style is changed in place, and the same object is then set again so
            // observers are notified; with no style, null is set again.
            value.setText(typefaceId);
        }
        currentStyle.setValue(value);
    }
    
    public void setToggle(@NonNull Boolean toggle) {
        this.toggle.setValue(toggle);
    }
    
    public void setVipSelected(boolean vipSelected) {
        this.vipSelected = vipSelected;
    }
    
    public void setLastIsVip(boolean lastIsVip) {
        this.lastIsVip = lastIsVip;
    }
    
    public void updateSecureWindow() {
        // Secure only when the last choice was VIP and VIP is not selected now: lastIsVip true
        // with vipSelected false gives true, and every other combination gives false.
        boolean value = !vipSelected && lastIsVip;
        secureWindow.setValue(value);
    }
    
    public void loadVipStyle(boolean vipActive) {
        // The stored value is cast to String, so a value of any other type throws
        // ClassCastException here.
        String typefaceId = (String) TypefacePrefs.readTypeface("vipSelectedId");
        TextStyle textStyle = new TextStyle();
        textStyle.size = defaultSpacing;
        textStyle.alignment = Align.LEFT;
        textStyle.text = typefaceId;
        
        vipSelected = vipActive;
        lastIsVip = SpUtils.get("Typeface", "lastIsVip", Boolean.FALSE);
        // Runs after both flags are assigned, because it reads both of them.
        updateSecureWindow();
        currentStyle.setValue(textStyle);
    }
    
    public void setColor(int color) {
        // Equal colours are skipped, so observers see only real changes.
        if (!Objects.equals(colorLive.getValue(), color)) {
            colorLive.setValue(color);
        }
    }
    
    // Measures a styled copy of the field to check whether the text still fits its height
    public boolean fitsHeight(StyledEditText editText, TextStyle textStyle) {
        // A detached copy, so measuring it leaves the real field's text and layout untouched.
        StyledEditText newEditText = new StyledEditText(editText.getContext(), 0);
        newEditText.setPrintAreaWidth(editText.getPrintAreaWidth());
        newEditText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
        newEditText.setIncludeFontPadding(editText.getIncludeFontPadding());
        newEditText.setText(editText.getText());
        newEditText.applyStyle(textStyle);
        
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(editText.getWidth(), View.MeasureSpec.EXACTLY);
        // A height spec of 0 is UNSPECIFIED mode, so the copy grows to the full height of its
        // content at the exact current width.
        newEditText.measure(widthMeasureSpec, 0);
        
        // Compared with the field's laid-out height; before the first layout both width and height
        // are 0.
        return newEditText.getMeasuredHeight() <= editText.getHeight();
    }
    
    public void applySecureFlag(Window window) {
        boolean secure = secureWindow.getValue() != null ? secureWindow.getValue() : false;
        if (!secure) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    
    public void loadFreeTypefaces() {
        // Each loader replaces the whole list with one of the repository's three sets.
        setTypefaces(settings.getBasicTools());
    }
    
    public void loadVipTypefaces() {
        setTypefaces(settings.getExtendedTools());
    }
    
    public void loadLocalTypefaces() {
        setTypefaces(settings.getMinimalTools());
    }
    
    // ===== Getters/Setters =====
    
    public LiveData<Object> getRefreshEvent() {
        return refreshEvent;
    }
    
    public MutableLiveData<Integer> getColorLive() {
        return colorLive;
    }
    
    public int getDefaultSize() {
        return defaultSize;
    }
    
    public int getSizeStep() {
        return sizeStep;
    }
    
    public String getTypefaceId() {
        // Throws NullPointerException if no current style has been set.
        return Objects.requireNonNull(currentStyle.getValue()).getText();
    }
    
    public int getPosition() {
        return position;
    }
    
    public LiveData<TextStyle> getCurrentStyleLive() {
        return currentStyle;
    }
    
    public LiveData<List<ToolItem>> getTypefaces() {
        return typefaces;
    }
}
