// Stand-in for the YouTube Android Player API: a view that plays nothing. A non-empty key gives a
// player that loads ids[index] and, on play(), shows the playing video's id as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView screen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Any non-empty key succeeds here at once, while the library validates it.
     */
    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        if (key == null || key.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            private PlayerStateChangeListener stateListener;
            private String videoId;

            @Override
            public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
                stateListener = listener;
            }

            // Ignored here, so no playback events ever fire.
            @Override
            public void setPlaybackEventListener(PlaybackEventListener listener) {
            }

            @Override
            public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
                // Keeps only videoIds[startIndex]; timeMillis is ignored and the list never
                // advances.
                videoId = videoIds.get(startIndex);
                new Handler(Looper.getMainLooper()).post(() -> stateListener.onLoaded(videoId));
            }

            @Override
            public void play() {
                screen.setText("Playing " + videoId);
            }
        }, false);
    }
}
