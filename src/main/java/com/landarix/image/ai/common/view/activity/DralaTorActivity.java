package com.landarix.image.ai.common.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.image.ai.common.model.entity.DralaTorTheme;

import java.util.ArrayList;
import java.util.List;

import res.R;

/**
 * The records of the AI settings screen (/Image/Ai/GenerateRecord): the AI filter's results (bizType 1)
 * and the photo fusion's (12401), in the default theme.
 */
@Route(path = "/Image/Ai/GenerateRecord")
public class DralaTorActivity extends AIBaseRecordActivity {

    @Override
    public DralaTorTheme getRecordTheme() {
        return new DralaTorTheme();
    }

    @Override
    public List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.aiFilter));
        titles.add(getString(R.string.image_fusion_title));
        return titles;
    }

    @Override
    public int[][] getTabRecordTypes() {
        return new int[][]{{1}, {12401}};
    }
}
