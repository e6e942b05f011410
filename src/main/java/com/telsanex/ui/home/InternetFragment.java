/*
 * Error page with a try-again button. Clicking it posts a fragment result under "requestKey" on
 * the parent fragment manager, holding this fragment's "object" argument under "bundleKey".
 * Arguments must be set before the view is created, since onViewCreated reads them without a null
 * check.
 */
package com.telsanex.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanex.R;
import com.telsanex.util.BasicFragment;

public class InternetFragment extends BasicFragment {
    public static final String ARG_OBJECT = "object";
    Bundle args;
    private TextView tryagain;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.item_internet, parent, false);
        tryagain=(TextView)v.findViewById(R.id.no_try_again);
        return v;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args=getArguments();
        args.getString(ARG_OBJECT);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bundleKey = "bundleKey";
                Bundle bundle = new Bundle();
                bundle.putString(bundleKey, args.getString(ARG_OBJECT));
                final String requestKey = "requestKey";
                getParentFragmentManager().setFragmentResult(requestKey, bundle);
            }
        });
    }
}
