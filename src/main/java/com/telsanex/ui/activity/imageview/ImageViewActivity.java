/*
 * Full-screen gallery viewer. It reads a JSON list of gallery images and a start index from the
 * launching intent, shows the images in a swipeable pager through ImageAdapter, and keeps an
 * "n/total" counter in the title. Each page selection updates both the counter and shareposition.
 * The share button reads shareposition to pick which image's filename and title to share, and the
 * back button finishes the activity. A bottom banner ad is added when the stored preference allows
 * it.
 */
package com.telsanex.ui.activity.imageview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bogdwellers.pinchtozoom.view.ImageViewPager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.R;
import com.telsanex.model.photomodel.GalleryImage;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.SharedPreferenceUtils;

import java.lang.reflect.Modifier;
import java.util.List;

public class ImageViewActivity extends BaseActivity implements View.OnClickListener {

    List<GalleryImage> photomodelList;
    ImageViewPager viewPager;
    private TextView texttitle;
    private ImageView btnback,btnshare;
    /**
     * Index of the page currently shown. It starts at 0 and changes only in onPageSelected.
     */
    private int shareposition = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With this modifier list, Gson skips final, transient and static fields when filling
        // GalleryImage. serializeNulls affects only writing JSON, not this parse.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
        TypeToken<List<GalleryImage>> type = new TypeToken<List<GalleryImage>>() {};
        // Gives null when the "PHOTO" extra is absent, a case the check below handles.
        photomodelList = gson.fromJson(getIntent().getStringExtra("PHOTO"), type.getType());

        viewPager = findViewById(R.id.viewPager);
        texttitle = findViewById(R.id.text_title);
        btnback = findViewById(R.id.btn_back);
        btnshare = findViewById(R.id.btn_share);
        FrameLayout bottoms_ads = findViewById(R.id.bottom_ads);

        // With no images, the method returns before the adapter, page listener, buttons and ad are
        // set up.
        if (photomodelList == null || photomodelList.size() == 0) {
            return;
        }

        // For example, a list of 5 images starts the counter at "1/5".
        texttitle.setText("1/".concat(String.valueOf(photomodelList.size())));

        ImageAdapter imageAdapter = new ImageAdapter(this, photomodelList);

        viewPager.setAdapter(imageAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting the third of 5 pages (position 2) shows
                // "3/5".
                texttitle.setText(String.valueOf(position + 1).concat("/").concat(String.valueOf(photomodelList.size())));
                shareposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnback.setOnClickListener(this);
        btnshare.setOnClickListener(this);

        // When no value is stored, the default "y" applies and the banner is shown.
        if (SharedPreferenceUtils.getInstance(this).getStringValue("banner_ads_show", "y").equals("y"))
            bottomads(bottoms_ads);
        // Runs after the page listener is registered. Jumping to "3" fires onPageSelected, which
        // sets the counter to "4/5" and shareposition to 3. For "0" nothing fires, and the initial
        // values already match.
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("POSITION")));
    }

    @Override
    public void onClick(View view) {
        if (view == btnback) {
            finish();
        }
        if (view == btnshare) {
            // Shares the image at shareposition, which is the last page selected.
            photoshare(photomodelList.get(shareposition).getGalleryFilename(),photomodelList.get(shareposition).getGalleryTitle());
        }
    }

}
