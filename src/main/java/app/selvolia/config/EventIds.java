/*
 * Gathers int constants that each copy one id from the app's R class, split into nested holders.
 * No holder has state or methods, each private constructor only blocks instantiation, and each
 * value is fixed when its holder class is initialized. Some holders do not match their names:
 * StringIds holds drawable ids and ToastIds holds string ids. Some ToastIds fields are second
 * names for the same string.
 */
package app.selvolia.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class EventIds {
    /**
     * Private and empty, so EventIds serves only as a namespace for its nested holders.
     */
    private EventIds() {
    }

    /**
     * Holds a single color id.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        /**
         * Same value as R.color.colorBackground, so either can be passed to a color lookup.
         */
        public static final int colorBackground = com.landarix.phomemo.R.color.colorBackground;
    }

    /**
     * Every field below is a drawable id, not a string id, so it belongs with drawable and image
     * calls, not string lookups.
     */
    public static final class StringIds {
        private StringIds() {
        }

        /**
         * The fields ending in 1 from A1 to H1 point at card_function_icon drawables, but not in
         * number order: A1 is 06, B1 is 03, D1 is 04, F1 is 02, G1 is 05 and H1 is 01. No C1 or E1
         * exists.
         */
        public static final int A1 = com.landarix.phomemo.R.drawable.card_function_icon_06;
        public static final int A2 = com.landarix.phomemo.R.drawable.todo_card_icon_02;
        public static final int B1 = com.landarix.phomemo.R.drawable.card_function_icon_03;
        public static final int B2 = com.landarix.phomemo.R.drawable.todo_card_thumb_02;
        public static final int C2 = com.landarix.phomemo.R.drawable.todo_card_frame_03;
        public static final int D1 = com.landarix.phomemo.R.drawable.card_function_icon_04;
        public static final int D2 = com.landarix.phomemo.R.drawable.todo_card_icon_03;
        public static final int E2 = com.landarix.phomemo.R.drawable.todo_card_thumb_03;
        public static final int F1 = com.landarix.phomemo.R.drawable.card_function_icon_02;
        public static final int F2 = com.landarix.phomemo.R.drawable.todo_card_frame_04;
        public static final int G1 = com.landarix.phomemo.R.drawable.card_function_icon_05;
        public static final int G2 = com.landarix.phomemo.R.drawable.todo_card_icon_04;
        /**
         * H1 closes the card_function_icon group. After it, the fields ending in 1 switch to
         * postcard drawables.
         */
        public static final int H1 = com.landarix.phomemo.R.drawable.card_function_icon_01;
        public static final int H2 = com.landarix.phomemo.R.drawable.todo_card_thumb_04;
        public static final int I2 = com.landarix.phomemo.R.drawable.todo_card_frame_05;
        /**
         * From J1 on, the fields ending in 1 pair a postcard image with the thumb of the same
         * number, starting at 06: J1 and K1 are image and thumb 06, and L1 and M1 are 07.
         */
        public static final int J1 = com.landarix.phomemo.R.drawable.postcard_image_06;
        public static final int J2 = com.landarix.phomemo.R.drawable.todo_card_icon_05;
        public static final int K1 = com.landarix.phomemo.R.drawable.postcard_thumb_06;
        public static final int K2 = com.landarix.phomemo.R.drawable.todo_card_thumb_05;
        public static final int L1 = com.landarix.phomemo.R.drawable.postcard_image_07;
        public static final int L2 = com.landarix.phomemo.R.drawable.todo_card_frame_06;
        public static final int M1 = com.landarix.phomemo.R.drawable.postcard_thumb_07;
        public static final int M2 = com.landarix.phomemo.R.drawable.todo_card_icon_06;
        public static final int N1 = com.landarix.phomemo.R.drawable.postcard_image_08;
        public static final int N2 = com.landarix.phomemo.R.drawable.todo_card_thumb_06;
        public static final int O1 = com.landarix.phomemo.R.drawable.postcard_thumb_08;
        public static final int O2 = com.landarix.phomemo.R.drawable.todo_card_frame_07;
        public static final int P1 = com.landarix.phomemo.R.drawable.postcard_image_09;
        public static final int P2 = com.landarix.phomemo.R.drawable.todo_card_icon_07;
        public static final int Q1 = com.landarix.phomemo.R.drawable.postcard_thumb_09;
        public static final int Q2 = com.landarix.phomemo.R.drawable.todo_card_thumb_07;
        /**
         * Postcard numbering restarts at 01 here after 09, so R1 and S1 are image and thumb 01.
         */
        public static final int R1 = com.landarix.phomemo.R.drawable.postcard_image_01;
        public static final int R2 = com.landarix.phomemo.R.drawable.todo_card_frame_08;
        public static final int S1 = com.landarix.phomemo.R.drawable.postcard_thumb_01;
        public static final int S2 = com.landarix.phomemo.R.drawable.todo_card_icon_08;
        public static final int T1 = com.landarix.phomemo.R.drawable.postcard_image_02;
        public static final int T2 = com.landarix.phomemo.R.drawable.todo_card_thumb_08;
        public static final int U1 = com.landarix.phomemo.R.drawable.postcard_thumb_02;
        public static final int U2 = com.landarix.phomemo.R.drawable.todo_card_frame_09;
        public static final int V1 = com.landarix.phomemo.R.drawable.postcard_image_03;
        public static final int V2 = com.landarix.phomemo.R.drawable.todo_card_icon_09;
        public static final int W1 = com.landarix.phomemo.R.drawable.postcard_thumb_03;
        public static final int W2 = com.landarix.phomemo.R.drawable.todo_card_thumb_09;
        public static final int X1 = com.landarix.phomemo.R.drawable.postcard_image_04;
        public static final int Y1 = com.landarix.phomemo.R.drawable.postcard_thumb_04;
        public static final int Z1 = com.landarix.phomemo.R.drawable.postcard_image_05;
        /**
         * a2 completes the postcard pair for 05 begun by Z1, though its name ends in 2.
         */
        public static final int a2 = com.landarix.phomemo.R.drawable.postcard_thumb_05;
        public static final int b2 = com.landarix.phomemo.R.drawable.todo_card_frame_10;
        public static final int c2 = com.landarix.phomemo.R.drawable.todo_card_icon_10;
        public static final int d2 = com.landarix.phomemo.R.drawable.todo_card_thumb_10;
        public static final int e2 = com.landarix.phomemo.R.drawable.todo_card_frame_11;
        public static final int f2 = com.landarix.phomemo.R.drawable.todo_card_icon_11;
        public static final int g2 = com.landarix.phomemo.R.drawable.todo_card_thumb_11;
        public static final int h2 = com.landarix.phomemo.R.drawable.todo_card_frame_12;
        public static final int i2 = com.landarix.phomemo.R.drawable.todo_card_icon_12;
        public static final int j2 = com.landarix.phomemo.R.drawable.todo_card_thumb_12;
        public static final int k2 = com.landarix.phomemo.R.drawable.todo_card_frame_13;
        public static final int l2 = com.landarix.phomemo.R.drawable.todo_card_icon_13;
        public static final int m2 = com.landarix.phomemo.R.drawable.todo_card_thumb_13;
        public static final int n2 = com.landarix.phomemo.R.drawable.todo_card_frame_14;
        public static final int o2 = com.landarix.phomemo.R.drawable.todo_card_icon_14;
        public static final int p2 = com.landarix.phomemo.R.drawable.todo_card_thumb_14;
        public static final int q2 = com.landarix.phomemo.R.drawable.todo_card_frame_15;
        public static final int r2 = com.landarix.phomemo.R.drawable.todo_card_icon_15;
        public static final int s2 = com.landarix.phomemo.R.drawable.todo_card_thumb_15;
        public static final int t2 = com.landarix.phomemo.R.drawable.todo_card_frame_16;
        public static final int u2 = com.landarix.phomemo.R.drawable.todo_card_icon_16;
        public static final int v2 = com.landarix.phomemo.R.drawable.todo_card_thumb_16;
        /**
         * The cycle wraps to the lowest numbers. w2, x2 and y2 are frame, icon and thumb 01, and
         * z2 is frame 02, which completes set 02 together with A2 and B2.
         */
        public static final int w2 = com.landarix.phomemo.R.drawable.todo_card_frame_01;
        public static final int x2 = com.landarix.phomemo.R.drawable.todo_card_icon_01;
        public static final int y2 = com.landarix.phomemo.R.drawable.todo_card_thumb_01;
        public static final int z2 = com.landarix.phomemo.R.drawable.todo_card_frame_02;
    }

    /**
     * Every field here is a string id. Six fields share their resource's name, and six short-named
     * fields each repeat one of those values.
     */
    public static final class ToastIds {
        private ToastIds() {
        }

        public static final int ENLIGHTENMENT = com.landarix.phomemo.R.string.ENLIGHTENMENT;
        public static final int GREETING_CARD = com.landarix.phomemo.R.string.GREETING_CARD;
        /**
         * Id holds the same id as MULTI_IMAGE, so an == comparison matches either one.
         */
        public static final int Id = com.landarix.phomemo.R.string.MULTI_IMAGE;
        public static final int MULTI_IMAGE = com.landarix.phomemo.R.string.MULTI_IMAGE;
        public static final int PMEMO = com.landarix.phomemo.R.string.PMEMO;
        public static final int POSTCARD = com.landarix.phomemo.R.string.POSTCARD;
        public static final int TODO_LIST = com.landarix.phomemo.R.string.TODO_LIST;
        public static final int Zb = com.landarix.phomemo.R.string.GREETING_CARD;
        public static final int hm = com.landarix.phomemo.R.string.POSTCARD;
        public static final int jk = com.landarix.phomemo.R.string.PMEMO;
        public static final int l9 = com.landarix.phomemo.R.string.ENLIGHTENMENT;
        public static final int lw = com.landarix.phomemo.R.string.TODO_LIST;
    }

    /**
     * View ids. Each field is named as in R.id and holds that field's value.
     */
    public static final class id {
        private id() {
        }

        /**
         * The fields are listed in alphabetical order, beginning with the card_paper views.
         */
        public static final int card_paper_button = com.landarix.phomemo.R.id.card_paper_button;
        public static final int card_paper_extra_view = com.landarix.phomemo.R.id.card_paper_extra_view;
        public static final int card_paper_list = com.landarix.phomemo.R.id.card_paper_list;
        public static final int card_paper_text = com.landarix.phomemo.R.id.card_paper_text;
        public static final int container_layout = com.landarix.phomemo.R.id.container_layout;
        public static final int fragment_container = com.landarix.phomemo.R.id.fragment_container;
        public static final int function_first_image = com.landarix.phomemo.R.id.function_first_image;
        public static final int function_second_image = com.landarix.phomemo.R.id.function_second_image;
        public static final int function_title = com.landarix.phomemo.R.id.function_title;
        public static final int gesture_image = com.landarix.phomemo.R.id.gesture_image;
        public static final int greeting_card_image = com.landarix.phomemo.R.id.greeting_card_image;
        public static final int greeting_card_list = com.landarix.phomemo.R.id.greeting_card_list;
        public static final int greeting_edit_text = com.landarix.phomemo.R.id.greeting_edit_text;
        public static final int greeting_fragment_container = com.landarix.phomemo.R.id.greeting_fragment_container;
        public static final int greeting_frame_layout = com.landarix.phomemo.R.id.greeting_frame_layout;
        public static final int greeting_image = com.landarix.phomemo.R.id.greeting_image;
        public static final int guide_button = com.landarix.phomemo.R.id.guide_button;
        public static final int memo_content_layout = com.landarix.phomemo.R.id.memo_content_layout;
        public static final int memo_frame_layout = com.landarix.phomemo.R.id.memo_frame_layout;
        public static final int postcard_extra_view = com.landarix.phomemo.R.id.postcard_extra_view;
        public static final int postcard_image = com.landarix.phomemo.R.id.postcard_image;
        public static final int space_bottom = com.landarix.phomemo.R.id.space_bottom;
        public static final int space_left = com.landarix.phomemo.R.id.space_left;
        public static final int space_right = com.landarix.phomemo.R.id.space_right;
        public static final int space_top = com.landarix.phomemo.R.id.space_top;
        public static final int title_text = com.landarix.phomemo.R.id.title_text;
        public static final int todo_edit_text = com.landarix.phomemo.R.id.todo_edit_text;
        public static final int todo_first_image = com.landarix.phomemo.R.id.todo_first_image;
        public static final int todo_second_image = com.landarix.phomemo.R.id.todo_second_image;
        /**
         * toolbar, like the others, equals its R.id field, so a view lookup with either id finds
         * the same view.
         */
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
    }

    /**
     * Layout ids. Each is named as in R.layout, holds the same value, and can be used wherever
     * that R.layout id is accepted.
     */
    public static final class layout {
        private layout() {
        }

        public static final int card_paper_activity = com.landarix.phomemo.R.layout.card_paper_activity;
        public static final int card_paper_function_item = com.landarix.phomemo.R.layout.card_paper_function_item;
        public static final int card_todo_list_text_item = com.landarix.phomemo.R.layout.card_todo_list_text_item;
        public static final int greeting_card_edit_activity = com.landarix.phomemo.R.layout.greeting_card_edit_activity;
        public static final int greeting_card_item = com.landarix.phomemo.R.layout.greeting_card_item;
        public static final int greeting_card_list_activity = com.landarix.phomemo.R.layout.greeting_card_list_activity;
        public static final int p_memo_activity = com.landarix.phomemo.R.layout.p_memo_activity;
        public static final int p_memo_guide_dialog = com.landarix.phomemo.R.layout.p_memo_guide_dialog;
        /**
         * postcard_custom_activity is the last entry. Unlike ToastIds, this holder lists each
         * resource once and has no second names.
         */
        public static final int postcard_custom_activity = com.landarix.phomemo.R.layout.postcard_custom_activity;
    }
}
