/*
 * Shows a day-by-day weather forecast screen: a header with the selected day's temperature, icon,
 * condition, date and place label, plus a horizontal strip with one row per day. At start the
 * forecast comes from the application-wide cache, and the "TYPE" extra picks which cached list is
 * used. Tapping a row copies that day into the header. Picking a city, or tapping retry, turns a
 * city name into coordinates and asks the ViewModel to fetch new weather. The ViewModel's data
 * observer then replaces the strip and header, and its error observer switches to the retry state.
 */
package com.telsanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.telsanex.Adapter.BaseViewHolder;
import com.telsanex.R;
import com.telsanex.model.weathermodel.WeatherModel;
import com.telsanex.ui.activity.citylist.CityListActivity;
import com.telsanex.ui.home.ObjectFragmentViewModel;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The visibility of these three panels marks the screen state: content (itemview), retry
     * prompt (retry) or loading placeholder (viewloader).
     */
    private LinearLayout itemview, retry, viewloader;
    private TextView txtcity, txtday, txttemp, txtweather, texttitle;
    private ImageView weatherimg, btncitylist, btnback;

    /**
     * The forecast entries behind the header and the adapter. The adapter keeps its own reference,
     * so reassigning this field does not change what the strip shows until setdata is called.
     */
    private List<com.telsanex.model.weathermodel.List> weatherlist = new ArrayList<>();

    ShimmerFrameLayout mShimmerViewContainer;

    Geocoder geocoder;
    /**
     * Holds the result of the latest reverse geocode. It is shared by onCreate and the data
     * observer, and the observer sets it to null when the lookup fails.
     */
    List<Address> addresses = null;

    private ObjectFragmentViewModel objectFragmentViewModel;
    private WeatherAdapter weatherAdapter;

    /**
     * Registered in a field initializer so the registration happens before the activity starts, as
     * the Activity Result API requires. The "key" extra of the result is either "BACK" or the name
     * of the chosen city.
     */
    ActivityResultLauncher<Intent> weatherActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        // "BACK" means the city list was left without a choice, so the screen is
                        // left as it is.
                        if (!result.getData().getStringExtra("key").equals("BACK")) {
                            try {
                                // A failure to start the shimmer is only logged, so the loading
                                // state below is still shown.
                                mShimmerViewContainer.startShimmer();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            itemview.setVisibility(View.GONE);
                            retry.setVisibility(View.GONE);
                            viewloader.setVisibility(View.VISIBLE);
                            // The title is set first because the request below reads the city name
                            // back from texttitle.
                            texttitle.setText(result.getData().getStringExtra("key"));
                            if (Geocoder.isPresent()) {
                                try {

                                    String location = result.getData().getStringExtra("key");
                                    Geocoder gc = new Geocoder(context);

                                    // Asks for up to five matches, but only the first one supplies
                                    // coordinates.
                                    List<Address> addressList = gc.getFromLocationName
                                            (location, 5); // get the found Address Objects

                                    if (addressList.size() != 0) {
                                        // The first argument is the "weather_card" preference,
                                        // which defaults to "y". The coordinates are passed as
                                        // strings, and the literal "Empty" is sent in both slots
                                        // when no match is found.
                                        objectFragmentViewModel.weatherapicall(SharedPreferenceUtils.getInstance(context).getStringValue("weather_card", "y"), texttitle.getText().toString(), String.valueOf(addressList.get(0).getLatitude()), String.valueOf(addressList.get(0).getLongitude()));
                                    } else {
                                        objectFragmentViewModel.weatherapicall(SharedPreferenceUtils.getInstance(context).getStringValue("weather_card", "y"), texttitle.getText().toString(), "Empty", "Empty");
                                    }

                                } catch (IOException e) {
                                    // On a geocoder IOException, both the content and retry panels
                                    // are shown and the loader is hidden. When
                                    // Geocoder.isPresent() is false, no request is made and the
                                    // loading state set above stays on screen.
                                    itemview.setVisibility(View.VISIBLE);
                                    retry.setVisibility(View.VISIBLE);
                                    viewloader.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same ViewModel instance backs both observers registered
        // below.
        objectFragmentViewModel = new ViewModelProvider(this).get(ObjectFragmentViewModel.class);
        // A "TYPE" of "0" reads getWeatherModelList; any other value reads getWeatherModelListmy.
        // In both cases only the first model's list is used.
        if (getIntent().getStringExtra("TYPE").equals("0")) {
            if (MyApplication.getInstance().getWeatherModelList() != null && MyApplication.getInstance().getWeatherModelList().size() != 0) {
                try {
                    // If the cache is null or empty, weatherlist stays the empty ArrayList, and
                    // the activity then finishes at the size check further down.
                    weatherlist = MyApplication.getInstance().getWeatherModelList().get(0).getList();
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    indexOutOfBoundsException.printStackTrace();
                }
            }
        } else {
            if (MyApplication.getInstance().getWeatherModelListmy() != null && MyApplication.getInstance().getWeatherModelListmy().size() != 0) {
                try {
                    weatherlist = MyApplication.getInstance().getWeatherModelListmy().get(0).getList();
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    indexOutOfBoundsException.printStackTrace();
                }
            }
        }


        // The index of the day shown in the header at start. The default 0 makes the header read
        // "Today".
        int index_pos = getIntent().getIntExtra("POSITION", 0);
        btncitylist = findViewById(R.id.btn_citylist);
        btnback = findViewById(R.id.btn_back);
        weatherimg = findViewById(R.id.weather_img);
        itemview = findViewById(R.id.item_view);
        retry = findViewById(R.id.re_try);
        viewloader = findViewById(R.id.view_loader);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        txtcity = findViewById(R.id.txt_city);
        txtday = findViewById(R.id.txt_day);
        texttitle = findViewById(R.id.text_title);
        txtweather = findViewById(R.id.txt_weather);
        txttemp = findViewById(R.id.txt_temp);


        RecyclerView recyclerView = findViewById(R.id.weather_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tapping a row copies that day into the header. The max temperature is parsed from its
        // string form and the int cast drops the fraction toward zero, so 23.8 shows as 23 and
        // -0.5 shows as 0.
        weatherAdapter = new WeatherAdapter(this, weatherlist, (wModel, position22) -> {
            double max = Double.parseDouble(wModel.getTemp().getMax().toString());

            txttemp.setText(String.valueOf((int) max));
            weatherAdapter.setimage(weatherimg, wModel.getWeather().get(0).getIcon());
            txtweather.setText(wModel.getWeather().get(0).getMain());

            // The value is treated as seconds and scaled to milliseconds for Date, so 86400
            // becomes 86,400,000. The long literal keeps the multiplication in long arithmetic.
            long temp = wModel.getDt() * 1000L;
            // Formats the full weekday name, two spaces, the short month name and a two-digit day,
            // using the default locale.
            SimpleDateFormat df2 = new SimpleDateFormat("EEEE,  MMM dd");
            String dateTime = df2.format(new Date(temp));

            if (position22 == 0) {
                txtday.setText("Today");
            } else {
                txtday.setText(dateTime);
            }
        });

        recyclerView.setAdapter(weatherAdapter);

        // finish() does not leave onCreate, so the else branch is what keeps an empty list from
        // being indexed. In the empty case no listeners or observers are registered either.
        if (weatherlist.size() == 0) {
            finish();
        } else {
            long temp = weatherlist.get(index_pos).getDt() * 1000L;
            SimpleDateFormat df2 = new SimpleDateFormat("EEEE,  MMM dd");
            String dateTime = df2.format(new Date(temp));

            if (index_pos == 0) {
                txtday.setText("Today");
            } else {
                txtday.setText(dateTime);
            }
            double max = Double.parseDouble(weatherlist.get(index_pos).getTemp().getMax().toString());

            txttemp.setText(String.valueOf((int) max));
            weatherAdapter.setimage(weatherimg, weatherlist.get(index_pos).getWeather().get(0).getIcon());
            txtweather.setText(weatherlist.get(index_pos).getWeather().get(0).getMain());


            // Kept in a field so the data observer can reuse it for later reverse lookups.
            geocoder = new Geocoder(this, Locale.getDefault());
            if (getIntent().getStringExtra("TYPE").equals("0")) {

                try {
                    // Reverse-geocodes the cached city's coordinates to one address. On an
                    // IOException, addresses stays null and txtcity and texttitle keep whatever
                    // text the layout gives them.
                    addresses = geocoder.getFromLocation(MyApplication.getInstance().getWeatherModelList().get(0).getCity().getCoord().getLat(), MyApplication.getInstance().getWeatherModelList().get(0).getCity().getCoord().getLon(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null && !addresses.isEmpty()) {
                    // When the city name differs from the sub-admin area, the label is "name,
                    // sub-admin, admin, country". When they are equal, the name is dropped so it
                    // does not appear twice.
                    if (!(MyApplication.getInstance().getWeatherModelList().get(0).getCity().getName().equals(addresses.get(0).getSubAdminArea()))) {
                        txtcity.setText(MyApplication.getInstance().getWeatherModelList().get(0).getCity().getName() + ", " + addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName());
                    } else {
                        txtcity.setText(addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName());

                    }
                    texttitle.setText(MyApplication.getInstance().getWeatherModelList().get(0).getCity().getName());
                }
            } else {
                try {
                    addresses = geocoder.getFromLocation(MyApplication.getInstance().getWeatherModelListmy().get(0).getCity().getCoord().getLat(), MyApplication.getInstance().getWeatherModelListmy().get(0).getCity().getCoord().getLon(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null && !addresses.isEmpty()) {
                    // The label for this cache leaves out the sub-admin area and always starts
                    // with the city name.
                    txtcity.setText(MyApplication.getInstance().getWeatherModelListmy().get(0).getCity().getName() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName());
                    texttitle.setText(MyApplication.getInstance().getWeatherModelListmy().get(0).getCity().getName());
                }
            }

            // These listeners are set only on the non-empty path, after all views are found.
            btncitylist.setOnClickListener(this);
            btnback.setOnClickListener(this);
            retry.setOnClickListener(this);

            // Each non-empty update replaces the list, pushes it into the adapter and resets the
            // header to the first entry as "Today". It then rebuilds the place label from a fresh
            // reverse geocode. A null or empty update is ignored.
            objectFragmentViewModel.getWeatherMutableLiveDataview().observe(this, new Observer<List<WeatherModel>>() {
                @Override
                public void onChanged(List<WeatherModel> wModel) {
                    String cityname_string = "";
                    if (wModel != null && wModel.size() != 0) {
                        weatherlist = new ArrayList<>();
                        weatherlist = wModel.get(0).getList();

                        // Needed because the adapter holds its own list reference, which the
                        // reassignment above does not touch.
                        weatherAdapter.setdata(weatherlist);

                        double max = Double.parseDouble(weatherlist.get(0).getTemp().getMax().toString());

                        txttemp.setText(String.valueOf((int) max));
                        weatherAdapter.setimage(weatherimg, weatherlist.get(0).getWeather().get(0).getIcon());
                        txtweather.setText(weatherlist.get(0).getWeather().get(0).getMain());

                        txtday.setText("Today");


                        try {
                            // Up to five addresses are requested, but only the first is read.
                            // Setting addresses to null on failure sends the code down the
                            // title-only branch below.
                            addresses = geocoder.getFromLocation(wModel.get(0).getCity().getCoord().getLat(), wModel.get(0).getCity().getCoord().getLon(), 5);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addresses = null;
                        }
                        // When no address is found, or it has no sub-admin area, admin area or
                        // country, only the title text is shown.
                        if (addresses == null || addresses.isEmpty() || (addresses.get(0).getSubAdminArea() == null && addresses.get(0).getAdminArea() == null && addresses.get(0).getCountryName() == null)) {
                            cityname_string = texttitle.getText().toString();
                        } else {
                            // The check compares the current title text, not the model's city
                            // name, with the sub-admin area.
                            if (!texttitle.getText().toString().equals(addresses.get(0).getSubAdminArea())) {

                                cityname_string = texttitle.getText().toString() + ", " + addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName();
                            } else {
                                cityname_string = addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName();
                            }
                        }

                        // String concatenation writes a missing part as "null", and this step
                        // removes each ", null". For example, "Pune, null, Maharashtra, null"
                        // becomes "Pune, Maharashtra". A "null" at the very start has no comma
                        // before it, so it is not removed.
                        cityname_string = cityname_string.replace(", null", "");
                        txtcity.setText(cityname_string);

                        itemview.setVisibility(View.VISIBLE);
                        viewloader.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);

                        // Stops the animation and hides the shimmer overlay now that the content
                        // is visible.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.hideShimmer();

                    }
                }
            });
            // Any error value switches the screen to the retry state. The error text itself is not
            // shown.
            objectFragmentViewModel.getErrorstring().observe(this, s -> {
                retry.setVisibility(View.VISIBLE);
                viewloader.setVisibility(View.GONE);
                itemview.setVisibility(View.GONE);
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_weather_view;
    }

    @Override
    public void onClick(View view) {
        // These are separate if statements, not else-if, but any one view can match at most one of
        // them.
        if (view == btncitylist) {
            Intent intent = new Intent(this, CityListActivity.class);
            intent.putExtra("TYPECALL", "Weather");
            // Opens the city list with "TYPECALL" set to "Weather". The chosen city comes back
            // through weatherActivityResultLauncher.
            weatherActivityResultLauncher.launch(intent);
        }
        if (view == btnback) {
            finish();
        }


        // Repeats the launcher's geocode-and-request flow for the current title text, but does not
        // restart the shimmer.
        if (view == retry) {
            viewloader.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            itemview.setVisibility(View.GONE);
            if (Geocoder.isPresent()) {
                try {
                    // The lookup uses the title, so retry asks again for the city currently shown.
                    String location = texttitle.getText().toString();
                    Geocoder gc = new Geocoder(this);

                    List<Address> addressList = gc.getFromLocationName
                            (location, 5); // get the found Address Objects

                    if (addressList.size() != 0) {
                        objectFragmentViewModel.weatherapicall(SharedPreferenceUtils.getInstance(this).getStringValue("weather_card", "y"), texttitle.getText().toString(), String.valueOf(addressList.get(0).getLatitude()), String.valueOf(addressList.get(0).getLongitude()));
                    } else {
                        objectFragmentViewModel.weatherapicall(SharedPreferenceUtils.getInstance(this).getStringValue("weather_card", "y"), texttitle.getText().toString(), "Empty", "Empty");
                    }
                } catch (IOException e) {
                    itemview.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    viewloader.setVisibility(View.GONE);
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 116 with RESULT_OK is handled. The Places Autocomplete result is read
        // from the intent.
        if (requestCode == 116 && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            try {
                mShimmerViewContainer.startShimmer();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            itemview.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            viewloader.setVisibility(View.VISIBLE);
            texttitle.setText(place.getName());
            // This path does no geocoding. It always sends "Empty" coordinates along with the
            // place name.
            objectFragmentViewModel.weatherapicall(SharedPreferenceUtils.getInstance(this).getStringValue("weather_card", "y"), texttitle.getText().toString(), "Empty", "Empty");
        }
    }

    /**
     * Called with the tapped forecast entry and the adapter position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(com.telsanex.model.weathermodel.List addresses, int position);
    }

    /**
     * Backs the horizontal day strip and also provides setimage, which the activity uses for the
     * header icon.
     */
    public static class WeatherAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Holds the drawable last chosen by setimage and is overwritten on each call.
         */
        public Drawable drawable;

        public Context context;
        public List<com.telsanex.model.weathermodel.List> weatherModelList;
        public OnItemClickListener onItemClickListener;

        public WeatherAdapter(Context context, List<com.telsanex.model.weathermodel.List> weatherModelList, OnItemClickListener onItemClickListener) {
            this.context = context;
            this.weatherModelList = weatherModelList;
            this.onItemClickListener = onItemClickListener;

        }

        @SuppressLint("NotifyDataSetChanged")
        public void setdata(List<com.telsanex.model.weathermodel.List> weatherModelList) {
            // Replaces the list reference, and notifyDataSetChanged rebinds every row. This also
            // refreshes the positions captured by the row click listeners.
            this.weatherModelList = weatherModelList;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new WeatherViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weather_view, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int pos) {
            holder.onBind(pos);
        }

        @Override
        public int getItemCount() {
            // The list must be non-null because its size is read directly here.
            return weatherModelList.size();
        }


        class WeatherViewHolder extends BaseViewHolder {
            private final TextView txtday, txtmintemp, txtmaxtemp;
            private final ImageView weatherimg;
            /**
             * Kept on the holder and overwritten on every bind.
             */
            double max, min;
            LinearLayout itemLayout;

            WeatherViewHolder(View itemView) {
                super(itemView);
                txtday = itemView.findViewById(R.id.day_time);
                txtmintemp = itemView.findViewById(R.id.min_temp);
                txtmaxtemp = itemView.findViewById(R.id.max_temp);
                weatherimg = itemView.findViewById(R.id.weather_img);
                itemLayout = itemView.findViewById(R.id.l1);
            }

            @Override
            public void onBind(int position) {
                com.telsanex.model.weathermodel.List weather = weatherModelList.get(position);

                long temp = weather.getDt() * 1000L;
                // "E" gives the short weekday name in the default locale.
                SimpleDateFormat df2 = new SimpleDateFormat("E");
                String dayday = df2.format(new Date(temp));

                max = Double.parseDouble(weather.getTemp().getMax().toString());
                min = Double.parseDouble(weather.getTemp().getMin().toString());

                // Truncated by the int cast in the same way as the header, with a degree sign
                // appended.
                txtmaxtemp.setText((int) max + "\u00B0");
                txtmintemp.setText((int) min + "\u00B0");
                txtday.setText(dayday);
                setimage(weatherimg, weather.getWeather().get(0).getIcon());
                // A new listener is attached on every bind, capturing that bind's entry and
                // position. A rebind therefore replaces any stale listener on a recycled holder.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(weather, position);
                    }
                });

            }

            @Override
            protected void clear() {
            }
        }

        /**
         * Sets ic_01d first, so an icon code that matches no case shows that drawable. A null code
         * throws NullPointerException, as any switch on a null String does.
         */
        public void setimage(ImageView weatherimg, String icon) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_01d, null);

            // Each case loads the drawable resource named after its icon code.
            switch (icon) {
                case "01d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_01d, null);
                    break;
                case "01n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_01n, null);
                    break;
                case "02d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_02d, null);
                    break;
                case "02n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_02n, null);
                    break;
                case "03d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_03d, null);
                    break;
                case "03n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_03n, null);
                    break;
                case "04d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_04d, null);
                    break;
                case "04n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_04n, null);
                    break;
                case "09d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_09d, null);
                    break;
                case "09n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_09n, null);
                    break;
                case "10d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_10d, null);
                    break;
                case "10n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_10n, null);
                    break;
                case "11d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_11d, null);
                    break;
                case "11n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_11n, null);
                    break;
                case "13d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_13d, null);
                    break;
                case "13n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_13n, null);
                    break;
                case "50d":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_50d, null);
                    break;
                case "50n":
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_50n, null);
                    break;
            }

            // The drawable is read from the shared field, so it holds the icon chosen in this
            // call.
            weatherimg.setImageDrawable(drawable);
        }
    }
}
