/*
 * Holds integer ids as public static fields, one per named dimension, with no methods or logic,
 * read directly by whatever code needs an id. The fields are not final, so they are not
 * compile-time constants: readers fetch the current value at run time instead of having it
 * inlined, any code can overwrite a value for every later reader in the same class loader, and
 * none of them can serve as a case label in a switch statement. The final class and private
 * constructor leave the static fields as the only way to use this type.
 */
package cc.rallatec.hardboiled.patient;

/**
 * Dimension resource ids.
 */
public final class DimenResIds {
  /**
   * The x-numbered fields x1 to x320 do not rise with their numeric suffix. Their values rise with
   * the names compared as text, so x1 holds 2131166006, x10 holds 2131166007 and x100 holds
   * 2131166008. An id for a new xN field therefore cannot be worked out from its neighbours in the
   * source.
   */
  public static int x1 = 2131166006;
  public static int x2 = 2131166117;
  public static int x3 = 2131166228;
  public static int x4 = 2131166260;
  public static int x5 = 2131166271;
  public static int x6 = 2131166282;
  public static int x7 = 2131166293;
  public static int x8 = 2131166304;
  public static int x9 = 2131166315;
  /**
   * x10 follows x1 directly in value, 2131166006 then 2131166007, because "x10" sorts straight
   * after "x1" as text. It does not follow x9, which holds 2131166315.
   */
  public static int x10 = 2131166007;
  public static int x11 = 2131166018;
  public static int x12 = 2131166029;
  public static int x13 = 2131166040;
  public static int x14 = 2131166051;
  public static int x15 = 2131166062;
  public static int x16 = 2131166073;
  public static int x17 = 2131166084;
  public static int x18 = 2131166095;
  public static int x19 = 2131166106;
  /**
   * x20 holds 2131166118, one above x2 (2131166117) and one below x200 (2131166119). This is the
   * same text ordering that places x1, x10 and x100 in a row.
   */
  public static int x20 = 2131166118;
  public static int x21 = 2131166129;
  public static int x22 = 2131166140;
  public static int x23 = 2131166151;
  public static int x24 = 2131166162;
  public static int x25 = 2131166173;
  public static int x26 = 2131166184;
  public static int x27 = 2131166195;
  public static int x28 = 2131166206;
  public static int x29 = 2131166217;
  public static int x30 = 2131166229;
  public static int x31 = 2131166240;
  public static int x32 = 2131166251;
  /**
   * x33 holds 2131166253, one above x320 (2131166252). Although x320 is declared near the end of
   * the file, its value sits inside the x32 to x34 stretch.
   */
  public static int x33 = 2131166253;
  public static int x34 = 2131166254;
  public static int x35 = 2131166255;
  public static int x36 = 2131166256;
  public static int x37 = 2131166257;
  public static int x38 = 2131166258;
  public static int x39 = 2131166259;
  public static int x40 = 2131166261;
  public static int x41 = 2131166262;
  public static int x42 = 2131166263;
  public static int x43 = 2131166264;
  public static int x44 = 2131166265;
  public static int x45 = 2131166266;
  public static int x46 = 2131166267;
  public static int x47 = 2131166268;
  public static int x48 = 2131166269;
  public static int x49 = 2131166270;
  public static int x50 = 2131166272;
  public static int x51 = 2131166273;
  public static int x52 = 2131166274;
  public static int x53 = 2131166275;
  public static int x54 = 2131166276;
  public static int x55 = 2131166277;
  public static int x56 = 2131166278;
  public static int x57 = 2131166279;
  public static int x58 = 2131166280;
  public static int x59 = 2131166281;
  public static int x60 = 2131166283;
  public static int x61 = 2131166284;
  public static int x62 = 2131166285;
  public static int x63 = 2131166286;
  public static int x64 = 2131166287;
  public static int x65 = 2131166288;
  public static int x66 = 2131166289;
  public static int x67 = 2131166290;
  public static int x68 = 2131166291;
  public static int x69 = 2131166292;
  public static int x70 = 2131166294;
  public static int x71 = 2131166295;
  public static int x72 = 2131166296;
  public static int x73 = 2131166297;
  public static int x74 = 2131166298;
  public static int x75 = 2131166299;
  public static int x76 = 2131166300;
  public static int x77 = 2131166301;
  public static int x78 = 2131166302;
  public static int x79 = 2131166303;
  public static int x80 = 2131166305;
  public static int x81 = 2131166306;
  public static int x82 = 2131166307;
  public static int x83 = 2131166308;
  public static int x84 = 2131166309;
  public static int x85 = 2131166310;
  public static int x86 = 2131166311;
  public static int x87 = 2131166312;
  public static int x88 = 2131166313;
  public static int x89 = 2131166314;
  public static int x90 = 2131166316;
  public static int x91 = 2131166317;
  public static int x92 = 2131166318;
  public static int x93 = 2131166319;
  public static int x94 = 2131166320;
  public static int x95 = 2131166321;
  public static int x96 = 2131166322;
  public static int x97 = 2131166323;
  public static int x98 = 2131166324;
  public static int x99 = 2131166325;
  /**
   * x100 to x109 take the ten consecutive values 2131166008 to 2131166017. x11 then takes
   * 2131166018, because every three-character name starting "x10" sorts before "x11".
   */
  public static int x100 = 2131166008;
  public static int x101 = 2131166009;
  public static int x102 = 2131166010;
  public static int x103 = 2131166011;
  public static int x104 = 2131166012;
  public static int x105 = 2131166013;
  public static int x106 = 2131166014;
  public static int x107 = 2131166015;
  public static int x108 = 2131166016;
  public static int x109 = 2131166017;
  public static int x110 = 2131166019;
  public static int x111 = 2131166020;
  public static int x112 = 2131166021;
  public static int x113 = 2131166022;
  public static int x114 = 2131166023;
  public static int x115 = 2131166024;
  public static int x116 = 2131166025;
  public static int x117 = 2131166026;
  public static int x118 = 2131166027;
  public static int x119 = 2131166028;
  public static int x120 = 2131166030;
  public static int x121 = 2131166031;
  public static int x122 = 2131166032;
  public static int x123 = 2131166033;
  public static int x124 = 2131166034;
  public static int x125 = 2131166035;
  public static int x126 = 2131166036;
  public static int x127 = 2131166037;
  public static int x128 = 2131166038;
  public static int x129 = 2131166039;
  public static int x130 = 2131166041;
  public static int x131 = 2131166042;
  public static int x132 = 2131166043;
  public static int x133 = 2131166044;
  public static int x134 = 2131166045;
  public static int x135 = 2131166046;
  public static int x136 = 2131166047;
  public static int x137 = 2131166048;
  public static int x138 = 2131166049;
  public static int x139 = 2131166050;
  public static int x140 = 2131166052;
  public static int x141 = 2131166053;
  public static int x142 = 2131166054;
  public static int x143 = 2131166055;
  public static int x144 = 2131166056;
  public static int x145 = 2131166057;
  public static int x146 = 2131166058;
  public static int x147 = 2131166059;
  public static int x148 = 2131166060;
  public static int x149 = 2131166061;
  public static int x150 = 2131166063;
  public static int x151 = 2131166064;
  public static int x152 = 2131166065;
  public static int x153 = 2131166066;
  public static int x154 = 2131166067;
  public static int x155 = 2131166068;
  public static int x156 = 2131166069;
  public static int x157 = 2131166070;
  public static int x158 = 2131166071;
  public static int x159 = 2131166072;
  public static int x160 = 2131166074;
  public static int x161 = 2131166075;
  public static int x162 = 2131166076;
  public static int x163 = 2131166077;
  public static int x164 = 2131166078;
  public static int x165 = 2131166079;
  public static int x166 = 2131166080;
  public static int x167 = 2131166081;
  public static int x168 = 2131166082;
  public static int x169 = 2131166083;
  public static int x170 = 2131166085;
  public static int x171 = 2131166086;
  public static int x172 = 2131166087;
  public static int x173 = 2131166088;
  public static int x174 = 2131166089;
  public static int x175 = 2131166090;
  public static int x176 = 2131166091;
  public static int x177 = 2131166092;
  public static int x178 = 2131166093;
  public static int x179 = 2131166094;
  public static int x180 = 2131166096;
  public static int x181 = 2131166097;
  public static int x182 = 2131166098;
  public static int x183 = 2131166099;
  public static int x184 = 2131166100;
  public static int x185 = 2131166101;
  public static int x186 = 2131166102;
  public static int x187 = 2131166103;
  public static int x188 = 2131166104;
  public static int x189 = 2131166105;
  public static int x190 = 2131166107;
  public static int x191 = 2131166108;
  public static int x192 = 2131166109;
  public static int x193 = 2131166110;
  public static int x194 = 2131166111;
  public static int x195 = 2131166112;
  public static int x196 = 2131166113;
  public static int x197 = 2131166114;
  public static int x198 = 2131166115;
  public static int x199 = 2131166116;
  /**
   * The x200 to x209 run takes 2131166119 to 2131166128, and x21 follows with 2131166129. This
   * repeats the x100 to x109 pattern one hundred names later.
   */
  public static int x200 = 2131166119;
  public static int x201 = 2131166120;
  public static int x202 = 2131166121;
  public static int x203 = 2131166122;
  public static int x204 = 2131166123;
  public static int x205 = 2131166124;
  public static int x206 = 2131166125;
  public static int x207 = 2131166126;
  public static int x208 = 2131166127;
  public static int x209 = 2131166128;
  public static int x210 = 2131166130;
  public static int x211 = 2131166131;
  public static int x212 = 2131166132;
  public static int x213 = 2131166133;
  public static int x214 = 2131166134;
  public static int x215 = 2131166135;
  public static int x216 = 2131166136;
  public static int x217 = 2131166137;
  public static int x218 = 2131166138;
  public static int x219 = 2131166139;
  public static int x220 = 2131166141;
  public static int x221 = 2131166142;
  public static int x222 = 2131166143;
  public static int x223 = 2131166144;
  public static int x224 = 2131166145;
  public static int x225 = 2131166146;
  public static int x226 = 2131166147;
  public static int x227 = 2131166148;
  public static int x228 = 2131166149;
  public static int x229 = 2131166150;
  public static int x230 = 2131166152;
  public static int x231 = 2131166153;
  public static int x232 = 2131166154;
  public static int x233 = 2131166155;
  public static int x234 = 2131166156;
  public static int x235 = 2131166157;
  public static int x236 = 2131166158;
  public static int x237 = 2131166159;
  public static int x238 = 2131166160;
  public static int x239 = 2131166161;
  public static int x240 = 2131166163;
  public static int x241 = 2131166164;
  public static int x242 = 2131166165;
  public static int x243 = 2131166166;
  public static int x244 = 2131166167;
  public static int x245 = 2131166168;
  public static int x246 = 2131166169;
  public static int x247 = 2131166170;
  public static int x248 = 2131166171;
  public static int x249 = 2131166172;
  public static int x250 = 2131166174;
  public static int x251 = 2131166175;
  public static int x252 = 2131166176;
  public static int x253 = 2131166177;
  public static int x254 = 2131166178;
  public static int x255 = 2131166179;
  public static int x256 = 2131166180;
  public static int x257 = 2131166181;
  public static int x258 = 2131166182;
  public static int x259 = 2131166183;
  public static int x260 = 2131166185;
  public static int x261 = 2131166186;
  public static int x262 = 2131166187;
  public static int x263 = 2131166188;
  public static int x264 = 2131166189;
  public static int x265 = 2131166190;
  public static int x266 = 2131166191;
  public static int x267 = 2131166192;
  public static int x268 = 2131166193;
  public static int x269 = 2131166194;
  public static int x270 = 2131166196;
  public static int x271 = 2131166197;
  public static int x272 = 2131166198;
  public static int x273 = 2131166199;
  public static int x274 = 2131166200;
  public static int x275 = 2131166201;
  public static int x276 = 2131166202;
  public static int x277 = 2131166203;
  public static int x278 = 2131166204;
  public static int x279 = 2131166205;
  public static int x280 = 2131166207;
  public static int x281 = 2131166208;
  public static int x282 = 2131166209;
  public static int x283 = 2131166210;
  public static int x284 = 2131166211;
  public static int x285 = 2131166212;
  public static int x286 = 2131166213;
  public static int x287 = 2131166214;
  public static int x288 = 2131166215;
  public static int x289 = 2131166216;
  public static int x290 = 2131166218;
  public static int x291 = 2131166219;
  public static int x292 = 2131166220;
  public static int x293 = 2131166221;
  public static int x294 = 2131166222;
  public static int x295 = 2131166223;
  public static int x296 = 2131166224;
  public static int x297 = 2131166225;
  public static int x298 = 2131166226;
  public static int x299 = 2131166227;
  /**
   * x300 holds 2131166230, one above x30 (2131166229), and x300 to x309 run up to 2131166239. x31
   * comes next at 2131166240.
   */
  public static int x300 = 2131166230;
  public static int x301 = 2131166231;
  public static int x302 = 2131166232;
  public static int x303 = 2131166233;
  public static int x304 = 2131166234;
  public static int x305 = 2131166235;
  public static int x306 = 2131166236;
  public static int x307 = 2131166237;
  public static int x308 = 2131166238;
  public static int x309 = 2131166239;
  public static int x310 = 2131166241;
  public static int x311 = 2131166242;
  public static int x312 = 2131166243;
  public static int x313 = 2131166244;
  public static int x314 = 2131166245;
  public static int x315 = 2131166246;
  public static int x316 = 2131166247;
  public static int x317 = 2131166248;
  public static int x318 = 2131166249;
  public static int x319 = 2131166250;
  /**
   * x320 is the last x field in the source but not the largest value. At 2131166252 it falls
   * between x32 (2131166251) and x33 (2131166253). The largest x value is x99, at 2131166325.
   */
  public static int x320 = 2131166252;
  /**
   * The descriptively named fields all hold values starting with 2131165, below every x value.
   * Sorted by name as text they rise in order: bottom_bar_textsize (2131165266), then the doctor
   * fields, then fab_margin (2131165335).
   */
  public static int fab_margin = 2131165335;
  /**
   * bottom_bar_textsize holds 2131165266, the smallest value in this class. Its name also sorts
   * first among all the fields.
   */
  public static int bottom_bar_textsize = 2131165266;
  /**
   * The four pickerview fields take 2131165980 to 2131165983 in name order: label_textsize,
   * textsize, topbar_btn_textsize, topbar_title_textsize. The source lists them in a different
   * order, so the declaration order does not match the value order.
   */
  public static int pickerview_topbar_btn_textsize = 2131165982;
  public static int pickerview_textsize = 2131165981;
  public static int pickerview_label_textsize = 2131165980;
  public static int pickerview_topbar_title_textsize = 2131165983;
  public static int doctor_name_textsize = 2131165330;
  public static int doctor_title_textsize = 2131165331;
  /**
   * The four text fields take 2131165992 to 2131165995 sorted by name: text_body, text_caption,
   * text_subhead, text_title. Here too the declaration order differs from the value order.
   */
  public static int text_title = 2131165995;
  public static int text_subhead = 2131165994;
  public static int text_body = 2131165992;
  public static int text_caption = 2131165993;
  public static int titlebar_font_size = 2131165996;
  /**
   * titlebar_height holds 2131165997, the largest of the descriptively named fields. It is still 9
   * below x1 (2131166006).
   */
  public static int titlebar_height = 2131165997;

  /**
   * Private so that no instance can be created and the static fields are the class's only use.
   */
  private DimenResIds() {
  }
}
