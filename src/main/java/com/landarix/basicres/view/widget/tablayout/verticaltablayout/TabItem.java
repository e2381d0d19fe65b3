/*
 * Declares a tab that takes icon, title, badge and background settings and exposes its view; the
 * setters return a tab for chaining, setIcon returning a QTabView. TabIcon, TabTitle and TabBadge
 * each keep their builder instead of copying its fields, so every getter reads the builder at call
 * time and later builder changes show through in objects already built. Note that getIcon returns
 * the badge configuration and getImage the icon one.
 */
package com.landarix.basicres.view.widget.tablayout.verticaltablayout;

import android.view.Gravity;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

public interface TabItem {

    QTabView setIcon(TabIcon icon);

    TabItem setTitle(TabTitle title);

    TabItem setBadge(TabBadge badge);

    TabItem setTabBackground(int background);

    View getTabView();

    TabBadge getIcon();

    TabIcon getImage();

    TabTitle getTitle();

    /**
     * 图片配置
     */
    class TabIcon {
        /**
         * This is the builder itself, since build() passes this, so several TabIcons built from
         * one builder share its values.
         */
        private final TabIconBuilder config;

        public TabIcon(TabIconBuilder config) {
            this.config = config;
        }

        public int getHeight() {
            return config.height;
        }

        public int getResId() {
            return config.resId;
        }

        public String getUrl() {
            return config.url;
        }

        public int getWidth() {
            return config.width;
        }


        /**
         * builder
         */
        public static class TabIconBuilder {
            /**
             * Defaults are no resource id and an empty url; width and height are 32 dp, converted
             * to pixels by SystemBarUtils.dpToPx when each builder is created.
             */
            private int resId = 0;
            private String url = "";
            private int width = SystemBarUtils.dpToPx(32);
            private int height = SystemBarUtils.dpToPx(32);

            public TabIconBuilder setResId(int resId) {
                this.resId = resId;
                return this;
            }

            public TabIconBuilder setUrl(String url) {
                this.url = url;
                return this;
            }

            public TabIconBuilder setWidth(int width) {
                this.width = width;
                return this;
            }

            public TabIconBuilder setHeight(int height) {
                this.height = height;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }


    /**
     * Title配置
     */
    class TabTitle {

        /**
         * The builder is kept here, not copied, the same as in TabIcon.
         */
        private final TabTitleBuilder config;

        public TabTitle(TabTitleBuilder config) {
            this.config = config;
        }

        public String getText() {
            return config.text;
        }

        public int getSelectedColor() {
            return config.selectedColor;
        }

        public int getNormalColor() {
            return config.normalColor;
        }

        public int getTextSize() {
            return config.textSize;
        }


        /**
         * builder
         */
        public static class TabTitleBuilder {
            /**
             * The colors are ARGB ints handed to callers unchanged; no unit is applied to textSize
             * here, so the consumer decides how 16 is read.
             */
            private int selectedColor = 0xFFFF4081;
            private int normalColor = 0xFF757575;
            private int textSize = 16;
            private String text = "";

            public TabTitleBuilder setText(String text) {
                this.text = text;
                return this;
            }

            public TabTitleBuilder setColors(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabTitleBuilder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }

        }
    }


    /**
     * 图标位置与尺寸配置
     */
    class TabBadge {

        /**
         * Every getter reads through this builder, as in TabIcon.
         */
        private final TabBadgeBuilder config;

        public TabBadge(TabBadgeBuilder config) {
            this.config = config;
        }

        public int getOffsetX() {
            return config.offsetX;
        }

        public int getOffsetY() {
            return config.offsetY;
        }

        public int getGravity() {
            return config.gravity;
        }

        public int getWidth() {
            return config.width;
        }

        public int getHeight() {
            return config.height;
        }

        public int getPadding() {
            return config.padding;
        }


        /**
         * builder
         */
        public static class TabBadgeBuilder {
            private int offsetX = 0;
            private int offsetY = 0;
            /**
             * Width and height stay -1 until setSize is called; nothing here checks either value.
             */
            private int width = -1;
            private int height = -1;
            private int gravity = Gravity.START;
            private int padding = 0;

            /**
             * Offsets are stored as given, with no unit conversion.
             */
            public TabBadgeBuilder setOffset(int offsetX, int offsetY) {
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                return this;
            }

            public TabBadgeBuilder setGravity(int gravity) {
                // The non-short-circuit & evaluates all four tests, but the outcome matches &&:
                // only an exact match to one of the four constants passes. Combined flags such as
                // START | TOP, Gravity.CENTER, or Gravity.LEFT (a different value from START)
                // throw IllegalStateException and leave the previous gravity unchanged.
                if ((gravity != Gravity.START) & (gravity != Gravity.END) & (gravity != Gravity.TOP) & (gravity != Gravity.BOTTOM)) {
                    throw new IllegalStateException("iconGravity only support Gravity.START or Gravity.END or Gravity.TOP or Gravity.BOTTOM");
                }
                this.gravity = gravity;
                return this;
            }

            public TabBadgeBuilder setPadding(int padding) {
                this.padding = padding;
                return this;
            }

            public TabBadgeBuilder setSize(int width, int height) {
                this.width = width;
                this.height = height;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }

        }

    }
}
