/*
 * Pages through an e-paper issue in a ViewPager, one zoomable image page per entry.
 * instantiateItem inflates a page and starts a Glide bitmap load of the entry's large thumbnail
 * while a spinner shows. On failure a retry label appears, and tapping it runs the same load again
 * with full disk caching. A loaded bitmap gets a pinch-to-zoom touch handler. The inflated page
 * view is the key object, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.telsanex.ui.activity.epaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telsanex.R;
import com.telsanex.model.epapermodel.PageEpaperModel;

import java.util.List;

public class EpaperReadAdapter extends PagerAdapter {


    LayoutInflater layoutInflater;
    private final Context context;
    /**
     * getCount reads this list, so it must not be null.
     */
    private List<PageEpaperModel> images;

    public EpaperReadAdapter(Context context, List<PageEpaperModel> images) {
        this.context = context;
        this.images = images;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Pages already built are not rebuilt by this call, because getItemPosition is not overridden
     * and the default treats every existing page as unchanged. Only the count and pages created
     * later reflect the new list.
     */
    public void setdatanotify(List<PageEpaperModel> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated without a parent and added to the container just before returning, so the same
        // View serves as both the page and its key object.
        final View view = layoutInflater.inflate(R.layout.item_page_epaper, null);
        final PageEpaperModel galleryImage = images.get(position);
        final ImageView itemimage = view.findViewById(R.id.image_item);
        final TextView retry = view.findViewById(R.id.re_try);
        final ProgressBar loaderprogress = view.findViewById(R.id.loader_progress);
        // Both loads toggle the retry label and the spinner: a failure hides the spinner and shows
        // the label, and a click hides the label and shows the spinner.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry.setVisibility(View.GONE);
                loaderprogress.setVisibility(View.VISIBLE);
                // This load differs from the first only in caching both the source data and the
                // decoded bitmap on disk.
                Glide.with(context)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(galleryImage.getLargethumbnail())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                loaderprogress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                retry.setVisibility(View.VISIBLE);
                                loaderprogress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                loaderprogress.setVisibility(View.GONE);
                                // Zoom is attached only after a bitmap arrives, so a failed page
                                // does not react to pinch gestures; a NullPointerException from
                                // the handler is printed and leaves the page unzoomable.
                                itemimage.setImageBitmap(resource);
                                try {
                                    itemimage.setOnTouchListener(new ImageMatrixTouchHandler(context));
                                } catch (NullPointerException npe) {
                                    npe.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        });
        // The first load uses Glide's default disk caching and the same callbacks as the retry
        // load.
        Glide.with(context)
                .asBitmap()
                .load(galleryImage.getLargethumbnail())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        loaderprogress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        retry.setVisibility(View.VISIBLE);
                        loaderprogress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        loaderprogress.setVisibility(View.GONE);
                        itemimage.setImageBitmap(resource);
                        try {
                            itemimage.setOnTouchListener(new ImageMatrixTouchHandler(context));
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of item_page_epaper to be a RelativeLayout; any other root
        // type throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }


}
