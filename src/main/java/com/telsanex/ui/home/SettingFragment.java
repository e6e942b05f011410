/*
 * Builds the settings tab and sends a tap on each of its seven rows to an action. The actions are
 * opening NotificationSettingActivity with TYPE "setting", sharing, the rating dialog, feedback,
 * or one of three social pages through webviewcall with its Config link.
 */
package com.telsanex.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsanex.R;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.ui.dialog.AppRatingDialog;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.Config;

/**
 * The settings tab: notification settings, share the app, rate it, send feedback, and the app's
 * social pages.
 */
public class SettingFragment extends BasicFragment implements View.OnClickListener {

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, parent, false);
        // The fragment listens to all seven rows itself, so a new row needs its id here and a
        // branch in onClick.
        for (int id : new int[]{R.id.notification_setting, R.id.share_app, R.id.rate_app, R.id.feedback,
                R.id.facebook, R.id.twitter, R.id.youtube}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.notification_setting) {
            Intent intent = new Intent(getLifecycleActivity(), NotificationSettingActivity.class);
            intent.putExtra("TYPE", "setting");
            startActivity(intent);
        } else if (id == R.id.share_app) {
            shareapp();
        } else if (id == R.id.rate_app) {
            new AppRatingDialog(getLifecycleActivity()).show();
        } else if (id == R.id.feedback) {
            feedback();
        } else if (id == R.id.facebook) {
            // Each social row passes a title, the same second argument "Settings" and its own
            // Config link.
            webviewcall("Facebook", "Settings", Config.Facebook);
        } else if (id == R.id.twitter) {
            webviewcall("Twitter", "Settings", Config.twitter);
        } else if (id == R.id.youtube) {
            webviewcall("YouTube", "Settings", Config.youtube);
        }
    }
}
