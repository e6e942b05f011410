/*
 * Binds each video of the list to a PlayerViewHolder, the holder type that
 * ExoPlayerRecyclerView.playclick() needs to find a row's media container.
 */
package com.telsanex.ui.activity.tvvideo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.telsanex.R;
import com.telsanex.model.Tvmodel.TvVideomodel;

import java.util.ArrayList;

/**
 * The rows of the TV player list: one PlayerViewHolder per video.
 */
public class MediaRecyclerAdapter extends RecyclerView.Adapter<PlayerViewHolder> {
    private final TvVideoActivity activity;
    /**
     * Held by reference, so getItemCount() follows changes to the caller's list.
     */
    private final ArrayList<TvVideomodel> mediaObjects;
    private final RequestManager requestManager;
    private final OnItemClickListener onItemClickListener;

    public MediaRecyclerAdapter(TvVideoActivity activity, ArrayList<TvVideomodel> mediaObjects, RequestManager requestManager,
                                OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.mediaObjects = mediaObjects;
        this.requestManager = requestManager;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_media_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
        // Everything the row needs, including its position for the listener, is handed to the
        // holder's onBind().
        holder.onBind(mediaObjects.get(position), requestManager, onItemClickListener, position, activity);
    }

    @Override
    public int getItemCount() {
        return mediaObjects.size();
    }

    /**
     * Called with the video, its list position and an action string chosen by the caller.
     */
    public interface OnItemClickListener {
        void onItemClick(TvVideomodel item, int position, String action);
    }
}
