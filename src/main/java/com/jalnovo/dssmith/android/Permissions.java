package com.jalnovo.dssmith.android;

/*
 * application permission names
 */
public final class Permissions {
	
	/*
	 * C2D message permission
	 */
	public static final class MessagePermission {
		
		public static final String c2dMessage = "com.jalnovo.dssmith.android.permission.C2D_MESSAGE";
		
	}
}
