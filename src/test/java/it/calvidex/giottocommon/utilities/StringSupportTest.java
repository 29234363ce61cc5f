/*
 * Checks StringSupport: a single space is not empty, and isNumber trims surrounding spaces but
 * rejects a leading minus sign.
 */
package it.calvidex.giottocommon.utilities;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringSupportTest {

	@Test
	void checksEmptyAndDigits() {
		assertTrue(StringSupport.isEmptyOrNull(null));
		assertTrue(StringSupport.isEmptyOrNull(""));
		assertFalse(StringSupport.isEmptyOrNull(" "));
		assertTrue(StringSupport.isNumber(" 42 "));
		assertFalse(StringSupport.isNumber("-1"));
	}
}
