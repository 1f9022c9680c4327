/*
 * Exposes the JPush message permission name as a string constant.
 */
package com.android.caomeicommunity.server;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.android.caomeicommunity.server.permission.JPUSH_MESSAGE";
	}
}
