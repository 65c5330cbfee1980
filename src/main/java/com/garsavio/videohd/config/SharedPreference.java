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
    public static final String PREFS_NAME = "VIDEO_APP";
    public static final String FAVORITES = "Video_Favorite";

    public ArrayList<VideoYT> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<VideoYT>>() {}.getType());
    }

    public void addFavorite(Context context, VideoYT video) {
        ArrayList<VideoYT> favorites = getFavorites(context);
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
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(FAVORITES, new Gson().toJson(favorites));
        editor.apply();
    }
}
