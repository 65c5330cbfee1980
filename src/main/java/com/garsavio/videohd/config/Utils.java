package com.garsavio.videohd.config;

import android.app.Activity;
import android.content.SharedPreferences;

import adnetwork.RewardedVideoAd;

/**
 * The rewarded video and the coin balance it earns, kept in the app's SharedPreferences.
 */
public class Utils {
    private static final String COINS = "Coins";
    private static final String REWARDS_EARNED = "Rewards_Earned";

    /** Shows a rewarded video; a reward the viewer earns is counted until RewardCoins credits it. */
    public static void ShowRewardsAds(Activity activity) {
        RewardedVideoAd.show(activity, () -> {
            SharedPreferences prefs = SharedPreference.prefs(activity);
            prefs.edit().putInt(REWARDS_EARNED, prefs.getInt(REWARDS_EARNED, 0) + 1).apply();
        });
    }

    /** Sets COINS to the saved balance plus REWARD_COINS_FOR_VIDEO_ADS for each reward not yet credited. */
    public static void RewardCoins(Activity activity) {
        SharedPreferences prefs = SharedPreference.prefs(activity);
        SettingsAlien.COINS = prefs.getInt(COINS, 0)
                + prefs.getInt(REWARDS_EARNED, 0) * SettingsAlien.REWARD_COINS_FOR_VIDEO_ADS;
        prefs.edit().putInt(COINS, SettingsAlien.COINS).putInt(REWARDS_EARNED, 0).apply();
    }
}
