/*
 * Returns a new, empty settings map on every call; no defaults are filled in.
 */
package com.app.vs.software.manageanybusiness.util;

import java.util.HashMap;

public class SettingsUtil {
	public static HashMap<String, String> getDefaultSettings(){
		HashMap<String, String> settingMap = new HashMap<String, String>();
		
		return settingMap;
	}
}
