// Stand-in for the Baidu Location SDK's LocationClient (a device service): hands the platform LocationManager's last known location to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts and reports the last known location once (nothing when the device knows none). */
    public void start() {
        // Reports one fix per start even when setScanSpan asks for repeated fixes, which the SDK
        // delivers at that interval until stop.
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }


    /** Looks the location (and, when asked for, its address) up off the main thread and reports it there. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Location last = lastKnown();
                // When no fix is known, the listeners hear nothing, whereas the SDK still calls
                // them with a failure location type.
                if (last == null) {
                    return;
                }
                // The platform's coordinates are passed on unchanged whatever coorType names; the
                // SDK converts them into the requested coordinate system.
                final BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude(),
                        option.needAddress ? address(last) : "");
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                            l.onReceiveLocation(location);
                        }
                    }
                });
            }
        }).start();
        return 0;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null) {
                    return l;
                }
            } catch (RuntimeException e) { // no permission or no such provider
            }
        }
        return null;
    }

    private String address(Location l) {
        try {
            if (!Geocoder.isPresent()) {
                return "";
            }
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return "";
            }
            Address a = list.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
