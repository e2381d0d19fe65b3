/*
 * Holds the fixed entry items for a tattoo menu screen and loads a secondary list from
 * WelteNoProvider. The constructor that takes only a SavedStateHandle builds three primary and
 * three secondary TattooMcItem entries. Their flags depend on TattooSP preference keys and on
 * whether fixed cutoff times are still in the future. The constructor that takes a repository
 * builds no items, so both lists stay empty. loadSecondaryItems publishes an empty list when the
 * provider returns null.
 */
package com.landarix.phomemo.vm;

import app.home.WelteNoProvider;

import app.tattoo.config.TattooRedDotConfig;

import app.support.ResourceUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.R;
import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import com.landarix.phomemo.model.entity.TattooMcItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.image.DateFormats;

import org.jetbrains.annotations.NotNull;

public class WelteNoMCViewModel extends BaseViewModel {

    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_6 = 6;
    public static final int ITEM_TYPE_7 = 7;

    @NotNull
    public final WelteNoProvider repository;

    public final List<TattooMcItem> secondaryItems = new ArrayList<>();
    public final List<TattooMcItem> primaryItems = new ArrayList<>();

    public final MutableLiveData<List<WelteNoMCSecondaryEntity>> secondaryLive = new MutableLiveData<>();

    public WelteNoMCViewModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new WelteNoProvider();
        {
            // Each block computes its own tipsEnough flag, which is true only while its preference
            // holds and its cutoff time has not yet passed.
            boolean tipsEnough = TattooRedDotConfig.isLineDraftShared() && DateFormats.isFuture("2026-05-31 23:59:59");
            // This item reads the line-draft key with default false, while the secondary
            // line-draft item reads the same key with default true, so on a fresh install the two
            // flags differ.
            primaryItems.add(new TattooMcItem(ITEM_TYPE_1, ResourceUtils.getStringById(2131887706), R.drawable.tattoo_sketch_pencil_ai_title, SpUtils.get("TattooSP", "Tattoo_Edit_New_Function_LINE_DRAFT_04", Boolean.FALSE).booleanValue() && DateFormats.isFuture("2026-01-15 23:59:59"), tipsEnough, 1));
        }
        {
            boolean tipsEnough = SpUtils.get("TattooSP", "tattooVoiceToStickerEnter", Boolean.TRUE).booleanValue() && DateFormats.isFuture("2026-03-05 23:59:59");
            primaryItems.add(new TattooMcItem(ITEM_TYPE_4, ResourceUtils.getStringById(2131887697), "vts_icon.json", tipsEnough, 1));
        }
        {
            boolean tipsEnough = SpUtils.get("TattooSP", "decalMultiImageToImageEnter", Boolean.TRUE).booleanValue() && DateFormats.isFuture("2026-05-31 23:59:59");
            primaryItems.add(new TattooMcItem(ITEM_TYPE_6, ResourceUtils.getStringById(2131886726), "ai_miti_tattoo.json", tipsEnough, 1));
        }
        secondaryItems.add(new TattooMcItem(
                ITEM_TYPE_1,
                ResourceUtils.getStringById(2131887274),
                R.drawable.tattoo_mc_line_draft_ic,
                SpUtils.get("TattooSP", "Tattoo_Edit_New_Function_LINE_DRAFT_04", Boolean.TRUE).booleanValue() && DateFormats.isFuture("2026-01-15 23:59:59"),
                false,
                0
        ));
        // One boolean argument fewer than the neighbouring items, so a different TattooMcItem
        // constructor is used here.
        secondaryItems.add(new TattooMcItem(
                ITEM_TYPE_2,
                ResourceUtils.getStringById(2131886807),
                R.drawable.tattoo_mc_image_to_image,
                SpUtils.get("TattooSP", "TattooImageToImageFirstEnter", Boolean.TRUE).booleanValue() && DateFormats.isFuture("2025-08-26 23:59:59"),
                0
        ));
        // Both flags on this secondary entry are fixed at false regardless of any preference.
        secondaryItems.add(new TattooMcItem(
                ITEM_TYPE_3,
                ResourceUtils.getStringById(2131887762),
                R.drawable.tattoo_mc_voice_to_sticker,
                false,
                false,
                0
        ));
    }

    public WelteNoMCViewModel(SavedStateHandle savedState, @NotNull WelteNoProvider repository) {
        super(savedState);
        this.repository = repository;
    }

    public void loadSecondaryItems() {
        List<WelteNoMCSecondaryEntity> data = Optional.ofNullable(repository.getWelteNoEntities()).orElse(new ArrayList<>());
        // setValue requires the main thread, so this method must be called from it.
        secondaryLive.setValue(data);
    }

    public List<TattooMcItem> getPrimaryItems() {
        return primaryItems;
    }

    public LiveData<List<WelteNoMCSecondaryEntity>> getSecondaryLive() {
        return secondaryLive;
    }

    public List<TattooMcItem> getSecondaryItems() {
        return secondaryItems;
    }
}
