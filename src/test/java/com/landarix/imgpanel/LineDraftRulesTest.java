/*
 * Exercises LineDraftDataSource without any screen. One test feeds a server-style list straight
 * into lineDrafts and checks how reloadDraftsFromRemote rebuilds it: which entries survive, their
 * order, renamed ids, and the default, preset and runware lookups. The other test checks
 * stripPrefix and what applyDraftToImage does to an Image's filter, strength, smart flag and id
 * for three draft ids. Both share one image across calls, so flags set by one call must be cleared
 * by the next.
 */
package com.landarix.imgpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.AppContext;

import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;

import gpufilter.PresetStyleFilter;
import gpufilter.ZOrderComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The line drafts that the photo editors offer: the server's list rebuilt by id, and a draft turned into its filter. */
@RunWith(RobolectricTestRunner.class)
public class LineDraftRulesTest {

    /**
     * Only id, name and source are set; every other field keeps its default.
     */
    private static LineDraftEntity remote(String id, String name, int source) {
        LineDraftEntity d = new LineDraftEntity();
        d.lineDraftId = id;
        d.name = name;
        d.source = source;
        return d;
    }

    @Test
    public void theServersListIsRebuiltUnderBareIdsBehindTheOriginal() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LineDraftDataSource source = new LineDraftDataSource();
        List<LineDraftEntity> list = new ArrayList<>();
        // Five entries go in and four are expected out. "777" is dropped, "2104" comes back as
        // "4", "0" moves to the front, and the source-1 entry and "203" keep their ids.
        list.add(remote("2104", "Sheer", 2));
        list.add(remote("0", "Original", 2));
        list.add(remote("777", "Unknown", 2));
        list.add(remote("runware-1", "Runware", 1));
        list.add(remote("203", "Invert", 2));
        // The list is assigned directly as the input that reloadDraftsFromRemote rebuilds.
        source.lineDrafts = list;

        source.reloadDraftsFromRemote();

        List<LineDraftEntity> drafts = source.getLineDrafts();
        assertEquals(4, drafts.size());
        assertEquals("0", drafts.get(0).lineDraftId);
        assertEquals("4", drafts.get(1).lineDraftId);
        assertEquals("Sheer", drafts.get(1).name);
        assertEquals("runware-1", drafts.get(2).lineDraftId);
        assertEquals("203", drafts.get(3).lineDraftId);
        // Both the default and the preset lookup resolve to the renamed "4" entry.
        assertEquals("4", source.getDefaultDraft().lineDraftId);
        assertEquals("4", source.findPresetDraft().lineDraftId);
        assertEquals(1, source.getRunwareDraftIds().size());
        // Once renamed, the server's original id no longer finds the draft.
        assertNull(source.findDraftById("2104"));
    }

    @Test
    public void aDraftGetsItsFilterAndPrefixedIdsAreStripped() {
        LineDraftDataSource source = new LineDraftDataSource();
        // From the six-digit id the leading "210" is removed, while the single-digit "9" is
        // returned unchanged.
        assertEquals("101", source.stripPrefix("210101"));
        assertEquals("9", source.stripPrefix("9"));

        Image image = new Image("/x.png");
        image.lineDraft.lineDraftId = "202";
        image.lineDraft.lineDraftStrength = 5;
        // Id "202" yields a ZOrderComparator filter and resets the preset strength of 5 to 0.
        source.applyDraftToImage(image);
        assertTrue(image.lineDraftGpuFilter instanceof ZOrderComparator);
        assertEquals(0, image.lineDraft.lineDraftStrength);

        image.lineDraft.lineDraftId = "2109";
        // Id "2109" sets isSmartBeta and leaves no GPU filter. The id is rewritten to its stripped
        // form "9".
        source.applyDraftToImage(image);
        assertNull("the smart draft runs without a GPU filter", image.lineDraftGpuFilter);
        assertTrue(image.lineDraft.isSmartBeta);
        assertEquals("9", image.lineDraft.lineDraftId);

        image.lineDraft.lineDraftId = "203";
        // The same image is reused, so "203" must both install a PresetStyleFilter and clear the
        // isSmartBeta flag left by the previous call.
        source.applyDraftToImage(image);
        assertTrue(image.lineDraftGpuFilter instanceof PresetStyleFilter);
        assertFalse(image.lineDraft.isSmartBeta);
    }
}
