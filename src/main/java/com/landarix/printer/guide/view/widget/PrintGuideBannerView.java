/*
 * Shows a looping banner of paper images: setPapers turns on auto-loop and installs a
 * BannerPaperAdapter, which turns the LoadPaper list into image resource ids and binds each id to
 * a full-size ImageView page.
 */
package com.landarix.printer.guide.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.guide.ImgRidMapper;

import com.landarix.printer.guide.model.entity.LoadPaper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.stream.Collectors;

import app.ui.adapter.ItemViewHolder;

public class PrintGuideBannerView extends Banner<Integer, PrintGuideBannerView.BannerPaperAdapter> {
    public PrintGuideBannerView(Context context) {
        // Passing null attributes leads to the two-argument constructor, which in turn uses a
        // default style attribute of 0.
        this(context, null);
    }

    public void setPapers(List<LoadPaper> papers) {
        // Each call installs a new adapter built from the given list, replacing the pages shown
        // before.
        isAutoLoop(true);
        setAdapter(new BannerPaperAdapter(papers));
    }

    public PrintGuideBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PrintGuideBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class BannerPaperAdapter extends BannerAdapter<Integer, ItemViewHolder> {
        public BannerPaperAdapter(List<LoadPaper> datas) {
            // The LoadPaper list is mapped through ImgRidMapper into the Integer list the base
            // adapter holds, so onBindView later receives resource ids rather than papers.
            super((List<Integer>) datas.stream().map(new ImgRidMapper(0)).collect(Collectors.toList()));
        }

        public static Integer imageResOf(LoadPaper paper) {
            return paper.imgRid;
        }

        public static Integer toImageRes(LoadPaper paper) {
            return paper.imgRid;
        }

        @Override
        public void onBindView(ItemViewHolder holder, Integer data, int position, int size) {
            ((ImageView) holder.itemView).setImageResource(data);
        }

        @Override
        public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // -1 is MATCH_PARENT in both directions, so each page fills the banner and FIT_CENTER
            // scales the image inside it without cropping.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new ItemViewHolder(imageView, 0);
        }
    }
}
