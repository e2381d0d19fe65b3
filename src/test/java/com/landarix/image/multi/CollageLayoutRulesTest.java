/*
 * Checks the collage layout presets for two to nine photos. Each preset template must hold exactly
 * one block per photo, and the blocks' rectangles, measured between their bounding lines in page
 * fractions, must sum to the unit page. Dragging the first divider of a six-block layout must stop
 * short of both page edges, at limits that mirror each other.
 */
package com.landarix.image.multi;

import static org.junit.Assert.assertEquals;

import app.layout.LayoutPresets;

import com.landarix.image.multi.model.entity.Block;
import com.landarix.image.multi.model.entity.Layout;
import com.landarix.image.multi.model.entity.Line;
import com.landarix.image.multi.model.entity.Template;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The collage template presets: every layout's blocks tile the page, and dragging a divider keeps blocks at their minimum size. */
@RunWith(RobolectricTestRunner.class)
public class CollageLayoutRulesTest {

    @Test
    public void everyPresetTilesThePageWithOneBlockPerPhoto() {
        LayoutPresets presets = new LayoutPresets();
        for (int count = 2; count <= 9; count++) {
            List<Template> templates = presets.buildTemplates(count);
            int layouts = presets.getLayoutsForBlockCount(count).size();
            // The layout count for this photo count fixes the template count. For example, 4
            // layouts must give 12 templates, three page ratios each.
            assertEquals("three page ratios per layout", 3 * layouts, templates.size());
            for (int t = 0; t < templates.size(); t++) {
                Layout layout = templates.get(t).layout;
                assertEquals(count + " photos, template " + t, count, layout.blockList.size());
                double area = 0;
                for (Block b : layout.blockList) {
                    // Line positions are fractions of the page, so the whole page has area 1. Each
                    // block's width and height come from the lines its four indices name.
                    double w = layout.getLineRight(b.rightIndex) - layout.getLineLeft(b.leftIndex);
                    double h = layout.getLineBottom(b.bottomIndex) - layout.getLineTop(b.topIndex);
                    area += w * h;
                }
                // The summed block areas must equal 1 within 1e-4 for every template.
                assertEquals(count + " photos, template " + t + ": blocks cover the page once", 1.0, area, 1e-4);
            }
        }
    }

    @Test
    public void aDraggedDividerStopsWhereABlockWouldGetTooSmall() {
        Layout layout = LayoutPresets.createSixBlockLayoutA();
        Line middle = layout.lineList.get(0);
        // 0.7 lies inside the allowed range, so it is kept exactly.
        layout.setLinePercent(middle, 0.7f);
        assertEquals(0.7f, middle.percent, 1e-6);
        // 0.999 and 0.001 sit near the edges, so the stored percent after each call shows where
        // the layout stopped the line on that side.
        layout.setLinePercent(middle, 0.999f);
        float max = middle.percent;
        layout.setLinePercent(middle, 0.001f);
        float min = middle.percent;
        // The two stops must be symmetric. If the upper stop is 0.8, the lower one must be 0.2
        // within 1e-4.
        assertEquals(1f - max, min, 1e-4);
        assertEquals(true, min > 0f && max < 1f);
    }
}
