// Stand-in for the Baidu location SDK's client: on start reports to its listeners the location a test set, else a failure (type 62).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    /** The location the next start reports; null (default) reports a failure of type 62. */
    public static volatile BDLocation nextLocation;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Starts locating; the listeners get the location on the main thread. */
    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = nextLocation;
                if (location == null) {
                    location = new BDLocation(62, null);
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** Stops locating. */
    public void stop() {
        started = false;
    }
}
