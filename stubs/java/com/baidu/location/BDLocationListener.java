// Stand-in for the Baidu Location SDK's BDLocationListener (a device service): receives each position fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
