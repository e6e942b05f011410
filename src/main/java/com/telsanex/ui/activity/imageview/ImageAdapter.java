/*
 * Supplies a ViewPager with one page per gallery image. Each page is inflated from the slider
 * layout and given a pinch-to-zoom touch handler, the image's title and a Glide image load. It is
 * then added to the pager's container. The pager calls instantiateItem and destroyItem as pages
 * come and go, and the page view itself serves as the key object. Glide placeholder options are
 * built once and reused for every page.
 */
package com.telsanex.ui.activity.imageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.photomodel.GalleryImage;

import java.util.List;

public class ImageAdapter extends PagerAdapter {
    public Context context;
    private final List<GalleryImage> images;
    /**
     * The same placeholder drawable is shown while an image loads and when the load fails.
     */
    private final RequestOptions requestOptions;
    LayoutInflater layoutInflater;

    public ImageAdapter(Context context, List<GalleryImage> images) {
        this.context = context;
        this.images = images;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder);
        requestOptions.error(R.drawable.placeholder);

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated with no parent, so the view is attached only by the explicit addView below.
        View view = layoutInflater.inflate(R.layout.item_slider, null);

        GalleryImage galleryImage = images.get(position);

        final ImageView imageView = view.findViewById(R.id.image_item);

        // If this throws a NullPointerException, the trace is printed and the page is still built,
        // but without zoom.
        try {
            ImageMatrixTouchHandler imageTouchListener = new ImageMatrixTouchHandler(context);
            imageView.setOnTouchListener(imageTouchListener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        TextView title = view.findViewById(R.id.title_txt);
        title.setText(galleryImage.getGalleryTitle());


        // Pages with no filename get no image request. Spaces are stripped before loading, so "a
        // b.jpg" loads as "ab.jpg".
        if (galleryImage.getGalleryFilename() != null) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(galleryImage.getGalleryFilename().replace(" ", ""))
                    .into(imageView);

        }

        // The page must be in the container before it is returned to the pager.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned. The cast expects the slider
        // layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
