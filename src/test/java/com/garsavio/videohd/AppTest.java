/*
 * Drives MainActivity under Robolectric: it launches the app online or offline, switches screens
 * through the options menu, reads grid titles after forcing a layout, and checks favorites, coin
 * balance, intents and toasts. SettingsAlien holds static values shared by every test, so
 * settings() resets them before each test. A local HTTP server from FeedServer, started once per
 * JVM, provides the feed. Results that arrive later, such as the feed, images and toasts, are
 * awaited with until, which idles the main looper between short sleeps.
 */
package com.garsavio.videohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavio.videohd.config.SettingsAlien;
import com.garsavio.videohd.fragment.FavoritesFragment;
import com.garsavio.videohd.fragment.HomeFragment;
import com.garsavio.videohd.fragment.RewardsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static so one server is started once and reused by every test.
     */
    private static String feedUrl;

    @Before
    public void settings() throws Exception {
        if (feedUrl == null) {
            feedUrl = FeedServer.start();
        }
        // Tests change these statics, so each test starts from the defaults the assertions assume:
        // the feed used when online, two columns, original order and zero coins.
        SettingsAlien.URL_DATA = feedUrl;
        SettingsAlien.ON_OFF_ADS_MOREAPP = "1";
        SettingsAlien.MODE_LIST = "2";
        SettingsAlien.RANDOM_LIST = "1";
        SettingsAlien.COINS = 0;
    }

    @Test
    public void optionsMenuSwitchesScreens() {
        MainActivity activity = launch(false).get();
        assertTrue(screen(activity) instanceof HomeFragment);
        open(activity, "Favorites");
        assertTrue(screen(activity) instanceof FavoritesFragment);
        assertEquals("Favorites", activity.getTitle());
        open(activity, "Coins");
        assertTrue(screen(activity) instanceof RewardsFragment);
        open(activity, "Home");
        assertTrue(screen(activity) instanceof HomeFragment);
        assertEquals("Home", activity.getTitle());
    }

    @Test
    public void homeListsMoreJsonOfflineAndOpensTappedVideo() {
        // Offline, the test expects the three videos of more.json in file order.
        MainActivity activity = launch(false).get();
        RecyclerView list = activity.findViewById(R.id.recYT);
        assertEquals(Arrays.asList("Mountain Lakes", "City Lights", "Ocean Waves"), titles(list));
        // Child 1 is City Lights, whose video id is cty0002nite.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=cty0002nite", intent.getDataString());
        // Glide sets the thumbnail later, so the check waits for the first row's image.
        until(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.imgVideo)).getDrawable() != null);
    }

    @Test
    public void homeListsTheFeedOnlineAndHidesTheProgressBar() {
        MainActivity activity = launch(true).get();
        RecyclerView list = activity.findViewById(R.id.recYT);
        // Online, the adapter is expected only after the feed has arrived.
        until(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Desert Sunrise", "Forest Rain", "Snow Fields", "River Rapids"), titles(list));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void unreachableFeedShowsErrorToastAndMoreJson() {
        // The loopback address on port 1 is expected to refuse the connection; the screen should
        // then toast an error, hide the progress bar and fall back to the three videos of
        // more.json.
        SettingsAlien.URL_DATA = "http://127.0.0.1:1/dataonbkh1.json";
        MainActivity activity = launch(true).get();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(3, titles(activity.findViewById(R.id.recYT)).size());
    }

    @Test
    public void randomListTwoReversesAndModeListThreeGivesThreeColumns() {
        // With ON_OFF_ADS_MOREAPP at 0, more.json is used even online, so reversing it turns
        // Mountain Lakes, City Lights, Ocean Waves into Ocean Waves, City Lights, Mountain Lakes.
        SettingsAlien.ON_OFF_ADS_MOREAPP = "0";
        SettingsAlien.RANDOM_LIST = "2";
        SettingsAlien.MODE_LIST = "3";
        RecyclerView list = launch(true).get().findViewById(R.id.recYT);
        assertEquals(Arrays.asList("Ocean Waves", "City Lights", "Mountain Lakes"), titles(list));
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tickedVideosStayOnFavoritesUntilUnticked() {
        ActivityController<MainActivity> controller = launch(false);
        RecyclerView home = controller.get().findViewById(R.id.recYT);
        // titles lays out the list first, so the rows exist before tick finds them by child index.
        titles(home);
        tick(home, 0);
        tick(home, 2);
        open(controller.get(), "Favorites");
        RecyclerView favorites = controller.get().findViewById(R.id.recYT);
        assertEquals(Arrays.asList("Mountain Lakes", "Ocean Waves"), titles(favorites));

        // The rebuilt activity restores the Favorites screen, which must read the favorites back
        // from preferences.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        favorites = controller.get().findViewById(R.id.recYT);
        assertEquals(Arrays.asList("Mountain Lakes", "Ocean Waves"), titles(favorites));
        // Unticking Mountain Lakes saves the removal; reopening Favorites builds a new list from
        // the saved favorites, which now hold only Ocean Waves.
        tick(favorites, 0);
        open(controller.get(), "Favorites");
        assertEquals(Arrays.asList("Ocean Waves"), titles(controller.get().findViewById(R.id.recYT)));
    }

    @Test
    public void watchedRewardedVideoAddsCoinsOnce() {
        ActivityController<MainActivity> controller = launch(false);
        open(controller.get(), "Coins");
        MainActivity activity = controller.get();
        // REWARD_COINS_FOR_VIDEO_ADS is 10, and settings() reset COINS to 0.
        assertEquals("Gratis (10) Coins", text(activity, R.id.txtVideo));
        assertEquals("0", text(activity, R.id.txtCoins).trim());
        assertEquals(View.GONE, activity.findViewById(R.id.cdSurvey).getVisibility());
        until(() -> ((ImageView) activity.findViewById(R.id.imgCoins)).getDrawable() != null);

        // The click is expected to show the rewarded video; RewardedVideoAd.show runs its callback
        // at once, so one reward is counted straight away.
        activity.findViewById(R.id.imgHover4).performClick();
        // The test expects resume to credit the reward: 0 saved plus 1 reward times 10 gives 10.
        // Utils.RewardCoins clears the reward count, so the second pause and resume must still
        // leave 10.
        controller.pause().resume();
        assertEquals("10", text(activity, R.id.txtCoins).trim());
        controller.pause().resume();
        assertEquals("10", text(activity, R.id.txtCoins).trim());
        // The balance is saved in preferences, so the rebuilt activity still shows 10.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", text(controller.get(), R.id.txtCoins).trim());
    }

    /**
     * An offline launch clears the active network right after create, before start and resume. The
     * final idle runs the pending fragment transaction and any posted work.
     */
    private static ActivityController<MainActivity> launch(boolean online) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        if (!online) {
            shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The menu is built by the activity's own onCreateOptionsMenu, so its ids match
     * onOptionsItemSelected; a title with no matching item selects nothing.
     */
    private static void open(MainActivity activity, String title) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tick(RecyclerView list, int position) {
        ((CheckBox) list.getChildAt(position).findViewById(R.id.chkFavorite)).performClick();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView creates rows only after measure and layout; at 1080 by 1920 only the rows that
     * fit are read, in child order.
     */
    static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds in all, and idles the main looper
     * each time so posted callbacks run; the final assert fails the test if the condition still
     * does not hold.
     */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(50_000_000);
        }
        assertTrue(done.getAsBoolean());
    }
}
