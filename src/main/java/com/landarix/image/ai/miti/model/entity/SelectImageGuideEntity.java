/*
 * Models a guide for picking images: a title, an optional description and subtitle, and a list of
 * GuideItem entries. Each entry pairs text with two int references, one for an image and one for
 * an icon. There are three constructors: title with items, then adding a description, then adding
 * a subtitle. Any field a constructor omits stays null until its setter runs. toString nests each
 * item's own toString.
 */
package com.landarix.image.ai.miti.model.entity;

import java.util.List;

import androidx.annotation.NonNull;

public class SelectImageGuideEntity {


    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String desc;

    /**
     * 副标题
     */
    private String subtitle;

    /**
     * 指南列表
     */
    private List<GuideItem> items;


    /**
     * Leaves desc and subtitle null, so getDesc and getSubtitle return null until they are set.
     */
    public SelectImageGuideEntity(String title, List<GuideItem> items) {
        this.title = title;
        this.items = items;
    }

    public SelectImageGuideEntity(String title, String desc, List<GuideItem> items) {
        this.title = title;
        this.desc = desc;
        this.items = items;
    }

    /**
     * Subtitle comes before items in the parameters. desc and subtitle are both Strings, so
     * swapping them at a call site still compiles.
     */
    public SelectImageGuideEntity(String title, String desc, String subtitle, List<GuideItem> items) {
        this.title = title;
        this.desc = desc;
        this.items = items;
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public List<GuideItem> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItems(List<GuideItem> items) {
        this.items = items;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        // Items print through List.toString, which calls each GuideItem's toString.
        return "SelectImageGuideEntity{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", items=" + items +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }

    /**
     * Being a static nested class, items can be built without an enclosing guide instance.
     */
    public static class GuideItem {

        /**
         * 文本
         */
        private String text;

        /**
         * 关联图片
         */
        private int image;

        /**
         * icon
         */
        private int icon;


        /**
         * Takes image first and text second, unlike the field order. image and icon are both int,
         * so passing them in swapped order still compiles.
         */
        public GuideItem(int image, String text, int icon) {
            this.image = image;
            this.text = text;
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }

        public int getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "GuideItem{" +
                    "text='" + text + '\'' +
                    ", image=" + image +
                    ", icon=" + icon +
                    '}';
        }
    }
}
