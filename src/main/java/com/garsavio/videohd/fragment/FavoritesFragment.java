/*
 * Shows the saved favorite videos in a grid. When the view is built, it reads the list from
 * SharedPreference, picks a column count from SettingsAlien.MODE_LIST and hands the list to a
 * FavoritesAdapter. The list is read only in onCreateView, so it reflects the favorites stored
 * when the view was created.
 */
package com.garsavio.videohd.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavio.videohd.R;
import com.garsavio.videohd.adapter.FavoritesAdapter;
import com.garsavio.videohd.config.SettingsAlien;
import com.garsavio.videohd.config.SharedPreference;
import com.garsavio.videohd.model.VideoYT;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment  {

    private RecyclerView recFav;
    private FavoritesAdapter adapter;
    Activity activity;
    SharedPreference sharedPreference;
    ArrayList<VideoYT> favorites;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, container, false);
        sharedPreference = new SharedPreference();
        // The activity is fetched again here because getFavorites and the adapter both take it as
        // their context.
        activity = getActivity();

        favorites = sharedPreference.getFavorites(activity);

        recFav = v.findViewById(R.id.recYT);
        recFav.setHasFixedSize(true);
        // MODE_LIST picks the column count: "2" gives two columns, "3" gives three, and any other
        // value gives a single-column list.
        switch (SettingsAlien.MODE_LIST) {
            case "2":
                GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2);
                recFav.setLayoutManager(layoutManager2);
                break;
            case "3":
                GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3);
                recFav.setLayoutManager(layoutManager3);
                break;
            default:
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                recFav.setLayoutManager(layoutManager);
                break;
        }
        adapter = new FavoritesAdapter(favorites, activity);
        recFav.setAdapter(adapter);


        return v;
    }

}
