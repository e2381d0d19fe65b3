/*
 * Holds a fixed group of four MainPage objects plus an ItemState and a Labeled, assembled through
 * the nested PageSetBuilder. Callers fill the builder with setPages and setSources, or through its
 * public fields, and then call build. build refuses to create a PageSet unless all six values are
 * non-null. The PageSet constructor then copies each builder reference once, so later changes to
 * the builder do not reach an existing PageSet.
 */
package app.fallback;

import com.landarix.basicres.model.entity.MainPage;

import androidx.annotation.NonNull;

import material.state.ItemState;
import material.state.Labeled;

public class PageSet {
    public final MainPage pageTwo;
    public final MainPage pageOne;
    public final MainPage pageFour;
    public final Labeled sourceBinding;
    public final MainPage pageThree;
    public final ItemState sourceConfig;

    public MainPage getPageTwo() {
        return pageTwo;
    }

    public MainPage getPageFour() {
        return pageFour;
    }

    public ItemState getSourceConfig() {
        return sourceConfig;
    }

    public MainPage getPageThree() {
        return pageThree;
    }

    public MainPage getPageOne() {
        return pageOne;
    }

    public Labeled getSourceBinding() {
        return sourceBinding;
    }

    /**
     * Does no null checks of its own, so the non-null guarantee comes only from going through
     * PageSetBuilder.build().
     */
    public PageSet(PageSetBuilder builder) {
        this.sourceConfig = builder.sourceConfig;
        this.sourceBinding = builder.sourceBinding;
        this.pageOne = builder.pageOne;
        this.pageTwo = builder.pageTwo;
        this.pageThree = builder.pageThree;
        this.pageFour = builder.pageFour;
    }

    public static class PageSetBuilder {
        public ItemState sourceConfig;
        public Labeled sourceBinding;
        public MainPage pageOne;
        public MainPage pageTwo;
        public MainPage pageThree;
        public MainPage pageFour;

        public PageSetBuilder() {
        }

        public PageSet build() {
            // Any single missing value, for example setPages called without setSources, throws
            // IllegalStateException, and the message does not name which field is missing.
            if (sourceConfig == null || sourceBinding == null ||
                    pageOne == null || pageTwo == null || pageThree == null || pageFour == null) {
                throw new IllegalStateException("所有依赖项都必须设置");
            }
            return new PageSet(this);
        }

        public PageSetBuilder setPages(@NonNull MainPage pageOne,
                                       @NonNull MainPage pageTwo,
                                       @NonNull MainPage pageThree,
                                       @NonNull MainPage pageFour) {
            this.pageOne = pageOne;
            this.pageTwo = pageTwo;
            this.pageThree = pageThree;
            this.pageFour = pageFour;
            return this;
        }

        public PageSetBuilder setSources(@NonNull ItemState sourceConfig,
                                         @NonNull Labeled sourceBinding) {
            this.sourceConfig = sourceConfig;
            this.sourceBinding = sourceBinding;
            return this;
        }
    }
}
