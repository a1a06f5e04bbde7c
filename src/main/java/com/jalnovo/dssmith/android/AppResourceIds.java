/*
 * Holds fixed int identifiers grouped by resource kind into nested classes, so callers refer to
 * them as, for example, AppResourceIds.ColorIds.colorC. The classes carry no behaviour;
 * StyleableIds also pairs two int arrays with index constants that point into them. Every scalar
 * here is a static final int set from a literal, so the compiler copies its value into each class
 * that reads it, and a changed value reaches callers only after they are recompiled too.
 */
package com.jalnovo.dssmith.android;

/**
 * Keeps the compiler from warning about constants that nothing in the program reads.
 */
@SuppressWarnings("unused")
public final class AppResourceIds {

	/**
	 * Values are written in decimal in some classes and in hex in others, which changes nothing
	 * about the int each one holds.
	 */
	public static final class LayoutIds {
		public static final int layoutS = 2131493132;
		public static final int layoutA = 2131493125;
		public static final int layoutE = 2131493127;
		public static final int layoutC = 2131493130;
		public static final int layoutR = 2131493124;
		public static final int layoutD = 2131493237;
		public static final int layoutI = 2131493238;
	}

	public static final class IntegerIds {
		public static final int integerZ = 2131427583;
	}

	public static final class ViewIds {
		public static final int viewY = 2131296308;
		public static final int viewR = 2131296303;
		public static final int viewT = 2131296304;
		public static final int viewO = 2131296295;
		public static final int viewF = 2131296309;
		public static final int viewS = 2131296296;
	}

	/**
	 * Several nested classes declare a field named primary; each is scoped to its own class, so
	 * BoolIds.primary and DimenIds.primary are separate constants with different values.
	 */
	public static final class BoolIds {
		public static final int primary = 0x7f080005;
	}

	public static final class DimenIds {
		public static final int dimenA = 2131165281;
		public static final int dimenO = 2131165263;
		public static final int dimenT = 2131165201;
		public static final int dimenF = 2131165332;
		public static final int dimenH = 2131165299;
		public static final int dimenC = 2131165298;
		public static final int dimenY = 2131165219;
		public static final int dimenZ = 2131165336;
		public static final int dimenE = 2131165282;
		public static final int dimenI = 2131165333;
		public static final int dimenW = 2131165198;
		public static final int dimenN = 2131165265;
		public static final int dimenB = 2131165331;
		public static final int dimenM = 2131165207;
		public static final int dimenK = 2131165208;
		public static final int dimenS = 2131165259;
		public static final int dimenU = 2131165269;
		public static final int dimenJ = 2131165258;
		public static final int dimenQ = 2131165200;
		public static final int dimenG = 2131165255;
		public static final int dimenP = 2131165284;
		public static final int dimenX = 2131165215;
		public static final int dimenV = 2131165270;
		public static final int dimenL = 2131165337;
		public static final int dimenD = 2131165228;
		public static final int primary = 0x7f070063;
	}

	public static final class ColorIds {
		public static final int colorC = 2131099809;
		public static final int colorY = 2131099812;
		public static final int colorN = 2131099811;
		public static final int colorV = 2131099807;
		public static final int colorO = 2131099806;
		public static final int colorH = 2131099810;
		public static final int colorL = 2131099802;
		public static final int colorR = 2131099804;
		public static final int colorS = 2131099805;
		public static final int colorK = 2131099803;
		public static final int colorQ = 2131099813;
		public static final int primary = 0x7f060099;
	}

	public static final class StringIds {
		public static final int stringW = 0x7f050073;
		public static final int stringB = 0x7f05007a;
		public static final int stringL = 0x7f050078;
		public static final int stringX = 0x7f050079;
	    public static final int stringR = 0x7f050070;
	    public static final int stringE = 0x7f050075;
	    public static final int stringS = 0x7f050060;
	    public static final int stringC = 0x7f050061;
	    public static final int stringA = 0x7f05007b;
	    public static final int stringK = 0x7f050063;
	    public static final int stringQ = 0x7f050062;
	    public static final int stringI = 0x7f050076;
	    public static final int stringY = 0x7f05005f;
	    public static final int stringM = 0x7f050071;
	    public static final int stringV = 0x7f05006d;
	    public static final int stringH = 0x7f05006f;
	    public static final int stringN = 0x7f050072;
	    public static final int primary = 0x7f050077;
	    public static final int stringZ = 0x7f050074;
	    public static final int stringO = 0x7f05006e;
	}


	public static final class ArrayIds {
		public static final int arrayV = 0x7f040060;
		public static final int arrayY = 0x7f04006f;
		public static final int arrayE = 0x7f04006c;
		public static final int arrayX = 0x7f040061;
	}

	public static final class MipmapIds {
		public static final int mipmapB = 0x7f030000;
	}

	public static final class DrawableIds {
		public static final int drawableW = 0x7f02008d;
		public static final int drawableB = 0x7f02008e;
		public static final int drawableT = 0x7f020089;
		public static final int drawableA = 0x7f020092;
		public static final int drawableV = 0x7f020091;
		public static final int drawableE = 0x7f02008c;
		public static final int drawableJ = 0x7f020090;
	    public static final int primary = 0x7f02008f;
	    public static final int drawableQ = 0x7f02008b;
	}

	/**
	 * Each int array is followed by six index constants numbered 0 to 5, one per array slot:
	 * styleG through styleE index into layoutStyleables, and styleI through styleW index into
	 * viewStyleables.
	 */
	public static final class StyleableIds {

		/**
		 * The six values are consecutive; read in hex they run from 0x7f02008b to 0x7f020090, the
		 * same numbers held by DrawableIds.drawableQ, drawableE, drawableW, drawableB, primary and
		 * drawableJ. An array is not a compile-time constant, so unlike the scalars its contents
		 * are read at run time.
		 */
		public final static int[] layoutStyleables = {
				2130837643,2130837644,2130837645,2130837646,2130837647,2130837648
		};

		public static final int styleG = 0;
		public static final int styleF = 1;
		public static final int styleB = 2;
		public static final int styleC = 3;
		public static final int styleH = 4;
		public static final int styleE = 5;

		/**
		 * The last three entries equal DrawableIds.drawableT, drawableV and drawableA; the first
		 * three lie in a lower numeric range than any other constant here.
		 */
		public final static int[] viewStyleables = {
				0x01010532,0x01010533,0x0101053f,0x7f020089,0x7f020091,0x7f020092
		};

		/**
		 * viewStyleables has six entries, so an index added past styleW needs a matching new array
		 * entry, or reading it throws ArrayIndexOutOfBoundsException.
		 */
		public static final int styleI = 0;
		public static final int styleO = 1;
		public static final int styleN = 2;
		public static final int styleK = 3;
		public static final int styleS = 4;
		public static final int styleW = 5;
	}

}
