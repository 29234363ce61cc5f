/*
 * Checks Clock's readings of the present against the Europe/Rome zone, and its static conversions
 * between dates, times and ISO strings.
 */
package it.calvidex.giottocommon.utilities;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

class ClockTest {

	private final Clock clock = new Clock();

	private static void assertBetween(LocalDateTime before, LocalDateTime value, LocalDateTime after) {
		// Both bounds are inclusive, so a reading in the same instant as either end still passes.
		assertFalse(value.isBefore(before) || value.isAfter(after), value + " not in " + before + " .. " + after);
	}

	@Test
	void currentTimeIsReadInTheRomeZone() {
		ZoneId rome = ZoneId.of("Europe/Rome");
		LocalDateTime before = LocalDateTime.now(rome);
		LocalDate day = clock.currentDay();
		LocalDateTime now = clock.nowDateTime();
		String iso = clock.toCurrentTimeIsoFormat();
		String isoObject = clock.toCurrentTimeIso().getCurrentDate();
		LocalDateTime after = LocalDateTime.now(rome);

		// The day is compared at start of day against the start of the day before the calls, so a
		// run that crosses midnight still passes.
		assertBetween(before.toLocalDate().atStartOfDay(), day.atStartOfDay(), after);
		assertBetween(before, now, after);
		assertBetween(before, LocalDateTime.parse(iso), after);
		assertBetween(before, LocalDateTime.parse(isoObject), after);
	}

	@Test
	void convertsDatesAndTimes() {
		assertEquals("2024-02-09", Clock.toISOFormatOf(LocalDate.of(2024, 2, 9)));
		assertEquals(LocalDate.of(2024, 2, 9), Clock.toDayOf("2024-02-09"));
		assertEquals(LocalTime.of(13, 45, 10), Clock.toLocalTime(LocalDateTime.of(2024, 2, 9, 13, 45, 10)));
		assertNull(Clock.toLocalTime(null));
	}

	@Test
	void toDayOfRefusesATrailingOffset() {
		// toDayOf does not accept an offset suffix and throws DateTimeParseException rather than
		// dropping it.
		assertThrows(DateTimeParseException.class, () -> Clock.toDayOf("2024-02-09+01:00"));
	}
}
