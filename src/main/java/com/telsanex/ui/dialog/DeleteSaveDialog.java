/*
 * Shows a confirmation dialog for removing one saved article from a list that a MyNewsListAdapter
 * displays. The constructor stores the list, the adapter, the row position and the item list.
 * onCreate inflates news_dialog, widens the window to full width, then runs init, setlistener and
 * setdata in that order, because the other two need the views that init finds. Pressing yes runs
 * yesout, which deletes the MyNews row by news id, updates the list and adapter, reports the
 * action through FirebaseHelper and dismisses; pressing no only dismisses.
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

import com.activeandroid.query.Delete;
import com.telsanex.Adapter.MyNewsListAdapter;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.util.FirebaseHelper;

import java.util.List;

public class DeleteSaveDialog extends Dialog {
    TextView titletxt;
    TextView messagetxt;
    TextView btnno;
    TextView btnyes;
    public Activity c;
    public Dialog d;
    List<MyNews> myNewsList;
    /**
     * Index in myNewsList of the row to remove. yesout uses it for both the list removal and the
     * adapter notifications.
     */
    int position;
    MyNewsListAdapter myNewsListAdapter;
    private final String type;
    /**
     * Only item.get(0) is read: it supplies the news id for the database delete and the fields for
     * the logging call.
     */
    private final List<MyNews> item;

    public DeleteSaveDialog(int position, List<MyNews> myNewsList, MyNewsListAdapter myNewsListAdapter, Activity activity, List<MyNews> item, String type) {
        super(activity);
        this.c = activity;
        this.item = item;
        this.type = type;
        this.myNewsList = myNewsList;
        this.position = position;
        this.myNewsListAdapter = myNewsListAdapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        init();
        setlistener();
        setdata();

    }



    private void setdata() {
        // Texts and button visibility are set only when type is exactly "MyDetele"; any other type
        // keeps the layout's own defaults.
        if(type.equals("MyDetele")){
            titletxt.setText(c.getResources().getString(R.string.delete));
            messagetxt.setText(c.getResources().getString(R.string.Are_you_sure_you_want_));
            btnno.setVisibility(View.VISIBLE);
            btnyes.setVisibility(View.VISIBLE);
            btnno.setText(c.getResources().getString(R.string.No));
            btnyes.setText(c.getResources().getString(R.string.Yes));
        }


    }

    private void setlistener() {
        btnyes.setOnClickListener(OnclickListener());
        btnno.setOnClickListener(OnclickListener());
    }

    /**
     * Each call builds a new lambda that tests the clicked view by identity against both buttons,
     * so one factory serves yes and no.
     */
    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnyes == view) {
                yesout();
            }
            if (btnno == view) {
                dismiss();
            }

        };
    }

    private void init() {
        titletxt = findViewById(R.id.title_txt);
        messagetxt = findViewById(R.id.message_txt);
        btnno = findViewById(R.id.btn_no);
        btnyes = findViewById(R.id.btn_yes);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void yesout() {

        // ActiveAndroid deletes every MyNews row whose news_id column equals the first item's
        // newsId.
        new Delete().from(MyNews.class).where("news_id = ?", item.get(0).newsId).execute();
        myNewsList.remove(position);
        myNewsListAdapter.notifyItemRemoved(position);
        // When the last entry is removed, a null entry is put back at index 0 and announced as
        // inserted, so the adapter receives a list with a null row instead of an empty one.
        if (myNewsList.size() == 0) {
            myNewsList.add(null);
            myNewsListAdapter.notifyItemInserted(0);
        }
        // This rebinds the rows from the removed index onward so they pick up their shifted
        // positions. Example: removing index 2 from 5 entries leaves 4 and rebinds from 2 with
        // count 2.
        myNewsListAdapter.notifyItemRangeChanged(position, myNewsList.size() - position);
        // The first item's fields go to FirebaseHelper.clickarticle under the "Saved News" /
        // "Delete" labels; dismiss runs only after the list and adapter updates.
        FirebaseHelper.clickarticle(c,"Saved News","Delete", item.get(0).eng_headline, item.get(0).auth_name, "Saved News", item.get(0).crtdDate, item.get(0).newsId, item.get(0).dtls, item.get(0).tagsKeys, "TEXT", String.valueOf(item.get(0).authorId), item.get(0).estimated_reading_time, "Home","Saved_delete");
        dismiss();
    }

}
