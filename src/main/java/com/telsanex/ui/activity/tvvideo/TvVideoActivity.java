/*
 * Shows a vertical, full-screen list of TV videos backed by the list held in MyApplication and
 * played by an ExoPlayerRecyclerView. onCreate gives that same list to both the recycler and the
 * adapter. It scrolls to the POSITION extra and posts the first playVideo call so that it runs
 * after onCreate returns. Each item action from the adapter is copied into an AllNews record,
 * throttled to one every 1.5 seconds, and sent to save, share, comment or in-list playback. The
 * pause, resume and destroy callbacks forward to the recycler so that the player stops, restarts
 * and is released with the activity.
 */
package com.telsanex.ui.activity.tvvideo;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.Tvmodel.TvVideomodel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.MyBroadcastReceivers;

import java.util.ArrayList;

public class TvVideoActivity extends BaseActivity {
    /**
     * Intent extra key for the category name that is passed on to newssave and coomentcall;
     * getStringExtra returns null if the starting intent does not carry it.
     */
    public static final String ARG_CATENGLSIHANME = "englishcatname";
    ExoPlayerRecyclerView mRecyclerView;
    /**
     * True only during the first onCreate pass of this instance, so the deferred first play is
     * posted once.
     */
    private boolean firstTime = true;
    private LinearLayout btnclose;
    /**
     * elapsedRealtime of the last accepted item action; it starts at 0, so the first action passes
     * the 1.5 second check.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the returned list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        ArrayList<TvVideomodel> tvnewsArrayList = (ArrayList<TvVideomodel>) MyApplication.getInstance().getTvnewsArrayList();

        // Must run before setMediaObjects, because it is what assigns mRecyclerView.
        initView();

        // The recycler and the adapter share one list instance, so positions reported by the
        // adapter index the recycler's media objects.
        mRecyclerView.setMediaObjects(tvnewsArrayList);
        MediaRecyclerAdapter adapter = new MediaRecyclerAdapter(
                this,
                tvnewsArrayList,
                initGlide(),
                (item, postion, action) -> {
                    // A new AllNews is filled on every action. Fields the video item has no value
                    // for are set to empty strings, 0 or null, and one empty list is shared as
                    // both catColor and categories.
                    ArrayList<String> gallImgs = new ArrayList<>();
                    ArrayList<Object> categories = new ArrayList<>();
                    AllNews allNews = new AllNews();
                    allNews.headLine = item.mediaHeadline;
                    allNews.imgname = item.thumbnailUrl;
                    allNews.optimizeThumbnail = item.thumbnailUrl;
                    allNews.gallImgs = gallImgs;
                    allNews.newsId = item.mediaId;
                    allNews.videoObj = "dukrs";
                    allNews.crtdDate = item.crtdDate;
                    allNews.videoUrl = item.hlsurl;
                    allNews.dtls = item.mediaDescrip;
                    allNews.eng_headline = item.channelnameEnglish;
                    allNews.auth_name = "Punjab Kesari TV";
                    allNews.auth_heading = "";
                    allNews.auth_img = "";
                    allNews.auth_role = "";
                    allNews.authorHtml = "";
                    allNews.authorId = 0;
                    allNews.catColor = categories;
                    allNews.categories = categories;
                    allNews.publishOn = item.crtdDate;
                    allNews.videoid = item.mediaId;
                    allNews.newsUrl = item.shareurl;
                    allNews.subcategoryname = "";
                    allNews.rownumber = null;
                    allNews.tagsKeys = item.metaKeyword;
                    allNews.type = null;
                    allNews.news_priority = 0;
                    allNews.islive = 0;
                    allNews.longHeadline = item.mediaHeadline;
                    // This later assignment replaces channelnameEnglish, so eng_headline finally
                    // holds urlheadline for the analytics call and the share receiver.
                    allNews.eng_headline = item.urlheadline;

                    // ignore repeated clicks within 1.5 seconds
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                        // Example: an action at 10,000 ms is accepted and one at 11,200 ms is
                        // dropped (1,200 < 1,500). The timestamp is not updated on a drop, so a
                        // third action at 11,600 ms is accepted (1,600). The AllNews built above
                        // is discarded on a drop.
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // "open" and any unrecognised action fall through to the default branch.
                    switch (action) {
                        case "save":
                            newssave(getIntent().getStringExtra(ARG_CATENGLSIHANME), allNews);
                            break;
                        case "share":
                            // Logs the share event before the share sheet is built, so it is
                            // recorded even when no app can handle the share.
                            FirebaseHelper.video_call(this, "Video Interactions", "Video Share Click", allNews.eng_headline, allNews.crtdDate, "Video", allNews.eng_headline, "Video_Interactions_Social_Share");
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            String strSubject = "Punjab Kesari News:  " + allNews.headLine + "\n" + allNews.videoUrl + "\n" + getResources().getString(R.string.app_link_share);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, strSubject);

                            // The chooser sends this broadcast to MyBroadcastReceivers once the
                            // user picks a target, carrying the headline and date of the shared
                            // video.
                            Intent receiverIntent = new Intent(this, MyBroadcastReceivers.class);
                            receiverIntent.putExtra("VIDEOLIST", "Telsanex");
                            receiverIntent.putExtra("headLine", allNews.eng_headline);
                            receiverIntent.putExtra("crtdDate", allNews.crtdDate);

                            PendingIntent penSend = null;
                            // From API 31 a PendingIntent must state its mutability; FLAG_MUTABLE
                            // lets the system add the chosen component to the broadcast. The
                            // request code is fixed and FLAG_UPDATE_CURRENT is set, so each share
                            // overwrites the extras of one shared PendingIntent with the latest
                            // video.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                penSend = PendingIntent.getBroadcast(this,
                                        1212, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                            } else {
                                penSend = PendingIntent.getBroadcast(this,
                                        1212, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                            // The chooser form that takes an IntentSender exists only from API 22;
                            // below that, the plain ACTION_SEND intent is launched and the
                            // receiver gets no callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                sendIntent = Intent.createChooser(sendIntent, getResources().getString(R.string.share_using), penSend.getIntentSender());
                            }
                            // If no installed activity resolves the intent, nothing is launched
                            // and the action ends silently.
                            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(sendIntent, 112);
                            }
                            break;
                        case "comment":
                            coomentcall(getIntent().getStringExtra(ARG_CATENGLSIHANME), "COMMENT", "COMMENT", allNews);
                            break;
                        default:
                            // Scrolls the tapped row into place before asking the recycler to play
                            // it.
                            mRecyclerView.getLayoutManager().scrollToPosition(postion);
                            mRecyclerView.playclick(postion);
                    }
                }
        );

        mRecyclerView.setAdapter(adapter);
        // Defaults to row 0 when the starting intent has no POSITION extra.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("POSITION", 0));

        if (firstTime) {
            // The posted call runs on the main thread after onCreate returns, that is after the
            // adapter is set and both scroll calls have been made.
            new Handler(Looper.getMainLooper()).post(() -> mRecyclerView.playVideo(false));
            firstTime = false;
        }

        // Repeats the same scroll with the same POSITION value after the deferred play has been
        // posted.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("POSITION", 0));

        btnclose.setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tv_video;
    }

    private void initView() {
        btnclose = findViewById(R.id.btn_close);
        mRecyclerView = findViewById(R.id.exoPlayerRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The manager is tied to this activity's lifecycle through Glide.with(this) and carries empty
     * default request options.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions();
        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    @Override
    protected void onDestroy() {
        // Releases the player before super.onDestroy; the null check covers an activity that is
        // destroyed before mRecyclerView was assigned.
        if (mRecyclerView != null)
            mRecyclerView.releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a broadcast with action "close" on every resume, before playback resumes.
        sendBroadcast(new Intent("close"));
        if (mRecyclerView != null)
            mRecyclerView.onresumeplay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback after super.onPause on every pause; the null check matches the one in
        // onResume.
        if (mRecyclerView != null)
            mRecyclerView.onpauseplay();
    }
}
