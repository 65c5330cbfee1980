package com.garsavio.videohd;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavio.videohd.config.SettingsAlien;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import feedserver.FeedServer;

/**
 * The start, not a test: `mvn -q test -Dtest=StartApp` launches MainActivity under Robolectric
 * with the feed of stubs/ and prints the Home screen's list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SettingsAlien.URL_DATA = FeedServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.recYT);
        AppTest.until(() -> list.getAdapter() != null);
        System.out.println(activity.getTitle() + ", Home:");
        for (String title : AppTest.titles(list)) {
            System.out.println("  " + title);
        }
    }
}
