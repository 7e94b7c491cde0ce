package com.special.fsrz0;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int gc_black=0x7f050004;
        public static final int gc_gray=0x7f050003;
        public static final int gc_green=0x7f050000;
        public static final int gc_light_green=0x7f050001;
        public static final int gc_white=0x7f050002;
    }
    public static final class drawable {
        public static final int about_down=0x7f020000;
        public static final int about_up=0x7f020001;
        public static final int achi_down=0x7f020002;
        public static final int achi_up=0x7f020003;
        public static final int antdead=0x7f020004;
        public static final int attackfire=0x7f020005;
        public static final int b_page=0x7f020006;
        public static final int back_down=0x7f020007;
        public static final int back_menu_down=0x7f020008;
        public static final int back_menu_up=0x7f020009;
        public static final int back_up=0x7f02000a;
        public static final int bam_left=0x7f02000b;
        public static final int bam_mid=0x7f02000c;
        public static final int bam_right=0x7f02000d;
        public static final int bam_under=0x7f02000e;
        public static final int bg1=0x7f02000f;
        public static final int bg2=0x7f020010;
        public static final int bg3=0x7f020011;
        public static final int blood=0x7f020012;
        public static final int boss_0=0x7f020013;
        public static final int boss_1=0x7f020014;
        public static final int boss_2=0x7f020015;
        public static final int boss_3=0x7f020016;
        public static final int boss_4=0x7f020017;
        public static final int boss_5=0x7f020018;
        public static final int boss_6=0x7f020019;
        public static final int boss_7=0x7f02001a;
        public static final int bulletman=0x7f02001b;
        public static final int buy_down=0x7f02001c;
        public static final int buy_up=0x7f02001d;
        public static final int changeff=0x7f02001e;
        public static final int changetodart=0x7f02001f;
        public static final int cloud_0=0x7f020020;
        public static final int cloud_1=0x7f020021;
        public static final int cloud_2=0x7f020022;
        public static final int cloud_3=0x7f020023;
        public static final int completed=0x7f020024;
        public static final int crow=0x7f020025;
        public static final int crowfeather=0x7f020026;
        public static final int dao=0x7f020027;
        public static final int dartbtn=0x7f020028;
        public static final int dartfood=0x7f020029;
        public static final int dartman=0x7f02002a;
        public static final int dartshow=0x7f02002b;
        public static final int dre4=0x7f02002c;
        public static final int enemy=0x7f02002d;
        public static final int fly_bam_left=0x7f02002e;
        public static final int fly_bam_mid=0x7f02002f;
        public static final int fly_bam_right=0x7f020030;
        public static final int foodblood=0x7f020031;
        public static final int gc_anim_title=0x7f020032;
        public static final int gc_arrow_big=0x7f020033;
        public static final int gc_arrow_little=0x7f020034;
        public static final int gc_arrow_text=0x7f020035;
        public static final int gc_center_about=0x7f020036;
        public static final int gc_center_edit=0x7f020037;
        public static final int gc_center_gameshare=0x7f020038;
        public static final int gc_center_help=0x7f020039;
        public static final int gc_center_look=0x7f02003a;
        public static final int gc_center_online_service=0x7f02003b;
        public static final int gc_center_recharge=0x7f02003c;
        public static final int gc_center_safely=0x7f02003d;
        public static final int gc_center_save=0x7f02003e;
        public static final int gc_center_transaction_details=0x7f02003f;
        public static final int gc_contract_press=0x7f020040;
        public static final int gc_default_icon=0x7f020041;
        public static final int gc_drag_hide=0x7f020042;
        public static final int gc_edit_del=0x7f020043;
        public static final int gc_exit_share=0x7f020044;
        public static final int gc_game_service_tel=0x7f020045;
        public static final int gc_gamehall=0x7f020046;
        public static final int gc_icon_extend=0x7f020047;
        public static final int gc_icon_shrink=0x7f020048;
        public static final int gc_member_green=0x7f020049;
        public static final int gc_member_yellow=0x7f02004a;
        public static final int gc_more_game=0x7f02004b;
        public static final int gc_notification_icon=0x7f02004c;
        public static final int gc_online_service_logo=0x7f02004d;
        public static final int gc_piccode=0x7f02004e;
        public static final int gc_piccode_refresh=0x7f02004f;
        public static final int gc_recharge_sale=0x7f020050;
        public static final int gc_recommend_flow_two=0x7f020051;
        public static final int gc_recommend_hall=0x7f020052;
        public static final int gc_share_qq=0x7f020053;
        public static final int gc_share_sina=0x7f020054;
        public static final int gc_share_sms=0x7f020055;
        public static final int gc_share_weixin_timeline=0x7f020056;
        public static final int gc_share_weixinfriend=0x7f020057;
        public static final int gc_sound_off=0x7f020058;
        public static final int gc_sound_on=0x7f020059;
        public static final int gc_start_cmcc=0x7f02005a;
        public static final int gc_start_game=0x7f02005b;
        public static final int gc_start_login=0x7f02005c;
        public static final int gc_start_logo=0x7f02005d;
        public static final int gc_step_focused=0x7f02005e;
        public static final int gc_step_unfocus=0x7f02005f;
        public static final int gc_title_arrow=0x7f020060;
        public static final int gc_title_exit=0x7f020061;
        public static final int gc_title_logo=0x7f020062;
        public static final int gc_user_center=0x7f020063;
        public static final int gc_window=0x7f020064;
        public static final int go_down=0x7f020065;
        public static final int go_up=0x7f020066;
        public static final int help_down=0x7f020067;
        public static final int help_ground=0x7f020068;
        public static final int help_up=0x7f020069;
        public static final int hurtblood=0x7f02006a;
        public static final int icon=0x7f02006b;
        public static final int initbg=0x7f02006c;
        public static final int leaf=0x7f02006d;
        public static final int light=0x7f02006e;
        public static final int listview=0x7f02006f;
        public static final int loading=0x7f020070;
        public static final int moregame_down=0x7f020071;
        public static final int moregame_up=0x7f020072;
        public static final int music_off_down=0x7f020073;
        public static final int music_off_up=0x7f020074;
        public static final int music_on_down=0x7f020075;
        public static final int music_on_up=0x7f020076;
        public static final int over_achi_down=0x7f020077;
        public static final int over_achi_up=0x7f020078;
        public static final int over_quit_down=0x7f020079;
        public static final int over_quit_up=0x7f02007a;
        public static final int over_try_down=0x7f02007b;
        public static final int over_try_up=0x7f02007c;
        public static final int pausebt=0x7f02007d;
        public static final int play_down=0x7f02007e;
        public static final int play_up=0x7f02007f;
        public static final int protectdart=0x7f020080;
        public static final int rope=0x7f020081;
        public static final int ropef=0x7f020082;
        public static final int ropeman=0x7f020083;
        public static final int skip1=0x7f020084;
        public static final int uncompleted=0x7f020085;
        public static final int voice=0x7f020086;
        public static final int weapon=0x7f020087;
    }
    public static final class id {
        public static final int imageview=0x7f070001;
        public static final int listview=0x7f070000;
        public static final int textview=0x7f070002;
    }
    public static final class layout {
        public static final int achieve=0x7f030000;
        public static final int listview=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int bg=0x7f040000;
        public static final int boss_die=0x7f040001;
        public static final int boss_hurt=0x7f040002;
        public static final int button=0x7f040003;
        public static final int changed=0x7f040004;
        public static final int changing=0x7f040005;
        public static final int crow_hurt=0x7f040006;
        public static final int dead=0x7f040007;
        public static final int eat=0x7f040008;
        public static final int enemy_die=0x7f040009;
        public static final int hurt=0x7f04000a;
        public static final int jump=0x7f04000b;
        public static final int land=0x7f04000c;
        public static final int menu=0x7f04000d;
        public static final int opening_sound=0x7f04000e;
        public static final int run=0x7f04000f;
        public static final int shoot=0x7f040010;
        public static final int sword=0x7f040011;
        public static final int wind=0x7f040012;
        public static final int woop=0x7f040013;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int g_class_name=0x7f060000;
    }
}
