/*
 * Null or empty string test, plus a digits-only check that trims first and rejects signs, decimals
 * and empty text.
 */
package it.calvidex.giottocommon.utilities;

public class StringSupport {

	public static Boolean isEmptyOrNull(String target) {
		return target==null || target.equals("");
	}
	
	public static boolean isNumber(String number) {
		return number.trim().matches("\\d+");
	}


}
