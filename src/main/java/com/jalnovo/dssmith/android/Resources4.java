/*
 * Integer constants in the Android resource ID layout 0xPPTTEEEE: the top byte is the package
 * (0x7F for the app), the next byte is the resource type, and the low 16 bits are the entry. Each
 * nested class holds one type, and each name's suffix equals its entry in hex. For example,
 * string_5f = 2131034207 = 0x7F05005F, which is package 0x7F, type 0x05 and entry 0x5F.
 */
package com.jalnovo.dssmith.android;

public final class Resources4
{
    /**
     * Type byte 0x05. Inside Resources4 this nested class shadows java.lang.String, so any code
     * here that means the standard string type must write java.lang.String in full.
     */
    public static final class String
    {
        public static final int string_5f = 2131034207;
        public static final int string_60 = 2131034208;
        public static final int string_61 = 2131034209;
        public static final int string_62 = 2131034210;
        public static final int string_63 = 2131034211;
        public static final int string_6d = 2131034221;
        public static final int string_6e = 2131034222;
        public static final int string_6f = 2131034223;
        public static final int string_70 = 2131034224;
        public static final int string_71 = 2131034225;
        public static final int string_72 = 2131034226;
        public static final int string_73 = 2131034227;
        public static final int string_74 = 2131034228;
        public static final int string_75 = 2131034229;
        public static final int string_76 = 2131034230;
        public static final int string_77 = 2131034231;
        public static final int string_78 = 2131034232;
        public static final int string_79 = 2131034233;
        public static final int string_7a = 2131034234;
        public static final int string_7b = 2131034235;
        
    };
    
    /**
     * Type byte 0x04, e.g. integer_60 = 0x7F040060. Within Resources4 it shadows java.lang.Integer
     * in the same way.
     */
    public static final class Integer
    {
        public static final int integer_60 = 2130968672;
        public static final int integer_61 = 2130968673;
        public static final int integer_6c = 2130968684;
        public static final int integer_6f = 2130968687;
    }
    
    /**
     * Type byte 0x0B: bool_ff = 2131427583 = 0x7F0B00FF.
     */
    public static final class Bool
    {
        public static final int bool_ff = 2131427583;
    }
    

    
    /**
     * Type byte 0x07, e.g. dimen_0e = 2131165198 = 0x7F07000E; the entries are not contiguous.
     */
    public static final class Dimen
    {
        public static final int dimen_0e = 2131165198;
        public static final int dimen_10 = 2131165200;
        public static final int dimen_11 = 2131165201;
        public static final int dimen_17 = 2131165207;
        public static final int dimen_18 = 2131165208;
        public static final int dimen_1f = 2131165215;
        public static final int dimen_23 = 2131165219;
        public static final int dimen_2c = 2131165228;
        public static final int dimen_47 = 2131165255;
        public static final int dimen_4a = 2131165258;
        public static final int dimen_4b = 2131165259;
        public static final int dimen_4f = 2131165263;
        public static final int dimen_51 = 2131165265;
        public static final int dimen_55 = 2131165269;
        public static final int dimen_56 = 2131165270;
        public static final int dimen_61 = 2131165281;
        public static final int dimen_62 = 2131165282;
        public static final int dimen_63 = 2131165283;
        public static final int dimen_64 = 2131165284;
        public static final int dimen_72 = 2131165298;
        public static final int dimen_73 = 2131165299;
        public static final int dimen_93 = 2131165331;
        public static final int dimen_94 = 2131165332;
        public static final int dimen_95 = 2131165333;
        public static final int dimen_98 = 2131165336;
        public static final int dimen_99 = 2131165337;
    }
    

    /**
     * Type byte 0x06, e.g. color_99 = 0x7F060099, with no color_a0 between color_9f and color_a1.
     */
    public static final class Color2
    {
        public static final int color_99 = 2131099801;
        public static final int color_9a = 2131099802;
        public static final int color_9b = 2131099803;
        public static final int color_9c = 2131099804;
        public static final int color_9d = 2131099805;
        public static final int color_9e = 2131099806;
        public static final int color_9f = 2131099807;
        public static final int color_a1 = 2131099809;
        public static final int color_a2 = 2131099810;
        public static final int color_a3 = 2131099811;

        public static final int color_a4 = 2131099812;
        public static final int color_a5 = 2131099813;
    }
    

    /**
     * Type byte 0x02, e.g. drawable_89 = 0x7F020089. Several of these values also appear in the
     * Styleable arrays below.
     */
    public static final class Drawable2
    {
        public static final int drawable_89 = 2130837641;
        public static final int drawable_8b = 2130837643;
        public static final int drawable_8c = 2130837644;
        public static final int drawable_8d = 2130837645;
        public static final int drawable_8e = 2130837646;
        public static final int drawable_8f = 2130837647;
        public static final int drawable_90 = 2130837648;
        public static final int drawable_91 = 2130837649;
        public static final int drawable_92 = 2130837650;
        
    }
    

    /**
     * Type byte 0x03 with entry 0: 2130903040 = 0x7F030000.
     */
    public static final class Layout2
    {
        public static final int layout_00 = 2130903040;
    }
    

    /**
     * Type byte 0x0C with three-digit entries, e.g. id_0104 = 2131493124 = 0x7F0C0104. The fields
     * are not listed in numeric order.
     */
    public static final class Id
    {
        public static final int id_0104 = 2131493124;
        public static final int id_0105 = 2131493125;
        public static final int id_010a = 2131493130;
        public static final int id_0107 = 2131493127;
        public static final int id_010c = 2131493132;
        public static final int id_0176 = 2131493238;
        public static final int id_0175 = 2131493237;
    }
    

    /**
     * Type byte 0x09, e.g. menu_2f = 2131296303 = 0x7F09002F.
     */
    public static final class Menu
    {
        public static final int menu_2f = 2131296303;
        public static final int menu_35 = 2131296309;
        public static final int menu_27 = 2131296295;
        public static final int menu_30 = 2131296304;
        public static final int menu_34 = 2131296308;
        public static final int menu_28 = 2131296296;
    }
    

    public static final class Styleable
    {
        /**
         * These six values are the same numbers as drawable_8b through drawable_90. customAttrs_0
         * to customAttrs_5 are positions in this array, e.g. customAttrs_2 selects 2130837645.
         */
        public static final int[] customAttrs = new int[]{2130837643, 2130837644, 2130837645, 2130837646, 2130837647, 2130837648};
        public static final int customAttrs_0 = 0x00000000;
        public static final int customAttrs_1 = 0x00000001;
        public static final int customAttrs_2 = 0x00000002;
        public static final int customAttrs_3 = 0x00000003;
        public static final int customAttrs_4 = 0x00000004;
        public static final int customAttrs_5 = 0x00000005;
        /**
         * The first three entries carry package byte 0x01, the Android framework's, e.g. 16844082
         * = 0x01010532. The last three equal drawable_89, drawable_91 and drawable_92.
         * mixedAttrs_3 therefore picks 2130837641.
         */
        public static final int[] mixedAttrs = new int[]{16844082, 16844083, 16844095, 2130837641, 2130837649, 2130837650};
        public static final int mixedAttrs_0 = 0x00000000;
        public static final int mixedAttrs_1 = 0x00000001;
        public static final int mixedAttrs_2 = 0x00000002;
        public static final int mixedAttrs_3 = 0x00000003;
        public static final int mixedAttrs_4 = 0x00000004;
        public static final int mixedAttrs_5 = 0x00000005;
    }
    

    /**
     * Type byte 0x08: style_05 = 2131230725 = 0x7F080005.
     */
    public static final class Style
    {
        public static final int style_05 = 2131230725;
    }
    
}
