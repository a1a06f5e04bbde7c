/*
 * Gathers the app's generated resource ids under nested holder classes, one per resource kind, so
 * other code reads them through AppResources instead of R directly. Each field copies an id from R
 * and holds only that integer handle, never the resource value itself; the value is looked up at
 * run time through Android's Resources or an inflater. Styleable is the one part with data of its
 * own: two six-element int arrays, built partly from Drawable2 ids, plus index constants that pick
 * positions in those arrays. Because Styleable reads Drawable2 fields, the two classes must change
 * together.
 */
package com.jalnovo.dssmith.android;

/**
 * It declares no constructor, so Java supplies a public no-argument one, but it has no instance
 * state and every member is a static nested class or field.
 */
public final class AppResources
{	  
	/**
	 * Holds the layout id, the kind of value setContentView or LayoutInflater.inflate takes; the
	 * view tree it names is defined in the layout resource, not here.
	 */
	public static final class Layout2
	{	
		public static final int layoutF = com.jalnovo.dssmith.android.R.layout.activity_main2;
	}
	
	/**
	 * Every id here comes from R.id, so each is an int to match against a View's or MenuItem's id
	 * at run time. Field names and resource names differ, and the order of the fields has no
	 * meaning; only the assigned value matters.
	 */
	public static final class Id
	{	
        /**
         * Each line reads R.id directly, so if the resource is removed or renamed this file stops
         * compiling, which is how a missing id shows up.
         */
        public static final int idResB = com.jalnovo.dssmith.android.R.id.menu_main2;

        public static final int idResW = com.jalnovo.dssmith.android.R.id.menu_main3;

        public static final int idResT = com.jalnovo.dssmith.android.R.id.menu_popup2;

        public static final int idResI = com.jalnovo.dssmith.android.R.id.menu_incoming3;

        public static final int idResU = com.jalnovo.dssmith.android.R.id.menu_incoming4;

        public static final int idResR = com.jalnovo.dssmith.android.R.id.menu_incoming5;

        public static final int idResN = com.jalnovo.dssmith.android.R.id.menu_incoming6;

        public static final int idResE = com.jalnovo.dssmith.android.R.id.menu_incoming7;

        public static final int idResQ = com.jalnovo.dssmith.android.R.id.menu_incoming8;

        public static final int idResG = com.jalnovo.dssmith.android.R.id.menu_incoming9;

        public static final int idResO = com.jalnovo.dssmith.android.R.id.menu_incoming10;
                
        public static final int idResF = com.jalnovo.dssmith.android.R.id.menu_animation3;
        
        public static final int idResK = com.jalnovo.dssmith.android.R.id.menu_outgoing3;
        
        public static final int idResA = com.jalnovo.dssmith.android.R.id.menu_undo10;
        
        public static final int idResX = com.jalnovo.dssmith.android.R.id.menu_undo13;
        
        public static final int idResV = com.jalnovo.dssmith.android.R.id.menu_undo21;
        
        public static final int idResZ = com.jalnovo.dssmith.android.R.id.menu_incoming32;
        
        public static final int idResH = com.jalnovo.dssmith.android.R.id.menu_undo25;
        
        public static final int idResP = com.jalnovo.dssmith.android.R.id.menu_incoming33;
                                                	        
        public static final int idResY = com.jalnovo.dssmith.android.R.id.menu_incoming35;
        
        public static final int idRestriple = com.jalnovo.dssmith.android.R.id.menu_incoming36;
	}
	
	/**
	 * Boolean resource ids. Each int is an id to pass to Resources.getBoolean, not the flag
	 * itself, so the true or false setting is edited in the bool resource file and can differ by
	 * resource qualifier without touching this code.
	 */
	public static final class Bool
	{	
        public static final int boolK = com.jalnovo.dssmith.android.R.bool.bool_to_overwrite;

        public static final int boolJ = com.jalnovo.dssmith.android.R.bool.bool_to_cover;

        public static final int boolF = com.jalnovo.dssmith.android.R.bool.bool_to_clear;

        public static final int boolM = com.jalnovo.dssmith.android.R.bool.bool_isWebSelected;

        public static final int boolL = com.jalnovo.dssmith.android.R.bool.bool_loadFaviconBackground;

        public static final int boolI = com.jalnovo.dssmith.android.R.bool.bool_webApi;

        public static final int boolE = com.jalnovo.dssmith.android.R.bool.bool_cacheInMemory;

        public static final int boolC = com.jalnovo.dssmith.android.R.bool.bool_wrapAroundHistory;

        public static final int boolH = com.jalnovo.dssmith.android.R.bool.bool_disableMobileRedirect;

        public static final int boolO = com.jalnovo.dssmith.android.R.bool.bool_loadImagesInExternal;
        
        public static final int boolB = com.jalnovo.dssmith.android.R.bool.bool_loadsImagesAutomatically;
        
        public static final int boolQ = com.jalnovo.dssmith.android.R.bool.bool_multipleDomainsInCookies;
        
        public static final int boolA = com.jalnovo.dssmith.android.R.bool.bool_loadInOverviewMode;
        
        public static final int boolP = com.jalnovo.dssmith.android.R.bool.bool_clearVisitedHistory;
        
        public static final int boolV = com.jalnovo.dssmith.android.R.bool.bool_clearFormData;
        
        public static final int boolN = com.jalnovo.dssmith.android.R.bool.bool_loadImagesInBackground;
        
        public static final int boolW = com.jalnovo.dssmith.android.R.bool.bool_faviconsInTabs;

        public static final int boolR = com.jalnovo.dssmith.android.R.bool.bool_scrollsPageToMatch;
        
        public static final int boolZ = com.jalnovo.dssmith.android.R.bool.bool_disableHardwareAcceleration;
        
        public static final int boolS = com.jalnovo.dssmith.android.R.bool.bool_persistentServiceMode;
        
        public static final int boolU = com.jalnovo.dssmith.android.R.bool.bool_displayImagesInBackground;

	}
	
	/**
	 * Dimension resource ids, read at run time with Resources.getDimension or
	 * getDimensionPixelSize. The size each one yields comes from the dimen resource, so the digits
	 * inside a resource name are nothing the code relies on.
	 */
	public static final class Dimen
	{	
        public static final int dimenQ = com.jalnovo.dssmith.android.R.dimen.dimen_to_60;

        public static final int dimenE = com.jalnovo.dssmith.android.R.dimen.dimen_from_30;

        public static final int dimenF = com.jalnovo.dssmith.android.R.dimen.dimen_to_40;

        public static final int dimenV = com.jalnovo.dssmith.android.R.dimen.dimen_to_6;

        public static final int dimenI = com.jalnovo.dssmith.android.R.dimen.dimen_to_14;

        public static final int dimenX = com.jalnovo.dssmith.android.R.dimen.dimen_of_18;

        public static final int dimenP = com.jalnovo.dssmith.android.R.dimen.dimen_of_12;

        public static final int dimenD = com.jalnovo.dssmith.android.R.dimen.dimen_from_9;
        
        public static final int dimenT = com.jalnovo.dssmith.android.R.dimen.dimen_from_20;
        
        public static final int dimenL = com.jalnovo.dssmith.android.R.dimen.dimen_from_12;
        
        public static final int dimenO = com.jalnovo.dssmith.android.R.dimen.dimen_of_10;
        
        public static final int dimenY = com.jalnovo.dssmith.android.R.dimen.dimen_to_23;
        
        public static final int dimenM = com.jalnovo.dssmith.android.R.dimen.dimen_to_21;
        
        public static final int dimenJ = com.jalnovo.dssmith.android.R.dimen.dimen_to_15;
        
        public static final int dimenW = com.jalnovo.dssmith.android.R.dimen.dimen_to_62;

        public static final int dimenR = com.jalnovo.dssmith.android.R.dimen.dimen_to_8;

        public static final int dimenN = com.jalnovo.dssmith.android.R.dimen.dimen_to_7;
        
        public static final int dimenH = com.jalnovo.dssmith.android.R.dimen.dimen_of_11;
        
        public static final int dimenG = com.jalnovo.dssmith.android.R.dimen.dimen_from_11;
        
        public static final int dimenU = com.jalnovo.dssmith.android.R.dimen.dimen_of_13;
        
        public static final int dimenS = com.jalnovo.dssmith.android.R.dimen.dimen_to_61;

        public static final int dimenZ = com.jalnovo.dssmith.android.R.dimen.dimen_to_59;
        
        public static final int dimenB = com.jalnovo.dssmith.android.R.dimen.dimen_to_57;
        
        public static final int dimenC = com.jalnovo.dssmith.android.R.dimen.dimen_from_7;
        
        public static final int dimenK = com.jalnovo.dssmith.android.R.dimen.dimen_from_15;
        
        public static final int dimenA = com.jalnovo.dssmith.android.R.dimen.dimen_from_35;
        
        public static final int dimenTriple = com.jalnovo.dssmith.android.R.dimen.dimen_to_56;
        
	}
	
	/**
	 * Drawable ids. Six of these nine fill Styleable.styleableDrawables and the other three end up
	 * in Styleable.styleableAttrs, so each drawable here appears in exactly one of those arrays.
	 */
	public static final class Drawable2
	{	
        /**
         * drawableP is element 0 of styleableDrawables; pointing it at another drawable changes
         * what index 0 of that array yields.
         */
        public static final int drawableP = com.jalnovo.dssmith.android.R.drawable.draw_ite3;

        public static final int drawableJ = com.jalnovo.dssmith.android.R.drawable.draw_ite2;

        public static final int drawableW = com.jalnovo.dssmith.android.R.drawable.draw_ite5;

        /**
         * drawableB is element 3 of styleableAttrs, the first drawable after that array's three
         * literal entries.
         */
        public static final int drawableB = com.jalnovo.dssmith.android.R.drawable.draw_ite1;

        public static final int drawableZ = com.jalnovo.dssmith.android.R.drawable.draw_ite6;
        
        public static final int drawableL = com.jalnovo.dssmith.android.R.drawable.draw_ite4;

        public static final int drawableS = com.jalnovo.dssmith.android.R.drawable.draw_ite7;

        public static final int drawableA = com.jalnovo.dssmith.android.R.drawable.draw_ite8;
        
        public static final int drawableTriple = com.jalnovo.dssmith.android.R.drawable.draw_ite9;        
	}
	
	/**
	 * Menu resource id, the kind MenuInflater.inflate takes to build a menu from its resource
	 * file.
	 */
	public static final class Menu
	{	
        public static final int menuH = com.jalnovo.dssmith.android.R.menu.menu_incoming1;
	}

	/**
	 * Custom attribute ids from R.attr. As plain ints they can be placed in an int array and
	 * passed to obtainStyledAttributes, which returns the values in that array's order.
	 */
	public static final class Attr
	{	
        public static final int attrG = com.jalnovo.dssmith.android.R.attr.attrib_layout_below;

        public static final int attrF = com.jalnovo.dssmith.android.R.attr.attrib_layout_margin;

        public static final int attrL = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginRight;

        public static final int attrK = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginBottom;

        public static final int attrJ = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginLeft;

        public static final int attrH = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginStart;

        public static final int attrE = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginTop;

        public static final int attrD = com.jalnovo.dssmith.android.R.attr.attrib_layout_alignParentRight;

        public static final int attrS = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginParentLeft;
             
        public static final int attrA = com.jalnovo.dssmith.android.R.attr.attrib_layout_marginParentRight;
        
        public static final int attrB = com.jalnovo.dssmith.android.R.attr.attrib_layout_alignParentLeft;
        
        public static final int attrP = com.jalnovo.dssmith.android.R.attr.attrib_layout_alignParentTop;
	}
	
	/**
	 * Two int arrays and the index constants that address them. Both arrays have six elements and
	 * every constant lies between 0 and 5, so each constant is a valid index into either array;
	 * reordering an array changes what every index yields.
	 */
	public static final class Styleable
	{	
        /**
         * Positions 0 to 2 hold three literal numbers, kept as written, and positions 3 to 5 hold
         * drawableB, drawableW and drawableS in that order.
         */
        public static final int[] styleableAttrs = {
            16844082, 16844083,
            16844095, Drawable2.drawableB,
            Drawable2.drawableW, Drawable2.drawableS
		};
		
		/**
		 * Six Drawable2 ids in a fixed order: position 0 is drawableP, 1 drawableJ, 2 drawableA, 3
		 * drawableL, 4 drawableZ and 5 drawableTriple.
		 */
		public final static int[] styleableDrawables = { Drawable2.drawableP,
				Drawable2.drawableJ, Drawable2.drawableA,
				Drawable2.drawableL, Drawable2.drawableZ, Drawable2.drawableTriple
		};
		
        /**
         * First set of indices, one for each position 0 to 5. For example styleableA is 3, so
         * styleableAttrs[styleableA] gives drawableB and styleableDrawables[styleableA] gives
         * drawableL.
         */
        public static final int styleableO = 0;

        public static final int styleableC = 1;

        public static final int styleableJ = 2;

        public static final int styleableA = 3;

        public static final int styleableE = 4;

        public static final int styleableG = 5;
        
        /**
         * Second set over the same positions, so each value here equals one from the first set;
         * styleableJ and styleableN are both 2 and both pick drawableA from styleableDrawables, or
         * the third literal from styleableAttrs.
         */
        public static final int styleableN = 2;
        
        public static final int styleableR = 0;
        
        public static final int styleableB = 1;
        
        public static final int styleableY = 3;
        
        public static final int styleableQ = 4;
        
        public static final int styleableS = 5;
	}

	/**
	 * String resource ids; Context.getString or Resources.getString turns each into text, which
	 * can change with the device locale while the id stays the same.
	 */
	public static final class Str
	{
        public static final int stringN = com.jalnovo.dssmith.android.R.string.string_reverse;

        public static final int stringK = com.jalnovo.dssmith.android.R.string.string_order;

        public static final int stringH = com.jalnovo.dssmith.android.R.string.string_bulk_insert;

        public static final int stringR = com.jalnovo.dssmith.android.R.string.string_bulk_last;

        public static final int stringQ = com.jalnovo.dssmith.android.R.string.string_bulk_first;
        
        public static final int stringI = com.jalnovo.dssmith.android.R.string.string_insert;
        
        public static final int stringB = com.jalnovo.dssmith.android.R.string.string_view;
        
        public static final int stringJ = com.jalnovo.dssmith.android.R.string.string_order_ic;
        
        public static final int stringF = com.jalnovo.dssmith.android.R.string.string_translate;
        
        public static final int stringY = com.jalnovo.dssmith.android.R.string.string_inflate;
        
        public static final int stringD = com.jalnovo.dssmith.android.R.string.string_replace;
        
        public static final int stringZ = com.jalnovo.dssmith.android.R.string.string_remove;
        
        public static final int stringU = com.jalnovo.dssmith.android.R.string.string_selection_style;
        
        public static final int stringS = com.jalnovo.dssmith.android.R.string.string_to_comprehensive; 
        
        public static final int stringO = com.jalnovo.dssmith.android.R.string.string_to_display;
        
        public static final int stringM = com.jalnovo.dssmith.android.R.string.string_to_view;
        
        public static final int stringX = com.jalnovo.dssmith.android.R.string.string_to_hide;
        
        public static final int stringW = com.jalnovo.dssmith.android.R.string.string_to_style;
        
        public static final int stringV = com.jalnovo.dssmith.android.R.string.string_combine;
        
        public static final int stringTriple = com.jalnovo.dssmith.android.R.string.string_simple;

	}
	
	/**
	 * Integer resource ids, read with Resources.getInteger. Inside AppResources the simple name
	 * Integer now means this nested class, so code in this file that wants java.lang.Integer must
	 * write the full name.
	 */
	public static final class Integer
	{	
        public static final int integerO = com.jalnovo.dssmith.android.R.integer.style_content_min;

        public static final int integerN = com.jalnovo.dssmith.android.R.integer.style_content_avg;

        public static final int integerQ = com.jalnovo.dssmith.android.R.integer.style_content_sub;
        
        public static final int integerJ = com.jalnovo.dssmith.android.R.integer.style_content_super;
	}
	
	/**
	 * Animation resource ids, the kind AnimationUtils.loadAnimation takes; the motion each one
	 * plays is defined in the anim resource.
	 */
	public static final class Anim
	{	
        public static final int animX = com.jalnovo.dssmith.android.R.anim.anim_undo_reverse;

        public static final int animB = com.jalnovo.dssmith.android.R.anim.anim_undo_forward;
	}
}
