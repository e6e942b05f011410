/*
 * Keeps a single ExoPlayer and one PlayerView for the whole list. When scrolling stops,
 * playVideo() picks a row, and playclick() moves the PlayerView into that row's mediaContainer,
 * hides its cover and starts the row's stream. playPosition remembers that row, so the same one is
 * not restarted. setMediaObjects() supplies the rows' data, and onpauseplay(), onresumeplay() and
 * releasePlayer() pause, resume and end playback.
 */
package com.telsanex.ui.activity.tvvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.telsanex.model.Tvmodel.TvVideomodel;

import java.util.ArrayList;

/**
 * A vertical list of videos that plays one at a time: the video of the row in view when scrolling
 * stops, or the row tapped. The video's HLS stream (hlsurl) plays in an ExoPlayer whose view moves
 * into that row's media container.
 */
public class ExoPlayerRecyclerView extends RecyclerView {
    private ArrayList<TvVideomodel> mediaObjects = new ArrayList<>();
    private SimpleExoPlayer player;
    private PlayerView videoSurfaceView;
    /**
     * -1 while nothing plays; playclick() sets it and releasePlayer() resets it.
     */
    private int playPosition = -1;

    public ExoPlayerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ExoPlayerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false only when the list cannot move further down,
                    // which counts as reaching the end.
                    playVideo(!recyclerView.canScrollVertically(1));
                }
            }
        });
    }

    public void setMediaObjects(ArrayList<TvVideomodel> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /** Plays the row in view, or the last row at the end of the list. */
    public void playVideo(boolean isEndOfList) {
        // With no rows laid out, no holder could be found; the listener removes itself, so it
        // repeats this call only once.
        if (getChildCount() == 0 && !mediaObjects.isEmpty()) {
            // Not laid out yet: play once the rows are.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    removeOnLayoutChangeListener(this);
                    playVideo(isEndOfList);
                }
            });
            return;
        }
        int target;
        if (isEndOfList) {
            // An empty list gives -1, which equals NO_POSITION, so nothing plays.
            target = mediaObjects.size() - 1;
        } else {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            target = manager == null ? 0 : manager.findFirstCompletelyVisibleItemPosition();
            // When no row is fully shown, for example a row taller than the screen, the first
            // partly shown row is used.
            if (target == NO_POSITION && manager != null) {
                target = manager.findFirstVisibleItemPosition();
            }
        }
        if (target != NO_POSITION && target != playPosition) {
            playclick(target);
        }
    }

    /** Plays the video of the given row. */
    public void playclick(int position) {
        if (position < 0 || position >= mediaObjects.size()) {
            return;
        }
        // Only a row bound on screen has a holder; for any other position nothing happens.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (!(holder instanceof PlayerViewHolder)) {
            return;
        }
        // Built once and reused for every row until releasePlayer() clears it.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            videoSurfaceView = new PlayerView(getContext());
            videoSurfaceView.setUseController(true);
            videoSurfaceView.setPlayer(player);
        }
        // A view can have only one parent, so it leaves the previous row before joining this one.
        if (videoSurfaceView.getParent() != null) {
            ((ViewGroup) videoSurfaceView.getParent()).removeView(videoSurfaceView);
        }
        PlayerViewHolder row = (PlayerViewHolder) holder;
        row.mediaContainer.addView(videoSurfaceView);
        row.mediaCoverImage.setVisibility(View.GONE);
        playPosition = position;
        String url = mediaObjects.get(position).hlsurl;
        // A null hlsurl is passed on as an empty address.
        player.setMediaSource(new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(url == null ? "" : url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void onpauseplay() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void onresumeplay() {
        // Resumes only after something has been played; before that the player has no media.
        if (player != null && playPosition != -1) {
            player.setPlayWhenReady(true);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        videoSurfaceView = null;
        playPosition = -1;
    }
}
