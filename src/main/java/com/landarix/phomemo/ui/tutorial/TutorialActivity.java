/*
 * Lists the tutorial videos for the selected machine as group headers and tiles in a two-column
 * grid, and opens the player when a tile is tapped. onCreate runs init, which builds the adapter
 * around mTutorialGroupList and sets the span rules. It then runs requestData, which fetches the
 * groups from the API and refills that same list in place. The adapter keeps a reference to the
 * list, so refilling it and calling notifyDataSetChanged is enough to redraw.
 */
package com.landarix.phomemo.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.TutorialGroup;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.utils.MachineUtil;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.utils.StatusBarUtils;
import com.landarix.phomemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends BaseActivity {

    public static void startTutorialActivity(Context context) {
        context.startActivity(new Intent(context, TutorialActivity.class));
    }

    private RecyclerView mRvCourse;
    /**
     * The adapter holds this exact list. It must be changed in place (clear/addAll) and never
     * reassigned, or the adapter keeps showing the old contents.
     */
    private List<TutorialGroup> mTutorialGroupList = new ArrayList<>();
    private TutorialAdapter mTutorialAdapter;
    /**
     * Set in init from preferences, and sent as the request parameter in requestData.
     */
    private String machineName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // init must come first: it sets machineName and mTutorialAdapter, and both are used by
        // requestData and its callback.
        init();
        requestData();
    }

    private void requestData() {
        ProgressUtils.INSTANCE.show(this);
        ApiClient.INSTANCE.doRequest(this,
                ApiClient.INSTANCE.getApiService().getTutorialList(machineName),
                new ApiClient.RequestCallBack<List<TutorialGroup>>(this) {

                    @Override
                    public void onSuccess(List<TutorialGroup> tutorialGroups) {
                        // A null or empty response leaves the current list and grid unchanged.
                        if (tutorialGroups != null && tutorialGroups.size() > 0) {
                            mTutorialGroupList.clear();
                            mTutorialGroupList.addAll(tutorialGroups);
                            mTutorialAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(getString(R.string.Key_FailToConnect));
                    }

                    @Override
                    public void onComplete() {
                        ProgressUtils.INSTANCE.dismiss();
                    }
                });
    }

    private void init() {
        StatusBarUtils.immersiveStatusBar(this);

        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        mRvCourse = findViewById(R.id.rv_tutorial);

        machineName = MachineUtil.getMachineName(
                this, App.instance.getPreferences().getInt("MACHINE", 2));

        mTutorialAdapter = new TutorialAdapter(mTutorialGroupList);
        mRvCourse.setAdapter(mTutorialAdapter);

        // Two columns. A header spans both, so it takes a full row, while each tutorial tile takes
        // one span; the view types come from the adapter's getItemViewType.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mTutorialAdapter.getItemViewType(position)) {
                    case TutorialAdapter.ITEM_TYPE_ITEM:
                        return 1;
                    case TutorialAdapter.ITEM_TYPE_GROUP:
                        return 2;
                    default:
                        return 1;
                }
            }
        });

        mRvCourse.setLayoutManager(layoutManager);

        // The adapter passes the tapped tile view, which becomes the shared element of the
        // transition into the player.
        mTutorialAdapter.setOnItemClickListener((view, tutorialGroup) -> {
            TutorialPlayerActivity.startTutorialPlayerActivity(this, tutorialGroup.tutorialVideo, view);
        });
    }

}
