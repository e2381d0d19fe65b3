/*
 * Shows a dialog that cannot be cancelled, holding a tab strip over a pager of guide pages built
 * from the dialog config, and a button. The pages advance on their own every three seconds through
 * a main-thread handler and a shared task. Any page or tab change restarts that wait. Tapping the
 * button calls the optional listener and dismisses the dialog. setConfig must run before the view
 * is created, because the content is bound once in onViewCreated, and the handler lives from the
 * first scheduling until onDestroyView clears it.
 */
package ai.styleguide;

import app.ai.guide.GuideContentAdapter;
import app.core.AppContext;
import app.dialog.ButtonThemeConfig;
import app.dialog.DialogConfig;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.image.ai.miti.model.entity.TabEntity;
import com.landarix.image.databinding.AiMitiNewGuideDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AiNewGuideDialog extends BaseDialogFragment<AiMitiNewGuideDialogBinding> {

    /**
     * Delay in milliseconds between automatic page advances, and the delay used again after each
     * page or tab change.
     */
    public static final long SWITCH_INTERVAL_MS = 3000L;
    public DialogConfig config;
    public GuideContentAdapter adapter;
    public OnGuideActionListener listener;
    public Handler handler;
    /**
     * Moves the pager one page forward and wraps to the first page. It does not post itself again:
     * the resulting page change reaches the page callback, which schedules the next run.
     */
    public final Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
            GuideContentAdapter adapter = AiNewGuideDialog.this.adapter;
            // The adapter is set only when the tab list is non-empty, so once past this check the
            // item count is at least one and the modulo below cannot divide by zero.
            if (adapter == null) {
                return;
            }
            // With 3 pages and page 2 showing, (2 + 1) % 3 gives 0, so the pager wraps back to the
            // first page.
            int next = (binding.viewPager.getCurrentItem() + 1) % adapter.getItemCount();
            binding.viewPager.setCurrentItem(next, true);
        }
    };

    public void setConfig(DialogConfig config) {
        this.config = config;
    }

    public void setListener(OnGuideActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindContent();
        bindListeners();
        // Touching outside the dialog and the back key do not close it, so the button is the only
        // way out.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    private void bindContent() {
        // Without a config or its data config nothing is bound: no adapter, no tabs, no theme
        // colours and no auto-advance.
        if (this.config == null || this.config.getDataConfig() == null) {
            return;
        }
        List<TabEntity> tabEntityList = this.config.getDataConfig().getTabs();
        ButtonThemeConfig theme = this.config.getThemeConfig();
        if (tabEntityList != null && !tabEntityList.isEmpty()) {
            GuideContentAdapter guideContentAdapter = new GuideContentAdapter(tabEntityList);
            this.adapter = guideContentAdapter;
            this.binding.viewPager.setAdapter(guideContentAdapter);
            // The tab strip and the pager are linked, and each tab's label is the title of the tab
            // entity at the same position.
            new TabLayoutMediator(
                    this.binding.tabGroup,
                    this.binding.viewPager,
                    true,
                    true,
                    (tab, position) -> tab.setText(tabEntityList.get(position).getTitle())
            ).attach();
            this.binding.tabIndicator.bindViewPager2(this.binding.tabGroup, this.binding.viewPager);
            // Posting to the root view defers the first scheduling until the current setup pass
            // has finished.
            this.binding.rootView.post(() -> startAutoSwitch());
            // The feature title and description always come from the first tab. Changing pages
            // does not update them.
            TabEntity firstTabEntity = tabEntityList.get(0);
            this.binding.featureTitleText.setText(firstTabEntity.getNewFeatureEntity().getTitle());
            this.binding.featureDescText.setText(firstTabEntity.getNewFeatureEntity().getDesc());
        }
        // The theme is read without a null check, so a config that has data must also carry a
        // theme config.
        this.binding.tryText.setTextColor(AppContext.appContext.getColor(theme.getButtonTextColor()));
        this.binding.tryText.setBackground(AppContext.appContext.getDrawable(theme.getButtonBackground()));
        this.binding.tabIndicator.setBackgroundTintList(ColorStateList.valueOf(AppContext.appContext.getColor(theme.getIndicatorColor())));
    }

    private void bindListeners() {
        this.binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                // This runs for swipes, tab taps and the task's own programmatic moves, and it is
                // what keeps the automatic cycle going.
                resetAutoSwitchTimer();
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        this.binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap also changes the page, which resets the timer again. This is harmless
                // because the reset removes the pending task before posting.
                resetAutoSwitchTimer();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        this.binding.tryText.setOnClickListener(this::onGuideClicked);
    }

    @SensorsDataInstrumented
    private void onGuideClicked(View view) {
        // The listener is optional. The dialog dismisses whether or not one is set.
        if (this.listener != null) {
            this.listener.onAction();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void startAutoSwitch() {
        // The handler is created lazily on the main looper, so the task always touches the views
        // on the UI thread.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.postDelayed(this.autoSwitchTask, SWITCH_INTERVAL_MS);
    }

    public final void resetAutoSwitchTimer() {
        // Nothing happens until startAutoSwitch has created the handler. Removing before posting
        // keeps at most one pending run.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.autoSwitchTask);
            this.handler.postDelayed(this.autoSwitchTask, SWITCH_INTERVAL_MS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runs are cancelled so the task cannot reach a destroyed view. Nulling the
        // handler makes a later view build a fresh one.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.autoSwitchTask);
            this.handler = null;
        }
    }

    public static AiNewGuideDialog newInstance(FragmentManager fm, String tag) {
        // An existing fragment registered under the tag is reused, keeping any config and listener
        // already set on it. Otherwise a new dialog is created.
        AiNewGuideDialog dialog = (AiNewGuideDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new AiNewGuideDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    public interface OnGuideActionListener {
        void onAction();
    }
}
