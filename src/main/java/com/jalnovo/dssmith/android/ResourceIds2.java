/*
 * Holds integer constants grouped into nested classes by kind, each exposed as value1, value2 and
 * so on. All of them except Styleable's two arrays are static final int literals, so the Java
 * compiler inlines them into the code that reads them. Changing one here therefore means
 * recompiling every user. Styleable's two int arrays are filled by its static initializer when the
 * class is first initialized. They are public and non-final, so any code can replace or alter
 * them.
 */
package com.jalnovo.dssmith.android;

/**
 * Generated resource ids of the app.
 */
public final class ResourceIds2 {

  public static final class ArrayIds {
    public static final int value1 = 2130968672;
    public static final int value2 = 2130968673;
    public static final int value3 = 2130968684;
    public static final int value4 = 2130968687;
  }

  /**
   * Its twelve constants all lie between 0 and 5, so each is a valid index into either six-entry
   * array. Each number from 0 to 5 appears exactly twice: for example, value6 and value7 are both
   * 0, and value3 and value5 are both 1.
   */
  public static final class Styleable {
    public static int[] resourceIds;
    public static int[] attributeIds;

    public static final int value1 = 2;
    public static final int value2 = 4;
    public static final int value3 = 1;
    public static final int value4 = 3;
    public static final int value5 = 1;
    public static final int value6 = 0;
    public static final int value7 = 0;
    public static final int value8 = 4;
    public static final int value9 = 5;
    public static final int value10 = 3;
    public static final int value11 = 5;
    public static final int value12 = 2;

    static {
      try {
        // Both arrays hold six ids, matching the 0 to 5 range of the index constants. For example,
        // attributeIds[value1] is attributeIds[2], which is 16844095.
        resourceIds =
            new int[] {2130837643, 2130837644, 2130837645, 2130837646,
                2130837647, 2130837648};
        attributeIds =
            new int[] {16844082, 16844083, 16844095, 2130837641, 2130837649,
                2130837650};
      } catch (SessionException2 e) {
        ;
      }
    }

  }

  /**
   * The twelve values are all distinct, and their numbering does not follow their order by value.
   */
  public static final class BoolIds {
    public static final int value1 = 2131099805;
    public static final int value2 = 2131099807;
    public static final int value3 = 2131099803;
    public static final int value4 = 2131099802;
    public static final int value5 = 2131099812;
    public static final int value6 = 2131099804;
    public static final int value7 = 2131099801;
    public static final int value8 = 2131099813;
    public static final int value9 = 2131099811;
    public static final int value10 = 2131099810;
    public static final int value11 = 2131099806;
    public static final int value12 = 2131099809;
  }

  public static final class StringIds {
    public static final int value1 = 2131296304;
    public static final int value2 = 2131296303;
    public static final int value3 = 2131296309;
    public static final int value4 = 2131296296;
    public static final int value5 = 2131296308;
    public static final int value6 = 2131296295;
  }

  /**
   * Each of the nine values also appears in a Styleable array. Six are the six entries of
   * resourceIds, and 2130837641, 2130837649 and 2130837650 are the last three entries of
   * attributeIds.
   */
  public static final class MipmapIds {
    public static final int value1 = 2130837648;
    public static final int value2 = 2130837643;
    public static final int value3 = 2130837649;
    public static final int value4 = 2130837650;
    public static final int value5 = 2130837646;
    public static final int value6 = 2130837645;
    public static final int value7 = 2130837641;
    public static final int value8 = 2130837647;
    public static final int value9 = 2130837644;
  }

  /**
   * Twenty distinct values, all between 2131034207 and 2131034235.
   */
  public static final class DrawableIds {
    public static final int value1 = 2131034229;
    public static final int value2 = 2131034226;
    public static final int value3 = 2131034208;
    public static final int value4 = 2131034225;
    public static final int value5 = 2131034209;
    public static final int value6 = 2131034221;
    public static final int value7 = 2131034233;
    public static final int value8 = 2131034231;
    public static final int value9 = 2131034222;
    public static final int value10 = 2131034223;
    public static final int value11 = 2131034227;
    public static final int value12 = 2131034207;
    public static final int value13 = 2131034224;
    public static final int value14 = 2131034234;
    public static final int value15 = 2131034210;
    public static final int value16 = 2131034228;
    public static final int value17 = 2131034230;
    public static final int value18 = 2131034211;
    public static final int value19 = 2131034235;
    public static final int value20 = 2131034232;
  }

  public static final class ColorIds {
    public static final int value1 = 2131230725;
  }

  public static final class IntegerIds {
    public static final int value1 = 2130903040;
  }

  public static final class IdIds {
    public static final int value1 = 2131493237;
    public static final int value2 = 2131493238;
    public static final int value3 = 2131493130;
    public static final int value4 = 2131493127;
    public static final int value5 = 2131493124;
    public static final int value6 = 2131493125;
    public static final int value7 = 2131493132;
  }

  public static final class LayoutIds {
    public static final int value1 = 2131427583;
  }

  /**
   * Twenty-six distinct values, listed in no numeric order.
   */
  public static final class DimenIds {
    public static final int value1 = 2131165208;
    public static final int value2 = 2131165298;
    public static final int value3 = 2131165201;
    public static final int value4 = 2131165228;
    public static final int value5 = 2131165259;
    public static final int value6 = 2131165215;
    public static final int value7 = 2131165336;
    public static final int value8 = 2131165263;
    public static final int value9 = 2131165200;
    public static final int value10 = 2131165331;
    public static final int value11 = 2131165265;
    public static final int value12 = 2131165219;
    public static final int value13 = 2131165269;
    public static final int value14 = 2131165333;
    public static final int value15 = 2131165284;
    public static final int value16 = 2131165258;
    public static final int value17 = 2131165283;
    public static final int value18 = 2131165255;
    public static final int value19 = 2131165198;
    public static final int value20 = 2131165281;
    public static final int value21 = 2131165332;
    public static final int value22 = 2131165270;
    public static final int value23 = 2131165282;
    public static final int value24 = 2131165337;
    public static final int value25 = 2131165207;
    public static final int value26 = 2131165299;
  }

}
