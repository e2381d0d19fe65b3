/*
 * Mirrors part of the app's generated R class under this package, with one nested holder per
 * resource kind and each field copying the id of the R field it names. Code here reads, for
 * example, ParamsUtil.string.request_failed where it would read R.string.request_failed, so the
 * holders are plain constant tables with no state and no call order.
 */
package app.payment2;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class ParamsUtil {
    /**
     * The private constructor keeps anyone from creating an instance; the class and its holders
     * only carry static fields.
     */
    private ParamsUtil() {
    }

    /**
     * Holder names are lowercase like R's own nested classes, so references keep the same shape as
     * R.color.x.
     */
    public static final class color {
        private color() {
        }

        /**
         * Each field keeps R's exact name, so renaming a resource means renaming it here too, or
         * the reference to R stops compiling.
         */
        public static final int button_text_highlighted = com.landarix.phomemo.R.color.button_text_highlighted;
        public static final int button_text_normal = com.landarix.phomemo.R.color.button_text_normal;
        public static final int dialog_confirm = com.landarix.phomemo.R.color.dialog_confirm;
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * The values are read from R rather than written as numbers, so after a rebuild they
         * follow regenerated ids.
         */
        public static final int bundle_header_highlighted = com.landarix.phomemo.R.drawable.bundle_header_highlighted;
        public static final int bundle_header_normal = com.landarix.phomemo.R.drawable.bundle_header_normal;
        public static final int button_bg_disabled = com.landarix.phomemo.R.drawable.button_bg_disabled;
        public static final int button_bg_highlighted = com.landarix.phomemo.R.drawable.button_bg_highlighted;
        public static final int button_bg_normal = com.landarix.phomemo.R.drawable.button_bg_normal;
        public static final int credit_icon_highlighted = com.landarix.phomemo.R.drawable.credit_icon_highlighted;
        public static final int credit_icon_normal = com.landarix.phomemo.R.drawable.credit_icon_normal;
        public static final int cursor_highlighted = com.landarix.phomemo.R.drawable.cursor_highlighted;
        public static final int cursor_normal = com.landarix.phomemo.R.drawable.cursor_normal;
        /**
         * ic_clear_input is the only drawable here without a highlighted or normal partner.
         */
        public static final int ic_clear_input = com.landarix.phomemo.R.drawable.ic_clear_input;
    }

    /**
     * The id holder keeps R's short two-character names as they stand; to find out what an id is,
     * look in the resource files that declare it.
     */
    public static final class id {
        private id() {
        }

        /**
         * Bu and bu are two separate fields pointing at two separate R ids, since Java names are
         * case-sensitive; keep the case exact when adding or reading one.
         */
        public static final int A8 = com.landarix.phomemo.R.id.A8;
        public static final int Au = com.landarix.phomemo.R.id.Au;
        public static final int Bu = com.landarix.phomemo.R.id.Bu;
        public static final int Cs = com.landarix.phomemo.R.id.Cs;
        public static final int Cu = com.landarix.phomemo.R.id.Cu;
        public static final int Ds = com.landarix.phomemo.R.id.Ds;
        public static final int Es = com.landarix.phomemo.R.id.Es;
        public static final int Eu = com.landarix.phomemo.R.id.Eu;
        public static final int Js = com.landarix.phomemo.R.id.Js;
        public static final int K0 = com.landarix.phomemo.R.id.K0;
        public static final int S2 = com.landarix.phomemo.R.id.S2;
        public static final int Tc = com.landarix.phomemo.R.id.Tc;
        public static final int Us = com.landarix.phomemo.R.id.Us;
        public static final int V5 = com.landarix.phomemo.R.id.V5;
        public static final int W2 = com.landarix.phomemo.R.id.W2;
        public static final int Yv = com.landarix.phomemo.R.id.Yv;
        public static final int b3 = com.landarix.phomemo.R.id.b3;
        public static final int bu = com.landarix.phomemo.R.id.bu;
        public static final int bw = com.landarix.phomemo.R.id.bw;
        public static final int c2 = com.landarix.phomemo.R.id.c2;
        public static final int j8 = com.landarix.phomemo.R.id.j8;
        public static final int k4 = com.landarix.phomemo.R.id.k4;
        public static final int ms = com.landarix.phomemo.R.id.ms;
        public static final int o8 = com.landarix.phomemo.R.id.o8;
        public static final int qs = com.landarix.phomemo.R.id.qs;
        public static final int qu = com.landarix.phomemo.R.id.qu;
        public static final int tv = com.landarix.phomemo.R.id.tv;
        public static final int u9 = com.landarix.phomemo.R.id.u9;
        public static final int uv = com.landarix.phomemo.R.id.uv;
        public static final int v9 = com.landarix.phomemo.R.id.v9;
        public static final int y7 = com.landarix.phomemo.R.id.y7;
        public static final int zs = com.landarix.phomemo.R.id.zs;
    }

    /**
     * Unlike the other holders, this one's fields are uppercased copies of lowercase R names: E3
     * here reads R.layout.e3.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * To follow one of these to its file, search the layout resources by the lowercase name
         * (e3, f3, and so on).
         */
        public static final int E3 = com.landarix.phomemo.R.layout.e3;
        public static final int F3 = com.landarix.phomemo.R.layout.f3;
        public static final int Q3 = com.landarix.phomemo.R.layout.q3;
        public static final int R3 = com.landarix.phomemo.R.layout.r3;
        public static final int S3 = com.landarix.phomemo.R.layout.s3;
        public static final int T3 = com.landarix.phomemo.R.layout.t3;
        public static final int X3 = com.landarix.phomemo.R.layout.x3;
        public static final int Z6 = com.landarix.phomemo.R.layout.z6;
    }

    /**
     * String ids for messages this package shows; the text itself lives in the string resources,
     * which may differ per locale.
     */
    public static final class string {
        private string() {
        }

        public static final int code_verifying = com.landarix.phomemo.R.string.code_verifying;
        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int payment_not_recovered = com.landarix.phomemo.R.string.payment_not_recovered;
        public static final int payment_recovered = com.landarix.phomemo.R.string.payment_recovered;
        public static final int payment_unavailable = com.landarix.phomemo.R.string.payment_unavailable;
        public static final int recovery_confirm = com.landarix.phomemo.R.string.recovery_confirm;
        public static final int redeem_confirm = com.landarix.phomemo.R.string.redeem_confirm;
        public static final int redeem_error_6042 = com.landarix.phomemo.R.string.redeem_error_6042;
        public static final int redeem_error_6043 = com.landarix.phomemo.R.string.redeem_error_6043;
        public static final int redeem_error_6044 = com.landarix.phomemo.R.string.redeem_error_6044;
        public static final int remaining_credits_prefix = com.landarix.phomemo.R.string.remaining_credits_prefix;
        /**
         * A new string needs an R entry first, and a field here that names a missing R string
         * fails the build.
         */
        public static final int request_failed = com.landarix.phomemo.R.string.request_failed;
    }
}
