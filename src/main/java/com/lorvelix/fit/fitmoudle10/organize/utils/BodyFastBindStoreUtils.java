/*
 * Keeps a per-user list of bound devices as one string in SharedPreferences, under a key made of
 * "body.fast.data" plus the current user id. Entries are joined by "Δ", and each entry holds name,
 * mac and device JSON separated by "±". convertData turns an entry into a BodyFastEvent with a
 * Gson-decoded QNBleDevice. appendCourseData removes any entry stored under the given name and
 * then prepends the new one, delBodyFastData rewrites the string without matching entries, and the
 * getters split and decode the string on every call.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.kitnew.ble.QNBleDevice;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;

import java.util.ArrayList;

public class BodyFastBindStoreUtils
{
    /**
     * Always writes the whole list string. Mode 0 is private mode, apply() writes asynchronously,
     * and a null context skips the write.
     */
    private static void putBodyFastData(Context ctx, String value)
    {
        if (ctx != null)
        {
            SharedPreferences.Editor localEditor = ctx.getSharedPreferences("body.fast.data.name", 0).edit();
            localEditor.putString("body.fast.data" + BaseApplication.userModel.userId, value);
            localEditor.apply();
        }
    }

    public static void delBodyFastData(String name, Context ctx)
    {
        String str1 = getBodyFastData(ctx);
        if (!StringUtils.isNull(str1))
        {
            // "-1" acts as a wildcard that clears every stored device.
            if ("-1".equals(name))
            {
                putBodyFastData(ctx, "");
                return;
            }
            String str0[] = str1.split("\u0394");
            // Rebuilds the string from entries whose name differs from the argument, each followed
            // by a separator. Entries that convertData cannot parse (fewer than three "±" parts)
            // are dropped as well.
            if (str0.length > 0)
            {
                StringBuilder localStringBuilder = new StringBuilder();
                for (int i = 0; i < str0.length; i++)
                {
                    BodyFastEvent localBodyFastEvent1 = convertData(str0[i]);
                    if ((localBodyFastEvent1 != null) && (!localBodyFastEvent1.strDeviceName.equals(name)))
                    {
                        localStringBuilder.append(str0[i]);
                        localStringBuilder.append("\u0394");
                    }
                }
                putBodyFastData(ctx, localStringBuilder.toString());
                return;
            }
            // Reached only when the string consists solely of separators, so splitting leaves no
            // elements.
            BodyFastEvent localBodyFastEvent0 = convertData(str1);
            if ((localBodyFastEvent0 == null) || (localBodyFastEvent0.strDeviceName.equals(name)))
            {
                putBodyFastData(ctx, "");
                return;
            }
        }
    }

    public static void appendCourseData(String value, String name, Context ctx)
    {
        if (StringUtils.isNull(value))
        {
            return;
        }
        // An existing entry stored under name is removed first, so rebinding does not leave the
        // old entry behind.
        BodyFastEvent localBodyFastEvent = getBodyFastDeviceData(name, ctx);
        if ((localBodyFastEvent != null) && (!StringUtils.isNull(localBodyFastEvent.strDeviceName)))
        {
            delBodyFastData(name, ctx);
        }
        String str0 = getBodyFastData(ctx);
        // The new value goes in front, so the newest entry comes first. On an empty store this
        // gives the value plus one trailing separator, which later splits ignore.
        String str1 = value + "\u0394" + str0;
        putBodyFastData(ctx, str1);
    }

    // An entry is stored as deviceName±mac±deviceJson
    private static BodyFastEvent convertData(String value)
    {
        // Created before parsing, so if Gson fails the caller still gets the name, mac and JSON
        // already copied, with device left null.
        BodyFastEvent localBodyFastEvent = new BodyFastEvent();
        try
        {
            String[] str0 = value.split("\u00b1");
            // Only a split with fewer than three parts yields null; any parts beyond the third are
            // ignored.
            if (str0.length < 3)
            {
                return null;
            }
            localBodyFastEvent.strDeviceName = str0[0];
            localBodyFastEvent.mac = str0[1];
            localBodyFastEvent.strDeviceModelJson = str0[2];
            localBodyFastEvent.device = new Gson().fromJson(localBodyFastEvent.strDeviceModelJson, QNBleDevice.class);
            return localBodyFastEvent;
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        return localBodyFastEvent;
    }

    public static BodyFastEvent getBodyFastDeviceData(String name, Context ctx)
    {
        String str0 = getBodyFastData(ctx);
        if (!StringUtils.isNull(str0) && !StringUtils.isNull(name))
        {
            try
            {
                String[] split = str0.split("\u0394");
                if (split.length <= 0) {
                    return convertData(str0);
                } else {
                    // Scans entries in stored order, newest first. "-1" returns the first parsable
                    // entry; any other name returns the first entry with an equal name. If nothing
                    // matches, an empty event is returned, while empty storage, an empty name or
                    // an exception give null, so callers must handle both.
                    BodyFastEvent localBodyFastEvent2 = new BodyFastEvent();
                    for (String strSingle : split) {
                        BodyFastEvent localBodyFastEvent1 = convertData(strSingle);
                        if (localBodyFastEvent1 != null) {
                            if ("-1".equals(name))
                                return localBodyFastEvent1;
                            if (name.equals(localBodyFastEvent1.strDeviceName))
                                return localBodyFastEvent1;
                        }
                    }
                    // No match: an empty event
                    return localBodyFastEvent2;
                }
            }
            catch (Exception localException) {
                LogUtils.e(localException);
                return null;
            }
        }
        return null;
    }

    private static String getBodyFastData(Context ctx)
    {
        if (ctx == null) {
            // A null context reads as no data.
            return "";
        }

        return ctx.getSharedPreferences("body.fast.data.name", 0).getString("body.fast.data" + BaseApplication.userModel.userId, "");
    }

    public static ArrayList<BodyFastEvent> getBodyFastDataList(Context ctx)
    {
        ArrayList<BodyFastEvent> localArrayList = null;
        String str1 = getBodyFastData(ctx);
        if (StringUtils.isNull(str1))
        {
            // Empty storage gives null rather than an empty list.
            return null;
        }
        try
        {
            String[] str0 = str1.split("\u0394");
            localArrayList = new ArrayList<BodyFastEvent>();
            // Unparsable entries are skipped, so the list can be shorter than the number of stored
            // segments.
            if (str0.length > 0) {
                for (String strSingle : str0) {
                    BodyFastEvent localBodyFastEvent1 = convertData(strSingle);
                    if (localBodyFastEvent1 != null)
                        localArrayList.add(localBodyFastEvent1);
                }
                return localArrayList;
            } else {
                BodyFastEvent localBodyFastEvent0 = convertData(str1);
                if (localBodyFastEvent0 == null)
                    return localArrayList;
                localArrayList.add(localBodyFastEvent0);
                return localArrayList;
            }
        }
        catch (Exception localException)
        {
            LogUtils.e(localException);
        }
        return null;
    }
}
