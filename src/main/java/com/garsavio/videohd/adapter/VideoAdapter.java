/*
 * Binds a list of videos to item_video rows: each row gets the title, a thumbnail loaded by Glide
 * from the standard image address, and a favorite check box that is read from and written to
 * SharedPreference. A tap starts an ACTION_VIEW intent for the watch page built from the video's
 * url field. The list is kept by reference, so the rows reflect the caller's list as it is at bind
 * time.
 */
package com.garsavio.videohd.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garsavio.videohd.R;
import com.garsavio.videohd.config.SharedPreference;
import com.garsavio.videohd.model.VideoYT;

import java.util.ArrayList;

/**
 * Shows each video with its thumbnail, title and favorite tick; tapping it opens the video.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private final ArrayList<VideoYT> videoLists;
    private final Context context;
    /**
     * Has no state of its own; every call reads the favorites again from preferences.
     */
    private final SharedPreference sharedPreference = new SharedPreference();

    public VideoAdapter(ArrayList<VideoYT> videoLists, Context context) {
        this.videoLists = videoLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoYT video = videoLists.get(position);
        holder.txtTitle.setText(video.getTitle_video());
        Glide.with(context).load(video.getImage_video_standard()).into(holder.imgVideo);
        // The listener of a recycled view is dropped first, so setting the tick saves nothing.
        holder.chkFavorite.setOnCheckedChangeListener(null);
        // contains compares with VideoYT.equals, and getFavorites parses the whole saved JSON
        // list, so every bind costs one parse.
        holder.chkFavorite.setChecked(sharedPreference.getFavorites(context).contains(video));
        // The listener captures this row's video, so it is set again on every bind; otherwise a
        // recycled row would add or remove the video it showed before.
        holder.chkFavorite.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                sharedPreference.addFavorite(context, video);
            } else {
                sharedPreference.removeFavorite(context, video);
            }
        });
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + video.getUrl_video()))));
    }

    @Override
    public int getItemCount() {
        return videoLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgVideo;
        final TextView txtTitle;
        final CheckBox chkFavorite;

        ViewHolder(View itemView) {
            super(itemView);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            chkFavorite = itemView.findViewById(R.id.chkFavorite);
        }
    }
}
