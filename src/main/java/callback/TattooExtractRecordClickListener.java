package callback;

import android.view.View;

import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;

/** The record button of the tattoo extraction: opens the extraction history. */
public final class TattooExtractRecordClickListener implements View.OnClickListener {
    public TattooExtractRecordClickListener(int i) {
    }

    @Override
    public void onClick(View view) {
        TattooExtractActivity.openRecordPage(view);
    }
}
