/*
 * Holds a date-time split into separate String parts, in two parallel groups of public fields. The
 * orig_ group has nine fields including orig_timezone, and the unprefixed group has eight with no
 * timezone. Values are filled through the seventeen-argument constructor, through setters after
 * the no-arg constructor, or directly since the fields are public. No part is parsed or validated,
 * so a month of "13" is kept as given.
 */
package com.ixsalin.dashbord.model;

public class DateReservation {
    public String orig_eon;
    public String orig_year;
    public String orig_month;
    public String orig_day;
    public String orig_hour;
    public String orig_minute;
    public String orig_second;
    /**
     * Spelled orig_fracSeconds here but fractionalSecond in the second group; accessors follow
     * each spelling, getOrig_fracSeconds versus getFractionalSecond.
     */
    public String orig_fracSeconds;
    /**
     * Only the orig_ group has a timezone field, so code rebuilding a moment from the unprefixed
     * group has no zone to apply.
     */
    public String orig_timezone;

    /**
     * The unprefixed group mirrors the orig_ group part for part except for the timezone. Nothing
     * here keeps the two groups in step, so setting year leaves orig_year unchanged.
     */
    public String eon;
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;
    public String second;
    public String fractionalSecond;

    /**
     * Takes all seventeen values positionally in field order, nine orig_ values then eight
     * unprefixed ones. Since every parameter is a String, dropping or shifting one argument still
     * compiles and moves every later part, for example putting orig_timezone's value into eon.
     */
    public DateReservation(String orig_eon, String orig_year, String orig_month, String orig_day, String orig_hour, String orig_minute, String orig_second, String orig_fracSeconds, String orig_timezone, String eon, String year, String month, String day, String hour, String minute, String second, String fractionalSecond) {
        this.orig_eon = orig_eon;
        this.orig_year = orig_year;
        this.orig_month = orig_month;
        this.orig_day = orig_day;
        this.orig_hour = orig_hour;
        this.orig_minute = orig_minute;
        this.orig_second = orig_second;
        this.orig_fracSeconds = orig_fracSeconds;
        this.orig_timezone = orig_timezone;
        this.eon = eon;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.fractionalSecond = fractionalSecond;
    }

    /**
     * Leaves every field null until it is set.
     */
    public DateReservation() {
    }

    /**
     * Prints all seventeen fields in declaration order with quotes; nulls appear as 'null'.
     */
    @Override
    public String toString() {
        return "DateReservation{" +
            "orig_eon='" + orig_eon + '\'' +
            ", orig_year='" + orig_year + '\'' +
            ", orig_month='" + orig_month + '\'' +
            ", orig_day='" + orig_day + '\'' +
            ", orig_hour='" + orig_hour + '\'' +
            ", orig_minute='" + orig_minute + '\'' +
            ", orig_second='" + orig_second + '\'' +
            ", orig_fracSeconds='" + orig_fracSeconds + '\'' +
            ", orig_timezone='" + orig_timezone + '\'' +
            ", eon='" + eon + '\'' +
            ", year='" + year + '\'' +
            ", month='" + month + '\'' +
            ", day='" + day + '\'' +
            ", hour='" + hour + '\'' +
            ", minute='" + minute + '\'' +
            ", second='" + second + '\'' +
            ", fractionalSecond='" + fractionalSecond + '\'' +
            '}';
    }

    /**
     * The getters and setters below only read and write the public fields, with no conversion.
     */
    public String getOrig_eon() {
        return orig_eon;
    }

    public void setOrig_eon(String orig_eon) {
        this.orig_eon = orig_eon;
    }

    public String getOrig_year() {
        return orig_year;
    }

    public void setOrig_year(String orig_year) {
        this.orig_year = orig_year;
    }

    public String getOrig_month() {
        return orig_month;
    }

    public void setOrig_month(String orig_month) {
        this.orig_month = orig_month;
    }

    public String getOrig_day() {
        return orig_day;
    }

    public void setOrig_day(String orig_day) {
        this.orig_day = orig_day;
    }

    public String getOrig_hour() {
        return orig_hour;
    }

    public void setOrig_hour(String orig_hour) {
        this.orig_hour = orig_hour;
    }

    public String getOrig_minute() {
        return orig_minute;
    }

    public void setOrig_minute(String orig_minute) {
        this.orig_minute = orig_minute;
    }

    public String getOrig_second() {
        return orig_second;
    }

    public void setOrig_second(String orig_second) {
        this.orig_second = orig_second;
    }

    public String getOrig_fracSeconds() {
        return orig_fracSeconds;
    }

    public void setOrig_fracSeconds(String orig_fracSeconds) {
        this.orig_fracSeconds = orig_fracSeconds;
    }

    public String getOrig_timezone() {
        return orig_timezone;
    }

    public void setOrig_timezone(String orig_timezone) {
        this.orig_timezone = orig_timezone;
    }

    public String getEon() {
        return eon;
    }

    public void setEon(String eon) {
        this.eon = eon;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFractionalSecond() {
        return fractionalSecond;
    }

    public void setFractionalSecond(String fractionalSecond) {
        this.fractionalSecond = fractionalSecond;
    }
}
