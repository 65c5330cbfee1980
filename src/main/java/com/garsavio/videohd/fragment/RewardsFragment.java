/*
 * Shows the coin balance and an option to earn coins by watching a rewarded ad; the survey card is
 * hidden. Tapping the video image calls Utils.ShowRewardsAds. Each onResume calls
 * Utils.RewardCoins and then redraws the balance from SettingsAlien.COINS.
 */
package com.garsavio.videohd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.garsavio.videohd.R;
import com.garsavio.videohd.config.SettingsAlien;
import com.garsavio.videohd.config.Utils;
import com.bumptech.glide.Glide;

public class RewardsFragment extends Fragment  {
    TextView txtCoins;
    CardView cdSurvei;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rewards, container, false);
        TextView txtVideo  = v.findViewById(R.id.txtVideo);
        TextView txtSurvey = v.findViewById(R.id.txtSurvey);
        // The label embeds the reward amount from settings; for example, a value of 10 gives
        // "Gratis (10) Coins".
        txtVideo.setText("Gratis"+" ("+ SettingsAlien.REWARD_COINS_FOR_VIDEO_ADS+") Coins");
        ImageView btnVideo = v.findViewById(R.id.imgHover4);
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShowRewardsAds(getActivity());
            }
        });

        getActivity().setTitle("Get Coins");

        ImageView img = v.findViewById(R.id.imgCoins);
        Glide.with(getActivity()).load("file:///android_asset/dollar.png").into(img);


        ImageView imgSurvey = v.findViewById(R.id.imgHover4x);
        imgSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txtCoins = v.findViewById(R.id.txtCoins);
        // Concatenating with an empty string turns COINS into a String before it reaches setText.
        txtCoins.setText(""+SettingsAlien.COINS);


        cdSurvei = v.findViewById(R.id.cdSurvey);
        cdSurvei.setVisibility(View.GONE);


        return v;
    }

    @Override
    public void onResume() {
        // RewardCoins runs before the balance is read, so any change it makes to COINS is shown
        // when the screen resumes. txtCoins is already set here because onCreateView runs before
        // onResume.
        Utils.RewardCoins(getActivity());
        txtCoins.setText(" "+SettingsAlien.COINS);
        super.onResume();
    }


}
