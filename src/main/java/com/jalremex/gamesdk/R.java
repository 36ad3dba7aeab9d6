package com.jalremex.gamesdk;

public final class R {

    private R() {
    }

    public static final class xml {
        private xml() {}

        public static final int gg_file_paths = 0x7f090001;
    }

    public static final class style {
        private style() {}

        public static final int DialogStyle = 0x7f080002;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_coupon = 0x7f050000;
        public static final int activity_gg_announcement = 0x7f050001;
        public static final int activity_gg_pay = 0x7f050002;
        public static final int activity_gg_service = 0x7f050003;
        public static final int activity_gg_user_center = 0x7f050004;
        public static final int activity_gg_webview = 0x7f050005;
        public static final int activity_more = 0x7f050006;
        public static final int dailog_gg_announcement_landscape = 0x7f050007;
        public static final int dialog_gg_account_register = 0x7f050008;
        public static final int dialog_gg_announcement = 0x7f050009;
        public static final int dialog_gg_bind_id = 0x7f05000a;
        public static final int dialog_gg_bind_id_info = 0x7f05000b;
        public static final int dialog_gg_bind_phone = 0x7f05000c;
        public static final int dialog_gg_bind_phone_info = 0x7f05000d;
        public static final int dialog_gg_change_password = 0x7f05000e;
        public static final int dialog_gg_contact_us = 0x7f05000f;
        public static final int dialog_gg_down_apk = 0x7f050010;
        public static final int dialog_gg_exit = 0x7f050011;
        public static final int dialog_gg_forget_password = 0x7f050012;
        public static final int dialog_gg_logging_switch = 0x7f050013;
        public static final int dialog_gg_login = 0x7f050014;
        public static final int dialog_gg_notify = 0x7f050015;
        public static final int dialog_gg_phone_register = 0x7f050016;
        public static final int dialog_gg_privacy = 0x7f050017;
        public static final int dialog_gg_progress = 0x7f050018;
        public static final int dialog_gg_register = 0x7f050019;
        public static final int dialog_gg_switch_account = 0x7f05001a;
        public static final int gift_fragment_layout = 0x7f05001e;
        public static final int me_fragment_layout = 0x7f05001f;
        public static final int popup_gg_float_landscape_left = 0x7f050020;
        public static final int popup_gg_float_landscape_right = 0x7f050021;
        public static final int popup_gg_float_portrait_left = 0x7f050022;
        public static final int popup_gg_float_portrait_right = 0x7f050023;
        public static final int popup_gg_item_account_list = 0x7f050024;
        public static final int service_fragment_layout = 0x7f050025;
    }

    public static final class id {
        private id() {}

        public static final int btn_copy_account = 0x7f040002;
        public static final int btn_fp_submit = 0x7f040003;
        public static final int btn_login_login = 0x7f040004;
        public static final int btn_nar_register = 0x7f040005;
        public static final int btn_pr_register = 0x7f040006;
        public static final int btn_register_register = 0x7f040007;
        public static final int btn_sbi_commit = 0x7f040008;
        public static final int btn_sbi_play = 0x7f040009;
        public static final int btn_sbp_bind = 0x7f04000a;
        public static final int btn_scp_commit = 0x7f04000b;
        public static final int btn_scu_contact = 0x7f04000c;
        public static final int btn_sn_sure = 0x7f04000d;
        public static final int cb_check = 0x7f040010;
        public static final int cb_nar_check = 0x7f040011;
        public static final int cb_pr_check = 0x7f040012;
        public static final int content = 0x7f040013;
        public static final int et_fp_code = 0x7f040015;
        public static final int et_fp_image_code = 0x7f040016;
        public static final int et_fp_password = 0x7f040017;
        public static final int et_fp_phone = 0x7f040018;
        public static final int et_image_code = 0x7f04001a;
        public static final int et_login_password = 0x7f04001b;
        public static final int et_login_username = 0x7f04001c;
        public static final int et_nar_account = 0x7f04001e;
        public static final int et_nar_psw = 0x7f04001f;
        public static final int et_nar_psw_again = 0x7f040020;
        public static final int et_pr_code = 0x7f040021;
        public static final int et_pr_password = 0x7f040022;
        public static final int et_pr_phone = 0x7f040023;
        public static final int et_register_password = 0x7f040024;
        public static final int et_register_username = 0x7f040025;
        public static final int et_sbi_id = 0x7f040026;
        public static final int et_sbi_name = 0x7f040027;
        public static final int et_sbp_code = 0x7f040028;
        public static final int et_sbp_phone = 0x7f040029;
        public static final int et_scp_old_psw = 0x7f04002a;
        public static final int et_scp_psw = 0x7f04002b;
        public static final int et_scp_psw_again = 0x7f04002c;
        public static final int gift_image = 0x7f04002d;
        public static final int gift_layout = 0x7f04002e;
        public static final int gift_text = 0x7f04002f;
        public static final int img_gg_close = 0x7f040030;
        public static final int img_sa_close = 0x7f040031;
        public static final int iv_account = 0x7f040032;
        public static final int iv_bind_phone = 0x7f040033;
        public static final int iv_change_pwd = 0x7f040034;
        public static final int iv_close = 0x7f040035;
        public static final int iv_close_2 = 0x7f040036;
        public static final int iv_fp_image_code = 0x7f040037;
        public static final int iv_fp_show_psw = 0x7f040038;
        public static final int iv_image_code = 0x7f040039;
        public static final int iv_login_more = 0x7f04003a;
        public static final int iv_login_show_psw = 0x7f04003b;
        public static final int iv_nar_show_psw = 0x7f04003c;
        public static final int iv_nar_show_psw_again = 0x7f04003d;
        public static final int iv_pr_show_psw = 0x7f04003e;
        public static final int iv_real_name = 0x7f04003f;
        public static final int iv_sbi_close = 0x7f040040;
        public static final int iv_scp_show_psw = 0x7f040041;
        public static final int iv_scp_show_psw_again = 0x7f040042;
        public static final int iv_sf_close = 0x7f040043;
        public static final int iv_sial_close = 0x7f040044;
        public static final int iv_sw_back = 0x7f040045;
        public static final int iv_switch_account = 0x7f040046;
        public static final int ll_alpha = 0x7f040047;
        public static final int ll_fragment = 0x7f040048;
        public static final int ll_login = 0x7f040049;
        public static final int me_image = 0x7f04004a;
        public static final int me_layout = 0x7f04004b;
        public static final int me_text = 0x7f04004c;
        public static final int pb_logging_progress = 0x7f04004d;
        public static final int pb_sda_progress = 0x7f04004e;
        public static final int pb_sp_progress = 0x7f04004f;
        public static final int rl_bind_phone = 0x7f040050;
        public static final int rl_change_pwd = 0x7f040051;
        public static final int rl_logging_switch = 0x7f040052;
        public static final int rl_password = 0x7f040053;
        public static final int rl_real_name = 0x7f040054;
        public static final int rl_switch_account = 0x7f040055;
        public static final int rl_tag = 0x7f040056;
        public static final int rl_zh = 0x7f040057;
        public static final int service_image = 0x7f040058;
        public static final int service_layout = 0x7f040059;
        public static final int service_text = 0x7f04005a;
        public static final int tv_account = 0x7f04005b;
        public static final int tv_account_content = 0x7f04005c;
        public static final int tv_account_register = 0x7f04005d;
        public static final int tv_agreement = 0x7f04005e;
        public static final int tv_bind_id = 0x7f04005f;
        public static final int tv_bind_phone = 0x7f040060;
        public static final int tv_change_password = 0x7f040061;
        public static final int tv_change_pwd = 0x7f040062;
        public static final int tv_dialog_account = 0x7f040063;
        public static final int tv_forget_password = 0x7f040064;
        public static final int tv_fp_contact_us = 0x7f040065;
        public static final int tv_fp_send_code = 0x7f040066;
        public static final int tv_logging = 0x7f040067;
        public static final int tv_login = 0x7f040068;
        public static final int tv_login_account_register = 0x7f040069;
        public static final int tv_login_forget_password = 0x7f04006a;
        public static final int tv_login_phone = 0x7f04006b;
        public static final int tv_login_register = 0x7f04006c;
        public static final int tv_nar_agreement = 0x7f04006e;
        public static final int tv_ncu_name = 0x7f04006f;
        public static final int tv_other_login = 0x7f040070;
        public static final int tv_phone_register = 0x7f040071;
        public static final int tv_pr_agreement = 0x7f040072;
        public static final int tv_pr_send_code = 0x7f040073;
        public static final int tv_real_name = 0x7f040074;
        public static final int tv_register = 0x7f040075;
        public static final int tv_sa_msg = 0x7f040076;
        public static final int tv_sa_title = 0x7f040077;
        public static final int tv_sbi_idtest = 0x7f040078;
        public static final int tv_sbii_close = 0x7f040079;
        public static final int tv_sbii_id = 0x7f04007a;
        public static final int tv_sbii_name = 0x7f04007b;
        public static final int tv_sbii_title = 0x7f04007c;
        public static final int tv_sbp_send_code = 0x7f04007d;
        public static final int tv_sbp_username = 0x7f04007e;
        public static final int tv_sbpi_close = 0x7f04007f;
        public static final int tv_sbpi_phone = 0x7f040080;
        public static final int tv_sbpi_title = 0x7f040081;
        public static final int tv_scu_close = 0x7f040082;
        public static final int tv_scu_qq = 0x7f040083;
        public static final int tv_sda_exit = 0x7f040084;
        public static final int tv_sda_title = 0x7f040085;
        public static final int tv_sda_update = 0x7f040086;
        public static final int tv_se_cancel = 0x7f040087;
        public static final int tv_se_true = 0x7f040088;
        public static final int tv_sf_change = 0x7f040089;
        public static final int tv_sf_gift = 0x7f04008a;
        public static final int tv_sf_service = 0x7f04008b;
        public static final int tv_sf_user_center = 0x7f04008c;
        public static final int tv_sial_username = 0x7f04008d;
        public static final int tv_sn_msg = 0x7f04008e;
        public static final int tv_sp_cancel = 0x7f04008f;
        public static final int tv_sp_confirm = 0x7f040090;
        public static final int tv_sp_content = 0x7f040091;
        public static final int tv_ssa_cancel = 0x7f040092;
        public static final int tv_ssa_true = 0x7f040093;
        public static final int tv_switch_account = 0x7f040094;
        public static final int v_line = 0x7f040095;
        public static final int v_line1 = 0x7f040096;
        public static final int v_line2 = 0x7f040097;
        public static final int v_line3 = 0x7f040098;
        public static final int wv_an_webview = 0x7f040099;
        public static final int wv_cp_webview = 0x7f04009a;
        public static final int wv_sp_webview = 0x7f04009b;
        public static final int wv_sv_webview = 0x7f04009c;
        public static final int wv_sw_gg_webview = 0x7f04009d;
        public static final int wv_sw_webview = 0x7f04009e;
    }

    public static final class drawable {
        private drawable() {}

        public static final int dot_red = 0x7f030000;
        public static final int drawable_progress = 0x7f030001;
        public static final int gg_ic_back = 0x7f030004;
        public static final int gg_ic_back1 = 0x7f030005;
        public static final int gg_ic_back2 = 0x7f030006;
        public static final int gg_ic_back_black = 0x7f030007;
        public static final int gg_ic_bind_phone = 0x7f030008;
        public static final int gg_ic_checkbox_def = 0x7f030009;
        public static final int gg_ic_checkbox_pre = 0x7f03000a;
        public static final int gg_ic_close = 0x7f03000b;
        public static final int gg_ic_close1 = 0x7f03000c;
        public static final int gg_ic_coupon = 0x7f03000d;
        public static final int gg_ic_down = 0x7f03000e;
        public static final int gg_ic_edit_psw = 0x7f03000f;
        public static final int gg_ic_gift = 0x7f030010;
        public static final int gg_ic_idcard = 0x7f030011;
        public static final int gg_ic_login_account = 0x7f030012;
        public static final int gg_ic_login_btn = 0x7f030013;
        public static final int gg_ic_login_cansee = 0x7f030014;
        public static final int gg_ic_login_code = 0x7f030015;
        public static final int gg_ic_login_fast = 0x7f030016;
        public static final int gg_ic_login_id = 0x7f030017;
        public static final int gg_ic_login_nosee = 0x7f030018;
        public static final int gg_ic_login_phone = 0x7f030019;
        public static final int gg_ic_login_phone_orange = 0x7f03001a;
        public static final int gg_ic_login_psw = 0x7f03001b;
        public static final int gg_ic_lxkf = 0x7f03001c;
        public static final int gg_ic_photocode = 0x7f03001d;
        public static final int gg_ic_progress = 0x7f03001e;
        public static final int gg_ic_qhzh = 0x7f03001f;
        public static final int gg_ic_red_point = 0x7f030020;
        public static final int gg_ic_service = 0x7f030021;
        public static final int gg_ic_smrz = 0x7f030022;
        public static final int gg_ic_suspend = 0x7f030023;
        public static final int gg_ic_suspend_close = 0x7f030024;
        public static final int gg_ic_suspend_red = 0x7f030025;
        public static final int gg_ic_up = 0x7f030026;
        public static final int gg_ic_user_center = 0x7f030027;
        public static final int gg_tt_bind_phone = 0x7f030028;
        public static final int gg_tt_change_pwd = 0x7f030029;
        public static final int gg_tt_real_name = 0x7f03002a;
        public static final int gg_tt_service_1 = 0x7f03002b;
        public static final int gg_tt_service_2 = 0x7f03002c;
        public static final int gg_tt_skip = 0x7f03002d;
        public static final int gg_tt_switch = 0x7f03002e;
        public static final int gg_tt_switch_account = 0x7f03002f;
        public static final int gg_tt_user = 0x7f030030;
        public static final int iv_gg_gift_1 = 0x7f030032;
        public static final int iv_gg_gift_2 = 0x7f030033;
        public static final int iv_gg_me_1 = 0x7f030034;
        public static final int iv_gg_me_2 = 0x7f030035;
        public static final int iv_gg_new_close = 0x7f030036;
        public static final int selector_fast_register_checkbox = 0x7f030037;
        public static final int selector_phone_login_code = 0x7f030038;
        public static final int shape_gradient_ffb800_ff6400 = 0x7f030039;
        public static final int shape_solid_01aafd = 0x7f03003a;
        public static final int shape_solid_10_ffffff = 0x7f03003b;
        public static final int shape_solid_20_ffffff = 0x7f03003c;
        public static final int shape_solid_25_ffffff = 0x7f03003d;
        public static final int shape_solid_4_ff24252e_ff2e2727 = 0x7f03003e;
        public static final int shape_solid_4_fff_border_1_fff = 0x7f03003f;
        public static final int shape_solid_4_white = 0x7f030040;
        public static final int shape_solid_70000000 = 0x7f030041;
        public static final int shape_solid_e1e1e1 = 0x7f030042;
        public static final int shape_stoke_1_2_aaaaaa = 0x7f030043;
        public static final int shape_stroke_1_4_cccccc = 0x7f030044;
    }

    public static final class color {
        private color() {}

        public static final int CCCCCC = 0x7f020000;
        public static final int FF01AAFD = 0x7f020001;
        public static final int FF222222 = 0x7f020002;
        public static final int FF24252E = 0x7f020003;
        public static final int FF2E2727 = 0x7f020004;
        public static final int FF8E8E93 = 0x7f020005;
        public static final int FFE1E1E1 = 0x7f020006;
        public static final int FFEFEFEF = 0x7f020007;
        public static final int FFFF6400 = 0x7f020008;
        public static final int FFFF8800 = 0x7f020009;
        public static final int FFFFB800 = 0x7f02000a;
        public static final int alpha_33FFFFFF = 0x7f02000b;
        public static final int alpha_70000000 = 0x7f02000c;
        public static final int alpha_80FF7700 = 0x7f02000d;
        public static final int alpha_80FFFFFF = 0x7f02000e;
        public static final int alpha_E6141414 = 0x7f02000f;
        public static final int black = 0x7f020010;
        public static final int white = 0x7f020011;
    }

    public static final class anim {
        private anim() {}

        public static final int fragment_in = 0x7f010000;
        public static final int fragment_out = 0x7f010001;
        public static final int widget_half_left = 0x7f010002;
        public static final int widget_half_right = 0x7f010003;
        public static final int widget_re_half_left = 0x7f010004;
    }

}
