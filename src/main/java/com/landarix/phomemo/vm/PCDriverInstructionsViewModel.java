/*
 * Loads the PC driver install instructions through InstructionsRepository and keeps them only when
 * every Windows and Mac download, cover and video URL is present. loadInstructions reports success
 * as a Boolean to a lifecycle-bound callback, and getInstructions returns the stored copy
 * afterwards.
 */
package com.landarix.phomemo.vm;

import app.home.InstructionsRepository;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.model.entity.Instructions;

public class PCDriverInstructionsViewModel extends BaseViewModel {
    public final InstructionsRepository instructionsRepository = new InstructionsRepository();
    /**
     * Null until a load passes hasAllDownloadLinks. A later failed or incomplete load keeps the
     * earlier value.
     */
    public Instructions instructions;

    public PCDriverInstructionsViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * True only when all six URLs are non-empty. One missing field makes the whole set unusable.
     */
    public final boolean hasAllDownloadLinks(Instructions it) {
        return
                !TextUtils.isEmpty(it.windowsDownloadUrl)
                        && !TextUtils.isEmpty(it.windowsCoverUrl)
                        && !TextUtils.isEmpty(it.windowsVideoUrl)
                        && !TextUtils.isEmpty(it.macDownloadUrl)
                        && !TextUtils.isEmpty(it.macCoverUrl)
                        && !TextUtils.isEmpty(it.macVideoUrl);
    }

    public void loadInstructions(LifecycleOwner lo, final Consumer<Boolean> handle) {
        instructionsRepository
                .fetchInstructions()
                .compose(LifecycleObservables.bindSingleUntilDestroy(lo))
                // 获取驱动安装说明文本 PC 驱动 - 安装驱动
                .subscribe(out -> {
                    // Stores the result before calling back, so a handler that reads
                    // getInstructions after true sees it.
                    if (hasAllDownloadLinks(out)) {
                        this.instructions = out;
                        handle.accept(true);
                    } else {
                        // An incomplete result and a failed request both report false and leave
                        // instructions as they were.
                        handle.accept(false);
                    }
                }, throwable -> handle.accept(false));
    }

    public Instructions getInstructions() {
        return instructions;
    }
}
