package com.pridanor.kakaolink;

public final class R {
    public static final class array {
        public static final int button_types=0x7f070003;
        public static final int image_types=0x7f070002;
        public static final int link_types=0x7f070001;
        public static final int text_types=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int title_background=0x7f040000;
        public static final int title_text=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int kakaolink_sample=0x7f020001;
        public static final int kakaolink_sample_background_image=0x7f020002;
        public static final int kakaotalklink_sample_icon=0x7f020003;
    }
    public static final class id {
        public static final int activity_title=0x7f080000;
        public static final int button=0x7f080005;
        public static final int clear=0x7f080007;
        public static final int image=0x7f080003;
        public static final int link=0x7f080004;
        public static final int main_activity_layout_title=0x7f080001;
        public static final int send=0x7f080006;
        public static final int text=0x7f080002;
    }
    public static final class layout {
        public static final int activity_kakao=0x7f030000;
        public static final int activity_title=0x7f030001;
        public static final int main=0x7f030002;
        public static final int splash=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f060003;
        public static final int button_type=0x7f060007;
        public static final int clear_button=0x7f060009;
        public static final int image_type=0x7f060006;
        public static final int kakao_app_key=0x7f060000;
        public static final int kakao_scheme=0x7f060001;
        public static final int kakaolink_appbutton=0x7f060018;
        public static final int kakaolink_applink=0x7f060016;
        public static final int kakaolink_host=0x7f060002;
        public static final int kakaolink_text=0x7f060015;
        public static final int kakaolink_webbutton=0x7f060019;
        public static final int kakaolink_weblink=0x7f060017;
        public static final int link_type=0x7f060005;
        public static final int no_button=0x7f060014;
        public static final int no_image=0x7f060011;
        public static final int no_link=0x7f06000f;
        public static final int no_text=0x7f06000c;
        public static final int reset_message=0x7f06000a;
        public static final int send_button=0x7f060008;
        public static final int send_message=0x7f06001a;
        public static final int text_type=0x7f060004;
        public static final int use_appbutton=0x7f060012;
        public static final int use_applink=0x7f06000d;
        public static final int use_image=0x7f060010;
        public static final int use_text=0x7f06000b;
        public static final int use_webbutton=0x7f060013;
        public static final int use_weblink=0x7f06000e;
    }
}
