/*
 * Builds the home screen's video grid from JSON, either fetched with Volley from
 * SettingsAlien.URL_DATA or read from the bundled more.json asset. onCreateView sets the column
 * count, empties the shared videoLists and chooses the source. The remote path falls back to
 * offlienData when the request fails or the body can't be parsed. Both paths parse the same
 * "Video" array into VideoYT items, attach a VideoAdapter and then reorder the list according to
 * SettingsAlien.RANDOM_LIST. The progress bar is made visible when a remote request starts.
 */
package com.garsavio.videohd.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavio.videohd.R;
import com.garsavio.videohd.adapter.VideoAdapter;
import com.garsavio.videohd.config.SettingsAlien;
import com.garsavio.videohd.model.VideoYT;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private VideoAdapter adapter;
    private ProgressBar mProgressDialog;
    /**
     * Static, so every instance shares the list; onCreateView replaces it with a new empty list
     * each time the view is built.
     */
    public static ArrayList<VideoYT> videoLists;
    private RecyclerView recycVid;
    /**
     * Static so the queue outlives a single fragment instance; loadUrlRecent creates it on first
     * use.
     */
    private static RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_home, container, false);

        // Progress bar shown while the video list is fetched from the server
        mProgressDialog = rootView.findViewById(R.id.progressBar2);


        recycVid = rootView.findViewById(R.id.recYT);
        recycVid.setHasFixedSize(true);
        // MODE_LIST "2" or "3" gives that many columns; any other value gives one column.
        switch (SettingsAlien.MODE_LIST) {
            case "2":
                GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2);
                recycVid.setLayoutManager(layoutManager2);
                break;
            case "3":
                GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3);
                recycVid.setLayoutManager(layoutManager3);
                break;
            default:
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                recycVid.setLayoutManager(layoutManager);
                break;
        }

        // The remote source is tried only when ON_OFF_ADS_MOREAPP is "1" and a network is
        // connected; otherwise the asset is read directly.
        videoLists = new ArrayList<>();
        if (SettingsAlien.ON_OFF_ADS_MOREAPP.equals("1")) {
            if (checkConnectivity()) {
                loadUrlRecent();
            } else {
                offlienData();
            }
        } else {
            offlienData();
        }



        return rootView;
    }

    /**
     * Returns false when there is no active network; otherwise the network must be both connected
     * and available.
     */
    private boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }


    private void loadUrlRecent() {
        mProgressDialog.setVisibility(View.VISIBLE);
        // The response must be an object with a "Video" array. Each item needs id, title,
        // description, image and videoid. A missing key throws JSONException, which stops the loop;
        // the list is then read from the asset, as it is when the request fails.
        StringRequest request = new StringRequest(Request.Method.GET, SettingsAlien.URL_DATA, response -> {
            mProgressDialog.setVisibility(View.GONE);
            JSONObject mainObject = null;
            try {

                mainObject = new JSONObject(response);
                JSONArray jsonArray = mainObject.getJSONArray("Video");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    VideoYT video = new VideoYT();
                    video.position = json.getInt("id");
                    video.title_video = json.getString("title");
                    video.description_video = json.getString("description");
                    video.image_video_standard = json.getString("image");
                    video.url_video = json.getString("videoid");

                    videoLists.add(video);
                }

                adapter = new VideoAdapter(videoLists, getContext());
                recycVid.setAdapter(adapter);
                // RANDOM_LIST "2" reverses the parsed order, "3" shuffles it, and any other value
                // keeps the order of the "Video" array. The reorder runs after the list has been
                // passed to the adapter.
                if (SettingsAlien.RANDOM_LIST.equals("2")) {
                    Collections.reverse(videoLists);
                } else if (SettingsAlien.RANDOM_LIST.equals("3")) {
                    Collections.shuffle(videoLists);
                }
                mProgressDialog.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
                // Items parsed before the failing entry are dropped so they are not mixed with the
                // asset's items.
                videoLists.clear();
                offlienData();
            }
        }, error -> {
            // A network or server error shows the error text in a short toast, then loads the
            // asset list instead.
            Toast.makeText(getContext(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            offlienData();
        });

        // One request queue serves every call.
        if (queue == null) {
            queue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        queue.add(request);
    }

    /**
     * Reads the whole more.json asset into one buffer sized by available() and decodes it as
     * UTF-8. Returns null if the asset can't be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("more.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Parses the asset JSON, which has the same "Video" layout and keys as the remote response.
     * Each item is appended to videoLists, then a new adapter is attached, the RANDOM_LIST order
     * is applied and the progress bar is hidden.
     */
    public void offlienData() {
        try {

            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray m_jArry = obj.getJSONArray("Video");


            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);


                VideoYT video = new VideoYT();
                video.position = jo_inside.getInt("id");
                video.title_video = jo_inside.getString("title");
                video.description_video = jo_inside.getString("description");
                video.image_video_standard = jo_inside.getString("image");
                video.url_video = jo_inside.getString("videoid");

                videoLists.add(video);

            }
            adapter = new VideoAdapter(videoLists, getContext());
            recycVid.setAdapter(adapter);
            if (SettingsAlien.RANDOM_LIST.equals("2")) {
                Collections.reverse(videoLists);
            } else if (SettingsAlien.RANDOM_LIST.equals("3")) {
                Collections.shuffle(videoLists);
            }

            mProgressDialog.setVisibility(View.GONE);

        } catch (JSONException e) {
            // If the JSON is malformed or a key is missing, the adapter is not replaced and the
            // exception text is shown in a long toast.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

}
