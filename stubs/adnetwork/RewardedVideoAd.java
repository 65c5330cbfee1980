package adnetwork;

import android.app.Activity;

/**
 * Stand-in for the ad network's rewarded video, which is not rebuilt here. It has no ad to show,
 * so it reports the reward as earned at once.
 */
public class RewardedVideoAd {

    public static void show(Activity activity, Runnable onRewarded) {
        onRewarded.run();
    }
}
