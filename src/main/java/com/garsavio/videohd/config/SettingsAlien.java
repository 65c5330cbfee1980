package com.garsavio.videohd.config;

/**
 * The app's settings, read by the fragments.
 */
public class SettingsAlien {
    // "1" loads the video list from URL_DATA when a connection exists; any other value uses more.json.
    public static String ON_OFF_ADS_MOREAPP = "1";
    public static String URL_DATA = "https://videos.example/jbkh1/14022024/dataonbkh1.json";
    // Number of columns of the video grids: "2" or "3", any other value gives one.
    public static String MODE_LIST = "2";
    // "2" reverses the video list, "3" shuffles it, any other value keeps its order.
    public static String RANDOM_LIST = "1";
    public static int REWARD_COINS_FOR_VIDEO_ADS = 10;
    public static int COINS = 0;
}
