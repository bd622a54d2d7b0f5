package com.melrinor.flight.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.bean.JourneyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers for device data, the app store and dates. Times are whole seconds since the epoch
 * kept as text, so callers can add 86400 for one day.
 */
public class Helper {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, so it comes first.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Device id: the IMEI when the phone service gives it, else ANDROID_ID.
     */
    public static String getIMEI() {
        Context context = BaseApplication.getInstance();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null or empty, and that also falls through to ANDROID_ID.
            String id = tm.getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // no permission, or refused on API 29+
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppPackgeName() {
        return BaseApplication.getInstance().getPackageName();
    }

    /**
     * Opens the app's store page, in the web store when no market app is installed.
     */
    public static void shareAppShop(Context context, String pkg) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            context.startActivity(intent);
        }
    }

    /**
     * Weekday of a "yyyy-MM-dd" date, e.g. "周一"; "" when it does not parse.
     */
    public static String getWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            // A new SimpleDateFormat is built on every call because the class is not thread-safe;
            // it parses in the default time zone.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    public static int listSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * "yyyy-MM-ddHH:mm" (date and time with no separator) to seconds; "0" when it does not parse.
     */
    public static String getTime(String dateTime) {
        return toSeconds(dateTime, "yyyy-MM-ddHH:mm");
    }

    /**
     * "yyyy-MM-dd" to the seconds of that day's start; "0" when it does not parse.
     */
    public static String getData(String date) {
        return toSeconds(date, "yyyy-MM-dd");
    }

    /**
     * Seconds to a display date such as "05月06日".
     */
    public static String getTimes(String seconds) {
        return fromSeconds(seconds, "MM月dd日");
    }

    /**
     * Seconds to "yyyy-MM-dd".
     */
    public static String getTimeData(String seconds) {
        return fromSeconds(seconds, "yyyy-MM-dd");
    }

    /**
     * A duration such as "2小时30分".
     */
    public static String secToData(int sec) {
        // e.g. 9000 gives "2小时30分"; leftover seconds below a minute are dropped.
        return sec / 3600 + "小时" + sec % 3600 / 60 + "分";
    }

    /**
     * A duration as "HH:mm", e.g. 9000 gives "02:30".
     */
    public static String secToTime(int sec) {
        return String.format("%02d:%02d", sec / 3600, sec % 3600 / 60);
    }

    /**
     * A reversed copy, so the last stored journey comes first.
     */
    public static List<JourneyBean> invertOrderList(List<JourneyBean> list) {
        // Copies first so the caller's list keeps its order.
        List<JourneyBean> result = new ArrayList<>(list);
        Collections.reverse(result);
        return result;
    }

    public static List<HistoricalBean> invertHistoryList(List<HistoricalBean> list) {
        List<HistoricalBean> result = new ArrayList<>(list);
        Collections.reverse(result);
        return result;
    }

    private static String toSeconds(String text, String pattern) {
        try {
            // Parsed in the device's time zone, so the same text gives different seconds in other
            // zones; dividing by 1000 drops the milliseconds.
            return String.valueOf(new SimpleDateFormat(pattern).parse(text).getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    private static String fromSeconds(String seconds, String pattern) {
        // Throws NumberFormatException for a null or non-numeric value, where toSeconds returns
        // "0" instead.
        return new SimpleDateFormat(pattern).format(Long.parseLong(seconds) * 1000);
    }
}
