/*
 * Shows a list of notification categories with a city row at index 0, and turns Firebase Cloud
 * Messaging topic subscriptions on or off as rows are tapped. Category rows are re-read from the
 * local ActiveAndroid table whenever the view model's category LiveData fires. Each chosen
 * subscription is mirrored as a NotificatioIDModels row. The city row's label comes from the
 * "notification_city" preference, which is written by the city picker result and by a location
 * fix, and read again on resume and through the static citycall. The list and adapter are static
 * so citycall can reach them, and onDestroy clears the adapter only when the ending instance is
 * the one that last set contextca.
 */
package com.telsanex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telsanex.Adapter.NotifiactionSettingAdapter;
import com.telsanex.HomeViewModel;
import com.telsanex.R;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.CategaryModel.NotificatioIDModels;
import com.telsanex.ui.activity.citylist.CityListActivity;
import com.telsanex.ui.dialog.NFDialog;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.SharedPreferenceUtils;
import com.telsanex.util.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Static, so it outlives one activity instance and is shared with citycall. Once data has
     * loaded, index 0 holds the city row, and the city refresh paths replace that slot by removing
     * index 0 and inserting a new row there.
     */
    public static List<CategoryModelss> categoryModelList = new ArrayList<>();
    private HomeViewModel viewModel;
    /**
     * Static so citycall can push data to it; onDestroy sets it to null, which is why the delayed
     * refresh and citycall check for null first.
     */
    private static NotifiactionSettingAdapter notifiactionSettingAdapter;
    private TextView btntype;
    /**
     * Set in onCreate; citycall uses it to reach preferences, and onDestroy uses it to tell
     * whether the ending instance owns the static references.
     */
    public static Context contextca;
    private ImageView btnback;

    /**
     * Launches CityListActivity and, on an OK result, moves the city topic subscription from the
     * old stored city to the chosen one.
     */
    ActivityResultLauncher<Intent> cityviewActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            // A "key" of "BACK" means no city was picked, so the subscription,
                            // preference and row are all left as they are.
                            if (!data.getStringExtra("key").equals("BACK")) {
                                try {
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null")).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Must come after the unsubscribe above and before the subscribe
                                // below, which both take the topic name from this preference.
                                SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).setValue("notification_city", data.getStringExtra("key"));


                                // Subscribes to the new city's topic; the completion listener is
                                // empty, so success or failure of the subscription is not acted
                                // on.
                                FirebaseMessaging.getInstance().subscribeToTopic(SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null")).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {

                                    }
                                });


                                // Drops the old city row at index 0 and inserts a fresh one with
                                // the new name, then hands the whole list to the adapter.
                                categoryModelList.remove(0);

                                CategoryModelss categoryModelss = new CategoryModelss();
                                categoryModelss.category = SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "Jalandher");
                                categoryModelss.englishcatname = "city";
                                categoryModelList.add(0, categoryModelss);
                                notifiactionSettingAdapter.setdata(categoryModelList);


                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextca = NotificationSettingActivity.this;
        Intent intent = getIntent();
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        recyclerView = findViewById(R.id.recycler_view);
        btntype = findViewById(R.id.btn_type);
        if (intent != null) {
            if (!intent.getStringExtra("TYPE").equals("home")) {
                btntype.setVisibility(View.GONE);
            }
        }
        btnback = findViewById(R.id.btn_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new VerticalItemDecoration(1, false));
        // Handles taps in three branches: the permission row asks for a location, the city row
        // opens the picker, and any other row toggles its category topic.
        notifiactionSettingAdapter = new NotifiactionSettingAdapter(NotificationSettingActivity.this, categoryModelList, new NotifiactionSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryModelss categoryModelss) {
                // A row whose category text is "PERMISSION_GRANTED" calls getLocation; a
                // NullPointerException from it is printed and the tap still falls through to the
                // button label update below.
                if (categoryModelss.category.equals("PERMISSION_GRANTED")) {
                    try {
                        getLocation();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else if (categoryModelss.englishcatname.equals("city")) {
                    Intent intent1 = new Intent(NotificationSettingActivity.this, CityListActivity.class);
                    intent1.putExtra("TYPECALL", "Notication");
                    cityviewActivityResultLauncher.launch(intent1);
                } else {
                    // Category 312 cannot be toggled here; the observer's delayed task deletes and
                    // re-saves its NotificatioIDModels row on every refresh.
                    if (categoryModelss.categoryId != 312) {
                        String cate = String.valueOf(categoryModelss.categoryId);
                        // isChecked is a string holding the state before the tap. For example,
                        // categoryId 45 with "true" unsubscribes from topic "45" and deletes its
                        // row; with any other value it subscribes to "45" and saves a row.
                        if (categoryModelss.isChecked.equals("true")) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(cate).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                            // Removes every saved row with this catid, so duplicates are cleared
                            // as well.
                            new Delete().from(NotificatioIDModels.class).where("catid = ?", categoryModelss.categoryId).execute();
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic(cate).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                            // The saved row stores the id together with both names, so the
                            // subscription choice persists across launches.
                            NotificatioIDModels notificatioIDModels = new NotificatioIDModels();
                            notificatioIDModels.catid = categoryModelss.categoryId;
                            notificatioIDModels.catname = categoryModelss.category;
                            notificatioIDModels.englishcatname = categoryModelss.englishcatname;
                            notificatioIDModels.save();


                        }
                        notifiactionSettingAdapter.notifyDataSetChanged();
                    }
                }
                // Runs after every tap, whatever the branch. A count of exactly one saved row,
                // such as only the row for 312, shows Skip; zero or two or more rows show Done.
                List<NotificatioIDModels> list = new Select().from(NotificatioIDModels.class).execute();
                if(list!=null) {
                    if(list.size()==1) {
                        btntype.setText(getResources().getString(R.string.Skip));
                    }else{
                        btntype.setText(getResources().getString(R.string.Done));
                    }
                }else {
                    btntype.setText(getResources().getString(R.string.Skip));
                }
            }
        });

        // Appends a null placeholder entry before any data is loaded; the delayed task in the
        // observer drops a trailing null from the list.
        categoryModelList.add(null);
        notifiactionSettingAdapter.notifyItemInserted(categoryModelList.size() - 1);


        recyclerView.setAdapter(notifiactionSettingAdapter);
        // The list the LiveData delivers is ignored; every change triggers a fresh read of the
        // whole category table.
        viewModel.getCateMutableLiveData().observe(this, new Observer<List<CategoryModelss>>() {
            @Override
            public void onChanged(List<CategoryModelss> list) {
                // Points the static field at a new list, so the adapter keeps showing the old list
                // until setdata is called in the delayed task.
                categoryModelList = new Select().from(CategoryModelss.class).execute();

                List<CategoryModelss> categoryModelssList = new ArrayList<>();

                // Collects the stored rows with these fixed negative ids so they can be left out
                // of the settings list.
                categoryModelssList.addAll(new Select().from(CategoryModelss.class).where("CategoryId = ?", "-2").execute());
                categoryModelssList.addAll(new Select().from(CategoryModelss.class).where("CategoryId = ?", "-1").execute());
                categoryModelssList.addAll(new Select().from(CategoryModelss.class).where("CategoryId = ?", "-6").execute());
                categoryModelssList.addAll(new Select().from(CategoryModelss.class).where("CategoryId = ?", "-7").execute());
                categoryModelssList.addAll(new Select().from(CategoryModelss.class).where("CategoryId = ?", "-33").execute());
                categoryModelssList.addAll(new Select().from(CategoryModelss.class).where("CategoryId = ?", "-4").execute());
                // removeAll drops every element that equals one of the collected rows, matched
                // through CategoryModelss.equals.
                for (int i = 0; i < categoryModelssList.size(); i++) {
                    categoryModelList.removeAll(categoryModelssList);
                }

                // The Handler is created on the main thread, where LiveData observers run, so this
                // block also runs there, 500 ms later.
                new Handler().postDelayed(() -> {
                    if (categoryModelList.size() != 0) {
                        if (categoryModelList.get(categoryModelList.size() - 1) == null) {
                            categoryModelList.remove(categoryModelList.size() - 1);
                        }
                    }
                    // Deleting before saving leaves exactly one row for 312 after each refresh,
                    // and clears any saved row named "city".
                    new Delete().from(NotificatioIDModels.class).where("catid = ?", 312).execute();
                    new Delete().from(NotificatioIDModels.class).where("englishcatname = ?", "city").execute();
                    NotificatioIDModels notificatioIDModels1 = new NotificatioIDModels();
                    notificatioIDModels1.catid = 312;
                    notificatioIDModels1.catname = "मुख्य समाचार";
                    notificatioIDModels1.englishcatname = "Top Story";
                    notificatioIDModels1.save();
                    // Rebuilds the city row at index 0, replacing an existing city row there. A
                    // stored "notification_city" is shown as is; the "null" default means none is
                    // stored, so a prompt is shown instead.
                    if (categoryModelList.size() != 0) {
                        if (categoryModelList.get(0).englishcatname.equals("city")) {
                            categoryModelList.remove(0);
                        }
                        CategoryModelss categoryModelss = new CategoryModelss();
                        if (!SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null").equals("null")) {
                            categoryModelss.category = SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null");
                        } else {
                            categoryModelss.category = "Please Select the City ";
                        }
                        categoryModelss.englishcatname = "city";
                        categoryModelList.add(0, categoryModelss);
                    }
                    // The adapter is null if the activity was destroyed before the 500 ms delay
                    // ran out.
                    if (notifiactionSettingAdapter != null) {
                        notifiactionSettingAdapter.setdata(categoryModelList);
                    }
                }, 500);

            }
        });


        btnback.setOnClickListener(this);
        btntype.setOnClickListener(this);

        // Writing "yes1" before showing the dialog makes any value other than "yes" skip it later,
        // so the dialog appears at most once.
        if (SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("first_time", "yes").equals("yes")) {
            SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).setValue("first_time", "yes1");
            final NFDialog nfreminderDialog = new NFDialog(NotificationSettingActivity.this);
            // Sets the window animation style and keeps a touch outside the dialog from dismissing
            // it.
            nfreminderDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            nfreminderDialog.setCanceledOnTouchOutside(false);
            nfreminderDialog.show();
            nfreminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // On dismiss, stores "setting_f" as "F" and calls settingRequests.
                    SharedPreferenceUtils.getInstance(context).setValue("setting_f", "F");
                    settingRequests(NotificationSettingActivity.this);
                }
            });


        }
    }


    /**
     * Static refresh of the city row from outside the activity. It does nothing while the adapter
     * is null, for example after onDestroy, or while the list is empty. The label falls back to
     * "Please Select the City" when no city is stored.
     */
    public static void citycall() {

        if (categoryModelList != null && notifiactionSettingAdapter != null) {
            if (categoryModelList.size() != 0) {
                if (categoryModelList.get(0).englishcatname.equals("city")) {
                    categoryModelList.remove(0);
                }
                CategoryModelss categoryModelss = new CategoryModelss();
                categoryModelss.category = SharedPreferenceUtils.getInstance(contextca).getStringValue("notification_city", "Please Select the City");
                categoryModelss.englishcatname = "city";
                categoryModelList.add(0, categoryModelss);
                notifiactionSettingAdapter.setdata(categoryModelList);
            }
        }


    }


    /**
     * Supplies the layout resource id to BaseActivity.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_notification_setting;
    }


    /**
     * Stores the new coordinates, takes a city name from get_geocode, and fills "my_city" and
     * "notification_city" only where they are still unset.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            this.mLastLocation = location;
            SharedPreferenceUtils.getInstance(this).setValue("current_lat", String.valueOf(mLastLocation.getLatitude()));
            SharedPreferenceUtils.getInstance(this).setValue("current_long", String.valueOf(mLastLocation.getLongitude()));
            List<Address> addresses = null;
            addresses = get_geocode();
            // Stays empty if get_geocode returns null or an empty list, because the exception from
            // get(0) is caught below. The locality is preferred, with the sub-admin area used when
            // the locality is null.
            String city = "";
            try {
                if (addresses.get(0).getLocality() == null) {
                    city = addresses.get(0).getSubAdminArea();
                } else {
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            SharedPreferenceUtils.getInstance(this).setValue("geo_city", city);
            SharedPreferenceUtils.getInstance(this).setValue("geo_city_state", String.valueOf(mLastLocation.getLatitude()));
            SharedPreferenceUtils.getInstance(this).setValue("geo_city_country", String.valueOf(mLastLocation.getLongitude()));
            // Each check uses a different default, so a missing key passes the first check, a
            // stored "null" passes the second, and a stored "PERMISSION_GRANTED" passes the third;
            // a real city name stored earlier is never overwritten.
            if (SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "").isEmpty() || SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "null").equals("null") || SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {
                if (addresses != null) {
                    try {
                        SharedPreferenceUtils.getInstance(this).setValue("my_city", city);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                SharedPreferenceUtils.getInstance(this).setValue("my_city_state", String.valueOf(mLastLocation.getLatitude()));
                SharedPreferenceUtils.getInstance(this).setValue("my_city_country", String.valueOf(mLastLocation.getLongitude()));

            }

            // Uses the same rule for the notification city. When it applies, the city row at index
            // 0 is replaced and the device subscribes to the geocoded city's topic.
            if (SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "").isEmpty() || SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null").equals("null") || SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {
                if (addresses != null) {
                    try {
                        SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).setValue("notification_city", city);
                        CategoryModelss categoryModelss = new CategoryModelss();
                        if (!SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null").equals("null")) {
                            categoryModelList.remove(0);
                            categoryModelss.category = SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "null");
                            categoryModelss.englishcatname = "city";
                            categoryModelList.add(0, categoryModelss);
                            notifiactionSettingAdapter.setdata(categoryModelList);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(city).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (NullPointerException e) {
            // Catches a NullPointerException anywhere in the method, for example when the location
            // passed in is null, so the callback never throws.
            e.printStackTrace();
        }
    }


    /**
     * Both the back button and the Skip/Done button only close the screen; subscriptions are
     * already saved as each row is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v == btnback) {
            finish();
        }
        if (v == btntype) {
            finish();
        }
    }

    /**
     * Replaces index 0 with a city row on every resume. For example, on a first launch the list is
     * [null], so the placeholder is removed and the city row becomes the only entry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (categoryModelList != null) {
            if (categoryModelList.size() != 0) {
                categoryModelList.remove(0);
                CategoryModelss categoryModelss = new CategoryModelss();
                categoryModelss.category = SharedPreferenceUtils.getInstance(NotificationSettingActivity.this).getStringValue("notification_city", "Please Select the City");
                categoryModelss.englishcatname = "city";
                categoryModelList.add(0, categoryModelss);
                notifiactionSettingAdapter.setdata(categoryModelList);
            }
        }
    }

    /**
     * Clears the static references only when this instance is the one stored in contextca, so an
     * older instance being destroyed late leaves a newer instance's adapter in place.
     */
    @Override
    protected void onDestroy() {
        if (contextca == this) {
            contextca = null;
            notifiactionSettingAdapter = null;
        }
        super.onDestroy();
    }
}
