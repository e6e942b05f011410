/*
 * Binds one row of the TV video list: it shows a headline, a cover image and save, comment and
 * share buttons for a TvVideomodel. The constructor looks up the row's views once. onBind fills
 * them for the current item and stores the holder as the item view's tag. It also wires four click
 * handlers that report "open", "save", "comment" or "share" with the adapter position to the
 * adapter's listener. The save state lives on the model object, so the icon and colour are
 * repainted from it on every bind and after each save tap.
 */
package com.telsanex.ui.activity.tvvideo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.telsanex.R;
import com.telsanex.model.Tvmodel.TvVideomodel;

/**
 * View holder pattern for items
 * added in the recyclerview
 */
public class PlayerViewHolder extends RecyclerView.ViewHolder {

    public AspectRatioFrameLayout mediaContainer;
    public ImageView volumeControl;
    public ImageView mediaCoverImage;
    public ProgressBar progressBar;
    /**
     * Replaced on every bind with the manager the adapter passes in; it is then used to load the
     * cover image.
     */
    public RequestManager requestManager;
    /**
     * Overlay that stays hidden once the media container has been tapped for this holder.
     */
    public LinearLayout thumimage;
    /**
     * The row's root view; onBind tags it with this holder.
     */
    private View parent;
    private ExpandableTextView title;
    private LinearLayout btnsave, btncomment, btnshare;
    private TextView savetxt;

    public PlayerViewHolder(View itemView) {
        super(itemView);
        parent = itemView;
        mediaContainer = itemView.findViewById(R.id.mediaContainer);
        mediaCoverImage = itemView.findViewById(R.id.ivMediaCoverImage);
        title = itemView.findViewById(R.id.tvTitle);
        thumimage = itemView.findViewById(R.id.ivInfo2);
        progressBar = itemView.findViewById(R.id.progressBar);
        volumeControl = itemView.findViewById(R.id.ivVolumeControl);
        btnsave = itemView.findViewById(R.id.btn_save);
        btncomment = itemView.findViewById(R.id.btn_comment);
        TextView commenttxt = itemView.findViewById(R.id.btn_c);
        TextView sharetxt = itemView.findViewById(R.id.btn_s);
        btnshare = itemView.findViewById(R.id.btn_share);
        savetxt = itemView.findViewById(R.id.save_txt);

        // Compound drawable tinting needs API 23 or later, so older devices keep whatever icons
        // the layout defines on these two labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            commenttxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);//set drawable icon
            commenttxt.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            sharetxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share, 0, 0, 0);//set drawable icon
            sharetxt.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        }
    }

    /**
     * Called for each item the row shows, so every listener and every save-state visual is set
     * again here; otherwise a recycled row would keep the previous item's handlers and icon. The
     * position is captured in the lambdas as it stood at bind time.
     */
    void onBind(TvVideomodel mediaObject, RequestManager requestManager, MediaRecyclerAdapter.OnItemClickListener onItemClickListener, final int position, TvVideoActivity tvVideoActivity) {
        this.requestManager = requestManager;
        // Lets code that holds only the item view get back to this holder with getTag().
        parent.setTag(this);
        title.setText(mediaObject.getMediaHeadline());
        // Glide loads the thumbnail URL into the cover view; a later load into the same view
        // replaces this one when the row is rebound.
        this.requestManager
                .load(mediaObject.getThumbnailUrl())
                .into(mediaCoverImage);
        // Hides the thumbnail overlay first, then reports "open", which the activity handles as
        // scroll-and-play for this position.
        mediaContainer.setOnClickListener(v -> {
            thumimage.setVisibility(View.GONE);
            onItemClickListener.onItemClick(mediaObject, position, "open");
        });
        // The listener runs while isSaved still holds the old value; the flag is flipped
        // afterwards. For example, an unsaved item reports "save", becomes saved, and gets the
        // liked icon with the accent colour.
        btnsave.setOnClickListener(v -> {
            onItemClickListener.onItemClick(mediaObject, position, "save");
            mediaObject.setSaved(!mediaObject.isSaved());
            if (mediaObject.isSaved())
                savetxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liked, 0, 0, 0);//set drawable icon
            else
                savetxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wlike, 0, 0, 0);//set drawable icon
            savetxt.setTextColor(mediaObject.isSaved() ? (tvVideoActivity.getResources().getColor(R.color.colorAccent)) : (tvVideoActivity.getResources().getColor(R.color.color_white)));
        });

        btncomment.setOnClickListener(v -> onItemClickListener.onItemClick(mediaObject, position, "comment"));
        btnshare.setOnClickListener(v -> onItemClickListener.onItemClick(mediaObject, position, "share"));
        // Set the savetxt color based on the mediaObject's saved state
        savetxt.setTextColor(mediaObject.isSaved() ? (tvVideoActivity.getResources().getColor(R.color.colorAccent)) : (tvVideoActivity.getResources().getColor(R.color.color_white)));

        // Set the icon based on the mediaObject's saved state
        if (mediaObject.isSaved()) {
            // Both branches set an icon, so a rebound row never shows the previous item's save
            // icon.
            savetxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liked, 0, 0, 0);
        } else {
            savetxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wlike, 0, 0, 0);
        }
    }

}
