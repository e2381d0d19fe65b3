package app.buildinfo2;

public final class R {

    public static final class Id {
        public static final int itemIdFirst = 0x7f060029;
        public static final int itemIdSecond = 0x7f06006d;
        public static final int itemIdThird = 0x7f060504;
    }

    public static final class Drawable2 {
        public static final int drawableMain = 0x7f0802ab;
    }

    public static final class Ids {
        public static final int viewIdFirst;
        public static final int viewIdSecond;
        public static final int viewIdThird;
        public static final int viewIdFourth;
        public static final int viewIdFifth;
        public static final int viewIdSixth;
        public static final int viewIdSeventh;

        static {
            viewIdFirst = 0x7f0900ae;
            viewIdSecond = 0x7f0900d0;
            viewIdThird = 0x7f0902e5;
            viewIdFourth = 0x7f0904d2;
            viewIdFifth = 0x7f0904db;
            viewIdSixth = 0x7f090b9e;
            viewIdSeventh = 0x7f090cb2;
        }
    }

    public static final class Layout2 {
        public static final int layoutFirst;
        public static final int layoutSecond;

        static {
            layoutFirst = 0x7f0c0020;
            layoutSecond = 0x7f0c0112;
        }
    }

    public static final class StringRes {
        public static final int stringMain = 0x7f13033c;
    }
}
