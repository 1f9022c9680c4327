/*
 * Relays each GPS status callback to d, first fetching the current GpsStatus from d's
 * LocationManager.
 */
package com.amap.api.location;

import android.location.GpsStatus;

class g
implements GpsStatus.Listener
{
	final d a;

	g(d locator)
	{
		this.a = locator;
	}

	public void onGpsStatusChanged(int event)
	{
		GpsStatus gpsStatus = this.a.a.getGpsStatus(null);
		d.access$4700(this.a, event, gpsStatus);
	}
}
