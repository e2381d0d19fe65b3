/*
 * Copies app R ids into nested classes named after R's own kinds, drawable and string, so code
 * here reads PaymentRes.drawable.x where R.drawable.x would stand. Each field is a static final
 * int taken from the R field of the same name. The private constructors keep every holder from
 * being instantiated.
 */
package pay;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class PaymentRes {
    private PaymentRes() {
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * The plain and _new drawables copy separate R fields, so both ids stay available side by
         * side and neither replaces the other.
         */
        public static final int ic_vip_benefit_first = com.landarix.phomemo.R.drawable.ic_vip_benefit_first;
        public static final int ic_vip_benefit_first_new = com.landarix.phomemo.R.drawable.ic_vip_benefit_first_new;
        public static final int ic_vip_benefit_fourth = com.landarix.phomemo.R.drawable.ic_vip_benefit_fourth;
        public static final int ic_vip_benefit_instructions = com.landarix.phomemo.R.drawable.ic_vip_benefit_instructions;
        public static final int ic_vip_benefit_last = com.landarix.phomemo.R.drawable.ic_vip_benefit_last;
        public static final int ic_vip_benefit_second = com.landarix.phomemo.R.drawable.ic_vip_benefit_second;
        public static final int ic_vip_benefit_second_new = com.landarix.phomemo.R.drawable.ic_vip_benefit_second_new;
        public static final int ic_vip_benefit_third_new = com.landarix.phomemo.R.drawable.ic_vip_benefit_third_new;
    }

    public static final class string {
        private string() {
        }

        /**
         * The string ids keep R's names one to one, so renaming a resource in R means renaming the
         * field here too, or this class stops compiling.
         */
        public static final int vip_benefit_first = com.landarix.phomemo.R.string.vip_benefit_first;
        public static final int vip_benefit_fourth = com.landarix.phomemo.R.string.vip_benefit_fourth;
        public static final int vip_benefit_last = com.landarix.phomemo.R.string.vip_benefit_last;
        public static final int vip_benefit_second = com.landarix.phomemo.R.string.vip_benefit_second;
        public static final int vip_benefit_third = com.landarix.phomemo.R.string.vip_benefit_third;
        public static final int vip_benefits_china_instructions = com.landarix.phomemo.R.string.vip_benefits_china_instructions;
    }
}
