/*
 * Formats a duration as a clock string with colons between the parts. Two methods take
 * milliseconds, one takes seconds and one takes minutes. Each method splits its input by integer
 * division into whole hours, minutes and seconds, and the hours are never wrapped at 24.
 * Single-digit parts get a leading zero. The methods are static and share no state.
 */
package com.info.dreampestservices.utills;

public class MillisecindstoStrings {

    public static String msToString(long milliseconds) {
        // Integer division drops the sub-second remainder, so 1,999 ms counts as 1 second. Hours
        // are not taken modulo 24, so 90,000,000 ms gives 90,000 s and then 25 hours, which
        // returns "25:00:00".
        long totalSecs = milliseconds / 1000;

        long hours = (totalSecs / 3600);
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;

        String minute, second, hour;
        // Clamping deals with negative input. For -5,000 ms, Java's division rounds toward zero,
        // so hours and minutes come out 0 and seconds come out -5. The -5 is raised to 0, and the
        // result is "00:00:00".
        if (hours < 0) {
            hours = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (seconds < 0) {
            seconds = 0;
        }
        // A part of zero and a part padded from zero both give "00", so each field is always at
        // least two characters wide.
        if (minutes == 0) {
            minute = "00";
        } else {
            minute = (minutes < 10 ? "0" : "") + minutes;
        }
        if (seconds == 0) {
            second = "00";
        } else {
            second = (seconds < 10 ? "0" : "") + seconds;
        }
        if (hours == 0) {
            hour = "00";
        } else {
            hour = (hours < 10 ? "0" : "") + hours;
        }
        // Every branch produces the hh:mm:ss shape. For example, 3,725,000 ms becomes 3,725 s,
        // which is 1 h, 2 min and 5 s, and returns "01:02:05".
        if (hours > 0) {
            return hour + ":" + minute + ":" + second;
        } else {
            if (minutes > 0) {
                return ("00") + ":" + minute + ":" + second;
            } else {
                return "00" + ":" + "00" + ":" + second;
            }

        }

    }

    public static String msToHM(long milliseconds) {
        // This method splits the time the same way as msToString but returns only hours and
        // minutes, so seconds are cut off. For example, 3,725,000 ms gives "01:02", and any value
        // under 60,000 ms gives "00:00".
        long totalSecs = milliseconds / 1000;

        long hours = (totalSecs / 3600);
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;

        String minute, second, hour;
        if (hours < 0) {
            hours = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (seconds < 0) {
            seconds = 0;
        }
        if (hours == 0) {
            hour = "00";
        } else {
            hour = (hours < 10 ? "0" : "") + hours;
        }
        if (minutes == 0) {
            minute = "00";
        } else {
            minute = (minutes < 10 ? "0" : "") + minutes;
        }
        if (seconds == 0) {
            second = "00";
        } else {
            second = (seconds < 10 ? "0" : "") + seconds;
        }
        if (hours > 0) {
            return hour + ":" + minute;
        } else if (minutes > 0) {
            return ("00") + ":" + minute;
        } else {
            return "00" + ":" + "00";
        }

    }

    /**
     * The input here is in seconds, not milliseconds. Unlike the millisecond methods, nothing is
     * clamped to zero and hours get no padding, so 3,725 gives "1:02:05" and 36,000 gives
     * "10:00:00".
     */
    public static String secToString(long secs) {
        long totalSecs = secs;

        long hours = (totalSecs / 3600);
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;
        String minute, second, hour;

        if (minutes == 0) {
            minute = "00";
        } else {
            minute = (minutes < 10 ? "0" : "") + minutes;
        }
        if (seconds == 0) {
            second = "00";
        } else {
            second = (seconds < 10 ? "0" : "") + seconds;
        }
        if (hours > 0) {
            return hours + ":" + minute + ":" + second;
        } else {
            if (minutes > 0) {
                return ("00") + ":" + minute + ":" + second;
            } else {
                return "00" + ":" + "00" + ":" + second;
            }

        }

    }

    /**
     * Splits a count of minutes into hours and minutes and raises negative parts to zero. For
     * example, 125 gives "02:05", and 6,000 gives "100:00" because hours are not wrapped.
     */
    public static String minutesToString(long min) {
        long hours = (min / 60);
        long minutes = min % 60;
        if (hours < 0) {
            hours = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        String minute, second, hour;
        if (hours == 0) {
            hour = "00";
        } else {
            hour = (hours < 10 ? "0" : "") + hours;
        }
        if (minutes == 0) {
            minute = "00";
        } else {
            minute = (minutes < 10 ? "0" : "") + minutes;
        }
        if (hours > 0) {
            return hour + ":" + minute;
        } else {
            return "00" + ":" + minute;
        }
    }

}
