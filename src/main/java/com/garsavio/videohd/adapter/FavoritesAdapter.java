package com.garsavio.videohd.adapter;

import android.app.Activity;

import com.garsavio.videohd.model.VideoYT;

import java.util.ArrayList;

/**
 * The favorites grid shows its videos as the video list does.
 */
public class FavoritesAdapter extends VideoAdapter {

    public FavoritesAdapter(ArrayList<VideoYT> favorites, Activity activity) {
        super(favorites, activity);
    }
}
