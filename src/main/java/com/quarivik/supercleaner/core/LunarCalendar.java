package com.quarivik.supercleaner.core;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.Calendar;

/** The Chinese lunar date of a day: year (counted like the Gregorian year it starts in), month, day, leap month. */
public final class LunarCalendar {

    /** Chinese numerals one to twelve: the lunar month names, the first ten also the day digits. */
    public static final String[] MONTH_NAMES = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /** ChineseCalendar counts its extended year from 2637 BC. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    public final int year;
    public final int month;
    public final int day;
    public final boolean isLeapMonth;

    public LunarCalendar(Calendar calendar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ChineseCalendar lunar = new ChineseCalendar();
            lunar.setTimeInMillis(calendar.getTimeInMillis());
            year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
            month = lunar.get(ChineseCalendar.MONTH) + 1;
            day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
            isLeapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        } else {
            // no lunar calendar in the system before API 24: keep the solar date
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            isLeapMonth = false;
        }
    }
}
