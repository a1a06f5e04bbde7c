/*
 * Holds only integer constants and integer arrays, grouped into nested classes, with no methods
 * and no code that changes any value. In every nested class except Styleable, each constant's
 * value equals a fixed per-class base plus the number in its name, so a name that does not appear
 * leaves a matching unused value; Menu keeps this rule only up to menu53. Styleable pairs small
 * index constants with int arrays, each sorted ascending, whose entries are either values from
 * 16842752 to 16844095 or values from the Drawable2 band. The int fields are compile-time
 * constants, so Java copies their values into every class that reads them, and those readers must
 * be recompiled when a value here changes.
 */
package com.jalnovo.dssmith.android;

/**
 * Acts only as a namespace. It declares no fields or methods of its own, so every value is reached
 * through a nested class, as in Resources2.Bool.bool1, and a change to one nested class leaves the
 * others untouched.
 */
public final class Resources2 {
    /**
     * Each value follows animN = 2130968575 + N, for example anim1 = 2130968575 + 1 = 2130968576
     * and anim50 = 2130968625. A new constant placed in a gap keeps the pattern only if it takes
     * the value the formula gives for its number, which no other name here uses.
     */
    public static final class Animation2 {
        public static final int anim1 = 2130968576;
        public static final int anim2 = 2130968577;
        public static final int anim3 = 2130968578;
        public static final int anim4 = 2130968579;
        public static final int anim5 = 2130968580;
        public static final int anim6 = 2130968581;
        public static final int anim7 = 2130968582;
        public static final int anim8 = 2130968583;
        public static final int anim9 = 2130968584;
        public static final int anim10 = 2130968585;
        public static final int anim11 = 2130968586;
        public static final int anim12 = 2130968587;
        public static final int anim13 = 2130968588;
        public static final int anim14 = 2130968589;
        public static final int anim15 = 2130968590;
        public static final int anim16 = 2130968591;
        public static final int anim17 = 2130968592;
        public static final int anim18 = 2130968593;
        public static final int anim19 = 2130968594;
        public static final int anim20 = 2130968595;
        public static final int anim21 = 2130968596;
        public static final int anim22 = 2130968597;
        public static final int anim23 = 2130968598;
        public static final int anim24 = 2130968599;
        public static final int anim25 = 2130968600;
        public static final int anim26 = 2130968601;
        /**
         * No constant named anim27 exists, so 2130968602, the value the formula gives for 27, is
         * unused here, and anim28 keeps base plus 28 = 2130968603 rather than following on from
         * anim26.
         */
        public static final int anim28 = 2130968603;
        public static final int anim29 = 2130968604;
        public static final int anim30 = 2130968605;
        public static final int anim31 = 2130968606;
        public static final int anim32 = 2130968607;
        public static final int anim33 = 2130968608;
        public static final int anim34 = 2130968609;
        public static final int anim35 = 2130968610;
        public static final int anim36 = 2130968611;
        public static final int anim37 = 2130968612;
        public static final int anim38 = 2130968613;
        public static final int anim39 = 2130968614;
        public static final int anim40 = 2130968615;
        public static final int anim41 = 2130968616;
        public static final int anim42 = 2130968617;
        public static final int anim43 = 2130968618;
        public static final int anim44 = 2130968619;
        public static final int anim45 = 2130968620;
        public static final int anim46 = 2130968621;
        public static final int anim47 = 2130968622;
        public static final int anim48 = 2130968623;
        public static final int anim49 = 2130968624;
        public static final int anim50 = 2130968625;
        public static final int anim51 = 2130968626;
        public static final int anim52 = 2130968627;
        public static final int anim53 = 2130968628;
        public static final int anim54 = 2130968629;
        /**
         * Names 55 and 56 do not appear, so the values 2130968630 and 2130968631 are unused and
         * anim57 jumps by three from anim54, from 2130968629 to 2130968632.
         */
        public static final int anim57 = 2130968632;
        public static final int anim58 = 2130968633;
        public static final int anim59 = 2130968634;
        public static final int anim60 = 2130968635;
        public static final int anim61 = 2130968636;
        /**
         * After anim61 the names 62 and 63 do not appear, so anim64 = 2130968575 + 64 =
         * 2130968639, three above anim61's 2130968636.
         */
        public static final int anim64 = 2130968639;
        /**
         * Names 65 to 75 do not appear, so the value rises by 12, from anim64's 2130968639 to
         * 2130968651, exactly matching the rise of 12 in the name number.
         */
        public static final int anim76 = 2130968651;
        public static final int anim77 = 2130968652;
        public static final int anim78 = 2130968653;
        public static final int anim79 = 2130968654;
        public static final int anim80 = 2130968655;
        public static final int anim81 = 2130968656;
        public static final int anim82 = 2130968657;
        public static final int anim83 = 2130968658;
        public static final int anim84 = 2130968659;
        public static final int anim85 = 2130968660;
        public static final int anim86 = 2130968661;
        public static final int anim87 = 2130968662;
        public static final int anim88 = 2130968663;
        public static final int anim89 = 2130968664;
        public static final int anim90 = 2130968665;
        public static final int anim91 = 2130968666;
        public static final int anim92 = 2130968667;
        public static final int anim93 = 2130968668;
        public static final int anim94 = 2130968669;
        public static final int anim95 = 2130968670;
        public static final int anim96 = 2130968671;
        public static final int anim97 = 2130968672;
        public static final int anim98 = 2130968673;
        public static final int anim99 = 2130968674;
        public static final int anim100 = 2130968675;
        public static final int anim101 = 2130968676;
        public static final int anim102 = 2130968677;
        public static final int anim103 = 2130968678;
        public static final int anim104 = 2130968679;
        public static final int anim105 = 2130968680;
        public static final int anim106 = 2130968681;
        public static final int anim107 = 2130968682;
        public static final int anim108 = 2130968683;
        public static final int anim109 = 2130968684;
        /**
         * anim110 does not appear, so 2130968685 is unused and anim111 sits two above anim109's
         * 2130968684.
         */
        public static final int anim111 = 2130968686;
        public static final int anim112 = 2130968687;
        public static final int anim113 = 2130968688;
        public static final int anim114 = 2130968689;
        /**
         * Names 115 and 116 do not appear, so anim117 = 2130968692 is three above anim114's
         * 2130968689.
         */
        public static final int anim117 = 2130968692;
        public static final int anim118 = 2130968693;
        public static final int anim119 = 2130968694;
        public static final int anim120 = 2130968695;
        public static final int anim121 = 2130968696;
        public static final int anim122 = 2130968697;
        public static final int anim123 = 2130968698;
        /**
         * The highest value in this class, 2130968575 + 124 = 2130968699, with no other constant
         * in this class above it.
         */
        public static final int anim124 = 2130968699;
    }
    /**
     * Each value follows attrN = 2130771967 + N, so attr1 = 2130771968. This class holds twelve
     * constants, numbered 1 to 13 with no attr11. No Styleable array entry falls in this band.
     */
    public static final class Attr {
        public static final int attr1 = 2130771968;
        public static final int attr2 = 2130771969;
        public static final int attr3 = 2130771970;
        public static final int attr4 = 2130771971;
        public static final int attr5 = 2130771972;
        public static final int attr6 = 2130771973;
        public static final int attr7 = 2130771974;
        public static final int attr8 = 2130771975;
        public static final int attr9 = 2130771976;
        public static final int attr10 = 2130771977;
        /**
         * Because attr11 does not appear, 2130771978 is unused and attr12 = 2130771967 + 12 =
         * 2130771979 sits two above attr10.
         */
        public static final int attr12 = 2130771979;
        public static final int attr13 = 2130771980;
    }
    /**
     * Each value follows boolN = 2131034111 + N, for example bool1 = 2131034112 and bool100 =
     * 2131034211. The run is unbroken from 1 to 74 and again from 77 to 132.
     */
    public static final class Bool {
        public static final int bool1 = 2131034112;
        public static final int bool2 = 2131034113;
        public static final int bool3 = 2131034114;
        public static final int bool4 = 2131034115;
        public static final int bool5 = 2131034116;
        public static final int bool6 = 2131034117;
        public static final int bool7 = 2131034118;
        public static final int bool8 = 2131034119;
        public static final int bool9 = 2131034120;
        public static final int bool10 = 2131034121;
        public static final int bool11 = 2131034122;
        public static final int bool12 = 2131034123;
        public static final int bool13 = 2131034124;
        public static final int bool14 = 2131034125;
        public static final int bool15 = 2131034126;
        public static final int bool16 = 2131034127;
        public static final int bool17 = 2131034128;
        public static final int bool18 = 2131034129;
        public static final int bool19 = 2131034130;
        public static final int bool20 = 2131034131;
        public static final int bool21 = 2131034132;
        public static final int bool22 = 2131034133;
        public static final int bool23 = 2131034134;
        public static final int bool24 = 2131034135;
        public static final int bool25 = 2131034136;
        public static final int bool26 = 2131034137;
        public static final int bool27 = 2131034138;
        public static final int bool28 = 2131034139;
        public static final int bool29 = 2131034140;
        public static final int bool30 = 2131034141;
        public static final int bool31 = 2131034142;
        public static final int bool32 = 2131034143;
        public static final int bool33 = 2131034144;
        public static final int bool34 = 2131034145;
        public static final int bool35 = 2131034146;
        public static final int bool36 = 2131034147;
        public static final int bool37 = 2131034148;
        public static final int bool38 = 2131034149;
        public static final int bool39 = 2131034150;
        public static final int bool40 = 2131034151;
        public static final int bool41 = 2131034152;
        public static final int bool42 = 2131034153;
        public static final int bool43 = 2131034154;
        public static final int bool44 = 2131034155;
        public static final int bool45 = 2131034156;
        public static final int bool46 = 2131034157;
        public static final int bool47 = 2131034158;
        public static final int bool48 = 2131034159;
        public static final int bool49 = 2131034160;
        public static final int bool50 = 2131034161;
        public static final int bool51 = 2131034162;
        public static final int bool52 = 2131034163;
        public static final int bool53 = 2131034164;
        public static final int bool54 = 2131034165;
        public static final int bool55 = 2131034166;
        public static final int bool56 = 2131034167;
        public static final int bool57 = 2131034168;
        public static final int bool58 = 2131034169;
        public static final int bool59 = 2131034170;
        public static final int bool60 = 2131034171;
        public static final int bool61 = 2131034172;
        public static final int bool62 = 2131034173;
        public static final int bool63 = 2131034174;
        public static final int bool64 = 2131034175;
        public static final int bool65 = 2131034176;
        public static final int bool66 = 2131034177;
        public static final int bool67 = 2131034178;
        public static final int bool68 = 2131034179;
        public static final int bool69 = 2131034180;
        public static final int bool70 = 2131034181;
        public static final int bool71 = 2131034182;
        public static final int bool72 = 2131034183;
        public static final int bool73 = 2131034184;
        public static final int bool74 = 2131034185;
        /**
         * Names 75 and 76 do not appear, so 2131034186 and 2131034187 are unused and bool77 =
         * 2131034188 is three above bool74.
         */
        public static final int bool77 = 2131034188;
        public static final int bool78 = 2131034189;
        public static final int bool79 = 2131034190;
        public static final int bool80 = 2131034191;
        public static final int bool81 = 2131034192;
        public static final int bool82 = 2131034193;
        public static final int bool83 = 2131034194;
        public static final int bool84 = 2131034195;
        public static final int bool85 = 2131034196;
        public static final int bool86 = 2131034197;
        public static final int bool87 = 2131034198;
        public static final int bool88 = 2131034199;
        public static final int bool89 = 2131034200;
        public static final int bool90 = 2131034201;
        public static final int bool91 = 2131034202;
        public static final int bool92 = 2131034203;
        public static final int bool93 = 2131034204;
        public static final int bool94 = 2131034205;
        public static final int bool95 = 2131034206;
        public static final int bool96 = 2131034207;
        public static final int bool97 = 2131034208;
        public static final int bool98 = 2131034209;
        public static final int bool99 = 2131034210;
        public static final int bool100 = 2131034211;
        public static final int bool101 = 2131034212;
        public static final int bool102 = 2131034213;
        public static final int bool103 = 2131034214;
        public static final int bool104 = 2131034215;
        public static final int bool105 = 2131034216;
        public static final int bool106 = 2131034217;
        public static final int bool107 = 2131034218;
        public static final int bool108 = 2131034219;
        public static final int bool109 = 2131034220;
        public static final int bool110 = 2131034221;
        public static final int bool111 = 2131034222;
        public static final int bool112 = 2131034223;
        public static final int bool113 = 2131034224;
        public static final int bool114 = 2131034225;
        public static final int bool115 = 2131034226;
        public static final int bool116 = 2131034227;
        public static final int bool117 = 2131034228;
        public static final int bool118 = 2131034229;
        public static final int bool119 = 2131034230;
        public static final int bool120 = 2131034231;
        public static final int bool121 = 2131034232;
        public static final int bool122 = 2131034233;
        public static final int bool123 = 2131034234;
        public static final int bool124 = 2131034235;
        public static final int bool125 = 2131034236;
        public static final int bool126 = 2131034237;
        public static final int bool127 = 2131034238;
        public static final int bool128 = 2131034239;
        public static final int bool129 = 2131034240;
        public static final int bool130 = 2131034241;
        public static final int bool131 = 2131034242;
        /**
         * The highest value in the class: 2131034111 + 132 = 2131034243.
         */
        public static final int bool132 = 2131034243;
    }
    /**
     * Each value follows colorN = 2131099647 + N, for example color1 = 2131099648 and color83 =
     * 2131099730. The run from 1 to 83 is unbroken, and past that point several blocks of numbers
     * do not appear, each leaving an equal block of unused values.
     */
    public static final class Color2 {
        public static final int color1 = 2131099648;
        public static final int color2 = 2131099649;
        public static final int color3 = 2131099650;
        public static final int color4 = 2131099651;
        public static final int color5 = 2131099652;
        public static final int color6 = 2131099653;
        public static final int color7 = 2131099654;
        public static final int color8 = 2131099655;
        public static final int color9 = 2131099656;
        public static final int color10 = 2131099657;
        public static final int color11 = 2131099658;
        public static final int color12 = 2131099659;
        public static final int color13 = 2131099660;
        public static final int color14 = 2131099661;
        public static final int color15 = 2131099662;
        public static final int color16 = 2131099663;
        public static final int color17 = 2131099664;
        public static final int color18 = 2131099665;
        public static final int color19 = 2131099666;
        public static final int color20 = 2131099667;
        public static final int color21 = 2131099668;
        public static final int color22 = 2131099669;
        public static final int color23 = 2131099670;
        public static final int color24 = 2131099671;
        public static final int color25 = 2131099672;
        public static final int color26 = 2131099673;
        public static final int color27 = 2131099674;
        public static final int color28 = 2131099675;
        public static final int color29 = 2131099676;
        public static final int color30 = 2131099677;
        public static final int color31 = 2131099678;
        public static final int color32 = 2131099679;
        public static final int color33 = 2131099680;
        public static final int color34 = 2131099681;
        public static final int color35 = 2131099682;
        public static final int color36 = 2131099683;
        public static final int color37 = 2131099684;
        public static final int color38 = 2131099685;
        public static final int color39 = 2131099686;
        public static final int color40 = 2131099687;
        public static final int color41 = 2131099688;
        public static final int color42 = 2131099689;
        public static final int color43 = 2131099690;
        public static final int color44 = 2131099691;
        public static final int color45 = 2131099692;
        public static final int color46 = 2131099693;
        public static final int color47 = 2131099694;
        public static final int color48 = 2131099695;
        public static final int color49 = 2131099696;
        public static final int color50 = 2131099697;
        public static final int color51 = 2131099698;
        public static final int color52 = 2131099699;
        public static final int color53 = 2131099700;
        public static final int color54 = 2131099701;
        public static final int color55 = 2131099702;
        public static final int color56 = 2131099703;
        public static final int color57 = 2131099704;
        public static final int color58 = 2131099705;
        public static final int color59 = 2131099706;
        public static final int color60 = 2131099707;
        public static final int color61 = 2131099708;
        public static final int color62 = 2131099709;
        public static final int color63 = 2131099710;
        public static final int color64 = 2131099711;
        public static final int color65 = 2131099712;
        public static final int color66 = 2131099713;
        public static final int color67 = 2131099714;
        public static final int color68 = 2131099715;
        public static final int color69 = 2131099716;
        public static final int color70 = 2131099717;
        public static final int color71 = 2131099718;
        public static final int color72 = 2131099719;
        public static final int color73 = 2131099720;
        public static final int color74 = 2131099721;
        public static final int color75 = 2131099722;
        public static final int color76 = 2131099723;
        public static final int color77 = 2131099724;
        public static final int color78 = 2131099725;
        public static final int color79 = 2131099726;
        public static final int color80 = 2131099727;
        public static final int color81 = 2131099728;
        public static final int color82 = 2131099729;
        public static final int color83 = 2131099730;
        /**
         * Names 84 to 86 do not appear, so three values are unused and color87 = 2131099647 + 87 =
         * 2131099734, four above color83.
         */
        public static final int color87 = 2131099734;
        public static final int color88 = 2131099735;
        public static final int color89 = 2131099736;
        public static final int color90 = 2131099737;
        public static final int color91 = 2131099738;
        public static final int color92 = 2131099739;
        public static final int color93 = 2131099740;
        public static final int color94 = 2131099741;
        public static final int color95 = 2131099742;
        public static final int color96 = 2131099743;
        public static final int color97 = 2131099744;
        public static final int color98 = 2131099745;
        /**
         * Names 99 to 101 do not appear, so color102 = 2131099749 is four above color98's
         * 2131099745.
         */
        public static final int color102 = 2131099749;
        public static final int color103 = 2131099750;
        public static final int color104 = 2131099751;
        public static final int color105 = 2131099752;
        /**
         * color106 does not appear, so 2131099753 is unused and color107 = 2131099754 is two above
         * color105.
         */
        public static final int color107 = 2131099754;
        public static final int color108 = 2131099755;
        public static final int color109 = 2131099756;
        public static final int color110 = 2131099757;
        public static final int color111 = 2131099758;
        public static final int color112 = 2131099759;
        public static final int color113 = 2131099760;
        public static final int color114 = 2131099761;
        /**
         * The largest gap in this class: names 115 to 153 do not appear, so the value jumps by 40,
         * from color114's 2131099761 to color154's 2131099801, matching the jump of 40 in the
         * number.
         */
        public static final int color154 = 2131099801;
        public static final int color155 = 2131099802;
        public static final int color156 = 2131099803;
        public static final int color157 = 2131099804;
        public static final int color158 = 2131099805;
        public static final int color159 = 2131099806;
        public static final int color160 = 2131099807;
        /**
         * color161 does not appear, so 2131099808 is unused and color162 = 2131099809 is two above
         * color160.
         */
        public static final int color162 = 2131099809;
        public static final int color163 = 2131099810;
        public static final int color164 = 2131099811;
        public static final int color165 = 2131099812;
        public static final int color166 = 2131099813;
        /**
         * Names 167 to 177 do not appear, so color178 = 2131099825 is twelve above color166's
         * 2131099813. color179, one higher, is the largest value in the class.
         */
        public static final int color178 = 2131099825;
        public static final int color179 = 2131099826;
    }
    /**
     * Each value follows dimenN = 2131165183 + N. The class starts at dimen7 = 2131165190, so the
     * values for 1 to 6, 2131165184 to 2131165189, are unused. The numbering has many small gaps,
     * and each one leaves the same count of unused values.
     */
    public static final class Dimen {
        public static final int dimen7 = 2131165190;
        public static final int dimen8 = 2131165191;
        public static final int dimen9 = 2131165192;
        public static final int dimen10 = 2131165193;
        public static final int dimen11 = 2131165194;
        public static final int dimen12 = 2131165195;
        public static final int dimen13 = 2131165196;
        public static final int dimen14 = 2131165197;
        public static final int dimen15 = 2131165198;
        public static final int dimen16 = 2131165199;
        public static final int dimen17 = 2131165200;
        public static final int dimen18 = 2131165201;
        public static final int dimen19 = 2131165202;
        public static final int dimen20 = 2131165203;
        public static final int dimen21 = 2131165204;
        public static final int dimen22 = 2131165205;
        public static final int dimen23 = 2131165206;
        public static final int dimen24 = 2131165207;
        public static final int dimen25 = 2131165208;
        public static final int dimen26 = 2131165209;
        public static final int dimen27 = 2131165210;
        /**
         * Names 28 and 29 do not appear, so dimen30 = 2131165213 is three above dimen27's
         * 2131165210.
         */
        public static final int dimen30 = 2131165213;
        /**
         * From here to dimen36 only even numbers appear, so each step rises by two: dimen32 =
         * 2131165215, dimen34 = 2131165217 and dimen36 = 2131165219.
         */
        public static final int dimen32 = 2131165215;
        public static final int dimen34 = 2131165217;
        public static final int dimen36 = 2131165219;
        public static final int dimen37 = 2131165220;
        public static final int dimen38 = 2131165221;
        public static final int dimen39 = 2131165222;
        public static final int dimen40 = 2131165223;
        public static final int dimen41 = 2131165224;
        public static final int dimen42 = 2131165225;
        public static final int dimen43 = 2131165226;
        public static final int dimen44 = 2131165227;
        public static final int dimen45 = 2131165228;
        /**
         * dimen46 does not appear, so dimen47 = 2131165183 + 47 = 2131165230, two above dimen45.
         */
        public static final int dimen47 = 2131165230;
        public static final int dimen48 = 2131165231;
        public static final int dimen49 = 2131165232;
        public static final int dimen50 = 2131165233;
        public static final int dimen51 = 2131165234;
        public static final int dimen52 = 2131165235;
        public static final int dimen53 = 2131165236;
        public static final int dimen54 = 2131165237;
        public static final int dimen55 = 2131165238;
        public static final int dimen56 = 2131165239;
        public static final int dimen57 = 2131165240;
        public static final int dimen58 = 2131165241;
        public static final int dimen59 = 2131165242;
        public static final int dimen60 = 2131165243;
        public static final int dimen62 = 2131165245;
        public static final int dimen63 = 2131165246;
        /**
         * Names 64 and 65 do not appear, so dimen66 = 2131165249 is three above dimen63's
         * 2131165246.
         */
        public static final int dimen66 = 2131165249;
        public static final int dimen67 = 2131165250;
        public static final int dimen69 = 2131165252;
        public static final int dimen70 = 2131165253;
        public static final int dimen71 = 2131165254;
        public static final int dimen72 = 2131165255;
        public static final int dimen73 = 2131165256;
        public static final int dimen75 = 2131165258;
        public static final int dimen76 = 2131165259;
        /**
         * Names 77 and 78 do not appear, so dimen79 = 2131165262 is three above dimen76's
         * 2131165259.
         */
        public static final int dimen79 = 2131165262;
        public static final int dimen80 = 2131165263;
        public static final int dimen81 = 2131165264;
        public static final int dimen82 = 2131165265;
        public static final int dimen83 = 2131165266;
        public static final int dimen84 = 2131165267;
        public static final int dimen86 = 2131165269;
        public static final int dimen87 = 2131165270;
        public static final int dimen88 = 2131165271;
        public static final int dimen89 = 2131165272;
        public static final int dimen90 = 2131165273;
        public static final int dimen91 = 2131165274;
        /**
         * Names 92 and 93 do not appear, so dimen94 = 2131165277 is three above dimen91. dimen95
         * does not appear either, so dimen96 follows two above.
         */
        public static final int dimen94 = 2131165277;
        public static final int dimen96 = 2131165279;
        public static final int dimen97 = 2131165280;
        public static final int dimen98 = 2131165281;
        public static final int dimen99 = 2131165282;
        public static final int dimen100 = 2131165283;
        public static final int dimen101 = 2131165284;
        public static final int dimen102 = 2131165285;
        /**
         * Names 103 to 107 do not appear, so dimen108 = 2131165291 is six above dimen102's
         * 2131165285.
         */
        public static final int dimen108 = 2131165291;
        public static final int dimen109 = 2131165292;
        public static final int dimen110 = 2131165293;
        public static final int dimen111 = 2131165294;
        public static final int dimen112 = 2131165295;
        public static final int dimen113 = 2131165296;
        public static final int dimen114 = 2131165297;
        public static final int dimen115 = 2131165298;
        public static final int dimen116 = 2131165299;
        public static final int dimen117 = 2131165300;
        public static final int dimen118 = 2131165301;
        public static final int dimen119 = 2131165302;
        public static final int dimen120 = 2131165303;
        public static final int dimen121 = 2131165304;
        public static final int dimen122 = 2131165305;
        public static final int dimen123 = 2131165306;
        public static final int dimen124 = 2131165307;
        public static final int dimen125 = 2131165308;
        public static final int dimen126 = 2131165309;
        public static final int dimen127 = 2131165310;
        public static final int dimen128 = 2131165311;
        public static final int dimen129 = 2131165312;
        public static final int dimen130 = 2131165313;
        public static final int dimen131 = 2131165314;
        public static final int dimen132 = 2131165315;
        /**
         * Names 133 to 135 do not appear, so dimen136 = 2131165319 is four above dimen132's
         * 2131165315.
         */
        public static final int dimen136 = 2131165319;
        public static final int dimen137 = 2131165320;
        public static final int dimen138 = 2131165321;
        public static final int dimen139 = 2131165322;
        public static final int dimen140 = 2131165323;
        public static final int dimen141 = 2131165324;
        public static final int dimen142 = 2131165325;
        public static final int dimen143 = 2131165326;
        public static final int dimen144 = 2131165327;
        public static final int dimen145 = 2131165328;
        public static final int dimen147 = 2131165330;
        public static final int dimen148 = 2131165331;
        public static final int dimen149 = 2131165332;
        public static final int dimen150 = 2131165333;
        public static final int dimen151 = 2131165334;
        public static final int dimen152 = 2131165335;
        public static final int dimen153 = 2131165336;
        public static final int dimen154 = 2131165337;
        public static final int dimen155 = 2131165338;
        public static final int dimen156 = 2131165339;
        public static final int dimen157 = 2131165340;
        public static final int dimen158 = 2131165341;
        public static final int dimen160 = 2131165343;
        public static final int dimen161 = 2131165344;
        public static final int dimen162 = 2131165345;
        /**
         * The highest value in the class. Names 163 to 165 do not appear, so dimen166 = 2131165183
         * + 166 = 2131165349 is four above dimen162.
         */
        public static final int dimen166 = 2131165349;
    }
    /**
     * Each value follows drawableN = 2130837501 + N, starting at drawable3 = 2130837504, so the
     * values for 1 and 2 are unused. This band, 2130837504 to 2130837787, is also where the large
     * entries of every Styleable array fall, so changing a value here does not change any
     * Styleable array entry that holds the same number.
     */
    public static final class Drawable2 {
        public static final int drawable3 = 2130837504;
        public static final int drawable4 = 2130837505;
        public static final int drawable5 = 2130837506;
        public static final int drawable6 = 2130837507;
        public static final int drawable7 = 2130837508;
        public static final int drawable8 = 2130837509;
        public static final int drawable9 = 2130837510;
        public static final int drawable10 = 2130837511;
        public static final int drawable11 = 2130837512;
        public static final int drawable12 = 2130837513;
        public static final int drawable13 = 2130837514;
        public static final int drawable14 = 2130837515;
        public static final int drawable15 = 2130837516;
        public static final int drawable16 = 2130837517;
        public static final int drawable17 = 2130837518;
        public static final int drawable18 = 2130837519;
        public static final int drawable19 = 2130837520;
        public static final int drawable20 = 2130837521;
        public static final int drawable21 = 2130837522;
        public static final int drawable22 = 2130837523;
        public static final int drawable23 = 2130837524;
        public static final int drawable24 = 2130837525;
        public static final int drawable25 = 2130837526;
        public static final int drawable26 = 2130837527;
        public static final int drawable27 = 2130837528;
        public static final int drawable28 = 2130837529;
        public static final int drawable29 = 2130837530;
        public static final int drawable30 = 2130837531;
        public static final int drawable31 = 2130837532;
        public static final int drawable32 = 2130837533;
        public static final int drawable33 = 2130837534;
        public static final int drawable34 = 2130837535;
        public static final int drawable35 = 2130837536;
        public static final int drawable36 = 2130837537;
        public static final int drawable37 = 2130837538;
        public static final int drawable38 = 2130837539;
        public static final int drawable39 = 2130837540;
        public static final int drawable40 = 2130837541;
        public static final int drawable41 = 2130837542;
        public static final int drawable42 = 2130837543;
        public static final int drawable43 = 2130837544;
        public static final int drawable44 = 2130837545;
        public static final int drawable45 = 2130837546;
        public static final int drawable46 = 2130837547;
        public static final int drawable47 = 2130837548;
        public static final int drawable48 = 2130837549;
        public static final int drawable49 = 2130837550;
        public static final int drawable50 = 2130837551;
        public static final int drawable51 = 2130837552;
        /**
         * drawable52 = 2130837501 + 52 = 2130837553, the same number that opens styleableArray1
         * and styleableArray4.
         */
        public static final int drawable52 = 2130837553;
        public static final int drawable53 = 2130837554;
        public static final int drawable54 = 2130837555;
        public static final int drawable55 = 2130837556;
        public static final int drawable56 = 2130837557;
        public static final int drawable57 = 2130837558;
        public static final int drawable58 = 2130837559;
        public static final int drawable59 = 2130837560;
        public static final int drawable60 = 2130837561;
        public static final int drawable61 = 2130837562;
        public static final int drawable62 = 2130837563;
        public static final int drawable63 = 2130837564;
        public static final int drawable64 = 2130837565;
        public static final int drawable65 = 2130837566;
        /**
         * drawable66 does not appear, so 2130837567 is unused and drawable67 = 2130837568 is two
         * above drawable65.
         */
        public static final int drawable67 = 2130837568;
        public static final int drawable68 = 2130837569;
        public static final int drawable69 = 2130837570;
        public static final int drawable70 = 2130837571;
        public static final int drawable71 = 2130837572;
        public static final int drawable72 = 2130837573;
        public static final int drawable73 = 2130837574;
        public static final int drawable74 = 2130837575;
        public static final int drawable75 = 2130837576;
        public static final int drawable76 = 2130837577;
        public static final int drawable77 = 2130837578;
        public static final int drawable78 = 2130837579;
        /**
         * drawable79 does not appear, so 2130837580 is unused and drawable80 = 2130837581 is two
         * above drawable78's 2130837579.
         */
        public static final int drawable80 = 2130837581;
        public static final int drawable81 = 2130837582;
        public static final int drawable82 = 2130837583;
        public static final int drawable83 = 2130837584;
        public static final int drawable84 = 2130837585;
        public static final int drawable85 = 2130837586;
        public static final int drawable86 = 2130837587;
        public static final int drawable87 = 2130837588;
        public static final int drawable88 = 2130837589;
        public static final int drawable89 = 2130837590;
        public static final int drawable90 = 2130837591;
        public static final int drawable91 = 2130837592;
        public static final int drawable92 = 2130837593;
        public static final int drawable93 = 2130837594;
        /**
         * drawable94 does not appear, so drawable95 = 2130837501 + 95 = 2130837596 is two above
         * drawable93's 2130837594.
         */
        public static final int drawable95 = 2130837596;
        public static final int drawable96 = 2130837597;
        public static final int drawable97 = 2130837598;
        public static final int drawable98 = 2130837599;
        public static final int drawable99 = 2130837600;
        public static final int drawable100 = 2130837601;
        public static final int drawable101 = 2130837602;
        public static final int drawable102 = 2130837603;
        public static final int drawable103 = 2130837604;
        public static final int drawable104 = 2130837605;
        public static final int drawable105 = 2130837606;
        public static final int drawable106 = 2130837607;
        public static final int drawable107 = 2130837608;
        public static final int drawable108 = 2130837609;
        public static final int drawable109 = 2130837610;
        public static final int drawable110 = 2130837611;
        public static final int drawable111 = 2130837612;
        public static final int drawable112 = 2130837613;
        public static final int drawable113 = 2130837614;
        public static final int drawable114 = 2130837615;
        public static final int drawable115 = 2130837616;
        public static final int drawable116 = 2130837617;
        public static final int drawable117 = 2130837618;
        public static final int drawable118 = 2130837619;
        public static final int drawable119 = 2130837620;
        public static final int drawable120 = 2130837621;
        public static final int drawable121 = 2130837622;
        public static final int drawable122 = 2130837623;
        public static final int drawable123 = 2130837624;
        public static final int drawable124 = 2130837625;
        public static final int drawable125 = 2130837626;
        public static final int drawable126 = 2130837627;
        public static final int drawable127 = 2130837628;
        public static final int drawable128 = 2130837629;
        public static final int drawable129 = 2130837630;
        public static final int drawable130 = 2130837631;
        public static final int drawable131 = 2130837632;
        public static final int drawable132 = 2130837633;
        public static final int drawable133 = 2130837634;
        public static final int drawable134 = 2130837635;
        public static final int drawable135 = 2130837636;
        public static final int drawable136 = 2130837637;
        public static final int drawable137 = 2130837638;
        public static final int drawable138 = 2130837639;
        public static final int drawable139 = 2130837640;
        public static final int drawable140 = 2130837641;
        public static final int drawable141 = 2130837642;
        public static final int drawable142 = 2130837643;
        public static final int drawable143 = 2130837644;
        public static final int drawable144 = 2130837645;
        public static final int drawable145 = 2130837646;
        public static final int drawable146 = 2130837647;
        public static final int drawable147 = 2130837648;
        public static final int drawable148 = 2130837649;
        public static final int drawable149 = 2130837650;
        public static final int drawable150 = 2130837651;
        public static final int drawable151 = 2130837652;
        public static final int drawable152 = 2130837653;
        public static final int drawable153 = 2130837654;
        public static final int drawable154 = 2130837655;
        public static final int drawable155 = 2130837656;
        public static final int drawable156 = 2130837657;
        public static final int drawable157 = 2130837658;
        public static final int drawable158 = 2130837659;
        public static final int drawable159 = 2130837660;
        /**
         * Names 160 and 161 do not appear, so 2130837661 and 2130837662 are unused and drawable162
         * = 2130837663 is three above drawable159.
         */
        public static final int drawable162 = 2130837663;
        public static final int drawable163 = 2130837664;
        public static final int drawable164 = 2130837665;
        public static final int drawable165 = 2130837666;
        public static final int drawable166 = 2130837667;
        public static final int drawable167 = 2130837668;
        public static final int drawable168 = 2130837669;
        public static final int drawable169 = 2130837670;
        public static final int drawable170 = 2130837671;
        public static final int drawable171 = 2130837672;
        public static final int drawable172 = 2130837673;
        public static final int drawable173 = 2130837674;
        public static final int drawable174 = 2130837675;
        public static final int drawable175 = 2130837676;
        public static final int drawable176 = 2130837677;
        public static final int drawable177 = 2130837678;
        public static final int drawable178 = 2130837679;
        public static final int drawable179 = 2130837680;
        public static final int drawable180 = 2130837681;
        public static final int drawable181 = 2130837682;
        public static final int drawable182 = 2130837683;
        public static final int drawable183 = 2130837684;
        public static final int drawable184 = 2130837685;
        public static final int drawable185 = 2130837686;
        public static final int drawable186 = 2130837687;
        public static final int drawable187 = 2130837688;
        public static final int drawable188 = 2130837689;
        public static final int drawable189 = 2130837690;
        public static final int drawable190 = 2130837691;
        public static final int drawable191 = 2130837692;
        public static final int drawable192 = 2130837693;
        public static final int drawable193 = 2130837694;
        public static final int drawable194 = 2130837695;
        public static final int drawable195 = 2130837696;
        public static final int drawable196 = 2130837697;
        public static final int drawable197 = 2130837698;
        public static final int drawable198 = 2130837699;
        public static final int drawable199 = 2130837700;
        public static final int drawable200 = 2130837701;
        public static final int drawable201 = 2130837702;
        public static final int drawable202 = 2130837703;
        public static final int drawable203 = 2130837704;
        public static final int drawable204 = 2130837705;
        public static final int drawable205 = 2130837706;
        public static final int drawable206 = 2130837707;
        public static final int drawable207 = 2130837708;
        /**
         * drawable208 does not appear, so 2130837709 is unused and drawable209 = 2130837710 is two
         * above drawable207's 2130837708.
         */
        public static final int drawable209 = 2130837710;
        public static final int drawable210 = 2130837711;
        public static final int drawable211 = 2130837712;
        public static final int drawable212 = 2130837713;
        public static final int drawable213 = 2130837714;
        public static final int drawable214 = 2130837715;
        public static final int drawable215 = 2130837716;
        public static final int drawable216 = 2130837717;
        public static final int drawable217 = 2130837718;
        public static final int drawable218 = 2130837719;
        public static final int drawable219 = 2130837720;
        public static final int drawable220 = 2130837721;
        public static final int drawable221 = 2130837722;
        public static final int drawable222 = 2130837723;
        public static final int drawable223 = 2130837724;
        public static final int drawable224 = 2130837725;
        public static final int drawable225 = 2130837726;
        public static final int drawable226 = 2130837727;
        public static final int drawable227 = 2130837728;
        public static final int drawable228 = 2130837729;
        public static final int drawable229 = 2130837730;
        public static final int drawable230 = 2130837731;
        public static final int drawable231 = 2130837732;
        public static final int drawable232 = 2130837733;
        public static final int drawable233 = 2130837734;
        public static final int drawable234 = 2130837735;
        public static final int drawable235 = 2130837736;
        public static final int drawable236 = 2130837737;
        public static final int drawable237 = 2130837738;
        public static final int drawable238 = 2130837739;
        public static final int drawable239 = 2130837740;
        public static final int drawable240 = 2130837741;
        public static final int drawable241 = 2130837742;
        public static final int drawable242 = 2130837743;
        public static final int drawable243 = 2130837744;
        public static final int drawable244 = 2130837745;
        public static final int drawable245 = 2130837746;
        public static final int drawable246 = 2130837747;
        public static final int drawable247 = 2130837748;
        public static final int drawable248 = 2130837749;
        public static final int drawable249 = 2130837750;
        public static final int drawable250 = 2130837751;
        public static final int drawable251 = 2130837752;
        public static final int drawable252 = 2130837753;
        public static final int drawable253 = 2130837754;
        public static final int drawable254 = 2130837755;
        public static final int drawable255 = 2130837756;
        public static final int drawable256 = 2130837757;
        public static final int drawable257 = 2130837758;
        public static final int drawable258 = 2130837759;
        public static final int drawable259 = 2130837760;
        public static final int drawable260 = 2130837761;
        public static final int drawable261 = 2130837762;
        public static final int drawable262 = 2130837763;
        public static final int drawable263 = 2130837764;
        public static final int drawable264 = 2130837765;
        public static final int drawable265 = 2130837766;
        public static final int drawable266 = 2130837767;
        public static final int drawable267 = 2130837768;
        public static final int drawable268 = 2130837769;
        public static final int drawable269 = 2130837770;
        public static final int drawable270 = 2130837771;
        public static final int drawable271 = 2130837772;
        public static final int drawable272 = 2130837773;
        public static final int drawable273 = 2130837774;
        public static final int drawable274 = 2130837775;
        public static final int drawable275 = 2130837776;
        public static final int drawable276 = 2130837777;
        public static final int drawable277 = 2130837778;
        public static final int drawable278 = 2130837779;
        public static final int drawable279 = 2130837780;
        public static final int drawable280 = 2130837781;
        public static final int drawable281 = 2130837782;
        public static final int drawable282 = 2130837783;
        public static final int drawable283 = 2130837784;
        public static final int drawable284 = 2130837785;
        public static final int drawable285 = 2130837786;
        /**
         * The largest value in the class, 2130837501 + 286 = 2130837787, and the same number as
         * the last entry of styleableArray11, at position 118.
         */
        public static final int drawable286 = 2130837787;
    }
    /**
     * Each value follows idN = 2131492863 + N, starting at id2 = 2131492865. Names 7 and 8 do not
     * appear, so the run breaks once early and then runs unbroken from id9 to id170.
     */
    public static final class Id {
        public static final int id2 = 2131492865;
        public static final int id3 = 2131492866;
        public static final int id4 = 2131492867;
        public static final int id5 = 2131492868;
        public static final int id6 = 2131492869;
        /**
         * Names 7 and 8 do not appear, so id9 = 2131492863 + 9 = 2131492872 is three above id6's
         * 2131492869.
         */
        public static final int id9 = 2131492872;
        public static final int id10 = 2131492873;
        public static final int id11 = 2131492874;
        public static final int id12 = 2131492875;
        public static final int id13 = 2131492876;
        public static final int id14 = 2131492877;
        public static final int id15 = 2131492878;
        public static final int id16 = 2131492879;
        public static final int id17 = 2131492880;
        public static final int id18 = 2131492881;
        public static final int id19 = 2131492882;
        public static final int id20 = 2131492883;
        public static final int id21 = 2131492884;
        public static final int id22 = 2131492885;
        public static final int id23 = 2131492886;
        public static final int id24 = 2131492887;
        public static final int id25 = 2131492888;
        public static final int id26 = 2131492889;
        public static final int id27 = 2131492890;
        public static final int id28 = 2131492891;
        public static final int id29 = 2131492892;
        public static final int id30 = 2131492893;
        public static final int id31 = 2131492894;
        public static final int id32 = 2131492895;
        public static final int id33 = 2131492896;
        public static final int id34 = 2131492897;
        public static final int id35 = 2131492898;
        public static final int id36 = 2131492899;
        public static final int id37 = 2131492900;
        public static final int id38 = 2131492901;
        public static final int id39 = 2131492902;
        public static final int id40 = 2131492903;
        public static final int id41 = 2131492904;
        public static final int id42 = 2131492905;
        public static final int id43 = 2131492906;
        public static final int id44 = 2131492907;
        public static final int id45 = 2131492908;
        public static final int id46 = 2131492909;
        public static final int id47 = 2131492910;
        public static final int id48 = 2131492911;
        public static final int id49 = 2131492912;
        public static final int id50 = 2131492913;
        public static final int id51 = 2131492914;
        public static final int id52 = 2131492915;
        public static final int id53 = 2131492916;
        public static final int id54 = 2131492917;
        public static final int id55 = 2131492918;
        public static final int id56 = 2131492919;
        public static final int id57 = 2131492920;
        public static final int id58 = 2131492921;
        public static final int id59 = 2131492922;
        public static final int id60 = 2131492923;
        public static final int id61 = 2131492924;
        public static final int id62 = 2131492925;
        public static final int id63 = 2131492926;
        public static final int id64 = 2131492927;
        public static final int id65 = 2131492928;
        public static final int id66 = 2131492929;
        public static final int id67 = 2131492930;
        public static final int id68 = 2131492931;
        public static final int id69 = 2131492932;
        public static final int id70 = 2131492933;
        public static final int id71 = 2131492934;
        public static final int id72 = 2131492935;
        public static final int id73 = 2131492936;
        public static final int id74 = 2131492937;
        public static final int id75 = 2131492938;
        public static final int id76 = 2131492939;
        public static final int id77 = 2131492940;
        public static final int id78 = 2131492941;
        public static final int id79 = 2131492942;
        public static final int id80 = 2131492943;
        public static final int id81 = 2131492944;
        public static final int id82 = 2131492945;
        public static final int id83 = 2131492946;
        public static final int id84 = 2131492947;
        public static final int id85 = 2131492948;
        public static final int id86 = 2131492949;
        public static final int id87 = 2131492950;
        public static final int id88 = 2131492951;
        public static final int id89 = 2131492952;
        public static final int id90 = 2131492953;
        public static final int id91 = 2131492954;
        public static final int id92 = 2131492955;
        public static final int id93 = 2131492956;
        public static final int id94 = 2131492957;
        public static final int id95 = 2131492958;
        public static final int id96 = 2131492959;
        public static final int id97 = 2131492960;
        public static final int id98 = 2131492961;
        public static final int id99 = 2131492962;
        public static final int id100 = 2131492963;
        public static final int id101 = 2131492964;
        public static final int id102 = 2131492965;
        public static final int id103 = 2131492966;
        public static final int id104 = 2131492967;
        public static final int id105 = 2131492968;
        public static final int id106 = 2131492969;
        public static final int id107 = 2131492970;
        public static final int id108 = 2131492971;
        public static final int id109 = 2131492972;
        public static final int id110 = 2131492973;
        public static final int id111 = 2131492974;
        public static final int id112 = 2131492975;
        public static final int id113 = 2131492976;
        public static final int id114 = 2131492977;
        public static final int id115 = 2131492978;
        public static final int id116 = 2131492979;
        public static final int id117 = 2131492980;
        public static final int id118 = 2131492981;
        public static final int id119 = 2131492982;
        public static final int id120 = 2131492983;
        public static final int id121 = 2131492984;
        public static final int id122 = 2131492985;
        public static final int id123 = 2131492986;
        public static final int id124 = 2131492987;
        public static final int id125 = 2131492988;
        public static final int id126 = 2131492989;
        public static final int id127 = 2131492990;
        public static final int id128 = 2131492991;
        public static final int id129 = 2131492992;
        public static final int id130 = 2131492993;
        public static final int id131 = 2131492994;
        public static final int id132 = 2131492995;
        public static final int id133 = 2131492996;
        public static final int id134 = 2131492997;
        public static final int id135 = 2131492998;
        public static final int id136 = 2131492999;
        public static final int id137 = 2131493000;
        public static final int id138 = 2131493001;
        public static final int id139 = 2131493002;
        public static final int id140 = 2131493003;
        public static final int id141 = 2131493004;
        public static final int id142 = 2131493005;
        public static final int id143 = 2131493006;
        public static final int id144 = 2131493007;
        public static final int id145 = 2131493008;
        public static final int id146 = 2131493009;
        public static final int id147 = 2131493010;
        public static final int id148 = 2131493011;
        public static final int id149 = 2131493012;
        public static final int id150 = 2131493013;
        public static final int id151 = 2131493014;
        public static final int id152 = 2131493015;
        public static final int id153 = 2131493016;
        public static final int id154 = 2131493017;
        public static final int id155 = 2131493018;
        public static final int id156 = 2131493019;
        public static final int id157 = 2131493020;
        public static final int id158 = 2131493021;
        public static final int id159 = 2131493022;
        public static final int id160 = 2131493023;
        public static final int id161 = 2131493024;
        public static final int id162 = 2131493025;
        public static final int id163 = 2131493026;
        public static final int id164 = 2131493027;
        public static final int id165 = 2131493028;
        public static final int id166 = 2131493029;
        public static final int id167 = 2131493030;
        public static final int id168 = 2131493031;
        public static final int id169 = 2131493032;
        public static final int id170 = 2131493033;
        /**
         * Names 171 to 184 do not appear, so the value jumps by 15, from id170's 2131493033 to
         * id185's 2131493048, matching the jump of 15 in the number.
         */
        public static final int id185 = 2131493048;
        public static final int id186 = 2131493049;
        public static final int id187 = 2131493050;
        public static final int id188 = 2131493051;
        public static final int id189 = 2131493052;
        public static final int id190 = 2131493053;
        public static final int id191 = 2131493054;
        public static final int id192 = 2131493055;
        public static final int id193 = 2131493056;
        public static final int id194 = 2131493057;
        public static final int id195 = 2131493058;
        public static final int id196 = 2131493059;
        public static final int id197 = 2131493060;
        public static final int id198 = 2131493061;
        public static final int id199 = 2131493062;
        public static final int id200 = 2131493063;
        public static final int id201 = 2131493064;
        public static final int id202 = 2131493065;
        public static final int id203 = 2131493066;
        public static final int id204 = 2131493067;
        public static final int id205 = 2131493068;
        public static final int id206 = 2131493069;
        public static final int id207 = 2131493070;
        public static final int id208 = 2131493071;
        public static final int id209 = 2131493072;
        public static final int id210 = 2131493073;
        public static final int id211 = 2131493074;
        public static final int id212 = 2131493075;
        public static final int id213 = 2131493076;
        public static final int id214 = 2131493077;
        public static final int id215 = 2131493078;
        public static final int id216 = 2131493079;
        public static final int id217 = 2131493080;
        public static final int id218 = 2131493081;
        public static final int id219 = 2131493082;
        public static final int id220 = 2131493083;
        public static final int id221 = 2131493084;
        public static final int id222 = 2131493085;
        public static final int id223 = 2131493086;
        public static final int id224 = 2131493087;
        public static final int id225 = 2131493088;
        public static final int id226 = 2131493089;
        public static final int id227 = 2131493090;
        public static final int id228 = 2131493091;
        public static final int id229 = 2131493092;
        public static final int id230 = 2131493093;
        public static final int id231 = 2131493094;
        public static final int id232 = 2131493095;
        public static final int id233 = 2131493096;
        public static final int id234 = 2131493097;
        public static final int id235 = 2131493098;
        public static final int id236 = 2131493099;
        public static final int id237 = 2131493100;
        public static final int id238 = 2131493101;
        public static final int id239 = 2131493102;
        public static final int id240 = 2131493103;
        public static final int id241 = 2131493104;
        public static final int id242 = 2131493105;
        public static final int id243 = 2131493106;
        public static final int id244 = 2131493107;
        public static final int id245 = 2131493108;
        public static final int id246 = 2131493109;
        public static final int id247 = 2131493110;
        public static final int id248 = 2131493111;
        public static final int id249 = 2131493112;
        public static final int id250 = 2131493113;
        public static final int id251 = 2131493114;
        public static final int id252 = 2131493115;
        public static final int id253 = 2131493116;
        public static final int id254 = 2131493117;
        public static final int id255 = 2131493118;
        public static final int id256 = 2131493119;
        public static final int id257 = 2131493120;
        public static final int id258 = 2131493121;
        public static final int id259 = 2131493122;
        public static final int id260 = 2131493123;
        public static final int id261 = 2131493124;
        public static final int id262 = 2131493125;
        public static final int id263 = 2131493126;
        public static final int id264 = 2131493127;
        public static final int id265 = 2131493128;
        public static final int id266 = 2131493129;
        public static final int id267 = 2131493130;
        public static final int id268 = 2131493131;
        public static final int id269 = 2131493132;
        public static final int id270 = 2131493133;
        public static final int id271 = 2131493134;
        public static final int id272 = 2131493135;
        public static final int id273 = 2131493136;
        public static final int id274 = 2131493137;
        public static final int id275 = 2131493138;
        public static final int id276 = 2131493139;
        public static final int id277 = 2131493140;
        public static final int id278 = 2131493141;
        public static final int id279 = 2131493142;
        public static final int id280 = 2131493143;
        public static final int id281 = 2131493144;
        public static final int id282 = 2131493145;
        public static final int id283 = 2131493146;
        public static final int id284 = 2131493147;
        public static final int id285 = 2131493148;
        public static final int id286 = 2131493149;
        public static final int id287 = 2131493150;
        public static final int id288 = 2131493151;
        public static final int id289 = 2131493152;
        public static final int id290 = 2131493153;
        public static final int id291 = 2131493154;
        public static final int id292 = 2131493155;
        public static final int id293 = 2131493156;
        public static final int id294 = 2131493157;
        public static final int id295 = 2131493158;
        public static final int id296 = 2131493159;
        public static final int id297 = 2131493160;
        public static final int id298 = 2131493161;
        public static final int id299 = 2131493162;
        public static final int id300 = 2131493163;
        public static final int id301 = 2131493164;
        public static final int id302 = 2131493165;
        public static final int id303 = 2131493166;
        public static final int id304 = 2131493167;
        public static final int id305 = 2131493168;
        public static final int id306 = 2131493169;
        public static final int id307 = 2131493170;
        public static final int id308 = 2131493171;
        public static final int id309 = 2131493172;
        public static final int id310 = 2131493173;
        public static final int id311 = 2131493174;
        public static final int id312 = 2131493175;
        public static final int id313 = 2131493176;
        public static final int id314 = 2131493177;
        public static final int id315 = 2131493178;
        public static final int id316 = 2131493179;
        public static final int id317 = 2131493180;
        public static final int id318 = 2131493181;
        public static final int id319 = 2131493182;
        public static final int id320 = 2131493183;
        public static final int id321 = 2131493184;
        public static final int id322 = 2131493185;
        public static final int id323 = 2131493186;
        public static final int id324 = 2131493187;
        public static final int id325 = 2131493188;
        public static final int id326 = 2131493189;
        public static final int id327 = 2131493190;
        public static final int id328 = 2131493191;
        public static final int id329 = 2131493192;
        public static final int id330 = 2131493193;
        public static final int id331 = 2131493194;
        public static final int id332 = 2131493195;
        public static final int id333 = 2131493196;
        public static final int id334 = 2131493197;
        public static final int id335 = 2131493198;
        public static final int id336 = 2131493199;
        public static final int id337 = 2131493200;
        public static final int id338 = 2131493201;
        public static final int id339 = 2131493202;
        public static final int id340 = 2131493203;
        public static final int id341 = 2131493204;
        public static final int id342 = 2131493205;
        public static final int id343 = 2131493206;
        public static final int id344 = 2131493207;
        public static final int id345 = 2131493208;
        public static final int id346 = 2131493209;
        public static final int id347 = 2131493210;
        public static final int id348 = 2131493211;
        public static final int id349 = 2131493212;
        public static final int id350 = 2131493213;
        public static final int id351 = 2131493214;
        public static final int id352 = 2131493215;
        public static final int id353 = 2131493216;
        public static final int id354 = 2131493217;
        public static final int id355 = 2131493218;
        public static final int id356 = 2131493219;
        public static final int id357 = 2131493220;
        public static final int id358 = 2131493221;
        public static final int id359 = 2131493222;
        public static final int id360 = 2131493223;
        public static final int id361 = 2131493224;
        public static final int id362 = 2131493225;
        public static final int id363 = 2131493226;
        public static final int id364 = 2131493227;
        public static final int id365 = 2131493228;
        public static final int id366 = 2131493229;
        public static final int id367 = 2131493230;
        public static final int id368 = 2131493231;
        public static final int id369 = 2131493232;
        public static final int id370 = 2131493233;
        public static final int id371 = 2131493234;
        public static final int id372 = 2131493235;
        public static final int id373 = 2131493236;
        public static final int id374 = 2131493237;
        public static final int id375 = 2131493238;
        public static final int id376 = 2131493239;
        public static final int id377 = 2131493240;
        public static final int id378 = 2131493241;
        public static final int id379 = 2131493242;
        public static final int id380 = 2131493243;
        /**
         * Names 381 and 382 do not appear, so id383 = 2131493246 is three above id380's
         * 2131493243.
         */
        public static final int id383 = 2131493246;
        public static final int id384 = 2131493247;
        /**
         * The highest value in the class. Names 385 to 388 do not appear, so id389 = 2131492863 +
         * 389 = 2131493252 is five above id384.
         */
        public static final int id389 = 2131493252;
    }
    /**
     * Five consecutive values following layoutN = 2130903039 + N, from 2130903040 to 2130903044,
     * with no gaps.
     */
    public static final class Layout2 {
        public static final int layout1 = 2130903040;
        public static final int layout2 = 2130903041;
        public static final int layout3 = 2130903042;
        public static final int layout4 = 2130903043;
        public static final int layout5 = 2130903044;
    }
    /**
     * Up to menu53 each value follows menuN = 2131427327 + N, for example menu1 = 2131427328 and
     * menu53 = 2131427380. menu30 does not appear, and the last two constants follow a different
     * rule, so the name number cannot be used to compute every value in this class.
     */
    public static final class Menu {
        public static final int menu1 = 2131427328;
        public static final int menu2 = 2131427329;
        public static final int menu3 = 2131427330;
        public static final int menu4 = 2131427331;
        public static final int menu5 = 2131427332;
        public static final int menu6 = 2131427333;
        public static final int menu7 = 2131427334;
        public static final int menu8 = 2131427335;
        public static final int menu9 = 2131427336;
        public static final int menu10 = 2131427337;
        public static final int menu11 = 2131427338;
        public static final int menu12 = 2131427339;
        public static final int menu13 = 2131427340;
        public static final int menu14 = 2131427341;
        public static final int menu15 = 2131427342;
        public static final int menu16 = 2131427343;
        public static final int menu17 = 2131427344;
        public static final int menu18 = 2131427345;
        public static final int menu19 = 2131427346;
        public static final int menu20 = 2131427347;
        public static final int menu21 = 2131427348;
        public static final int menu22 = 2131427349;
        public static final int menu23 = 2131427350;
        public static final int menu24 = 2131427351;
        public static final int menu25 = 2131427352;
        public static final int menu26 = 2131427353;
        public static final int menu27 = 2131427354;
        public static final int menu28 = 2131427355;
        public static final int menu29 = 2131427356;
        /**
         * menu30 does not appear, so 2131427357 is unused and menu31 = 2131427358 is two above
         * menu29.
         */
        public static final int menu31 = 2131427358;
        public static final int menu32 = 2131427359;
        public static final int menu33 = 2131427360;
        public static final int menu34 = 2131427361;
        public static final int menu35 = 2131427362;
        public static final int menu36 = 2131427363;
        public static final int menu37 = 2131427364;
        public static final int menu38 = 2131427365;
        public static final int menu39 = 2131427366;
        public static final int menu40 = 2131427367;
        public static final int menu41 = 2131427368;
        public static final int menu42 = 2131427369;
        public static final int menu43 = 2131427370;
        public static final int menu44 = 2131427371;
        public static final int menu45 = 2131427372;
        public static final int menu46 = 2131427373;
        public static final int menu47 = 2131427374;
        public static final int menu48 = 2131427375;
        public static final int menu49 = 2131427376;
        public static final int menu50 = 2131427377;
        public static final int menu51 = 2131427378;
        public static final int menu52 = 2131427379;
        public static final int menu53 = 2131427380;
        /**
         * The formula stops holding here. It gives 2131427327 + 54 = 2131427381 for menu54, but
         * the value is 2131427582, 202 above menu53's 2131427380. menu55 = 2131427583 follows one
         * above menu54, so code that derives a menu value from its number is right only for menu1
         * to menu53.
         */
        public static final int menu54 = 2131427582;
        public static final int menu55 = 2131427583;
    }
    /**
     * Each value follows mipmapN = 2131230719 + N. mipmap5 does not appear, so 2131230724 is
     * unused and mipmap6 = 2131230725 sits two above mipmap4.
     */
    public static final class Mipmap {
        public static final int mipmap1 = 2131230720;
        public static final int mipmap2 = 2131230721;
        public static final int mipmap3 = 2131230722;
        public static final int mipmap4 = 2131230723;
        public static final int mipmap6 = 2131230725;
    }
    /**
     * Each value follows stringN = 2131296255 + N, for example string1 = 2131296256 and string31 =
     * 2131296286. The class has two gaps in its numbering.
     */
    public static final class StringRes {
        public static final int string1 = 2131296256;
        public static final int string2 = 2131296257;
        public static final int string3 = 2131296258;
        public static final int string4 = 2131296259;
        public static final int string5 = 2131296260;
        public static final int string6 = 2131296261;
        public static final int string7 = 2131296262;
        public static final int string8 = 2131296263;
        public static final int string9 = 2131296264;
        public static final int string10 = 2131296265;
        public static final int string11 = 2131296266;
        public static final int string12 = 2131296267;
        public static final int string13 = 2131296268;
        public static final int string14 = 2131296269;
        public static final int string15 = 2131296270;
        public static final int string16 = 2131296271;
        public static final int string17 = 2131296272;
        public static final int string18 = 2131296273;
        public static final int string19 = 2131296274;
        public static final int string20 = 2131296275;
        public static final int string21 = 2131296276;
        public static final int string22 = 2131296277;
        public static final int string23 = 2131296278;
        public static final int string24 = 2131296279;
        public static final int string25 = 2131296280;
        public static final int string26 = 2131296281;
        public static final int string27 = 2131296282;
        public static final int string28 = 2131296283;
        public static final int string29 = 2131296284;
        public static final int string30 = 2131296285;
        public static final int string31 = 2131296286;
        /**
         * Names 32 to 39 do not appear, so string40 = 2131296295 is nine above string31's
         * 2131296286, and the eight values between are unused.
         */
        public static final int string40 = 2131296295;
        public static final int string41 = 2131296296;
        public static final int string42 = 2131296297;
        public static final int string43 = 2131296298;
        public static final int string44 = 2131296299;
        public static final int string45 = 2131296300;
        public static final int string46 = 2131296301;
        public static final int string47 = 2131296302;
        public static final int string48 = 2131296303;
        public static final int string49 = 2131296304;
        public static final int string50 = 2131296305;
        public static final int string51 = 2131296306;
        public static final int string52 = 2131296307;
        public static final int string53 = 2131296308;
        public static final int string54 = 2131296309;
        /**
         * string55 does not appear, so 2131296310 is unused and string56 = 2131296311 is two above
         * string54. string60 = 2131296315 is the highest value in the class.
         */
        public static final int string56 = 2131296311;
        public static final int string57 = 2131296312;
        public static final int string58 = 2131296313;
        public static final int string59 = 2131296314;
        public static final int string60 = 2131296315;
    }
    /**
     * Holds two kinds of member: int constants from 0 to 118, and 38 int arrays. Each array is in
     * strictly ascending order with no value repeated within it. Its values from 16842752 to
     * 16844095 come before its values from the Drawable2 band, and some arrays hold only one of
     * the two kinds. The index constants are compile-time constants, copied into readers. The
     * arrays are not, so every reader shares the same array object at run time.
     */
    public static final class Styleable {
        // Attribute indices into the styleable arrays below.
        public static final int styleableIndex1 = 10;
        /**
         * Index values repeat freely (0, 2 and 1 each appear many times), since each names a
         * position within some array rather than a unique key. An index at or above the length of
         * the array it is used with throws ArrayIndexOutOfBoundsException. This 65, for instance,
         * is in range only for styleableArray11, where it selects position 65, the value
         * 2130837636.
         */
        public static final int styleableIndex2 = 65;
        /**
         * Position 0 is in range for every array here, because none is empty. The smallest arrays,
         * styleableArray2, styleableArray3, styleableArray12 and styleableArray26, hold one entry
         * each, so an index of 1 already fails on those four.
         */
        public static final int styleableIndex3 = 0;
        public static final int styleableIndex4 = 4;
        /**
         * Index 2 is out of range for the two-entry arrays (styleableArray5, styleableArray21,
         * styleableArray27 and styleableArray38), as well as for the one-entry arrays, because
         * their last positions are 1 and 0.
         */
        public static final int styleableIndex5 = 2;
        public static final int styleableIndex6 = 98;
        public static final int styleableIndex7 = 104;
        public static final int styleableIndex8 = 8;
        /**
         * Any index above 28 fits only styleableArray11, the one array with more than 29 entries,
         * so this 116 can only be read against that array, where it selects 2130837785.
         */
        public static final int styleableIndex9 = 116;
        public static final int styleableIndex10 = 0;
        public static final int styleableIndex11 = 10;
        public static final int styleableIndex12 = 13;
        public static final int styleableIndex13 = 1;
        public static final int styleableIndex14 = 89;
        public static final int styleableIndex15 = 17;
        public static final int styleableIndex16 = 5;
        public static final int styleableIndex17 = 4;
        public static final int styleableIndex18 = 64;
        public static final int styleableIndex19 = 2;
        public static final int styleableIndex20 = 2;
        public static final int styleableIndex21 = 114;
        public static final int styleableIndex22 = 69;
        public static final int styleableIndex23 = 14;
        public static final int styleableIndex24 = 7;
        public static final int styleableIndex25 = 5;
        public static final int styleableIndex26 = 2;
        public static final int styleableIndex27 = 66;
        public static final int styleableIndex28 = 2;
        public static final int styleableIndex29 = 0;
        public static final int styleableIndex30 = 3;
        public static final int styleableIndex31 = 3;
        public static final int styleableIndex32 = 23;
        public static final int styleableIndex33 = 38;
        public static final int styleableIndex34 = 22;
        public static final int styleableIndex35 = 36;
        public static final int styleableIndex36 = 2;
        public static final int styleableIndex37 = 60;
        public static final int styleableIndex38 = 14;
        public static final int styleableIndex39 = 94;
        public static final int styleableIndex40 = 83;
        public static final int styleableIndex41 = 3;
        public static final int styleableIndex42 = 5;
        public static final int styleableIndex43 = 20;
        public static final int styleableIndex44 = 5;
        public static final int styleableIndex45 = 21;
        public static final int styleableIndex46 = 106;
        public static final int styleableIndex47 = 28;
        public static final int styleableIndex48 = 6;
        public static final int styleableIndex49 = 20;
        public static final int styleableIndex50 = 33;
        public static final int styleableIndex51 = 3;
        public static final int styleableIndex52 = 1;
        public static final int styleableIndex53 = 3;
        public static final int styleableIndex54 = 10;
        public static final int styleableIndex55 = 0;
        public static final int styleableIndex56 = 3;
        public static final int styleableIndex57 = 26;
        public static final int styleableIndex58 = 62;
        public static final int styleableIndex59 = 2;
        public static final int styleableIndex60 = 11;
        public static final int styleableIndex61 = 16;
        public static final int styleableIndex62 = 1;
        public static final int styleableIndex63 = 0;
        public static final int styleableIndex64 = 0;
        public static final int styleableIndex65 = 86;
        public static final int styleableIndex66 = 78;
        public static final int styleableIndex67 = 11;
        public static final int styleableIndex68 = 82;
        public static final int styleableIndex69 = 1;
        public static final int styleableIndex70 = 1;
        public static final int styleableIndex71 = 20;
        public static final int styleableIndex72 = 58;
        public static final int styleableIndex73 = 110;
        public static final int styleableIndex74 = 18;
        /**
         * 118 is the largest index here and the last position of styleableArray11, whose entry
         * there is 2130837787. It is exactly in range, and adding one entry to the end of that
         * array would not change what this index selects.
         */
        public static final int styleableIndex75 = 118;
        public static final int styleableIndex76 = 21;
        public static final int styleableIndex77 = 5;
        public static final int styleableIndex78 = 5;
        public static final int styleableIndex79 = 21;
        public static final int styleableIndex80 = 73;
        public static final int styleableIndex81 = 3;
        public static final int styleableIndex82 = 2;
        public static final int styleableIndex83 = 2;
        public static final int styleableIndex84 = 8;
        public static final int styleableIndex85 = 3;
        public static final int styleableIndex86 = 79;
        public static final int styleableIndex87 = 7;
        public static final int styleableIndex88 = 0;
        public static final int styleableIndex89 = 6;
        public static final int styleableIndex90 = 12;
        public static final int styleableIndex91 = 59;
        public static final int styleableIndex92 = 11;
        public static final int styleableIndex93 = 5;
        public static final int styleableIndex94 = 11;
        public static final int styleableIndex95 = 4;
        public static final int styleableIndex96 = 0;
        public static final int styleableIndex97 = 26;
        public static final int styleableIndex98 = 6;
        public static final int styleableIndex99 = 7;
        public static final int styleableIndex100 = 0;
        public static final int styleableIndex101 = 4;
        public static final int styleableIndex102 = 1;
        public static final int styleableIndex103 = 18;
        public static final int styleableIndex104 = 8;
        public static final int styleableIndex105 = 10;
        public static final int styleableIndex106 = 6;
        public static final int styleableIndex107 = 12;
        public static final int styleableIndex108 = 2;
        public static final int styleableIndex109 = 1;
        /**
         * Several consecutive constants share one value (here 1, then 2 three times in a row),
         * which is harmless because each constant is read against its own array.
         */
        public static final int styleableIndex110 = 1;
        public static final int styleableIndex111 = 2;
        public static final int styleableIndex112 = 2;
        public static final int styleableIndex113 = 2;
        public static final int styleableIndex114 = 41;
        public static final int styleableIndex115 = 96;
        public static final int styleableIndex116 = 99;
        public static final int styleableIndex117 = 0;
        public static final int styleableIndex118 = 0;
        public static final int styleableIndex119 = 46;
        public static final int styleableIndex120 = 67;
        public static final int styleableIndex121 = 113;
        public static final int styleableIndex122 = 5;
        public static final int styleableIndex123 = 2;
        public static final int styleableIndex124 = 1;
        public static final int styleableIndex125 = 30;
        public static final int styleableIndex126 = 4;
        public static final int styleableIndex127 = 50;
        public static final int styleableIndex128 = 39;
        public static final int styleableIndex129 = 3;
        public static final int styleableIndex130 = 2;
        public static final int styleableIndex131 = 57;
        public static final int styleableIndex132 = 95;
        public static final int styleableIndex133 = 27;
        public static final int styleableIndex134 = 22;
        public static final int styleableIndex135 = 0;
        public static final int styleableIndex136 = 17;
        public static final int styleableIndex137 = 13;
        public static final int styleableIndex138 = 109;
        public static final int styleableIndex139 = 25;
        public static final int styleableIndex140 = 0;
        public static final int styleableIndex141 = 28;
        public static final int styleableIndex142 = 3;
        public static final int styleableIndex143 = 3;
        public static final int styleableIndex144 = 81;
        public static final int styleableIndex145 = 0;
        public static final int styleableIndex146 = 111;
        public static final int styleableIndex147 = 0;
        public static final int styleableIndex148 = 1;
        public static final int styleableIndex149 = 35;
        public static final int styleableIndex150 = 92;
        public static final int styleableIndex151 = 0;
        public static final int styleableIndex152 = 12;
        public static final int styleableIndex153 = 7;
        public static final int styleableIndex154 = 76;
        public static final int styleableIndex155 = 101;
        public static final int styleableIndex156 = 15;
        public static final int styleableIndex157 = 31;
        public static final int styleableIndex158 = 7;
        public static final int styleableIndex159 = 0;
        public static final int styleableIndex160 = 27;
        public static final int styleableIndex161 = 22;
        public static final int styleableIndex162 = 10;
        public static final int styleableIndex163 = 1;
        public static final int styleableIndex164 = 22;
        public static final int styleableIndex165 = 7;
        public static final int styleableIndex166 = 54;
        public static final int styleableIndex167 = 90;
        public static final int styleableIndex168 = 71;
        public static final int styleableIndex169 = 7;
        public static final int styleableIndex170 = 25;
        public static final int styleableIndex171 = 1;
        public static final int styleableIndex172 = 12;
        public static final int styleableIndex173 = 0;
        public static final int styleableIndex174 = 8;
        public static final int styleableIndex175 = 5;
        public static final int styleableIndex176 = 87;
        public static final int styleableIndex177 = 1;
        public static final int styleableIndex178 = 2;
        public static final int styleableIndex179 = 45;
        public static final int styleableIndex180 = 8;
        public static final int styleableIndex181 = 3;
        public static final int styleableIndex182 = 16;
        public static final int styleableIndex183 = 3;
        public static final int styleableIndex184 = 1;
        public static final int styleableIndex185 = 4;
        public static final int styleableIndex186 = 1;
        public static final int styleableIndex187 = 0;
        public static final int styleableIndex188 = 63;
        public static final int styleableIndex189 = 5;
        public static final int styleableIndex190 = 8;
        public static final int styleableIndex191 = 1;
        public static final int styleableIndex192 = 26;
        public static final int styleableIndex193 = 3;
        public static final int styleableIndex194 = 9;
        public static final int styleableIndex195 = 75;
        public static final int styleableIndex196 = 9;
        public static final int styleableIndex197 = 7;
        public static final int styleableIndex198 = 1;
        public static final int styleableIndex199 = 85;
        public static final int styleableIndex200 = 1;
        public static final int styleableIndex201 = 9;
        public static final int styleableIndex202 = 10;
        public static final int styleableIndex203 = 42;
        public static final int styleableIndex204 = 3;
        public static final int styleableIndex205 = 4;
        public static final int styleableIndex206 = 4;
        public static final int styleableIndex207 = 19;
        public static final int styleableIndex208 = 3;
        public static final int styleableIndex209 = 2;
        public static final int styleableIndex210 = 4;
        public static final int styleableIndex211 = 24;
        public static final int styleableIndex212 = 3;
        public static final int styleableIndex213 = 11;
        public static final int styleableIndex214 = 0;
        public static final int styleableIndex215 = 107;
        public static final int styleableIndex216 = 4;
        public static final int styleableIndex217 = 6;
        public static final int styleableIndex218 = 2;
        public static final int styleableIndex219 = 0;
        public static final int styleableIndex220 = 1;
        public static final int styleableIndex221 = 37;
        public static final int styleableIndex222 = 1;
        public static final int styleableIndex223 = 18;
        public static final int styleableIndex224 = 3;
        public static final int styleableIndex225 = 3;
        public static final int styleableIndex226 = 2;
        public static final int styleableIndex227 = 29;
        public static final int styleableIndex228 = 43;
        public static final int styleableIndex229 = 7;
        public static final int styleableIndex230 = 56;
        public static final int styleableIndex231 = 9;
        public static final int styleableIndex232 = 20;
        public static final int styleableIndex233 = 18;
        public static final int styleableIndex234 = 1;
        public static final int styleableIndex235 = 5;
        public static final int styleableIndex236 = 2;
        public static final int styleableIndex237 = 0;
        public static final int styleableIndex238 = 1;
        public static final int styleableIndex239 = 5;
        public static final int styleableIndex240 = 68;
        public static final int styleableIndex241 = 5;
        public static final int styleableIndex242 = 19;
        public static final int styleableIndex243 = 28;
        public static final int styleableIndex244 = 1;
        public static final int styleableIndex245 = 3;
        public static final int styleableIndex246 = 16;
        public static final int styleableIndex247 = 2;
        public static final int styleableIndex248 = 10;
        public static final int styleableIndex249 = 4;
        public static final int styleableIndex250 = 11;
        public static final int styleableIndex251 = 80;
        public static final int styleableIndex252 = 105;
        public static final int styleableIndex253 = 13;
        public static final int styleableIndex254 = 84;
        public static final int styleableIndex255 = 48;
        public static final int styleableIndex256 = 53;
        public static final int styleableIndex257 = 5;
        public static final int styleableIndex258 = 13;
        public static final int styleableIndex259 = 2;
        public static final int styleableIndex260 = 11;
        public static final int styleableIndex261 = 1;
        public static final int styleableIndex262 = 3;
        public static final int styleableIndex263 = 16;
        public static final int styleableIndex264 = 108;
        public static final int styleableIndex265 = 1;
        public static final int styleableIndex266 = 51;
        public static final int styleableIndex267 = 0;
        public static final int styleableIndex268 = 77;
        public static final int styleableIndex269 = 115;
        public static final int styleableIndex270 = 0;
        public static final int styleableIndex271 = 14;
        public static final int styleableIndex272 = 0;
        public static final int styleableIndex273 = 24;
        public static final int styleableIndex274 = 4;
        public static final int styleableIndex275 = 6;
        public static final int styleableIndex276 = 0;
        public static final int styleableIndex277 = 2;
        public static final int styleableIndex278 = 14;
        public static final int styleableIndex279 = 15;
        public static final int styleableIndex280 = 88;
        public static final int styleableIndex281 = 8;
        public static final int styleableIndex282 = 13;
        public static final int styleableIndex283 = 15;
        public static final int styleableIndex284 = 2;
        public static final int styleableIndex285 = 24;
        public static final int styleableIndex286 = 6;
        public static final int styleableIndex287 = 23;
        public static final int styleableIndex288 = 52;
        public static final int styleableIndex289 = 17;
        public static final int styleableIndex290 = 9;
        public static final int styleableIndex291 = 6;
        public static final int styleableIndex292 = 4;
        public static final int styleableIndex293 = 23;
        public static final int styleableIndex294 = 1;
        public static final int styleableIndex295 = 6;
        public static final int styleableIndex296 = 34;
        public static final int styleableIndex297 = 6;
        public static final int styleableIndex298 = 0;
        public static final int styleableIndex299 = 4;
        public static final int styleableIndex300 = 102;
        public static final int styleableIndex301 = 9;
        public static final int styleableIndex302 = 6;
        public static final int styleableIndex303 = 16;
        public static final int styleableIndex304 = 7;
        public static final int styleableIndex305 = 12;
        public static final int styleableIndex306 = 1;
        public static final int styleableIndex307 = 6;
        public static final int styleableIndex308 = 4;
        public static final int styleableIndex309 = 4;
        public static final int styleableIndex310 = 3;
        public static final int styleableIndex311 = 14;
        public static final int styleableIndex312 = 9;
        public static final int styleableIndex313 = 61;
        public static final int styleableIndex314 = 117;
        public static final int styleableIndex315 = 0;
        public static final int styleableIndex316 = 2;
        public static final int styleableIndex317 = 6;
        public static final int styleableIndex318 = 2;
        public static final int styleableIndex319 = 0;
        public static final int styleableIndex320 = 9;
        public static final int styleableIndex321 = 49;
        public static final int styleableIndex322 = 103;
        public static final int styleableIndex323 = 19;
        public static final int styleableIndex324 = 4;
        public static final int styleableIndex325 = 2;
        public static final int styleableIndex326 = 1;
        public static final int styleableIndex327 = 74;
        public static final int styleableIndex328 = 112;
        public static final int styleableIndex329 = 1;
        public static final int styleableIndex330 = 5;
        public static final int styleableIndex331 = 0;
        public static final int styleableIndex332 = 1;
        public static final int styleableIndex333 = 5;
        public static final int styleableIndex334 = 93;
        public static final int styleableIndex335 = 17;
        public static final int styleableIndex336 = 10;
        public static final int styleableIndex337 = 21;
        public static final int styleableIndex338 = 1;
        public static final int styleableIndex339 = 97;
        public static final int styleableIndex340 = 4;
        public static final int styleableIndex341 = 0;
        public static final int styleableIndex342 = 25;
        public static final int styleableIndex343 = 0;
        public static final int styleableIndex344 = 12;
        public static final int styleableIndex345 = 13;
        public static final int styleableIndex346 = 4;
        public static final int styleableIndex347 = 100;
        public static final int styleableIndex348 = 3;
        public static final int styleableIndex349 = 47;
        public static final int styleableIndex350 = 1;
        public static final int styleableIndex351 = 1;
        public static final int styleableIndex352 = 40;
        public static final int styleableIndex353 = 12;
        public static final int styleableIndex354 = 19;
        public static final int styleableIndex355 = 5;
        public static final int styleableIndex356 = 6;
        public static final int styleableIndex357 = 2;
        public static final int styleableIndex358 = 7;
        public static final int styleableIndex359 = 11;
        public static final int styleableIndex360 = 4;
        public static final int styleableIndex361 = 2;
        public static final int styleableIndex362 = 32;
        public static final int styleableIndex363 = 15;
        public static final int styleableIndex364 = 72;
        public static final int styleableIndex365 = 0;
        public static final int styleableIndex366 = 0;
        public static final int styleableIndex367 = 27;
        public static final int styleableIndex368 = 8;
        public static final int styleableIndex369 = 91;
        public static final int styleableIndex370 = 5;
        public static final int styleableIndex371 = 1;
        public static final int styleableIndex372 = 3;
        public static final int styleableIndex373 = 15;
        public static final int styleableIndex374 = 8;
        public static final int styleableIndex375 = 0;
        public static final int styleableIndex376 = 55;
        public static final int styleableIndex377 = 12;
        public static final int styleableIndex378 = 44;
        public static final int styleableIndex379 = 8;
        public static final int styleableIndex380 = 2;
        public static final int styleableIndex381 = 0;
        public static final int styleableIndex382 = 0;
        public static final int styleableIndex383 = 0;
        public static final int styleableIndex384 = 4;
        public static final int styleableIndex385 = 3;
        public static final int styleableIndex386 = 7;
        public static final int styleableIndex387 = 5;
        public static final int styleableIndex388 = 70;
        /**
         * Holds 29 entries, all from the Drawable2 band, for valid positions 0 to 28. It shares
         * 2130837553, 2130837554, 2130837653, 2130837732 and 2130837768 with styleableArray4, and
         * 2130837611 to 2130837616 with styleableArray32. The field is final, but Java still lets
         * its elements be written, and every reader would see such a write.
         */
        public static final int[] styleableArray1 = {
            2130837553, 2130837554, 2130837555, 2130837611, 2130837612, 2130837613, 2130837614,
            2130837615, 2130837616, 2130837623, 2130837627, 2130837628, 2130837639, 2130837653, 2130837654,
            2130837655, 2130837656, 2130837657, 2130837664, 2130837667, 2130837680, 2130837687, 2130837698,
            2130837701, 2130837702, 2130837729, 2130837732, 2130837759, 2130837768
        };
        /**
         * A single entry, so only index 0 is valid. The value 16842931 is also the first entry of
         * styleableArray20.
         */
        public static final int[] styleableArray2 = {
            16842931
        };
        /**
         * A single entry, 16843071, which is also the first entry of styleableArray13. Only index
         * 0 is valid.
         */
        public static final int[] styleableArray3 = {
            16843071
        };
        /**
         * Six entries, all in the Drawable2 band. Every entry except 2130837582 also appears in
         * styleableArray1.
         */
        public static final int[] styleableArray4 = {
            2130837553, 2130837554, 2130837582, 2130837653, 2130837732, 2130837768
        };
        /**
         * Two entries, 2130837640 and 2130837665, the same numbers as drawable139 and drawable164
         * (2130837501 plus 139 and plus 164).
         */
        public static final int[] styleableArray5 = {
            2130837640, 2130837665
        };
        /**
         * Seven entries: 16842994, the same value that sits at position 1 of styleableArray35,
         * followed by six values from the Drawable2 band.
         */
        public static final int[] styleableArray6 = {
            16842994, 2130837566, 2130837671, 2130837672, 2130837684, 2130837719, 2130837720
        };
        /**
         * Four entries: one value below the Drawable2 band at position 0, then three band values,
         * the last two of them consecutive.
         */
        public static final int[] styleableArray7 = {
            16843033, 2130837725, 2130837757, 2130837758
        };
        /**
         * Four entries: 16843074, also found in styleableArray30, followed by three consecutive
         * band values, 2130837754 to 2130837756.
         */
        public static final int[] styleableArray8 = {
            16843074, 2130837754, 2130837755, 2130837756
        };
        /**
         * Seven entries, none from the Drawable2 band. The last two, 16843666 and 16843667, are
         * consecutive, as are the four before them.
         */
        public static final int[] styleableArray9 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        /**
         * Eight entries: 16842804, shared with the start of styleableArray9; five consecutive
         * values from 2130837548 to 2130837552 (drawable47 to drawable51); then 2130837642 and
         * 2130837738, which also end styleableArray31.
         */
        public static final int[] styleableArray10 = {
            16842804, 2130837548, 2130837549, 2130837550, 2130837551, 2130837552, 2130837642,
            2130837738
        };
        /**
         * The largest array, with 119 entries for positions 0 to 118. Positions 0 and 1 hold
         * values below the Drawable2 band, and positions 2 to 118 hold band values running from
         * 2130837504 to 2130837787, the lowest and highest values in that class. Inserting an
         * entry before some position would shift what every higher index constant selects.
         */
        public static final int[] styleableArray11 = {
            16842839, 16842926, 2130837504, 2130837505, 2130837506, 2130837507, 2130837508,
            2130837509, 2130837510, 2130837511, 2130837512, 2130837513, 2130837514, 2130837515, 2130837516,
            2130837518, 2130837519, 2130837520, 2130837521, 2130837522, 2130837523, 2130837524, 2130837525,
            2130837526, 2130837527, 2130837528, 2130837529, 2130837530, 2130837531, 2130837532, 2130837533,
            2130837534, 2130837537, 2130837538, 2130837539, 2130837540, 2130837541, 2130837547, 2130837559,
            2130837560, 2130837561, 2130837562, 2130837563, 2130837564, 2130837568, 2130837569, 2130837578,
            2130837579, 2130837586, 2130837587, 2130837588, 2130837589, 2130837590, 2130837591, 2130837592,
            2130837593, 2130837594, 2130837596, 2130837622, 2130837625, 2130837626, 2130837629, 2130837631,
            2130837634, 2130837635, 2130837636, 2130837637, 2130837638, 2130837655, 2130837663, 2130837669,
            2130837670, 2130837673, 2130837674, 2130837675, 2130837676, 2130837677, 2130837678, 2130837679,
            2130837694, 2130837695, 2130837696, 2130837697, 2130837699, 2130837705, 2130837706, 2130837707,
            2130837708, 2130837712, 2130837713, 2130837714, 2130837715, 2130837722, 2130837723, 2130837736,
            2130837739, 2130837740, 2130837741, 2130837742, 2130837743, 2130837744, 2130837745, 2130837746,
            2130837747, 2130837748, 2130837769, 2130837770, 2130837771, 2130837772, 2130837778, 2130837779,
            2130837780, 2130837781, 2130837782, 2130837783, 2130837784, 2130837785, 2130837786, 2130837787
        };
        /**
         * A single entry, 2130837542, the same number as drawable41.
         */
        public static final int[] styleableArray12 = {
            2130837542
        };
        /**
         * Thirteen entries: 16843071 and 16843072, then 2130837572 to 2130837577 (drawable71 to
         * drawable76) and 2130837617 to 2130837621 (drawable116 to drawable120), two unbroken
         * runs.
         */
        public static final int[] styleableArray13 = {
            16843071, 16843072, 2130837572, 2130837573, 2130837574, 2130837575, 2130837576,
            2130837577, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621
        };
        /**
         * Three entries: two values below the band, then 2130837543, the same number as
         * drawable42.
         */
        public static final int[] styleableArray14 = {
            16843173, 16843551, 2130837543
        };
        /**
         * Three entries: one value below the band, then the consecutive pair 2130837570 and
         * 2130837571.
         */
        public static final int[] styleableArray15 = {
            16843015, 2130837570, 2130837571
        };
        /**
         * Eight entries, all from the Drawable2 band, with no value below it.
         */
        public static final int[] styleableArray16 = {
            2130837545, 2130837546, 2130837558, 2130837585, 2130837632, 2130837651, 2130837721,
            2130837750
        };
        /**
         * Six consecutive entries, 2130837643 to 2130837648, the same numbers as drawable142 to
         * drawable147.
         */
        public static final int[] styleableArray17 = {
            2130837643, 2130837644, 2130837645, 2130837646, 2130837647, 2130837648
        };
        /**
         * Six entries. Its first three, from 16844082 to 16844095, are the highest values below
         * the band in any array here, and they are followed by three band values.
         */
        public static final int[] styleableArray18 = {
            16844082, 16844083, 16844095, 2130837641, 2130837649, 2130837650
        };
        /**
         * Nine entries: five below the band, the last three of them consecutive, then four band
         * values.
         */
        public static final int[] styleableArray19 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130837628, 2130837630, 2130837683,
            2130837717
        };
        /**
         * Four entries, none from the band. Its first entry, 16842931, is the sole entry of
         * styleableArray2.
         */
        public static final int[] styleableArray20 = {
            16842931, 16842996, 16842997, 16843137
        };
        /**
         * Two consecutive entries, 16843436 and 16843437, so only indices 0 and 1 are valid.
         */
        public static final int[] styleableArray21 = {
            16843436, 16843437
        };
        /**
         * Six entries, none from the band. The first five also appear in styleableArray23, but its
         * last, 16843232, does not.
         */
        public static final int[] styleableArray22 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        /**
         * Twenty-three entries: thirteen values below the band at positions 0 to 12, then ten band
         * values at positions 13 to 22.
         */
        public static final int[] styleableArray23 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130837517, 2130837535, 2130837536, 2130837544,
            2130837610, 2130837658, 2130837659, 2130837688, 2130837716, 2130837773
        };
        /**
         * Nine entries: 16842926, six consecutive values from 16843052 to 16843057, then two band
         * values.
         */
        public static final int[] styleableArray24 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130837700,
            2130837727
        };
        /**
         * Three entries. Its first, 16843126, also appears in styleableArray29.
         */
        public static final int[] styleableArray25 = {
            16843126, 16843465, 2130837689
        };
        /**
         * A single entry, 2130837726, so only index 0 is valid.
         */
        public static final int[] styleableArray26 = {
            2130837726
        };
        /**
         * Two band entries, 2130837690 and 2130837693.
         */
        public static final int[] styleableArray27 = {
            2130837690, 2130837693
        };
        /**
         * Seventeen entries: four below the band at positions 0 to 3, then thirteen band values at
         * positions 4 to 16.
         */
        public static final int[] styleableArray28 = {
            16842970, 16843039, 16843296, 16843364, 2130837581, 2130837609, 2130837624, 2130837652,
            2130837660, 2130837668, 2130837703, 2130837704, 2130837710, 2130837711, 2130837728, 2130837733,
            2130837777
        };
        /**
         * Five entries. Its last, 2130837698, also appears in styleableArray1 and
         * styleableArray32.
         */
        public static final int[] styleableArray29 = {
            16842930, 16843126, 16843131, 16843362, 2130837698
        };
        /**
         * Fourteen entries: three below the band, including 16843074, the first entry of
         * styleableArray8, then eleven band values.
         */
        public static final int[] styleableArray30 = {
            16843044, 16843045, 16843074, 2130837718, 2130837724, 2130837734, 2130837735, 2130837737,
            2130837751, 2130837752, 2130837753, 2130837774, 2130837775, 2130837776
        };
        /**
         * Thirteen entries: eleven values below the band, then 2130837642 and 2130837738, the same
         * pair that ends styleableArray10.
         */
        public static final int[] styleableArray31 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 2130837642, 2130837738
        };
        /**
         * Twenty-nine entries, like styleableArray1, so positions 0 to 28 are valid. It holds two
         * values below the band (16843072 is shared with styleableArray13), then 27 band values,
         * ending in the unbroken run 2130837759 to 2130837767.
         */
        public static final int[] styleableArray32 = {
            16842927, 16843072, 2130837565, 2130837583, 2130837584, 2130837611, 2130837612,
            2130837613, 2130837614, 2130837615, 2130837616, 2130837680, 2130837681, 2130837682, 2130837685,
            2130837686, 2130837698, 2130837729, 2130837730, 2130837731, 2130837759, 2130837760, 2130837761,
            2130837762, 2130837763, 2130837764, 2130837765, 2130837766, 2130837767
        };
        /**
         * Five entries: 16842752, the lowest value below the band in any array here, then 16842970
         * and three band values.
         */
        public static final int[] styleableArray33 = {
            16842752, 16842970, 2130837691, 2130837692, 2130837749
        };
        /**
         * Three entries: one value below the band, then the consecutive pair 2130837556 and
         * 2130837557.
         */
        public static final int[] styleableArray34 = {
            16842964, 2130837556, 2130837557
        };
        /**
         * Three entries, none from the band. 16842960 also appears in styleableArray22 and
         * styleableArray23, and 16842994 in styleableArray6.
         */
        public static final int[] styleableArray35 = {
            16842960, 16842994, 16842995
        };
        /**
         * This array, styleableArray37 and styleableArray38 hold between them each value from
         * 2130837597 to 2130837608 exactly once, with no overlap. This one takes six of the
         * twelve.
         */
        public static final int[] styleableArray36 = {
            2130837597, 2130837599, 2130837600, 2130837604, 2130837605, 2130837607
        };
        /**
         * Four of the twelve shared values: 2130837598, 2130837602, 2130837603 and 2130837608.
         */
        public static final int[] styleableArray37 = {
            2130837598, 2130837602, 2130837603, 2130837608
        };
        /**
         * The remaining two of the twelve, 2130837601 and 2130837606, so only indices 0 and 1 are
         * valid.
         */
        public static final int[] styleableArray38 = {
            2130837601, 2130837606
        };
    }
}
