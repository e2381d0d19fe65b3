/*
 * Drives a sticker's scale from a seek bar. User drags are reported to a listener, and the host
 * sets the bar from a known scale. Progress maps to scale by dividing by 10 and back by
 * multiplying by 10. A flag limits reports to the span between touch start and touch end, so
 * progress changed in code is not echoed back as a user change.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.sticker;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.BaseFragment;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 选择贴纸彈窗/贴纸样式
 */
public class StickerPanelStyleFragment extends BaseFragment {

    private IndicatorSeekBar mSbStickerSize;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_edit_panel_sticker_style, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        mSbStickerSize = view.findViewById(R.id.isb_sticker_size);
    }


    private void initEvent() {
        mSbStickerSize.setOnSeekChangeListener(new OnSeekChangeListener() {

            // True only between onStartTrackingTouch and onStopTrackingTouch, so progress changes
            // made through setScale are not passed to the listener.
            private boolean fromUser;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (!fromUser) {
                    return;
                }
                // Progress 5 gives a scale of 0.5, and progress 9.6 gives 0.96, which becomes 1f.
                // Every scale of 0.95 or more is reported as exactly 1f.
                float scale = seekParams.progressFloat / 10;
                if(scale >= 0.95){
                    scale = 1f;
                }
                if (mOnStyleChangeListener != null) {
                    mOnStyleChangeListener.onScaleChange(scale);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                fromUser = false;
            }
        });
    }

    public void setScale(float scale) {
        // The inverse of the mapping in onSeeking, so a scale of 0.8 sets progress 8. Call this
        // only after onViewCreated, since mSbStickerSize is found in initView.
        mSbStickerSize.setProgress(scale * 10);
    }

    private OnScaleChangeListener mOnStyleChangeListener;

    public interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        mOnStyleChangeListener = onScaleChangeListener;
    }
}
