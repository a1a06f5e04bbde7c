/*
 * Named int constants grouped by kind into nested static final classes, with no methods. Each
 * scalar field is static final and set from a literal, so it is a compile-time constant that javac
 * copies into every class that reads it. After changing a value, recompile those classes too, or
 * they keep the old number. The four Styleable int arrays are not constants. They are filled once
 * in a static initializer when Styleable is first initialized.
 */
package com.jalnovo.dssmith.android;

// Resource identifiers and values used by the application.
public final class ResourceIds {
	/**
	 * Twelve identifiers. The values are all distinct, so each value maps back to one name.
	 */
	public static final class Ids {
		public static final int ID_H = 2131493125;
		public static final int ID_K = 2131493132;
		public static final int ID_N3 = 2131493133;
		public static final int ID_O = 2131493128;
		public static final int ID_Q = 2131493126;
		public static final int ID_S = 2131493238;
		public static final int ID_W = 2131493131;
		public static final int ID_X = 2131493130;
		public static final int ID_Z = 2131493124;
		public static final int ID_P = 2131493129;
		public static final int ID_D = 2131493237;
		public static final int ID_B = 2131493127;
	}

	/**
	 * Sixteen view identifiers. Their values form the unbroken run 2131296295 to 2131296310 with
	 * no repeats, though the fields are not listed in that order.
	 */
	public static final class ViewIds {
		public static final int VIEW_ID_N = 2131296296;
		public static final int VIEW_ID_X = 2131296295;
		public static final int VIEW_ID_Z = 2131296298;
		public static final int VIEW_ID_I = 2131296303;
		public static final int VIEW_ID_K = 2131296306;
		public static final int VIEW_ID_N3 = 2131296309;
		public static final int VIEW_ID_Q = 2131296299;
		public static final int VIEW_ID_D = 2131296301;
		public static final int VIEW_ID_C = 2131296307;
		public static final int VIEW_ID_Y = 2131296302;
		public static final int VIEW_ID_E = 2131296305;
		public static final int VIEW_ID_L = 2131296310;
		public static final int VIEW_ID_O = 2131296297;
		public static final int VIEW_ID_B = 2131296300;
		public static final int VIEW_ID_S = 2131296304;
		public static final int VIEW_ID_H = 2131296308;
	}

	/**
	 * Thirty-four color identifiers, all distinct, with gaps between some of them; when adding
	 * one, check the value against every field here, not only its neighbours.
	 */
	public static final class Colors {
		public static final int COLOR_RZ = 2131099810;
		public static final int COLOR_ZP = 2131099806;
		public static final int COLOR_RM = 2131099811;
		public static final int COLOR_Z = 2131099778;
		public static final int COLOR_O = 2131099784;
		public static final int COLOR_Y = 2131099766;
		public static final int COLOR_G = 2131099785;
		public static final int COLOR_T = 2131099773;
		public static final int COLOR_J = 2131099767;
		public static final int COLOR_A = 2131099802;
		public static final int COLOR_K = 2131099774;
		public static final int COLOR_X = 2131099771;
		public static final int COLOR_Q = 2131099776;
		public static final int COLOR_YQ = 2131099809;
		public static final int COLOR_C5 = 2131099807;
		public static final int COLOR_L = 2131099768;
		public static final int COLOR_UQ = 2131099812;
		public static final int COLOR_KC = 2131099813;
		public static final int COLOR_S = 2131099770;
		public static final int COLOR_D = 2131099769;
		public static final int COLOR_C = 2131099804;
		public static final int COLOR_V = 2131099764;
		public static final int COLOR_I = 2131099772;
		public static final int COLOR_U = 2131099775;
		public static final int COLOR_H = 2131099779;
		public static final int COLOR_W = 2131099805;
		public static final int COLOR_F = 2131099777;
		public static final int COLOR_R = 2131099780;
		public static final int COLOR_E = 2131099762;
		public static final int COLOR_P = 2131099801;
		public static final int COLOR_B = 2131099803;
		public static final int COLOR_N = 2131099783;
		public static final int COLOR_N3 = 2131099765;
		public static final int COLOR_M = 2131099763;
	}

	/**
	 * Eighteen array resource identifiers, all distinct; 2130968640 through 2130968650 is
	 * unbroken, and the rest are scattered above it.
	 */
	public static final class Arrays2 {
		public static final int ARRAY_I = 2130968648;
		public static final int ARRAY_F = 2130968686;
		public static final int ARRAY_X = 2130968642;
		public static final int ARRAY_U = 2130968650;
		public static final int ARRAY_E = 2130968643;
		public static final int ARRAY_N3 = 2130968684;
		public static final int ARRAY_R = 2130968641;
		public static final int ARRAY_V = 2130968644;
		public static final int ARRAY_H = 2130968647;
		public static final int ARRAY_T = 2130968640;
		public static final int ARRAY_Q = 2130968674;
		public static final int ARRAY_M = 2130968672;
		public static final int ARRAY_O = 2130968646;
		public static final int ARRAY_W = 2130968679;
		public static final int ARRAY_A = 2130968687;
		public static final int ARRAY_P = 2130968673;
		public static final int ARRAY_C = 2130968645;
		public static final int ARRAY_D = 2130968649;
	}

	/**
	 * A single integer resource identifier.
	 */
	public static final class Integers {
		public static final int INTEGER_B = 2131361792;
	}

	/**
	 * The scalar fields here are small values from 0 to 5. Several share a value (STYLEABLE_M and
	 * STYLEABLE_W are both 3, and four fields are 0), so code must never try to recover a name
	 * from one of these ints. This is the only group in this class whose int values repeat.
	 */
	public static final class Styleable {
		public static final int STYLEABLE_M = 3;
		public static final int STYLEABLE_O = 1;
		public static final int STYLEABLE_C = 5;
		public static final int STYLEABLE_H = 2;
		public static final int STYLEABLE_W = 3;
		public static final int STYLEABLE_X = 0;
		public static final int STYLEABLE_Y = 0;
		public static final int STYLEABLE_V = 1;
		public static final int STYLEABLE_J = 2;
		public static final int STYLEABLE_Z = 5;
		public static final int STYLEABLE_Q = 1;
		public static final int STYLEABLE_K = 4;
		public static final int STYLEABLE_T = 0;
		public static final int STYLEABLE_R = 2;
		public static final int STYLEABLE_B = 0;
		public static final int STYLEABLE_U = 1;
		public static final int STYLEABLE_N3 = 2;
		public static final int STYLEABLE_D = 4;

		/**
		 * Declared blank final and assigned exactly once in the static block below, which the
		 * compiler requires for a blank static final. Element values can still be changed at run
		 * time.
		 */
		public static final int[] STYLEABLE_I;
		public static final int[] STYLEABLE_E;
		public static final int[] STYLEABLE_N;
		public static final int[] STYLEABLE_G;
		static {
			// All six entries equal Drawables fields, in order DRAWABLE_P, DRAWABLE_S, DRAWABLE_B,
			// DRAWABLE_V, DRAWABLE_U, DRAWABLE_E, so renumbering a drawable means updating this
			// array to match.
			STYLEABLE_E = new int[]{2130837643, 2130837644, 2130837645, 2130837646, 2130837647, 2130837648};
			// The first three entries are outside every range used in this class. The last three
			// equal DRAWABLE_H, DRAWABLE_X and DRAWABLE_M.
			STYLEABLE_N = new int[]{16844082, 16844083, 16844095, 2130837641, 2130837649, 2130837650};
			// Matches DRAWABLE_Z, DRAWABLE_K and DRAWABLE_A in that order.
			STYLEABLE_I = new int[]{2130837580, 2130837661, 2130837662};
			// Matches DRAWABLE_Q, DRAWABLE_N and DRAWABLE_Y in that order. With the arrays above,
			// every one of the fifteen Drawables values appears in exactly one Styleable array.
			STYLEABLE_G = new int[]{2130837567, 2130837595, 2130837709};
		}
	}

	/**
	 * Twenty-one layout identifiers, all distinct. 2131427381 to 2131427398 is unbroken, then 401,
	 * 404 and the outlier 2131427583 (LAYOUT_G).
	 */
	public static final class Layouts {
		public static final int LAYOUT_X = 2131427387;
		public static final int LAYOUT_E = 2131427396;
		public static final int LAYOUT_O = 2131427384;
		public static final int LAYOUT_J = 2131427404;
		public static final int LAYOUT_K = 2131427395;
		public static final int LAYOUT_G = 2131427583;
		public static final int LAYOUT_R = 2131427389;
		public static final int LAYOUT_C = 2131427393;
		public static final int LAYOUT_S = 2131427398;
		public static final int LAYOUT_A = 2131427385;
		public static final int LAYOUT_N = 2131427388;
		public static final int LAYOUT_T = 2131427397;
		public static final int LAYOUT_D = 2131427382;
		public static final int LAYOUT_I = 2131427390;
		public static final int LAYOUT_Q = 2131427401;
		public static final int LAYOUT_M = 2131427391;
		public static final int LAYOUT_V = 2131427392;
		public static final int LAYOUT_Y = 2131427386;
		public static final int LAYOUT_P = 2131427394;
		public static final int LAYOUT_B = 2131427381;
		public static final int LAYOUT_F = 2131427383;
	}

	/**
	 * Three distinct count identifiers; 2131230723 is unused between them.
	 */
	public static final class Counts {
		public static final int COUNT_Z = 2131230725;
		public static final int COUNT_X = 2131230722;
		public static final int COUNT_N = 2131230724;
	}

	/**
	 * Fifty-four dimension identifiers, all distinct but unordered and with large gaps. A new
	 * value must be checked against the whole list to avoid a collision.
	 */
	public static final class Dimens {
		public static final int DIMEN_T6 = 2131165280;
		public static final int DIMEN_I = 2131165190;
		public static final int DIMEN_Q = 2131165200;
		public static final int DIMEN_N = 2131165252;
		public static final int DIMEN_W = 2131165267;
		public static final int DIMEN_BF = 2131165297;
		public static final int DIMEN_J = 2131165228;
		public static final int DIMEN_O = 2131165201;
		public static final int DIMEN_R = 2131165263;
		public static final int DIMEN_P = 2131165198;
		public static final int DIMEN_DA = 2131165349;
		public static final int DIMEN_Y = 2131165224;
		public static final int DIMEN_EV = 2131165290;
		public static final int DIMEN_NH = 2131165270;
		public static final int DIMEN_ML = 2131165281;
		public static final int DIMEN_K = 2131165244;
		public static final int DIMEN_D3 = 2131165298;
		public static final int DIMEN_QM = 2131165283;
		public static final int DIMEN_XR = 2131165273;
		public static final int DIMEN_G = 2131165208;
		public static final int DIMEN_E1 = 2131165326;
		public static final int DIMEN_LZ = 2131165282;
		public static final int DIMEN_J_ = 2131165289;
		public static final int DIMEN_S4 = 2131165288;
		public static final int DIMEN_A = 2131165260;
		public static final int DIMEN_S = 2131165216;
		public static final int DIMEN_E = 2131165207;
		public static final int DIMEN_T = 2131165255;
		public static final int DIMEN_F = 2131165251;
		public static final int DIMEN_M3 = 2131165331;
		public static final int DIMEN_N3 = 2131165259;
		public static final int DIMEN_Z5 = 2131165296;
		public static final int DIMEN_ZU = 2131165333;
		public static final int DIMEN_AG = 2131165325;
		public static final int DIMEN_LQ = 2131165340;
		public static final int DIMEN_H = 2131165258;
		public static final int DIMEN_D = 2131165268;
		public static final int DIMEN_NT = 2131165269;
		public static final int DIMEN_Z = 2131165220;
		public static final int DIMEN_TY = 2131165347;
		public static final int DIMEN_X7 = 2131165332;
		public static final int DIMEN_U = 2131165212;
		public static final int DIMEN_C = 2131165222;
		public static final int DIMEN_D1 = 2131165284;
		public static final int DIMEN_AC = 2131165337;
		public static final int DIMEN_VX = 2131165287;
		public static final int DIMEN_X = 2131165226;
		public static final int DIMEN_M = 2131165219;
		public static final int DIMEN_V = 2131165265;
		public static final int DIMEN_I_ = 2131165336;
		public static final int DIMEN_N0 = 2131165299;
		public static final int DIMEN_B = 2131165211;
		public static final int DIMEN_L = 2131165215;
		public static final int DIMEN_LL = 2131165286;
	}

	/**
	 * Twenty string identifiers, all distinct: 2131034207 to 2131034211, then 2131034221 to
	 * 2131034235.
	 */
	public static final class Strings {
		public static final int STRING_T = 2131034211;
		public static final int STRING_M = 2131034207;
		public static final int STRING_D = 2131034209;
		public static final int STRING_F = 2131034235;
		public static final int STRING_X = 2131034230;
		public static final int STRING_J = 2131034233;
		public static final int STRING_S = 2131034229;
		public static final int STRING_Y = 2131034226;
		public static final int STRING_B = 2131034225;
		public static final int STRING_P = 2131034210;
		public static final int STRING_U = 2131034208;
		public static final int STRING_C = 2131034231;
		public static final int STRING_A = 2131034224;
		public static final int STRING_L = 2131034222;
		public static final int STRING_I = 2131034234;
		public static final int STRING_K = 2131034221;
		public static final int STRING_N3 = 2131034232;
		public static final int STRING_R = 2131034227;
		public static final int STRING_W = 2131034228;
		public static final int STRING_G = 2131034223;
	}

	/**
	 * A single menu identifier.
	 */
	public static final class Menus {
		public static final int MENU_Y = 2130903040;
	}

	/**
	 * Fifteen drawable identifiers, all distinct. Each value also appears in one of the Styleable
	 * arrays, so the two groups must be edited together.
	 */
	public static final class Drawables {
		public static final int DRAWABLE_B = 2130837645;
		public static final int DRAWABLE_Z = 2130837580;
		public static final int DRAWABLE_A = 2130837662;
		public static final int DRAWABLE_H = 2130837641;
		public static final int DRAWABLE_P = 2130837643;
		public static final int DRAWABLE_V = 2130837646;
		public static final int DRAWABLE_Y = 2130837709;
		public static final int DRAWABLE_S = 2130837644;
		public static final int DRAWABLE_X = 2130837649;
		public static final int DRAWABLE_E = 2130837648;
		public static final int DRAWABLE_K = 2130837661;
		public static final int DRAWABLE_M = 2130837650;
		public static final int DRAWABLE_U = 2130837647;
		public static final int DRAWABLE_N = 2130837595;
		public static final int DRAWABLE_Q = 2130837567;
	}
}
