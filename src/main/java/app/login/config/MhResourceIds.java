/*
 * Groups the login screens' view, layout, color and string ids into static nested holder classes,
 * one or more per resource kind. Two holder sets sit side by side: Id, Layout, MhColorIds and
 * MhStringIds, and the lowercase id, layout, color and string. Every field is final and every
 * constructor private, so callers only read the constants and nothing here is created or changed
 * at run time.
 */
package app.login.config;

/** Resource ids the code of this package reads; each points at the app R's field for the same resource. */
public final class MhResourceIds {
    /**
     * Private so the outer class is never instantiated; it only scopes the nested holders.
     */
    private MhResourceIds() {
    }

    /**
     * Each constant equals the R.id field of the same name, so Id.toolbar and R.id.toolbar can be
     * swapped without changing behaviour.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * A static final int is a compile-time constant only when its initializer is one, so these
         * fields can serve as switch case labels only if the R fields they read are final;
         * otherwise each is assigned when Id is first initialized.
         */
        public static final int container1 = com.landarix.phomemo.R.id.container1;
        public static final int container2 = com.landarix.phomemo.R.id.container2;
        public static final int divider = com.landarix.phomemo.R.id.divider;
        public static final int frame = com.landarix.phomemo.R.id.frame;
        public static final int frame1 = com.landarix.phomemo.R.id.frame1;
        public static final int frame2 = com.landarix.phomemo.R.id.frame2;
        public static final int frame3 = com.landarix.phomemo.R.id.frame3;
        public static final int frame4 = com.landarix.phomemo.R.id.frame4;
        public static final int image = com.landarix.phomemo.R.id.image;
        public static final int input_field1 = com.landarix.phomemo.R.id.input_field1;
        public static final int input_field2 = com.landarix.phomemo.R.id.input_field2;
        public static final int input_field3 = com.landarix.phomemo.R.id.input_field3;
        public static final int label = com.landarix.phomemo.R.id.label;
        public static final int label10 = com.landarix.phomemo.R.id.label10;
        public static final int label11 = com.landarix.phomemo.R.id.label11;
        public static final int label12 = com.landarix.phomemo.R.id.label12;
        public static final int label13 = com.landarix.phomemo.R.id.label13;
        public static final int label14 = com.landarix.phomemo.R.id.label14;
        public static final int label15 = com.landarix.phomemo.R.id.label15;
        public static final int label16 = com.landarix.phomemo.R.id.label16;
        public static final int label17 = com.landarix.phomemo.R.id.label17;
        public static final int label18 = com.landarix.phomemo.R.id.label18;
        public static final int label19 = com.landarix.phomemo.R.id.label19;
        public static final int label2 = com.landarix.phomemo.R.id.label2;
        public static final int label20 = com.landarix.phomemo.R.id.label20;
        public static final int label21 = com.landarix.phomemo.R.id.label21;
        public static final int label22 = com.landarix.phomemo.R.id.label22;
        public static final int label23 = com.landarix.phomemo.R.id.label23;
        public static final int label3 = com.landarix.phomemo.R.id.label3;
        public static final int label4 = com.landarix.phomemo.R.id.label4;
        public static final int label5 = com.landarix.phomemo.R.id.label5;
        public static final int label6 = com.landarix.phomemo.R.id.label6;
        public static final int label7 = com.landarix.phomemo.R.id.label7;
        public static final int label8 = com.landarix.phomemo.R.id.label8;
        public static final int label9 = com.landarix.phomemo.R.id.label9;
        public static final int linear_layout = com.landarix.phomemo.R.id.linear_layout;
        public static final int login_image = com.landarix.phomemo.R.id.login_image;
        public static final int lottie_animation = com.landarix.phomemo.R.id.lottie_animation;
        public static final int relative_layout = com.landarix.phomemo.R.id.relative_layout;
        public static final int scroll_view = com.landarix.phomemo.R.id.scroll_view;
        public static final int submit_button = com.landarix.phomemo.R.id.submit_button;
        public static final int toolbar = com.landarix.phomemo.R.id.toolbar;
    }

    /**
     * R.layout field names come from the layout file names, so renaming a layout file means
     * renaming its constant here as well.
     */
    public static final class Layout {
        private Layout() {
        }

        /**
         * Each of these four is the R.layout value for the layout of the same name, ready to pass
         * wherever a layout id is expected.
         */
        public static final int login_activity = com.landarix.phomemo.R.layout.login_activity;
        public static final int memeber_code_login_activity = com.landarix.phomemo.R.layout.memeber_code_login_activity;
        public static final int no_code_dialog = com.landarix.phomemo.R.layout.no_code_dialog;
        public static final int password_input_activity = com.landarix.phomemo.R.layout.password_input_activity;
    }

    /**
     * These read R.color.button_disabled and button_enabled, while the lowercase color class reads
     * buttonDisabled and buttonEnabled; the two pairs are separate resources and may hold
     * different values.
     */
    public static final class MhColorIds {
        private MhColorIds() {
        }

        public static final int button_disabled = com.landarix.phomemo.R.color.button_disabled;
        public static final int button_enabled = com.landarix.phomemo.R.color.button_enabled;
    }

    /**
     * network_unavailable here reads the same R field as
     * LoginResourceIds.LoginStringIds.network_unavailable, so the two are equal, whereas
     * string.networkUnavailable below reads a different field.
     */
    public static final class MhStringIds {
        private MhStringIds() {
        }

        public static final int app_not_installed = com.landarix.phomemo.R.string.app_not_installed;
        public static final int network_unavailable = com.landarix.phomemo.R.string.network_unavailable;
        public static final int password_error_format = com.landarix.phomemo.R.string.password_error_format;
        public static final int password_error_rejected = com.landarix.phomemo.R.string.password_error_rejected;
        public static final int password_submit = com.landarix.phomemo.R.string.password_submit;
        public static final int password_title_reset = com.landarix.phomemo.R.string.password_title_reset;
        public static final int password_title_set = com.landarix.phomemo.R.string.password_title_set;
        public static final int request_failed = com.landarix.phomemo.R.string.request_failed;
    }

    /**
     * Java names are case-sensitive, so this lowercase holder is its own type and must be written
     * with its exact case.
     */
    public static final class color {
        private color() {
        }

        public static final int buttonDisabled = com.landarix.phomemo.R.color.buttonDisabled;
        public static final int buttonEnabled = com.landarix.phomemo.R.color.buttonEnabled;
    }

    /**
     * A separate type from Id despite the shared letters; none of its eleven names repeats one in
     * Id, so each view id is found in only one of the two.
     */
    public static final class id {
        private id() {
        }

        public static final int agreement_text = com.landarix.phomemo.R.id.agreement_text;
        public static final int email_text = com.landarix.phomemo.R.id.email_text;
        public static final int header_layout = com.landarix.phomemo.R.id.header_layout;
        public static final int login_text = com.landarix.phomemo.R.id.login_text;
        public static final int logo_image = com.landarix.phomemo.R.id.logo_image;
        public static final int password_text = com.landarix.phomemo.R.id.password_text;
        public static final int phone_text = com.landarix.phomemo.R.id.phone_text;
        public static final int submit_text = com.landarix.phomemo.R.id.submit_text;
        public static final int subtitle_text = com.landarix.phomemo.R.id.subtitle_text;
        public static final int title_text = com.landarix.phomemo.R.id.title_text;
        public static final int verify_text = com.landarix.phomemo.R.id.verify_text;
    }

    /**
     * sign_up_activity is the only layout held here rather than in Layout; both hold R.layout
     * values and are interchangeable in type.
     */
    public static final class layout {
        private layout() {
        }

        public static final int sign_up_activity = com.landarix.phomemo.R.layout.sign_up_activity;
    }

    public static final class string {
        private string() {
        }

        /**
         * Numbered names are copied unchanged from the R.string fields they read.
         */
        public static final int codeError6042 = com.landarix.phomemo.R.string.codeError6042;
        public static final int codeError6043 = com.landarix.phomemo.R.string.codeError6043;
        public static final int emailError = com.landarix.phomemo.R.string.emailError;
        public static final int invalidInputError = com.landarix.phomemo.R.string.invalidInputError;
        public static final int login = com.landarix.phomemo.R.string.login;
        public static final int loginFailed = com.landarix.phomemo.R.string.loginFailed;
        public static final int loginInfoError = com.landarix.phomemo.R.string.loginInfoError;
        /**
         * Reads R.string.networkUnavailable, not the network_unavailable field read by
         * MhStringIds, so the two constants name different resources.
         */
        public static final int networkUnavailable = com.landarix.phomemo.R.string.networkUnavailable;
    }
}
