/*
 * Placeholder page that only inflates the item_loader_more layout; HomeFragment's adapter shows it
 * for each null entry in its tab list, including the initial one.
 */
package com.telsanex.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsanex.R;
import com.telsanex.util.BasicFragment;

public class LoadingFragment extends BasicFragment {

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.item_loader_more, parent, false);
        return v;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
