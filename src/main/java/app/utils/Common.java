/*
 * Shared string constants; urlGetData is the address that GlobalVariable.capnhatLinks hands to
 * GetHttpDataAndSaveLinks.
 */
package app.utils;

public class Common {
	public static String KEY_GA = "UA-XXXXXXXX-X";
	public static String AD_UNIT_ID_PHONE = "YOUR_AD_UNIT_ID_PHONE";
	public static String AD_UNIT_ID_TABLET = "YOUR_AD_UNIT_ID_TABLET";
	public static String AD_MANHINH_PHONE = "YOUR_AD_MANHINH_PHONE";
	public static String urlGetData="http://radio-api.example/api/radiovov";
	
}
