package com.lorverio.lib.shanyan;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int umcsdk_anim_loading = 0x7f01004a;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int umcsdk_check_image = 0x7f080569;
        public static final int umcsdk_load_dot_white = 0x7f08056a;
        public static final int umcsdk_login_btn_bg = 0x7f08056b;
        public static final int umcsdk_mobile_logo = 0x7f08056c;
        public static final int umcsdk_return_bg = 0x7f08056d;
        public static final int umcsdk_shanyan_authbackground = 0x7f08056e;
        public static final int umcsdk_shanyan_btn_normal = 0x7f08056f;
        public static final int umcsdk_shanyan_btn_press = 0x7f080570;
        public static final int umcsdk_shanyan_loading_bg = 0x7f080571;
        public static final int umcsdk_shanyan_progress_anim = 0x7f080572;
        public static final int umcsdk_shanyan_progress_bar_states = 0x7f080573;
        public static final int umcsdk_uncheck_image = 0x7f080574;
        public static final int cmcc_btn_shanyan_auth_shape = 0x7f0800e7;
        public static final int cmcc_ic_checked = 0x7f0800e8;
        public static final int cmcc_ic_close = 0x7f0800e9;
        public static final int cmcc_ic_uncheck = 0x7f0800ea;


        private drawable() {
        }
    }

    public static final class id {
        public static final int shanyan_view_identify_tv = 0x7f0909dc;
        public static final int shanyan_view_log_image = 0x7f0909df;
        public static final int shanyan_view_baseweb_webview = 0x7f0909da;
        public static final int shanyan_view_loading_parent = 0x7f0909de;
        public static final int shanyan_view_bt_one_key_login = 0x7f0909db;
        public static final int shanyan_view_login_layout = 0x7f0909e1;
        public static final int shanyan_view_tv_per_code = 0x7f0909f1;
        public static final int shanyan_view_shanyan_navigationbar_root = 0x7f0909ee;
        public static final int shanyan_view_navigationbar_include = 0x7f0909e4;
        public static final int shanyan_view_navigationbar_back_root = 0x7f0909e3;
        public static final int shanyan_view_navigationbar_back = 0x7f0909e2;
        public static final int shanyan_view_navigationbar_title = 0x7f0909e5;
        public static final int shanyan_view_onkeylogin_loading = 0x7f0909e6;
        public static final int shanyan_view_login_boby = 0x7f0909e0;
        public static final int shanyan_view_privacy_checkbox = 0x7f0909e8;
        public static final int shanyan_view_privacy_checkbox_rootlayout = 0x7f0909e9;
        public static final int shanyan_view_shanyan_privacy_rootlayout = 0x7f0909ef;
        public static final int shanyan_view_privacy_include = 0x7f0909eb;
        public static final int shanyan_view_privace_cancel = 0x7f0909e7;
        public static final int shanyan_view_privacy_ensure = 0x7f0909ea;
        public static final int shanyan_view_privacy_text = 0x7f0909ed;
        public static final int shanyan_view_privacy_layout = 0x7f0909ec;
        public static final int shanyan_view_slogan = 0x7f0909f0;
        public static final int shanyan_view_loading = 0x7f0909dd;
        public static final int shanyan_view_authority_finish = 0x7f0909d9;
        private id() {
        }
    }

    public static final class layout {
        public static final int layout_shanyan_dialog_privacy_land = 0x7f0c02cb;
        public static final int layout_shanyan_dialog_privacy = 0x7f0c02ca;
        public static final int layout_shanyan_loading_item = 0x7f0c02cc;
        public static final int layout_shanyan_navigationbar_item = 0x7f0c02ce;
        public static final int layout_shanyan_privacy = 0x7f0c02cf;
        public static final int layout_shanyan_privacy_item = 0x7f0c02d0;
        public static final int layout_shanyan_login = 0x7f0c02cd;

        private layout() {
        }
    }

    public static final class string {
        public static final int cmcc_auth_fail = 0x7f0f00ef;
        public static final int cmcc_other_login = 0x7f0f00f0;
        public static final int cmcc_privacy_1 = 0x7f0f00f1;
        public static final int cmcc_privacy_2 = 0x7f0f00f2;
        public static final int cmcc_privacy_3 = 0x7f0f00f3;
        public static final int cmcc_quick_login = 0x7f0f00f4;
        public static final int cmcc_user_registration_agreement = 0x7f0f00f5;

        private string() {
        }
    }
}
