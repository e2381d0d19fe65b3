package com.landarix.image.tattoo;

import com.landarix.image.tattoo.view.activity.LargeImgLineDraftActivity;
import com.landarix.imgpanel.LineDraftScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The poster cut's line-draft screen as the cut screen opens it: the handed-in photo's line draft is shown, apply hands back the strength. */
@RunWith(RobolectricTestRunner.class)
public class PosterLineDraftScreenTest {

    @Test
    public void showsTheLineDraftAndHandsBackTheStrength() throws Exception {
        LineDraftScreenTest.check(new LargeImgLineDraftActivity.LineDraftContract(), LargeImgLineDraftActivity.class,
                s -> s.binding.ivPreview, s -> s.sourceBitmap, s -> s.binding.confirmImage);
    }
}
