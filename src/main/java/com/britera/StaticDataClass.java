/*
 * Shared answers of the four question pages; each starts null.
 */
package com.britera;

public class StaticDataClass {
	
	public static String sec_hana;
	public static String trd_hana;
	public static String for_hana;
	public static String fif_hana;

}
