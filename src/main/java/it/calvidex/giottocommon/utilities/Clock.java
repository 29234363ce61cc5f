/*
 * Supplies the current date and time as wall-clock values in the Europe/Rome zone, and converts
 * dates to and from ISO text. Every instance method goes through nowDateTime, so a subclass or
 * mock that overrides it also shifts currentDay and the ISO strings. The static helpers need no
 * instance.
 */
package it.calvidex.giottocommon.utilities;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.stereotype.Service;

/**
 * Clock by default is configured with time zone Rome_Zone_id
 */
@Service
public class Clock {
    public static final String ROME_ZONE_ID = "Europe/Rome";
    public static final ZoneId ZONE_ID =  ZoneId.of(ROME_ZONE_ID);

    public static final DateTimeFormatter ISO_FORMAT = DateTimeFormatter.ISO_DATE_TIME;
    public static final DateTimeFormatter ISO_DATE_FORMAT = DateTimeFormatter.ISO_DATE;
    public static final DateTimeFormat.ISO PARAM_ISO_FORMAT = DateTimeFormat.ISO.DATE;
    public static final String STRING_ISO_FORMAT = "yyyy-MM-dd";

    public static String toISOFormatOf(LocalDate localDate) {
        return localDate.format(ISO_DATE_FORMAT);
    }

    /**
     * Accepts only the yyyy-MM-dd form. Other text throws DateTimeParseException, and null throws
     * NullPointerException.
     */
    public static LocalDate toDayOf(String isoDate) {
        return LocalDate.parse(isoDate,  DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public LocalDate currentDay(){
        return nowDateTime().toLocalDate();

    }

    /**
     * A LocalDateTime has no offset, so the ISO strings built from it carry no zone or offset.
     */
    public LocalDateTime nowDateTime() {
        return LocalDateTime.now(ZONE_ID);
    }

    public String toCurrentTimeIsoFormat() {
        return nowDateTime().format(ISO_FORMAT);
    }

    public CurrentDateIso toCurrentTimeIso() {
        return CurrentDateIso.of(toCurrentTimeIsoFormat());
    }

    public static class CurrentDateIso {
        private String currentDate;

        public static CurrentDateIso of(String currentDate) {
            return new CurrentDateIso(currentDate);
        }

        public CurrentDateIso(String currentDate) {
            this.currentDate = currentDate;
        }

        public String getCurrentDate() {
            return currentDate;
        }

        public CurrentDateIso setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
            return this;
        }
    }

    /**
     * Null-tolerant: a null input gives null instead of throwing.
     */
    public static LocalTime toLocalTime(LocalDateTime localDateTime) {
        if (localDateTime == null) {
            return null;
        }

        return localDateTime.toLocalTime();

    }
}
