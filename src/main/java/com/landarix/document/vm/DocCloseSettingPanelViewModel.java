/*
 * Holds a close timestamp as LiveData, starting at 0; refreshCloseTime sets it to the current
 * wall-clock milliseconds, and observers get the new value, on the main thread as setValue
 * requires.
 */
package com.landarix.document.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

public class DocCloseSettingPanelViewModel extends BaseViewModel
{
    public final MutableLiveData<Long> closeTime = new MutableLiveData<>(0L);

    public DocCloseSettingPanelViewModel(SavedStateHandle savedState)
    {
        super(savedState);
    }

    public LiveData<Long> getCloseTime()
    {
        return closeTime;
    }

    public void refreshCloseTime()
    {
        closeTime.setValue(System.currentTimeMillis());
    }
}
