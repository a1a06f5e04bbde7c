package com.jalnovo.dssmith.android;

/**
 * The Resources3 class is used to store resource id values for the application.
 * 
 *
 */
public final class Resources3 {
	
	public Resources3() {
		super();
	}
	
	/**
	 * The Drawable2 class is the class that holds the drawable resource IDs for the application.
	 * 
	 *
	 */
	public static final class Drawable2 {
		
		public Drawable2() {
			super();
		}
		
		public static final int valueI = 2130837643;
		public static final int valueP = 2130837644;
		public static final int valueN = 2130837645;
		public static final int valueL = 2130837646;
		public static final int valueG = 2130837647;
		public static final int valueV = 2130837648;
		public static final int valueF = 2130837649;
		public static final int valueW = 2130837650;
		public static final int valueE = 2130837641;
		
	}
	
	/**
	 * The Layout2 class is the class that holds the layout resource IDs for the application.
	 * 
	 *
	 */
	public static final class Layout2 {
		
		public Layout2() {
			super();
		}
		
		public static final int valueN = 2131427583;
		
	}
	
	/**
	 * The Attr class stores the application's attribute id values.
	 * 
	 *
	 */
	public static final class Attr {
		
		public Attr() {
			super();
		}
		
		public static final int valueZ = 2131034231;
		public static final int valueD = 2131034225;
		public static final int value3 = 2131034211;
		public static final int valueA = 2131034208;
		public static final int valueT = 2131034209;
		
		public static final int valueC = 2131034234;
		public static final int valueY = 2131034223;
		public static final int valueQ = 2131034222;
		public static final int valueG = 2131034233;
		public static final int valueX = 2131034224;
		
		public static final int valueV = 2131034232;
		public static final int valueW = 2131034221;
		
		public static final int valueR = 2131034227;
		public static final int valueL = 2131034230;
		public static final int valueN = 2131034229;
		public static final int valueJ = 2131034228;
		
		public static final int valueP = 2131034207;
		public static final int valueF = 2131034210;
		public static final int valueI = 2131034235;
		
		public static final int valueB = 2131034226;
		
	}
	
	/**
	 * The Styleable class holds resource id arrays and the index values into them.
	 * 
	 *
	 */
	public static final class Styleable {
		
		public Styleable() {
			super();
		}
		
		public static final int[] drawableIds = {
			
	        2130837643, 2130837644, 2130837645,
	        2130837646, 2130837647, 2130837648
	        
		};
		
		public static final int valueV = 3;
		public static final int valueX = 3;
		public static final int valueD = 5;
		public static final int valueP = 4;
		
		public static final int valueR = 4;
		public static final int value3 = 2;
		public static final int valueF = 1;
		
		public static final int valueY = 2;
		public static final int valueN = 0;
		public static final int valueW = 0;
		
		public static final int valueM = 1;
		public static final int valueJ = 5;
		
		public static final int[] attrIds = {
			
	        16844082, 16844083, 16844095,
	        2130837641, 2130837649, 2130837650
	        
		};
		
	}
	
	/**
	 * The Bool class holds the boolean resource IDs for the application.
	 * 
	 *
	 */
	public static final class Bool {
		
		public Bool() {
			super();
		}
		
		public static final int valueB = 2131230725;
		
	}
	
	/**
	 * The Integer class holds the integer resource IDs for the application.
	 * 
	 *
	 */
	public static final class Integer {
		
		public Integer() {
			super();
		}
		
		public static final int value3 = 2131296295;
		
		public static final int valueN = 2131296296;
		public static final int valueY = 2131296308;
		public static final int valueI = 2131296309;
		
		
		public static final int valueB = 2131296304;
		public static final int valueH = 2131296303;
		
	}
	
	/**
	 * The Plural class holds the plural resource IDs for the application.
	 * 
	 *
	 */
	public static final class Plural {
		
		public Plural() {
			super();
		}
		
		public static final int valueF = 2130903040;
		
	}
	
	/**
	 * The Id class holds the id values for the application.
	 * 
	 *
	 */
	public static final class Id {
		
		public Id() {
			super();
		}
		
		public static final int valueX = 2131493127;
		public static final int valueC = 2131493132;
		public static final int valueZ = 2131493130;
		public static final int valueK = 2131493124;
		
		public static final int valueE = 2131493125;
		public static final int valueL = 2131493237;
		
		public static final int valueB = 2131493238;
		
	}
	
	/**
	 * The Menu class holds the menu values for the application.
	 * 
	 *
	 */
	public static final class Menu {
		
		public Menu() {
			super();
		}
		
		public static final int valueT = 2130968673;
		public static final int valueV = 2130968672;
		public static final int valueG = 2130968687;
		public static final int valueC = 2130968684;
	
	}
	
	/**
	 * The Color2 class holds the color id values for the application.
	 * 
	 *
	 */
	public static final class Color2 {
		
		public Color2() {
			super();
		}
		
		public static final int valueN = 2131099801;
		public static final int valueE = 2131099802;
		public static final int valueU = 2131099804;
		public static final int valueI = 2131099803;
		
		public static final int valueQ = 2131099805;
		public static final int valueC = 2131099806;
		public static final int valueG = 2131099807;
		
		public static final int valueV = 2131099809;
		public static final int valueO = 2131099810;
		
		public static final int valueX = 2131099811;
		public static final int valueP = 2131099812;
		public static final int valueT = 2131099813;
		
	}
	
	/**
	 * The Dimen class holds the dimension resource IDs for the application.
	 * 
	 *
	 */
	public static final class Dimen {
		
		public Dimen() {
			super();
		}
		
		public static final int value3 = 2131165198;
		public static final int valueM = 2131165201;
		public static final int valueC = 2131165200;
		
		public static final int valueZ = 2131165208;
		public static final int valueJ = 2131165207;
		
		public static final int valueN = 2131165215;
		public static final int valueS = 2131165219;
		public static final int valueK = 2131165228;
		
		public static final int valueX = 2131165255;
		public static final int valueU = 2131165259;
		public static final int valueE = 2131165258;
		
		public static final int valueW = 2131165263;
		public static final int valueL = 2131165265;
		public static final int valueP = 2131165269;
		
		public static final int valueI = 2131165270;
		public static final int valueD = 2131165299;
		public static final int valueV = 2131165298;
		public static final int valueT = 2131165284;
		
		public static final int valueH = 2131165281;
		public static final int valueF = 2131165283;
		public static final int valueB = 2131165282;
		
		public static final int valueY = 2131165336;
		public static final int valueR = 2131165337;
		
		public static final int valueQ = 2131165333;
		public static final int valueO = 2131165332;
		
	}

}
