/*
 * Shows a searchable list of cities from CityListViewModel and returns the tapped city's name to
 * the caller as an activity result under "key". The launching intent must carry a "TYPECALL"
 * string, because the tap handler and both back paths call equals on it. For MYCITY or MYCITYcall
 * a tap stores the city and its geocoded coordinates in shared preferences. For Notication it
 * moves the Firebase topic subscription from the stored notification city to the tapped one. The
 * LiveData observer fills the shared cityModelList, and the search box passes a filtered copy to
 * the adapter.
 */
package com.telsanex.ui.activity.citylist;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telsanex.Adapter.BaseViewHolder;
import com.telsanex.R;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity {
    RecyclerView recyclerView;
    CityAdapter cityAdapter;
    Geocoder gc;
    CityListViewModel cityListViewModel;
    /**
     * The full, unfiltered list. The adapter is built on this same list object, so cities added by
     * the observer appear in the adapter until filter hands it a different list.
     */
    private final List<CityModel> cityModelList = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityListViewModel = new ViewModelProvider(this).get(CityListViewModel.class);
        recyclerView = findViewById(R.id.city_list);
        EditText searchedittxt = findViewById(R.id.search_edit);
        ImageView btnback = findViewById(R.id.btn_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        FrameLayout bannerads = findViewById(R.id.bottom_ads);
        gc = new Geocoder(this);
        // Handles a tap on a row: optional side effects chosen by TYPECALL, then the result is
        // returned and the screen closes.
        cityAdapter = new CityAdapter(this, cityModelList, model -> {
            // The city name is always saved first. Coordinates are looked up only when a Geocoder
            // backend is present; without one, my_city_state and my_city_country keep whatever
            // values they held before.
            if (getIntent().getStringExtra("TYPECALL").equals("MYCITY") || getIntent().getStringExtra("TYPECALL").equals("MYCITYcall")) {
                SharedPreferenceUtils.getInstance(this).setValue("my_city", model.cityName);
                if (Geocoder.isPresent()) {
                    try {
                        String location = model.cityName;
                        // Asks for at most one match, so only the first address is ever used.
                        List<Address> address = gc.getFromLocationName(location, 1);
                        if (address == null || address.size() == 0) {
                            SharedPreferenceUtils.getInstance(this).setValue("my_city", model.cityName);
                            SharedPreferenceUtils.getInstance(this).setValue("my_city_state", "Empty");
                            SharedPreferenceUtils.getInstance(this).setValue("my_city_country", "Empty");
                        } else {
                            // The key my_city_state receives the latitude as a string and
                            // my_city_country receives the longitude as a number; "Empty" in
                            // either key marks a city with no coordinates.
                            SharedPreferenceUtils.getInstance(this).setValue("my_city_state", String.valueOf(address.get(0).getLatitude()));
                            SharedPreferenceUtils.getInstance(this).setValue("my_city_country", address.get(0).getLongitude());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No lookup (e.g. no network): the earlier city's coordinates are dropped,
                        // as when no address is found.
                        SharedPreferenceUtils.getInstance(this).setValue("my_city_state", "Empty");
                        SharedPreferenceUtils.getInstance(this).setValue("my_city_country", "Empty");
                    }
                }
            }
            // The old topic is read from preferences ("null" if none is stored) and unsubscribed
            // before the new name is saved. Reading it afterwards would unsubscribe from the new
            // city instead. Both completion listeners are empty, so neither result is checked.
            if (getIntent().getStringExtra("TYPECALL").equals("Notication")) {
                try {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(SharedPreferenceUtils.getInstance(context).getStringValue("notification_city", "null")).addOnCompleteListener(task -> {

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferenceUtils.getInstance(context).setValue("notification_city", model.cityName);
                FirebaseMessaging.getInstance().subscribeToTopic(SharedPreferenceUtils.getInstance(context).getStringValue("notification_city", "null")).addOnCompleteListener(task -> {

                });
            }
            // Reuses the launching intent, so the caller gets back its own extras plus the chosen
            // name under "key".
            Intent i1 = getIntent();
            i1.putExtra("key", model.cityName);
            setResult(RESULT_OK, i1);
            finish();
        });
        recyclerView.setAdapter(cityAdapter);
        // Each emission is appended to the existing list rather than replacing it.
        cityListViewModel.getMutableLiveData().observe(this, cityModels -> {
            cityModelList.addAll(cityModels);
            cityAdapter.notifyDataSetChanged();
        });
        searchedittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters again after every edit.
                filter(editable.toString());
            }
        });
        // MYCITYcall callers get "REFRESH" and all others get "BACK", matching onBackPressed.
        btnback.setOnClickListener(v -> {
            Intent i = getIntent();
            if (getIntent().getStringExtra("TYPECALL").equals("MYCITYcall")) {
                i.putExtra("key", "REFRESH");
            } else {
                i.putExtra("key", "BACK");
            }
            setResult(RESULT_OK, i);
            finish();
        });
        // The banner is shown unless the stored banner_ads_show value is something other than "y";
        // the default is "y".
        if (SharedPreferenceUtils.getInstance(this).getStringValue("banner_ads_show", "y").equals("y")) {
            bottomads(bannerads);
        }
    }

    /**
     * Case-insensitive substring match on the city name, always run against the full list and
     * keeping its order. For example, "del" keeps "New Delhi". Empty text matches every city, so
     * clearing the box shows the whole list again, as a new copy.
     */
    void filter(String text) {
        List<CityModel> temp = new ArrayList<>();
        for (CityModel d : cityModelList) {
            if (d.cityName.toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        cityAdapter.updateList(temp);
    }

    public interface OnItemClickListener {
        void onItemClick(CityModel cityModel);
    }

    /**
     * Displays whatever list reference it currently holds; it is built on the activity's list and
     * updateList swaps it.
     */
    public static class CityAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public List<CityModel> cityModels;
        public Context context;
        public OnItemClickListener onItemClickListener;

        public CityAdapter(Context context, List<CityModel> cityModelList, final OnItemClickListener onItemClickListener) {
            this.context = context;
            this.cityModels = cityModelList;
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            final View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_view, parent, false);
            return new WeatherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return cityModels.size();
        }

        /**
         * Swaps the displayed list by reference, without copying it, and redraws every row.
         */
        public void updateList(List<CityModel> list) {
            cityModels = list;
            notifyDataSetChanged();
        }

        /**
         * Each row shows a city's name and state, and its muli_click area reports that city
         * through the listener.
         */
        class WeatherViewHolder extends BaseViewHolder {
            private final TextView cityname;
            private final TextView statename;
            private final RelativeLayout muliclick;

            WeatherViewHolder(View itemView) {
                super(itemView);
                this.cityname = itemView.findViewById(R.id.city_txt);
                this.statename = itemView.findViewById(R.id.state_name);
                muliclick = itemView.findViewById(R.id.muli_click);
            }

            @Override
            public void onBind(int position) {
                final CityModel cityModel = cityModels.get(position);
                this.cityname.setText(cityModel.cityName);
                statename.setText(cityModel.citystate);
                // The listener is set again on every bind, so a recycled row reports the city it
                // now shows.
                muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(cityModel));
            }

            @Override
            protected void clear() {
            }
        }
    }

    /**
     * Sets the same result as the back button, then lets the default back handling run after
     * finish.
     */
    @Override
    public void onBackPressed() {
        Intent i = getIntent();
        if (getIntent().getStringExtra("TYPECALL").equals("MYCITYcall")) {
            i.putExtra("key", "REFRESH");
        } else {
            i.putExtra("key", "BACK");
        }
        setResult(RESULT_OK, i);
        finish();
        super.onBackPressed();
    }
}
