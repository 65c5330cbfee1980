/*
 * Keeps one screen at a time in the window's content area and retitles the window from the chosen
 * menu item. onCreateOptionsMenu gives Home, Favorites and Coins the ids 0, 1 and 2, and
 * onOptionsItemSelected picks the fragment by those ids, so both methods must keep the same
 * numbering.
 */
package com.garsavio.videohd;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garsavio.videohd.fragment.FavoritesFragment;
import com.garsavio.videohd.fragment.HomeFragment;
import com.garsavio.videohd.fragment.RewardsFragment;

/**
 * Shows HomeFragment at launch; the options menu switches to Home, Favorites or Coins.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the last screen itself; showing Home again
        // here would replace it, so Favorites would not survive a rotation.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "Home");
        menu.add(0, 1, 1, "Favorites");
        menu.add(0, 2, 2, "Coins");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        setTitle(item.getTitle());
        // Any id other than 1 or 2, including 0, falls through to Home.
        show(id == 1 ? new FavoritesFragment() : id == 2 ? new RewardsFragment() : new HomeFragment());
        return true;
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment holds android.R.id.content before adding the new one;
        // commit only schedules the change, which is why the tests idle the main looper after
        // switching.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
