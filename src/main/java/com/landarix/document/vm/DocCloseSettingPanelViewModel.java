package com.landarix.document.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.M_2;
import androidx.lifecycle.X_2;

import com.landarix.basicres.vm.BaseViewModel;

public class DocCloseSettingPanelViewModel extends BaseViewModel
{
    public final M_2<Long> closeTime = new M_2<>(0L, 0);

    public DocCloseSettingPanelViewModel(X_2 savedState)
    {
        super(savedState);
    }

    public LiveData<Long> getCloseTime()
    {
        return closeTime;
    }

    /**
     * Hands closeTime the current wall-clock time in epoch milliseconds.
     */
    public void refreshCloseTime()
    {
        closeTime.setValue(System.currentTimeMillis());
    }
}
