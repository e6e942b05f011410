/*
 * Lets the reader choose one of three article text sizes and refreshes the pager that shows the
 * articles. Each of the three constructors takes the pager adapter of a different detail activity,
 * stores it in its own field, and records ck. onClick uses ck to pick which adapter to notify, so
 * ck must match the constructor used, or the chosen field is null. The choice is saved as the
 * "fontsize" and "lineheight" preferences, and setdata reads "fontsize" back to mark the current
 * option when the dialog opens.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.ui.activity.newsdetail.DeepNewsDetailActivity;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.ui.activity.newsdetail.NotificationNewsDetailActivity;
import com.telsanex.util.SharedPreferenceUtils;

import java.util.ArrayList;

public class FontSizeDialog extends Dialog implements View.OnClickListener {
    public Activity c;
    public Dialog d;
    private TextView smallbtn;
    private TextView normalbtn;
    private TextView largebtn;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    NewsDetailActivity.CollectionPagerAdapter collectionPagerAdapter;
    NotificationNewsDetailActivity.CollectionPagerAdapter collectionPagerAdapters;
    DeepNewsDetailActivity.CollectionPagerAdapter collectionPagerAdapterss;
    ArrayList<AllNews> allNews;
    /**
     * Selects the adapter to notify: 1 uses collectionPagerAdapter, 3 uses
     * collectionPagerAdapterss, and any other value uses collectionPagerAdapters.
     */
    int ck;



    public FontSizeDialog(NewsDetailActivity.CollectionPagerAdapter adapter, Activity activity, ArrayList<AllNews> allNews, int ck) {
        super(activity);
        this.ck = ck;
        this.allNews = allNews;
        this.c = activity;
        collectionPagerAdapter = adapter;
    }

    public FontSizeDialog(NotificationNewsDetailActivity.CollectionPagerAdapter adapter, Activity activity, ArrayList<AllNews> allNews, int ck) {
        super(activity);
        this.ck = ck;
        this.allNews = allNews;
        this.c = activity;
        collectionPagerAdapters = adapter;
    }
    public FontSizeDialog(DeepNewsDetailActivity.CollectionPagerAdapter adapter, Activity activity, ArrayList<AllNews> allNews, int ck) {
        super(activity);
        this.ck = ck;
        this.allNews = allNews;
        this.c = activity;
        collectionPagerAdapterss = adapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.font_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        init();
        setdata();
    }

    private void setdata() {
        // With no saved value the default "18px" marks the normal option. A stored value other
        // than 15px, 18px or 28px leaves all three unmarked.
        String font = SharedPreferenceUtils.getInstance(c).getStringValue("fontsize", "18px");
        unselected();
        if(font.equals("15px")){
            selected(smallbtn);
        }
        if(font.equals("18px")){
            selected(normalbtn);
        }
        if(font.equals("28px")){
            selected(largebtn);
        }

    }

    /**
     * Resets all three options to the unselected icon, so a following selected call leaves exactly
     * one marked.
     */
    public void unselected(){
        smallbtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselect, 0);
        normalbtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselect, 0);
        largebtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unselect, 0);
    }

    /**
     * Replaces only the right-hand compound drawable. It does not clear the other options, so
     * callers run unselected first.
     */
    public void selected(TextView textView){
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select, 0);
    }

    private void init() {
        smallbtn = findViewById(R.id.small_btn);
        normalbtn = findViewById(R.id.normal_btn);
        largebtn = findViewById(R.id.larga_btn);
        // The dialog is the listener for all three options, so onClick only ever receives one of
        // these views.
        smallbtn.setOnClickListener(this);
        normalbtn.setOnClickListener(this);
        largebtn.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View v) {

        // Marks are cleared, then the tapped option is saved and marked. The size and line-height
        // pairs are 15px/24px, 18px/26px and 28px/36px. For example, tapping large stores 28px and
        // 36px and marks largebtn.
        unselected();
        if (v == smallbtn) {
            SharedPreferenceUtils.getInstance(c).setValue("fontsize", "15px");
            SharedPreferenceUtils.getInstance(c).setValue("lineheight", "24px");
            selected(smallbtn);
        }
        if (v == normalbtn) {
            SharedPreferenceUtils.getInstance(c).setValue("fontsize", "18px");
            SharedPreferenceUtils.getInstance(c).setValue("lineheight", "26px");
            selected(normalbtn);
        }
        if (v == largebtn) {
            SharedPreferenceUtils.getInstance(c).setValue("fontsize", "28px");
            SharedPreferenceUtils.getInstance(c).setValue("lineheight", "36px");
            selected(largebtn);
        }
        // notifyDataSetChanged runs even when the tapped option was already selected.
        if(ck==1){
            collectionPagerAdapter.notifyDataSetChanged();
        } else if(ck==3){
            collectionPagerAdapterss.notifyDataSetChanged();
        }else {
            collectionPagerAdapters.notifyDataSetChanged();
        }
        // Every tap saves, refreshes and closes in a single step, with no separate confirm button.
        dismiss();
    }
}
