/*
 * Shows AI tattoo records in a list and opens a preview screen for a tapped record with a
 * shared-element transition. When the preview returns, it scrolls back to the record and restores
 * the transition. When a new creation is requested, it closes the AI screens on the activity
 * stack, routes to one of four creation screens chosen from aiModeConfig and PrinterManager, and
 * finishes the host. The transition name "transition_item" links onItemClicked to the callback set
 * in scrollToSharedItem. The returned "result_itemPosition" extra decides which row is scrolled to
 * and mapped back.
 */
package app.tattoo.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.image.ai.common.view.activity.AITTRecordActivity;
import com.landarix.image.ai.common.view.activity.AITTSettingActivity;
import com.landarix.image.ai.common.view.fragment.DralaTorFragment;
import com.landarix.image.ai.iti.view.activity.TattooITIActivity;
import com.landarix.image.ai.miti.view.activity.DecalMITIActivity;
import com.landarix.image.ai.miti.view.activity.DecalMITIGenerateActivity;
import com.landarix.image.ai.miti.view.activity.TattooMITIActivity;
import com.landarix.image.ai.miti.view.activity.TattooMITIGenerateActivity;
import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;
import com.landarix.image.databinding.DralaTorFragmentBinding;

import app.printer3.PrinterManager;
import logging.Logger2;
import router.AppRouter;
import androidx.core.app.ActivityOptionsCompat;

import java.util.List;
import java.util.Map;

public class TattooRecordFragment extends DralaTorFragment {

    /**
     * Stores both values in the fragment arguments under "ai_type" and "ai_record_bz_type"; no
     * code in this class reads those keys itself.
     */
    public static TattooRecordFragment newInstance(String aiType, int recordBzType) {
        TattooRecordFragment fragment = new TattooRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ai_type", aiType);
        bundle.putInt("ai_record_bz_type", recordBzType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateRequested() {
        // Closes the settings screen first, then captures the host before the other AI screens are
        // closed. The cast requires the host to be AITTRecordActivity and throws otherwise.
        ActivityStack.getInstance().finishActivity(AITTSettingActivity.class);
        AITTRecordActivity activity = (AITTRecordActivity) requireActivity();
        // The route is picked before navigation so the new screen opens on top, and the host is
        // finished last.
        String target = getTargetRoute();
        closeAiActivities();
        AppRouter.instance().route(target).navigation();
        activity.finish();
    }

    @Override
    public void onItemClicked(int position, View shareView) {
        // The shared view and the name "transition_item" must match what onMapSharedElements puts
        // back, or the return animation has no target.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(), shareView, "transition_item");
        // Passes the position, the record's resource id, one of two fixed labels chosen by
        // isAiTattoo, and the whole image list. The AndroidX options are rewrapped as the
        // support-library type that withOptionsCompat takes.
        AppRouter.instance().route("/material/tattoo/preview")
                .withInt("selected_position", position)
                .withString("resource_id", recordAdapter.getResourceId(position))
                .withString("func_type", aiModeConfig.isAiTattoo() ? "\u56fe\u7247\u751f\u6210\u7eb9\u8eab" : "AI\u7eb9\u8eab")
                .withStringArrayList("image_list", recordAdapter.getImageList())
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(requireActivity());
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        super.onActivityResult(resultCode, data);
        // -1 is RESULT_OK; any other result, or no data, leaves the list untouched.
        if (resultCode != -1 || data == null) return;
        Logger2.tag("onActivityReenter==").log("isResumeFragment==" + isCurrentFragment());
        // A missing extra yields -1. The scroll runs only while this fragment is the current one,
        // so a fragment that is not showing does not take over the transition.
        int position = data.getIntExtra("result_itemPosition", -1);
        if (position != -1 && isCurrentFragment()) {
            scrollToSharedItem(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncActivityState(false);
    }

    /**
     * Example: with isAiTattoo and isTattooImageMode both true and decal mode on, the result is
     * "/Image/Ai/DecalMultiImageToImage". When isAiTattoo is false, the result is always
     * "/Image/AIWelteNo", whatever the other two checks say.
     */
    private String getTargetRoute() {
        if (!aiModeConfig.isAiTattoo()) return "/Image/AIWelteNo";
        if (!aiModeConfig.isTattooImageMode()) return "/Image/Ai/TattooImageToImage";
        return PrinterManager.isDecalMode() ? "/Image/Ai/DecalMultiImageToImage" : "/Image/Ai/TattooMultiImageToImage";
    }

    /**
     * Finishes each of the six AI creation screens that may be on the stack, so the routed screen
     * does not open above an old instance.
     */
    private void closeAiActivities() {
        ActivityStack.getInstance().finishActivity(AIWelteNoActivity.class);
        ActivityStack.getInstance().finishActivity(TattooITIActivity.class);
        ActivityStack.getInstance().finishActivity(TattooMITIActivity.class);
        ActivityStack.getInstance().finishActivity(DecalMITIActivity.class);
        ActivityStack.getInstance().finishActivity(TattooMITIGenerateActivity.class);
        ActivityStack.getInstance().finishActivity(DecalMITIGenerateActivity.class);
    }

    private void scrollToSharedItem(int position) {
        // Holds the enter transition until the list has scrolled and laid out the target row. The
        // post below waits one layout pass, and scheduleStartPostponedTransition then waits one
        // more animation frame.
        postponeEnterTransition();
        ((DralaTorFragmentBinding) binding).recordList.scrollToPosition(position);
        ((DralaTorFragmentBinding) binding).recordList.post(() -> scheduleStartPostponedTransition());
        // Maps the returning shared element to the list item at the given position
        requireActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Prefers the row tagged "share_view_" plus position. If no tag matches, it scans
                // the attached children for the one whose adapter position equals position, so a
                // row that is not attached stays unmapped.
                View sharedView = ((DralaTorFragmentBinding) binding)
                        .recordList.findViewWithTag("share_view_" + position);
                if (sharedView == null) {
                    int childCount = ((DralaTorFragmentBinding) binding).recordList.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View item = ((DralaTorFragmentBinding) binding).recordList.getChildAt(i);
                        if (((DralaTorFragmentBinding) binding).recordList.getChildAdapterPosition(item) == position) {
                            sharedView = item;
                            break;
                        }
                    }
                }
                // Once a row is mapped, the callback removes itself so later exits are not
                // remapped to this row; if no row is found, it stays installed.
                if (sharedView != null) {
                    sharedElements.put("transition_item", sharedView);
                    requireActivity().setExitSharedElementCallback((SharedElementCallback) null);
                }
            }
        });
    }

    /**
     * Starts the postponed transition on the list's next animation frame.
     */
    private void scheduleStartPostponedTransition() {
        ((DralaTorFragmentBinding) binding).recordList.postOnAnimation(this::startPostponedEnterTransition);
    }
}
