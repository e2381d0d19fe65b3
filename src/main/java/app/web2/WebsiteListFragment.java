/*
 * Shows the saved website list with a URL search bar, a toolbar edit toggle and an add-site
 * dialog, and passes navigation out through a Listener. The view model is fetched in onPreInflate.
 * onViewCreated then fills the analytics map, builds the views, binds the handlers and starts the
 * first load, in that order. Each load, add or remove first calls showEmptyState, then hands the
 * view model a callback. That callback updates the adapter, shows an error tip on failure, and
 * ends with dismissLoading. The edit button is visible only while the view model reports at least
 * one website.
 */
package app.web2;

import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics2.Analytics;

import com.landarix.web.databinding.WebsiteListFragmentBinding;
import com.landarix.web.model.entity.Website;
import com.landarix.web.vm.WebsiteListViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dialog.AddWebsiteDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.TipViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.panel.FragmentStreams;

import res.R;

import ui.fragment.BaseBindingFragment;

import website.WebsiteAdapter;

public class WebsiteListFragment extends BaseBindingFragment<WebsiteListFragmentBinding> {

    public WebsiteAdapter adapter;
    public WebsiteListViewModel viewModel;
    public AddWebsiteDialog helperFragment;
    public Listener eventListener;
    public TextView editButton;
    public ImageView closeButton;
    /**
     * Starts false and is flipped only by onEditClick; the adapter's manage mode follows it.
     */
    public boolean editMode;

    // Site display name -> analytics event sent when that site is opened
    public final Map<String, String> analyticsEvents = new HashMap<>();

    public WebsiteListFragment() {
    }

    /**
     * Must run before bindClickListeners, because that method uses the buttons, adapter and dialog
     * assigned here.
     */
    private void initViews() {
        View rootView = getBinding().toolbar.getTitleView();
        closeButton = rootView.findViewById(R.id.iv_back);
        editButton = getBinding().toolbar.addMenuText(R.string.edit);

        // Kept hidden until onListChanged or onWebsiteAdded learns that a website exists.
        editButton.setVisibility(View.GONE);

        adapter = new WebsiteAdapter();
        getBinding().rvWebsiteList.setAdapter(adapter);

        helperFragment = AddWebsiteDialog.obtain(getChildFragmentManager());
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this::onBackClick);
        editButton.setOnClickListener(this::onEditClick);
        getBinding().ivSearch.setOnClickListener(this::onSearchClick);
        getBinding().etUrl.setOnEditorActionListener(this::onEditorAction);
        getBinding().ivClear.setOnClickListener(this::onClearClick);
        adapter.setOnItemEventListener(new WebsiteAdapter.OnItemEventListener() {
            @Override
            public void onItemRemove(int position) {
                removeWebsite(position);
            }

            @Override
            public void onAddClick() {
                helperFragment.showDialog();
            }

            // Looks up the site in the view model's list by adapter position, so the adapter must
            // show the sites in the same order as that list.
            @Override
            public void onItemClick(int position) {
                List<Website> websiteList = viewModel.getWebsites();
                Website website = websiteList.get(position);
                if (eventListener != null) {
                    eventListener.onSiteClick(website.url);
                }
                // The map is keyed by display name, so only sites whose name equals one of the
                // localized strings in fillAnalyticsEvents send an event.
                String event = analyticsEvents.get(website.name);
                if (event != null) {
                    Analytics.track(event);
                }
            }
        });
        // When the dialog is confirmed, the URL and name go through onAddSite for validation
        // before anything is stored.
        helperFragment.setOnConfirmListener(WebsiteListFragment.this::onAddSite);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.onViewClick(v);
        if (eventListener != null) eventListener.onBack();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v) {
        ClickUtil.onViewClick(v);
        editMode = !editMode;
        // While editing, the button reads "done"; pressing it again returns the label to "edit".
        editButton.setText(editMode ? R.string.done : R.string.edit);
        adapter.setManageMode(editMode);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        ClickUtil.onViewClick(v);
        KeyboardUtils.hideKeyboard(getBinding().etUrl);
        submitUrl();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reacts to every editor action the same way, whatever the actionId, by running the search
     * click handler. It returns true so the event counts as handled.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        getBinding().ivSearch.callOnClick();
        return true;
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        ClickUtil.onViewClick(v);
        getBinding().etUrl.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onAddSite(String url, String name) {
        if (!URLUtil.isNetworkUrl(url)) {
            url = "https://" + url;
        }
        if (Patterns.WEB_URL.matcher(url).matches()) {
            addWebsite(name, url);
        } else {
            TipViews.showTipRes(R.string.invalid_url);
        }
    }

    /**
     * The Boolean result is ignored; the adapter always gets the view model's current list.
     */
    private void onListChanged(Boolean result) {
        List<Website> list = viewModel.getWebsites();
        adapter.setWebsites(list);

        editButton.setVisibility(viewModel.hasAnyWebsite() ? View.VISIBLE : View.GONE);
        dismissLoading();
    }

    /**
     * The position comes from the lambda in removeWebsite, so this notifies the row that was asked
     * to be removed.
     */
    public final void onWebsiteRemoved(int position, Boolean result) {
        if (result) {
            adapter.notifyItemRemoved(position);
            if (!viewModel.hasAnyWebsite()) {
                // After the last site is removed, this runs onEditClick to flip editMode and the
                // button label, then hides the button.
                editButton.callOnClick();
                editButton.setVisibility(View.GONE);
            }
        } else {
            TipViews.showTipRes(R.string.operation_failed);
        }
        dismissLoading();
    }

    public final void onWebsiteAdded(Boolean result) {
        if (result) {
            // Assumes the new site was appended at the end. For example, a list of 3 after the add
            // gives index 2.
            int index = viewModel.getWebsites().size() - 1;
            adapter.notifyItemInserted(index);
            editButton.setVisibility(View.VISIBLE);

            // The dialog is closed and emptied only on success, so a failed add leaves the user's
            // input in place.
            helperFragment.hideDialog();
            helperFragment.clearInput();
        } else {
            TipViews.showTipRes(R.string.operation_failed);
        }
        dismissLoading();
    }

    private void observeData() {
        showEmptyState();

        // The callback gets this fragment as its first argument, ahead of the result handler.
        viewModel.loadWebsites(this, this::onListChanged);
    }

    public final void removeWebsite(int index) {
        showEmptyState();

        // The index is captured here so the result callback knows which row to notify.
        viewModel.removeWebsiteAt(this, index, result -> onWebsiteRemoved(index, result));
    }

    public final void addWebsite(String name, String url) {
        showEmptyState();

        viewModel.addWebsiteFromUrl(this, name, url, this::onWebsiteAdded);
    }

    /**
     * Does nothing when no listener is set. Otherwise it passes the trimmed text, which can be an
     * empty string.
     */
    public final void submitUrl() {
        if (eventListener != null) {
            String text = getBinding().etUrl.getText().toString().trim();
            eventListener.onUrlSubmit(text);
        }
    }

    public void setEventListener(Listener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onPreInflate() {
        // The view model has to exist before onViewCreated, because observeData and the item click
        // handler both use it.
        viewModel = getViewModelFromSelf(WebsiteListViewModel.class);
    }

    public WebsiteListFragmentBinding getBinding() {
        return binding;
    }

    public View getBottomView() {
        return getBinding().vSearchBar;
    }

    public interface Listener {
        void onBack();

        void onSiteClick(String url);

        void onUrlSubmit(String url);
    }

    public static boolean isWebsiteListFragment(Fragment fragment) {
        return fragment instanceof WebsiteListFragment;
    }

    public static WebsiteListFragment asWebsiteListFragment(Fragment fragment) {
        return (WebsiteListFragment) fragment;
    }

    /**
     * Returns the first WebsiteListFragment among the activity's fragments, or a new unattached
     * instance if there is none. orElse builds that new instance even when a match is found.
     */
    public static WebsiteListFragment findInActivity(FragmentActivity activity) {
        return FragmentStreams.streamFragments(activity)
                .filter(WebsiteListFragment::isWebsiteListFragment)
                .map(WebsiteListFragment::asWebsiteListFragment)
                .findFirst()
                .orElse(new WebsiteListFragment());
    }

    /**
     * Needs an attached context for getString. Calling it again just overwrites the same keys.
     */
    public final void fillAnalyticsEvents() {
        analyticsEvents.put(getString(R.string.site_pinterest), "ac_printWeb_pinterest");
        analyticsEvents.put(getString(R.string.site_google), "ac_printWeb_google");
        analyticsEvents.put(getString(R.string.site_wiki), "ac_printWeb_wiki");
        analyticsEvents.put(getString(R.string.site_instagram), "ac_printWeb_instagram");
        analyticsEvents.put(getString(R.string.site_facebook), "ac_printWeb_facebook");
        analyticsEvents.put(getString(R.string.site_twitter), "ac_printWeb_twitter");
        analyticsEvents.put(getString(R.string.site_tumblr), "ac_printWeb_tumblr");
        analyticsEvents.put(getString(R.string.site_reddit), "ac_printWeb_reddit");
        analyticsEvents.put(getString(R.string.site_quora), "ac_printWeb_quora");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The analytics map is filled before any list item can be clicked.
        fillAnalyticsEvents();
        initViews();
        bindClickListeners();
        observeData();
    }
}
