/*
 * Shows a screen whose ranking image opens RankActivity, and loads one sound into a SoundPool that
 * a Handler plays each time it handles message 1, requeuing that message first. The pool is
 * created in onCreateView, so the handler relies on that having run, and onDestroy stops the
 * message loop and frees the pool.
 */
package com.android.drinkplus.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.activitys.RankActivity;
import com.android.drinkplus.java.RoundImageView;
import com.android.drinkplus.java.WhewView;

public class XcbpredictFragment extends Fragment {

    private WhewView wv;

    private RoundImageView my_photo;
    private SoundPool sp;
    private final static int Nou = 1;
    private int music;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_xiuyixiu, container,
                false);
        ImageView ranking = (ImageView) view.findViewById(R.id.ranking);

        // At most 10 sounds can play at once, on the system audio stream.
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

        // The returned sound ID is kept in music for the later play call.
        music = sp.load(getActivity(), R.raw.hongbao_gq, 1);
        ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RankActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                handler.sendEmptyMessageAtTime(1, 5000);
                // Both channel volumes 1, priority 0, no looping (0) and normal rate (1), so each
                // message plays the clip once.
                sp.play(music, 1, 1, 0, 0, 1);
            }


        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending message 1 so the loop stops with the fragment, and releases the sound pool.
        handler.removeMessages(1);
        sp.release();

    }
}
