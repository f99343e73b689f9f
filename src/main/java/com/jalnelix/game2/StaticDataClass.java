/*
 * Static answer slots shared by the question pages and Final_page; each is null until set.
 */
package com.jalnelix.game2;

public class StaticDataClass {
	public static String sec_hana;
	public static String trd_hana;
	public static String for_hana;
	public static String fif_hana;

}
