/*
 * Starts and stops GPS tracking on a LocationManager and watches satellite status. Call a(long,
 * float) to register two location listeners plus a GpsStatus listener, and b() to remove all
 * three. Status callbacks arrive through g, which calls access$4700 to reach the private handler.
 * That handler writes into the shared state object e. If location permission is refused at start,
 * the error goes to handler d as a message with what 100.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.api.location.core.AMapLocException;

import java.util.Iterator;

public class d {

	public LocationManager a = null;

	private final GpsStatus.Listener g = new g(this);

	Context f;

	a e;
	a.a_2 d;

	static void access$4700(d locator, int event, GpsStatus status) {
		locator.a(event, status);
	}

	d(Context context, LocationManager locationManager,
			a.a_2 handler,
			a state) {
		this.f = context;
		this.a = locationManager;
		this.e = state;
		this.d = handler;
	}

	LocationListener b = new e(this);
	LocationListener c = new f(this);


	void a(long minTime, float minDistance) {
		try {
			Looper mainLooper = f.getMainLooper();
			// This thread only gets a looper prepared when it has none; both update requests still
			// deliver their callbacks on the context's main looper.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			this.a.addGpsStatusListener(this.g);
			this.a.requestLocationUpdates("gps", minTime, minDistance, this.c, mainLooper);
			// Listener b always uses a fixed 5000 ms interval and zero distance, whatever the
			// caller passed for listener c.
			this.a.requestLocationUpdates("gps", 5000L, 0.0F, this.b, mainLooper);

		}  catch (SecurityException ex) {
			// A SecurityException means location permission is missing, so an AMapLocation
			// carrying the exception is sent to the handler instead of updates.
			Message message = Message.obtain();
			AMapLocation location = new AMapLocation("");
			location.setAMapException(new AMapLocException("获取基站/WiFi信息为空或失败"));
			location.setProvider("gps");
			message.obj = location;
			message.what = 100;
			if (this.d != null) {
				this.d.sendMessage(message);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	void a() {}

	/**
	 * The null checks let this run even if a() never registered anything, and each removal is
	 * independent of the others.
	 */
	void b() {
		if (this.c != null) {
			this.a.removeUpdates(this.c);
		}

		if (this.g != null) {
			this.a.removeGpsStatusListener(this.g);
		}

		if (this.b != null) {
			this.a.removeUpdates(this.b);
		}

	}

	private void a(int event, GpsStatus status) {
		// 4: satellite status update
		if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
			int usedCount = 0;
			int maxSatellites = status.getMaxSatellites();
			Iterator iterator = status.getSatellites().iterator();
			while (true) {
				// Counts satellites whose usedInFix is true, for example 5 visible with 3 used
				// gives usedCount 3.
				if ((iterator.hasNext()) && (usedCount <= maxSatellites)) {
					GpsSatellite satellite = (GpsSatellite) iterator.next();
					if (satellite.usedInFix()) {
						usedCount++;
					}
					continue;
				}
				// With at least three satellites in the fix, for example usedCount 3, e.i gets the
				// current elapsedRealtime; with 2 it is left unchanged.
				if (usedCount >= 3) {
					this.e.i = SystemClock.elapsedRealtime();
				}
				return;
			}
		}
		// 2: GPS stopped
		if (event == GpsStatus.GPS_EVENT_STOPPED) {
			this.e.b(false);
		}
	}
}
