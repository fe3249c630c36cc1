/*
 * Date helpers on top of DateUtils for a calendar of weight records. They format and parse dates
 * in several patterns, step by day or month, compute weekdays and day differences, and build the
 * day cells of one month. getAllDaysMonthByDate uses parseStringToDate, getMonthStart, getMonthEnd
 * and getNext to walk the month, filling each cell from the records WeightCommender returns for
 * that year and month. Day strings use the "yyyy-MM-d" pattern, so days below ten have no leading
 * zero.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.CalendarDateModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class DateUtils10 extends DateUtils
{
    private static Calendar calToday;
    /**
     * Shared formatter for day cells; getAllDaysMonthByDate compares its output for today with
     * each cell's output.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-d", new Locale("zh", "CN"));

    static
    {
        // Captured once when the class loads and never refreshed here. isToday below reads the
        // current date instead.
        calToday = Calendar.getInstance();
    }

    public static String convertCommentDate(String paramString)
    {
        try
        {
            if (StringUtils.isNull(paramString))
                return "";
            // The input and the current time, passed as a millisecond string, both go through
            // StringToFormat, and their year, month and day parts are then compared as text.
            String[] arrayOfString1 = StringToFormat(paramString, "yyyy-M-d").split("-");
            String[] arrayOfString2 = StringToFormat(String.valueOf(System.currentTimeMillis()), "yyyy-M-d").split("-");
            if (arrayOfString1[0].equals(arrayOfString2[0]))
            {
                if (arrayOfString1[1].equals(arrayOfString2[1]))
                {
                    if (arrayOfString1[2].equals(arrayOfString2[2]))
                        return "今天";
                    // "Yesterday" is recognised only when year and month match and the day part is
                    // exactly one lower. Otherwise the result is month and day, or year, month and
                    // day when the year differs.
                    if (StringUtils.string2Int(arrayOfString2[2]) - StringUtils.string2Int(arrayOfString1[2]) == 1)
                        return "昨天";
                    return StringToFormat(paramString, "M月d日");
                }
                return StringToFormat(paramString, "M月d日");
            }
            return StringToFormat(paramString, "yyyy年M月d日");
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        return "";
    }

    public static String date2String(Date paramDate)
    {
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).format(paramDate);
    }

    public static String date2StringMonthAndDay(Date paramDate)
    {
        return new SimpleDateFormat("M月d日", new Locale("zh", "CN")).format(paramDate);
    }

    public static int dayForWeek(String paramString)
    {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-d", new Locale("zh", "CN"));
        try
        {
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(localSimpleDateFormat.parse(paramString));
            // Field 7 is DAY_OF_WEEK with Sunday as 1, so Monday to Saturday map to 1 to 6 and
            // Sunday to 7. An unparsable string gives -1.
            if (localCalendar.get(7) == 1)
                return 7;
            int i = localCalendar.get(7);
            return i - 1;
        }
        catch (ParseException localParseException)
        {
            return -1;
        }
    }

    public static int daysBetween(Date paramDate1, Date paramDate2)
            throws ParseException
    {
        Date localDate1;
        // The dates are ordered so that the result is never negative, whichever argument comes
        // first.
        if (paramDate1.after(paramDate2))
            localDate1 = paramDate2;
        else {
            localDate1 = paramDate1;
        }
        Date localDate2;
        if (paramDate1.after(paramDate2)) {
            localDate2 = paramDate1;
        } else {
            localDate2 = paramDate2;
        }
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        // Formatting and parsing back drops the time of day, leaving both dates at local midnight.
        paramDate1 = localSimpleDateFormat.parse(localSimpleDateFormat.format(localDate1));
        paramDate2 = localSimpleDateFormat.parse(localSimpleDateFormat.format(localDate2));
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate1);
        long l1 = localCalendar.getTimeInMillis();
        localCalendar.setTime(paramDate2);
        // Adding half a day before the integer division rounds to the nearest whole day. A span
        // shortened to 23 hours by a clock change still counts as one: (82800000 + 43200000) /
        // 86400000 = 1.
        long l2 = (localCalendar.getTimeInMillis() - l1 + 43200000L) / 86400000L;
        return Integer.parseInt(String.valueOf(l2));
    }

    public static Date getAfterDayDate(Date paramDate)
            throws ParseException
    {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate);
        // Field 5 is DAY_OF_MONTH. The lenient Calendar rolls a day past the month's end into the
        // next month, and the format and parse round trip drops the time of day.
        localCalendar.set(5, 1 + localCalendar.get(5));
        return localSimpleDateFormat.parse(localSimpleDateFormat.format(localCalendar.getTime()));
    }

    public static ArrayList<CalendarDateModel> getAllDaysMonthByDate(String paramString) {
        // The string must start with year and month separated by "-". A null result from
        // selectWeight is treated as no records.
        int year = StringUtils.string2Int(paramString.split("-")[0]);
        int month = StringUtils.string2Int(paramString.split("-")[1]);
        ArrayList localObject = (ArrayList) WeightCommender.getInstance().selectWeight(year, month);
        if (localObject == null)
            localObject = new ArrayList();

        Date localDate = parseStringToDate(paramString);
        ArrayList localArrayList = new ArrayList();
        Date localDate1 = getMonthStart(localDate);
        Date localDate2 = getMonthEnd(localDate);
        String calendarFormatter = sdf.format(new Date());

        // Both bounds sit at midnight on the first and last day, so the loop runs once per day of
        // the month, the last day included.
        while (!localDate1.after(localDate2)) {
            String str = sdf.format(localDate1);
            CalendarDateModel localCalendarDateModel = new CalendarDateModel();
            localCalendarDateModel.strDay = str;
            localCalendarDateModel.isCurrentMonth = true;
            localCalendarDateModel.isToday = calendarFormatter.equals(str);
            Iterator weightIterator = localObject.iterator();

            while (weightIterator.hasNext()) {
                WeightModel2 array = (WeightModel2) weightIterator.next();
                // A record matches by its day-of-month number. The first match fills the cell and
                // the break skips the rest, and days with no record keep the model's defaults.
                if (array.date == StringUtils.string2Int(str.split("-")[2])) {
                    localCalendarDateModel.currentDate = array.recordDate;
                    // Weight may carry body fat data after a "±"
                    if (array.weight.contains("±")) {
                        String[] split = array.weight.split("±");
                        localCalendarDateModel.strWeight = split[0];
                        // The text after "±" is kept as body-fat data only when it contains
                        // "jsonArr"; otherwise the field is left empty.
                        localCalendarDateModel.bodyFatValue = split[1].contains("jsonArr") ? split[1] : "";
                    } else {
                        localCalendarDateModel.strWeight = array.weight;
                        localCalendarDateModel.bodyFatValue = "";
                    }
                    break;
                }
            }

            localArrayList.add(localCalendarDateModel);
            localDate1 = getNext(localDate1);
        }

        return localArrayList;
    }

    public static Date getBeforDayDate(Date paramDate)
            throws ParseException
    {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate);
        // For the first of a month, day 0 rolls back to the last day of the previous month through
        // Calendar leniency.
        localCalendar.set(5, -1 + localCalendar.get(5));
        return localSimpleDateFormat.parse(localSimpleDateFormat.format(localCalendar.getTime()));
    }

    public static String getLastMonthDate(String paramString)
    {
        try
        {
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN"));
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(localSimpleDateFormat.parse(paramString));
            // Field 2 is MONTH. Input and output use "yyyy-MM", and a parse failure returns the
            // input unchanged.
            localCalendar.add(2, -1);
            Date localDate = localCalendar.getTime();
            return localSimpleDateFormat.format(localDate);
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        return paramString;
    }

    private static Date getMonthEnd(Date paramDate)
    {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate);
        localCalendar.add(2, 1);
        // Adding a month and then subtracting the new day-of-month lands on the last day of the
        // original month. From day 31, adding a month into a 30-day month clamps to day 30, and
        // subtracting 30 returns to day 31.
        localCalendar.add(5, -localCalendar.get(5));
        return localCalendar.getTime();
    }

    private static Date getMonthStart(Date paramDate)
    {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate);
        // Steps back to the first of the month and keeps the time of day; from day 15 this adds
        // -14.
        localCalendar.add(5, 1 - localCalendar.get(5));
        return localCalendar.getTime();
    }

    private static Date getNext(Date paramDate)
    {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate);
        localCalendar.add(5, 1);
        return localCalendar.getTime();
    }

    public static String getNextDate(String paramString, int paramInt)
    {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-d", new Locale("zh", "CN"));
        Date localDate = localSimpleDateFormat.parse(paramString, new ParsePosition(0));
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(localDate);
        // paramInt counts days and may be negative; the result uses the same unpadded-day pattern.
        localCalendar.add(5, paramInt);
        return localSimpleDateFormat.format(localCalendar.getTime());
    }

    public static String getNextMonthDate(String paramString)
    {
        try
        {
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN"));
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(localSimpleDateFormat.parse(paramString));
            // Steps one month forward, with the same fallback to the input string as
            // getLastMonthDate.
            localCalendar.add(2, 1);
            Date localDate = localCalendar.getTime();
            return localSimpleDateFormat.format(localDate);
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        return paramString;
    }

    public static Date parseStringToDate(String paramString)
    {
        Date localObject = null;
        // Only year and month are read, so the result is midnight on the first of that month. On a
        // parse failure the stack trace is printed and null is returned.
        Format localFormat = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN"));
        try
        {
            Date localDate = (Date)localFormat.parseObject(paramString);
            localObject = localDate;
        }
        catch (ParseException localParseException)
        {
            localParseException.printStackTrace();
        }
        return localObject;
    }

    public static Date string2Date(String paramString)
            throws ParseException
    {
        // Unlike parseStringToDate, a failed parse is thrown as ParseException.
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).parse(paramString);
    }
}
