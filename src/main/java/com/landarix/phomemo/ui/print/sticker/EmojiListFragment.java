/*
 * Shows the emoji of one group in a list and reports the picked emoji's URL to the parent
 * fragment. The group id travels in the fragment arguments. The list is restored from saved state
 * or else fetched from the API. The same list object is shared with the adapter, so filling it in
 * place and notifying is how new data reaches the screen.
 */
package com.landarix.phomemo.ui.print.sticker;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.Emoji;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.ui.print.sticker.adapter.EmojiAdapter;
import com.landarix.phomemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EmojiListFragment extends Fragment {
    /**
     * Bundle keys: one for the argument set by getInstance, one for a saved list of Emoji
     * parcelables read back in onViewCreated.
     */
    private static final String GROUP_ID = "groupId";
    private static final String SAVE_EMOJI_LIST = "emojiList";

    private long mGroupId;

    /**
     * Backs the adapter directly; it is filled in place and never replaced, so the adapter's
     * reference stays valid.
     */
    private List<Emoji> mEmojiList = new ArrayList<>();

    private EmojiAdapter mEmojiAdapter;
    private DefaultPager mDefaultPager;

    public static EmojiListFragment getInstance(long groupId) {
        EmojiListFragment fragment = new EmojiListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(GROUP_ID, groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by getInstance; a missing key yields 0, which is then sent as the
        // group id in the request.
        mGroupId = getArguments().getLong(GROUP_ID, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoji_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must come first, since initEvent registers its listener on the adapter that
        // initView creates.
        initView(view);
        initEvent();

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVE_EMOJI_LIST)) {
                List<Parcelable> parcelables = savedInstanceState.getParcelableArrayList(SAVE_EMOJI_LIST);
                // Only Emoji entries are kept; other parcelable types in the saved list are
                // dropped.
                for (Parcelable parcelable : parcelables) {
                    if (parcelable instanceof Emoji) {
                        mEmojiList.add((Emoji) parcelable);
                    }
                }
            }
        }

        // A non-empty list, whether restored or kept from an earlier view, skips the request.
        if (mEmojiList.isEmpty()) {
            loadData();
        }
    }

    private void initView(View view) {
        RecyclerView rvEmojiList = view.findViewById(R.id.rv_emoji_list);

        mEmojiAdapter = new EmojiAdapter(mEmojiList);
        rvEmojiList.setAdapter(mEmojiAdapter);

        mDefaultPager = new DefaultPager(rvEmojiList);
    }

    private void initEvent() {
        mEmojiAdapter.setOnSelectedListener(position -> {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof EmojiParamFragment) {
                ((EmojiParamFragment) parentFragment).onEmojiSelected(mEmojiList.get(position).url);
            }
        });
    }

    private void loadData() {
        ApiClient.INSTANCE.doRequest(
                getViewLifecycleOwner(),
                ApiClient.INSTANCE.getApiService().getEmojiList(mGroupId),
                new ApiClient.RequestCallBack<List<Emoji>>(requireContext()) {
                    @Override
                    public void onSuccess(List<Emoji> emojis) {
                        // A null body leaves the list and pager untouched. Otherwise the list is
                        // replaced in place, and an empty result shows the pager's empty page
                        // instead of the rows.
                        if (emojis == null) return;
                        mEmojiList.clear();
                        mEmojiList.addAll(emojis);
                        if (mEmojiList.isEmpty()) {
                            mDefaultPager.showEmptyData();
                        }
                        else {
                            mDefaultPager.hide();
                            mEmojiAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable ex) {
                        // Failures only show a toast; the list keeps whatever it held.
                        ToastUtil.toast(getString(R.string.Key_FailToConnect));
                    }
                });
    }

    public void clearSelected() {
        // -1 equals no adapter position, so no row passes EmojiAdapter's selected check when
        // bound. Needs the view to exist, because the adapter is created in initView.
        mEmojiAdapter.setSelected(-1);
    }
}
