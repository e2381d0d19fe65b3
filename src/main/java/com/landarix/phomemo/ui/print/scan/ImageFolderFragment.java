/*
 * Shows the photo directories delivered by a sticky bus event as a vertical list, with each row's
 * cover, name and photo count. Tapping a row returns its index to the hosting activity as a result
 * and finishes that activity. The list is taken from the event before the adapter is built, and
 * the sticky event is removed once the stream completes. A cancel control closes the topmost
 * activities instead of returning a choice.
 */
package com.landarix.phomemo.ui.print.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.R;
import com.landarix.phomemo.model.SendPhotoDirectoryEvent;
import com.landarix.phomemo.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.PhotoDirectory;

public class ImageFolderFragment extends Fragment {

    /**
     * Result extra holding the tapped row position; the picker reads it with a default of 0 and
     * uses it to index its own directory list.
     */
    public static final String SELECTED_DIR_INDEX = "SELECTED_DIR_INDEX";
    private RecyclerView recyclerView;
    private FolderAdapter adapter;
    /**
     * Replaced by the list carried in the event. The adapter keeps whichever list this field
     * refers to when it is created, so a later reassignment does not reach the adapter.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();

    public ImageFolderFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subscribed before the adapter is created, so a list the sticky event hands over during
        // subscription is the one passed to the adapter.
        RxBus.getInstance().toObservableSticky(this, SendPhotoDirectoryEvent.class)
                // 取到所有目录
                .doOnNext(sendPhotoDirectoryEvent -> directories = sendPhotoDirectoryEvent.getPaths())
                // 完成后移除这个粘性事件
                .doOnComplete(() -> {
                    SendPhotoDirectoryEvent removeSticky = RxBus.getInstance().removeStickyEvent(SendPhotoDirectoryEvent.class);
                })
                .subscribe();

        recyclerView = view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets a Glide manager tied to this fragment's lifecycle for loading the
        // directory covers.
        adapter = new FolderAdapter(directories, Glide.with(this));
        recyclerView.setAdapter(adapter);
        // The position is a plain list index. The receiving side looks it up in its own directory
        // list, so both lists must keep the same order.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent();
            intent.putExtra(SELECTED_DIR_INDEX, position);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        });

        TextView textView = view.findViewById(R.id.toolbar_title);
        textView.setText(R.string.Key_Album);
        // Walks the activity list from the newest entry and stops after finishing the
        // second-newest. With 5 listed, indices 4 and 3 are finished, then i == 3 ends the loop;
        // with only 1 listed, index 0 is finished and the loop ends.
        view.findViewById(R.id.menu_select_cancel).setOnClickListener(view1 -> {
            List<Activity> activities = ActivityUtils.getActivityList();
            for (int i = activities.size() - 1; i >= 0; i--) {
                activities.get(i).finish();
                if (i == activities.size() - 2) {
                    break;
                }
            }
        });
    }

    /**
     * Binds each PhotoDirectory to image_folder_item: cover image, directory name and a formatted
     * photo count.
     */
    class FolderAdapter extends BaseQuickAdapter<PhotoDirectory, BaseViewHolder> {

        private RequestManager glide;

        public FolderAdapter(@Nullable List<PhotoDirectory> data, RequestManager glide) {
            super(R.layout.image_folder_item, data);
            this.glide = glide;
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoDirectory item) {

            RequestOptions requestOptions = new RequestOptions();
            // Covers are decoded at up to 800x800 without animation or transformation, with
            // placeholder and error icons from the picker library.
            requestOptions.dontAnimate().dontTransform().override(800, 800)
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
            ;

            // Sets these options as defaults on the shared request manager on every bind, then
            // loads the cover path with a 0.1-size thumbnail shown first.
            glide.setDefaultRequestOptions(requestOptions)
                    .load(item.getCoverPath()).thumbnail(0.1f).into((ImageView) helper.getView(R.id.iv_dir_cover));
            helper.setText(R.id.tv_dir_name, item.getName());
            // The count is the size of the directory's photo list. The outer fragment's context
            // must be attached here, or getContext() returns null.
            helper.setText(R.id.tv_dir_count, ImageFolderFragment.this.getContext().getString(R.string.__picker_image_count, item.getPhotos().size()));
        }
    }

}
