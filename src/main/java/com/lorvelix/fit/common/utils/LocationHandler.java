/*
 * Turns the device's last known position into a "province city" string through the system Geocoder
 * and reports it to a listener. gpsLocationStart does the lookup on the calling thread, then posts
 * the callback to the given Handler or runs it in place. Any failure ends in locationFail.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.lorvelix.fit.common.BaseApplication;

import java.util.List;
import java.util.Locale;

/**
 * 定位当前地区 ("省 市")
 */
public class LocationHandler {
    private final Context context;
    private final OnLocationListener listener;
    private final Handler handler;

    public interface OnLocationListener {
        void locationFail();

        void locationSuccess(String region);
    }

    /**
     * context为null时用应用的context; handler不为null时在它的线程上回调
     */
    public LocationHandler(Context context, OnLocationListener listener, Handler handler) {
        this.context = context != null ? context : BaseApplication.appliContext;
        this.listener = listener;
        this.handler = handler;
    }

    public void gpsLocationStart() {
        String region = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only cached fixes are read, network first and GPS second. No new request is made, so
            // with no cached fix the call fails at once.
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                // getFromLocation blocks while it resolves, and it asks for just one match with
                // Chinese place names.
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    // A missing part shows as the text "null", e.g. an address without a locality
                    // gives "<province> null".
                    region = addresses.get(0).getAdminArea() + " " + addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        final String result = region;
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.locationFail();
                } else {
                    listener.locationSuccess(result);
                }
            }
        };
        if (handler != null) {
            handler.post(callback);
        } else {
            callback.run();
        }
    }
}
