/*
 * Maps mipmap resource names to fixed int ids, so other code refers to an image through a Java
 * constant the compiler checks rather than through a string. Each value follows the Android
 * resource id layout 0xPPTTEEEE: package byte 0x7f, type byte 0x0e shared by every entry here, and
 * a 16-bit entry index. Entries appear in ascending name order, and their indices run
 * consecutively from 0x0000 to 0x00d4, 213 ids in all. No state is kept and no call order applies;
 * the class is only read through its fields.
 */
package com.RalreRa.JiaoShi;

/**
 * Every field is static final and set from a literal, which makes it a Java constant variable. The
 * compiler copies the number into each class that reads it, so an edited value here reaches those
 * callers only once they are compiled again. The fields can also serve as case labels in a switch
 * over ids.
 */
public final class R$mipmap {
    /**
     * Index 0 goes to the first name in the order, and each following line adds one, so
     * arrow_right below is 0x7f0e0001. The package byte 0x7f leaves the sign bit clear, so all
     * these ints are positive.
     */
    public static final int arrow = 0x7f0e0000;
    public static final int arrow_right = 0x7f0e0001;
    public static final int bangong = 0x7f0e0002;
    public static final int bi = 0x7f0e0003;
    public static final int biaoxiantuchu = 0x7f0e0004;
    public static final int biyan = 0x7f0e0005;
    public static final int bugoujiji = 0x7f0e0006;
    public static final int buyaoxuexi = 0x7f0e0007;
    public static final int chakanquanbu = 0x7f0e0008;
    /**
     * A name that is a prefix of another sorts first, so chakanquanbu takes 0x0008 and
     * chakanquanbu2 the next index, 0x0009.
     */
    public static final int chakanquanbu2 = 0x7f0e0009;
    /**
     * Index 0x000a is decimal 10; the hex digits a to f carry the count from 10 to 15 in the low
     * digit.
     */
    public static final int checkbox_selected = 0x7f0e000a;
    public static final int checked_not = 0x7f0e000b;
    public static final int checked_ok = 0x7f0e000c;
    public static final int chengjiluohou = 0x7f0e000d;
    public static final int chengjiyouyi = 0x7f0e000e;
    public static final int close = 0x7f0e000f;
    /**
     * close at 0x000f is index 15 and close_eye at 0x0010 is index 16, so the count continues
     * across the hex carry with no gap.
     */
    public static final int close_eye = 0x7f0e0010;
    public static final int contract_jian = 0x7f0e0011;
    public static final int contract_quan = 0x7f0e0012;
    public static final int course_weikaoqin = 0x7f0e0013;
    public static final int course_yikaoqin = 0x7f0e0014;
    public static final int daka = 0x7f0e0015;
    public static final int dakatixing = 0x7f0e0016;
    public static final int dangqian = 0x7f0e0017;
    public static final int dianhua = 0x7f0e0018;
    public static final int dinwei = 0x7f0e0019;
    /**
     * dk_normal, dk_success and dk_unable sit at 0x001a, 0x001b and 0x001c, ordered by the letter
     * after dk_.
     */
    public static final int dk_normal = 0x7f0e001a;
    public static final int dk_success = 0x7f0e001b;
    public static final int dk_unable = 0x7f0e001c;
    public static final int drop_down_selected_icon = 0x7f0e001d;
    public static final int drop_down_unselected_icon = 0x7f0e001e;
    /**
     * Ordering uses the full name, so the geren_ names form one contiguous run from 0x001f to
     * 0x0029. gerenzhongxin follows at 0x002a because the underscore (0x5f) sorts below the letter
     * z (0x7a).
     */
    public static final int geren_bg = 0x7f0e001f;
    public static final int geren_grzl = 0x7f0e0020;
    public static final int geren_icon = 0x7f0e0021;
    public static final int geren_ktdp = 0x7f0e0022;
    public static final int geren_puhui = 0x7f0e0023;
    public static final int geren_right = 0x7f0e0024;
    public static final int geren_sjh = 0x7f0e0025;
    public static final int geren_tcdl = 0x7f0e0026;
    public static final int geren_tx = 0x7f0e0027;
    public static final int geren_wddd = 0x7f0e0028;
    public static final int geren_xskq = 0x7f0e0029;
    public static final int gerenzhongxin = 0x7f0e002a;
    /**
     * gerenzhongxina extends gerenzhongxin by one letter and so directly follows it, 0x002b after
     * 0x002a.
     */
    public static final int gerenzhongxina = 0x7f0e002b;
    public static final int gerenziliao = 0x7f0e002c;
    public static final int gps = 0x7f0e002d;
    public static final int gps_failure = 0x7f0e002e;
    public static final int guanbi = 0x7f0e002f;
    public static final int guide_attendok = 0x7f0e0030;
    public static final int guize_g = 0x7f0e0031;
    public static final int guize_t = 0x7f0e0032;
    /**
     * The home_ run covers 18 consecutive indices, 0x0033 through 0x0044, and houtui follows at
     * 0x0045 because m sorts below u.
     */
    public static final int home_arrow_right = 0x7f0e0033;
    public static final int home_ctzl = 0x7f0e0034;
    public static final int home_fkfy = 0x7f0e0035;
    public static final int home_indexpopup_view_bg = 0x7f0e0036;
    public static final int home_jrkc = 0x7f0e0037;
    public static final int home_jrkc_b = 0x7f0e0038;
    public static final int home_ktdp = 0x7f0e0039;
    public static final int home_lv_items_time = 0x7f0e003a;
    public static final int home_mrfygx = 0x7f0e003b;
    public static final int home_my_class_clxs = 0x7f0e003c;
    public static final int home_rxzl = 0x7f0e003d;
    public static final int home_skdk = 0x7f0e003e;
    public static final int home_student_kaoqin = 0x7f0e003f;
    public static final int home_wdbk = 0x7f0e0040;
    public static final int home_wtwt = 0x7f0e0041;
    public static final int home_xgkq = 0x7f0e0042;
    public static final int home_yituifei = 0x7f0e0043;
    public static final int home_zxxx = 0x7f0e0044;
    public static final int houtui = 0x7f0e0045;
    public static final int ic_controller_easy_photos = 0x7f0e0046;
    public static final int ic_delete = 0x7f0e0047;
    public static final int ic_delete_easy_photos = 0x7f0e0048;
    public static final int ic_editor_easy_photos = 0x7f0e0049;
    /**
     * Index 0x004a is decimal 74, the seventy-fifth entry counting from index 0. ic_launcher_round
     * follows at 0x004b because the shorter name, being its prefix, sorts first.
     */
    public static final int ic_launcher = 0x7f0e004a;
    public static final int ic_launcher_round = 0x7f0e004b;
    public static final int ic_mirror_easy_photos = 0x7f0e004c;
    public static final int ic_next = 0x7f0e004d;
    public static final int ic_rotate_easy_photos = 0x7f0e004e;
    public static final int icon_app = 0x7f0e004f;
    public static final int icon_del = 0x7f0e0050;
    public static final int image_add = 0x7f0e0051;
    public static final int index_alarm = 0x7f0e0052;
    public static final int index_cancel = 0x7f0e0053;
    public static final int index_left = 0x7f0e0054;
    public static final int index_right = 0x7f0e0055;
    public static final int jiahao = 0x7f0e0056;
    public static final int jiahao_upload = 0x7f0e0057;
    public static final int jian_icon = 0x7f0e0058;
    public static final int jiaoshidaka = 0x7f0e0059;
    public static final int jiazai = 0x7f0e005a;
    public static final int jiazhang = 0x7f0e005b;
    public static final int jichuziliao_bg = 0x7f0e005c;
    public static final int jijixiangsahng = 0x7f0e005d;
    public static final int jijizhudong = 0x7f0e005e;
    public static final int jilvsanman = 0x7f0e005f;
    public static final int juxingmiaobian = 0x7f0e0060;
    public static final int kaixiaocai = 0x7f0e0061;
    public static final int kaiyan = 0x7f0e0062;
    /**
     * kaoqin starts a run of names sharing its prefix, 0x0063 through 0x0070, with
     * kaoqin_all_select at 0x0064 before kaoqin_all_selected at 0x0065. kaoqinjilu comes after the
     * run at 0x0071.
     */
    public static final int kaoqin = 0x7f0e0063;
    public static final int kaoqin_all_select = 0x7f0e0064;
    public static final int kaoqin_all_selected = 0x7f0e0065;
    public static final int kaoqin_call = 0x7f0e0066;
    public static final int kaoqin_kaoqin = 0x7f0e0067;
    public static final int kaoqin_lan = 0x7f0e0068;
    public static final int kaoqin_lan1 = 0x7f0e0069;
    public static final int kaoqin_lan2 = 0x7f0e006a;
    public static final int kaoqin_nan = 0x7f0e006b;
    public static final int kaoqin_nv = 0x7f0e006c;
    public static final int kaoqin_renshu = 0x7f0e006d;
    public static final int kaoqin_shijian = 0x7f0e006e;
    public static final int kaoqin_shuoming = 0x7f0e006f;
    public static final int kaoqin_xuexiao = 0x7f0e0070;
    public static final int kaoqinjilu = 0x7f0e0071;
    public static final int kaoqintixing = 0x7f0e0072;
    public static final int kechengbiao = 0x7f0e0073;
    /**
     * kechengbiao_a (0x0074) sorts before kechengbiaoa (0x0075) because the underscore, 0x5f in
     * ASCII, is below the letter a, 0x61.
     */
    public static final int kechengbiao_a = 0x7f0e0074;
    public static final int kechengbiaoa = 0x7f0e0075;
    public static final int kedaka = 0x7f0e0076;
    public static final int ketangdianp = 0x7f0e0077;
    public static final int ketangdianping = 0x7f0e0078;
    public static final int ketangdianping_user = 0x7f0e0079;
    public static final int kuajiang = 0x7f0e007a;
    public static final int kuang = 0x7f0e007b;
    public static final int landuo = 0x7f0e007c;
    public static final int logo = 0x7f0e007d;
    public static final int morentouxiang = 0x7f0e007e;
    public static final int my_class_line = 0x7f0e007f;
    public static final int nocountimage = 0x7f0e0080;
    public static final int note_cancel = 0x7f0e0081;
    public static final int nv_headimg = 0x7f0e0082;
    public static final int open_eye = 0x7f0e0083;
    public static final int phone_bianji = 0x7f0e0084;
    public static final int phtg_select = 0x7f0e0085;
    public static final int pinglun = 0x7f0e0086;
    public static final int pp = 0x7f0e0087;
    public static final int qidong = 0x7f0e0088;
    public static final int qifutongxue = 0x7f0e0089;
    public static final int qingjiaxiaoxi = 0x7f0e008a;
    public static final int quan_icon = 0x7f0e008b;
    public static final int quanban = 0x7f0e008c;
    public static final int renshu = 0x7f0e008d;
    public static final int s = 0x7f0e008e;
    public static final int sahnchu = 0x7f0e008f;
    public static final int sahngchaun = 0x7f0e0090;
    public static final int saomiaokuang = 0x7f0e0091;
    public static final int selected = 0x7f0e0092;
    public static final int shangkedaka = 0x7f0e0093;
    public static final int shangkeshijianss = 0x7f0e0094;
    public static final int shenhe_no = 0x7f0e0095;
    public static final int shenheshibai = 0x7f0e0096;
    public static final int shenhetongguo = 0x7f0e0097;
    public static final int shijian = 0x7f0e0098;
    public static final int shngbing = 0x7f0e0099;
    public static final int shoujihaoxiugai = 0x7f0e009a;
    public static final int shouqi = 0x7f0e009b;
    public static final int shouye = 0x7f0e009c;
    public static final int shouyea = 0x7f0e009d;
    public static final int shudaizi = 0x7f0e009e;
    public static final int sibai = 0x7f0e009f;
    public static final int sunwukong = 0x7f0e00a0;
    public static final int sw_e = 0x7f0e00a1;
    public static final int tg = 0x7f0e00a2;
    public static final int tg_ligth = 0x7f0e00a3;
    public static final int tg_record = 0x7f0e00a4;
    public static final int tishia = 0x7f0e00a5;
    public static final int tongguo = 0x7f0e00a6;
    public static final int tongguos = 0x7f0e00a7;
    public static final int tuanjieyouai = 0x7f0e00a8;
    public static final int tuichudenglu = 0x7f0e00a9;
    public static final int tuichudenglu_a = 0x7f0e00aa;
    public static final int tuikuanxiaoxi = 0x7f0e00ab;
    public static final int undraw_booking = 0x7f0e00ac;
    public static final int undraw_schedule_pnbk = 0x7f0e00ad;
    public static final int undraw_setup_wizard = 0x7f0e00ae;
    public static final int wallpaper = 0x7f0e00af;
    public static final int wancheng = 0x7f0e00b0;
    public static final int wodedaka = 0x7f0e00b1;
    public static final int wodekeban = 0x7f0e00b2;
    public static final int wodekechengbiao = 0x7f0e00b3;
    public static final int wukecheng = 0x7f0e00b4;
    public static final int wushuju = 0x7f0e00b5;
    /**
     * xaioxi sorts before xiaocha and xiaoxi because its second letter a is below i, giving the
     * three ids 0x00b6, 0x00b7 and 0x00b8.
     */
    public static final int xaioxi = 0x7f0e00b6;
    public static final int xiaocha = 0x7f0e00b7;
    public static final int xiaoxi = 0x7f0e00b8;
    public static final int xiaoxia = 0x7f0e00b9;
    public static final int xinwen = 0x7f0e00ba;
    public static final int xitongtongzhi = 0x7f0e00bb;
    public static final int xuanze = 0x7f0e00bc;
    public static final int xuanze_hui = 0x7f0e00bd;
    /**
     * The near-identical names xueshengkaoqin, xueshengkaoqing and xueshngkaoqing get separate ids
     * 0x00be, 0x00bf and 0x00c0. Java matches identifiers exactly, so code naming one never
     * reaches the value of another.
     */
    public static final int xueshengkaoqin = 0x7f0e00be;
    public static final int xueshengkaoqing = 0x7f0e00bf;
    public static final int xueshngkaoqing = 0x7f0e00c0;
    public static final int xuexiao = 0x7f0e00c1;
    public static final int xuexirenzhen = 0x7f0e00c2;
    public static final int xunshicha = 0x7f0e00c3;
    public static final int xunshicha_a = 0x7f0e00c4;
    public static final int yanzshibai = 0x7f0e00c5;
    public static final int yemianyichang = 0x7f0e00c6;
    public static final int yidianp = 0x7f0e00c7;
    public static final int yikaoqin = 0x7f0e00c8;
    public static final int yixuan = 0x7f0e00c9;
    public static final int youa = 0x7f0e00ca;
    public static final int youb = 0x7f0e00cb;
    public static final int yugs = 0x7f0e00cc;
    public static final int zhanwei_c = 0x7f0e00cd;
    public static final int zhengfangxing = 0x7f0e00ce;
    public static final int zhengzaishenhe = 0x7f0e00cf;
    public static final int zhongyaoxiaoxi = 0x7f0e00d0;
    public static final int zunshoujilv = 0x7f0e00d1;
    public static final int zuoa = 0x7f0e00d2;
    public static final int zuob = 0x7f0e00d3;
    /**
     * Last entry, index 0x00d4 = 212, which gives 213 ids counting index 0. Every mipmap id stays
     * below 0x7f0f0000, the value the navigation table starts at.
     */
    public static final int zzzz = 0x7f0e00d4;
}
