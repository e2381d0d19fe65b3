/*
 * Bridges download-manager callbacks for one typeface into an RxJava emitter: progress fractions
 * go out through onNext, and the outcome is written onto the NoteTypeface before onComplete. The
 * stream completes on both success and failure, so a subscriber learns the result only by reading
 * the typeface's state afterwards.
 */
package com.landarix.note.vm;

import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.yxslib.util.FileUtils2;

import download.manager.TaskManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import androidx.annotation.NonNull;

public class DownloadListener implements TaskManager.Listener {

    private final NoteTypefaceViewModel viewModel;
    private final NoteTypeface noteTypeface;
    private final String filePath;
    private final ObservableEmitter emitter;

    public DownloadListener(NoteTypefaceViewModel viewModel, ObservableEmitter emitter, NoteTypeface noteTypeface, String filePath) {
        this.viewModel = viewModel;
        this.emitter = emitter;
        this.noteTypeface = noteTypeface;
        this.filePath = filePath;
    }

    @Override
    public void onStart(@NonNull String id) {
        // Emits 0 so the first progress value is seen as soon as the task starts.
        emitter.onNext(0F);
    }

    @Override
    public void onResult(@NonNull String id, boolean success) {
        if (success) {
            noteTypeface.progress = 1F;
            noteTypeface.state = NoteTypeface.STATE.DOWNLOADED;
        } else {
            noteTypeface.progress = 0F;
            noteTypeface.state = NoteTypeface.STATE.NORMAL;
            FileUtils2.delete(filePath);
        }
        emitter.onComplete();
    }

    @Override
    public void onProgress(@NonNull String id, long current, long max) {
        // Fraction done, e.g. 512 of 2048 gives 0.25; with float division a max of 0 yields NaN or
        // Infinity instead of throwing.
        final float progress = (float) current / max;
        emitter.onNext(progress);
    }

}
