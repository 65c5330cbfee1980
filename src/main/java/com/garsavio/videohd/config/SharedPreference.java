/*
 * Each add or remove reads the whole saved list, changes it and writes it all back under one key
 * of the private VIDEO_APP preferences. Nothing is cached, so every call sees the latest saved
 * list, and a duplicate add or a remove of an absent video still rewrites the same list.
 */
package com.garsavio.videohd.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsavio.videohd.model.VideoYT;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the favorite videos as one JSON string in the app's SharedPreferences.
 */
public class SharedPreference {
    private static final String PREFS_NAME = "VIDEO_APP";
    private static final String FAVORITES = "Video_Favorite";

    public ArrayList<VideoYT> getFavorites(Context context) {
        String json = prefs(context).getString(FAVORITES, null);
        // No key yet means no favorites, so an empty list is returned rather than null.
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds VideoYT objects rather than generic
        // maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<VideoYT>>() {}.getType());
    }

    public void addFavorite(Context context, VideoYT video) {
        ArrayList<VideoYT> favorites = getFavorites(context);
        // Duplicates are detected with VideoYT.equals, the same test remove uses.
        if (!favorites.contains(video)) {
            favorites.add(video);
        }
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, VideoYT video) {
        ArrayList<VideoYT> favorites = getFavorites(context);
        favorites.remove(video);
        saveFavorites(context, favorites);
    }

    private void saveFavorites(Context context, ArrayList<VideoYT> favorites) {
        // apply writes to disk in the background, but later reads in the same process already see
        // the new string.
        prefs(context).edit().putString(FAVORITES, new Gson().toJson(favorites)).apply();
    }

    /** The app's SharedPreferences, which also keep the coin balance of Utils. */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
