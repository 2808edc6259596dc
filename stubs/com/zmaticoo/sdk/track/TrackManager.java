// Stand-in for the zMaticoo ad SDK's tracker (an ad service: not rebuilt): events are logged, not
// sent.
package com.zmaticoo.sdk.track;

import android.util.Log;

public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void track(TrackEvent event) {
        Log.i("zMaticoo", "track " + event.name + " " + event.params);
    }
}
