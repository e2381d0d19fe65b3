/*
 * A second constant table for this package, covering the pay_result_ colour and drawable ids, each
 * as a plain and a _special pair.
 */
package app.payment2;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class PaymentResources {
    private PaymentResources() {
    }

    /**
     * The holders here are named ColorIds and DrawableIds, not color and drawable as in
     * ParamsUtil, so code moving between the two tables must change the holder name.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int pay_result_confirm_text = com.landarix.phomemo.R.color.pay_result_confirm_text;
        public static final int pay_result_confirm_text_special = com.landarix.phomemo.R.color.pay_result_confirm_text_special;
    }

    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int bg_pay_result_confirm = com.landarix.phomemo.R.drawable.bg_pay_result_confirm;
        public static final int bg_pay_result_confirm_special = com.landarix.phomemo.R.drawable.bg_pay_result_confirm_special;
        public static final int bg_pay_result_dialog = com.landarix.phomemo.R.drawable.bg_pay_result_dialog;
        public static final int bg_pay_result_dialog_special = com.landarix.phomemo.R.drawable.bg_pay_result_dialog_special;
    }
}
