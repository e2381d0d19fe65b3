/*
 * Lists a fixed set of three calling-card template previews and opens the card editor for the one
 * tapped. The constructor fills the drawable list, and onViewCreated hands it to a private click
 * adapter that loads each preview with Glide. A private item decoration spaces the rows, adding an
 * extra margin at the top of the first row and the bottom of the last.
 */
package com.landarix.phomemo.ui.print.template.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.ItemClickAdapter;
import com.landarix.phomemo.ui.print.template.activity.CallingCardActivity;

import java.util.ArrayList;
import java.util.List;

public class CallingCardFragment extends TabTemplateFragment {
    public static final String TAG = "CallingCardFragment";

    private RecyclerView mRvTemplate;
    private TemplateImageAdapter mTemplateAdapter;
    /**
     * Drawable ids in display order; a row's index plus one is the template number passed on.
     */
    private List<Integer> mTemplateTypeList = new ArrayList<>();

    public static CallingCardFragment newInstance() {
        return new CallingCardFragment();
    }

    /**
     * Filled at construction, so the list is ready before onViewCreated builds the adapter from
     * it.
     */
    public CallingCardFragment() {
        mTemplateTypeList.add(R.drawable.callingcard_preview_type_1);
        mTemplateTypeList.add(R.drawable.callingcard_preview_type_2);
        mTemplateTypeList.add(R.drawable.callingcard_preview_type_3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.callingcard_fragment_tab_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRvTemplate = view.findViewById(R.id.rv_template);

        mTemplateAdapter = new TemplateImageAdapter(mTemplateTypeList);
        mTemplateAdapter.setOnItemClickListener(position->{
            // Positions start at 0 while template numbers start at 1: tapping the second preview,
            // position 1, starts the activity with 2.
            CallingCardActivity.Companion.start(getActivity(),position+1);
        });

        mRvTemplate.setAdapter(mTemplateAdapter);
        mRvTemplate.addItemDecoration(new TemplateItemDecoration());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: >>>>>>");
    }

    /**
     * Binds drawable resource ids to image rows; a null list counts as empty.
     */
    private static class TemplateImageAdapter extends ItemClickAdapter<TemplateImageAdapter.ImageHolder>{
        private List<Integer> templateRes;

        public TemplateImageAdapter(List<Integer> templateRes) {
            this.templateRes = templateRes;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.callingcard_item_rv_template, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            Resources res =  holder.itemView.getContext().getResources();
            // The resource is resolved to a Drawable first, then given to Glide to place into the
            // row's image view.
            Drawable bitmap =res.getDrawable(templateRes.get(position));
            Glide.with(holder.itemView.getContext())
                    .load(bitmap)
                    .into(holder.ivTemplate);
        }

        @Override
        public int getItemCount() {
            return templateRes == null ? 0 : templateRes.size();
        }

        private static class ImageHolder extends RecyclerView.ViewHolder {
            private ImageView ivTemplate;

            public ImageHolder(@NonNull View itemView) {
                super(itemView);
                ivTemplate = itemView.findViewById(R.id.iv_template);

            }
        }
    }

    private static class TemplateItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Six dp converted to pixels once, at construction.
         */
        int marginVal;

        public TemplateItemDecoration() {
            this.marginVal = ConvertUtils.dp2px(6);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter<?> itemAdapter = parent.getAdapter();
            if (itemAdapter == null) return;

            // Every row gets the margin above and below, so neighbouring rows sit two margins
            // apart. The first row then gains one more above and the last one more below. With a 6
            // dp margin the first row gets 12 dp top and 6 dp bottom, middle rows 6 and 6, and the
            // last row 6 top and 12 bottom.
            outRect.top = marginVal;
            outRect.bottom = marginVal;

            int itemCount = itemAdapter.getItemCount();
            int pos = parent.getChildAdapterPosition(view);
            // The pre-decrement turns the count into the last index; with three items, pos 2
            // matches. Because this is an else branch, a row that is both first and last gets only
            // the extra top.
            if (pos == 0) outRect.top += marginVal;
            else if (pos == --itemCount) outRect.bottom += marginVal;
        }
    }

}
