/*
 * Standalone entry point that only prints three fixed progress lines to standard output.
 */
package com.app.vs.software.manageanybusiness.util;

public class LoggerUtil {
	
	public static void main(String[] args) {  
		System.out.println("Application starting processes here.");
		System.out.println("Application do more stuff here.");
		System.out.println("Application end processes here.");
	} 
}
