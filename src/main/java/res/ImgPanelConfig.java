package res;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ImgPanelConfig {
    private ImgPanelConfig() {
    }

    public static final class Colors {
        private Colors() {
        }

        public static final int borderColor = com.landarix.phomemo.R.color.borderColor;
    }

    public static final class Icons {
        private Icons() {
        }

        public static final int creditIcon = com.landarix.phomemo.R.drawable.credit_icon;
        public static final int creditIconSpecial = com.landarix.phomemo.R.drawable.credit_icon_special;
        public static final int ratioIconOne = com.landarix.phomemo.R.drawable.ratio_icon_one;
        public static final int ratioIconTwo = com.landarix.phomemo.R.drawable.ratio_icon_two;
    }
}
