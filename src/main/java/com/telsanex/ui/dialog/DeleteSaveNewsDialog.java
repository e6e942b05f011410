/*
 * Builds one dialog whose type string picks its mode for a single AllNews article: delete
 * confirmation, delete-then-notice, saved notice, or exit confirmation. onCreate inflates
 * news_dialog, widens the window, then runs init, setlistener and setdata; setdata fills the texts
 * for the chosen type and, in "MyDelete" mode, calls yesout at once. A yes click goes to yesout,
 * which switches on the same type to delete the MyNews row by news id, finish the host activity,
 * or end the process. A no click dismisses, and in "MyDelete" mode it also finishes the host
 * activity.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.util.FirebaseHelper;

public class DeleteSaveNewsDialog extends Dialog {
    TextView titletxt;
    TextView messagetxt;
    TextView btnno;
    TextView btnyes;
    public Activity c;
    public Dialog d;
    private final AllNews item;
    private final String type;
    /**
     * Used only as the category argument of the logging calls.
     */
    private final String categoryname;

    public DeleteSaveNewsDialog(Activity activity, String categoryname, AllNews item, String type) {
        super(activity);
        this.categoryname = categoryname;

        this.c = activity;
        this.item = item;
        this.type = type;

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
        Log.d("dfsd", "setdata: " + type);
        // This branch compares type with the text of the delete string resource, not with a
        // literal, so the caller must pass that resolved text. The logging call runs as soon as
        // the dialog is shown, before any button is pressed.
        if (type.equals(c.getResources().getString(R.string.delete))) {
            titletxt.setText(c.getResources().getString(R.string.delete));
            messagetxt.setText(c.getResources().getString(R.string.Are_you_sure_you_want_));
            btnno.setVisibility(View.VISIBLE);
            btnyes.setVisibility(View.VISIBLE);
            btnno.setText(c.getResources().getString(R.string.No));
            btnyes.setText(c.getResources().getString(R.string.Yes));
            FirebaseHelper.clickarticle(getContext(),"Saved News","Delete", item.eng_headline, item.auth_name, categoryname, item.crtdDate, item.newsId, item.dtls, item.tagsKeys, "TEXT", String.valueOf(item.authorId), item.estimated_reading_time, "Home","Saved_delete");
        } else if (type.equals("MyDelete")) {
            yesout();
            titletxt.setText(c.getResources().getString(R.string.delete));
            messagetxt.setText(c.getResources().getString(R.string.News_has_been_successfully_deleted));
            btnno.setVisibility(View.VISIBLE);
            btnno.setText(c.getResources().getString(R.string.ok));
            btnyes.setVisibility(View.GONE);
            FirebaseHelper.clickarticle(getContext(),"Saved News","Delete", item.eng_headline, item.auth_name, categoryname, item.crtdDate, item.newsId, item.dtls, item.tagsKeys, "TEXT", String.valueOf(item.authorId), item.estimated_reading_time, "Home","Saved_delete");
        }else if (type.equals("Save")) {
            titletxt.setText(c.getResources().getString(R.string.Saved));
            messagetxt.setText(c.getResources().getString(R.string.News_has_been_successfully_saved));
            btnno.setVisibility(View.VISIBLE);
            btnno.setText(c.getResources().getString(R.string.ok));
            btnyes.setVisibility(View.GONE);

        }else if(type.equals("MDetele")){
            titletxt.setText(c.getResources().getString(R.string.delete));
            messagetxt.setText(c.getResources().getString(R.string.Are_you_sure_you_want_));
            btnno.setVisibility(View.VISIBLE);
            btnyes.setVisibility(View.VISIBLE);
            btnno.setText(c.getResources().getString(R.string.No));
            btnyes.setText(c.getResources().getString(R.string.Yes));
        }else if (type.equals("exit")) {
        titletxt.setText("Exit");
        messagetxt.setText(c.getResources().getString(R.string.Are_you_sure_you_want_to_go));
        btnno.setText(c.getResources().getString(R.string.No));
        btnyes.setText(c.getResources().getString(R.string.Yes));
        btnno.setVisibility(View.VISIBLE);
        btnyes.setVisibility(View.VISIBLE);
    }

    }

    private void setlistener() {
        btnyes.setOnClickListener(OnclickListener());
        btnno.setOnClickListener(OnclickListener());
    }

    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnyes == view) {
                yesout();
            }
            if (btnno == view) {
                dismiss();
                // Because type is fixed at construction, the OK button on the "MyDelete" notice
                // closes both the dialog and the screen behind it.
                if(type.equals("MyDelete")) {
                    c.finish();
                }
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
        // Cases match type exactly. A type without a case, such as "Save", matches nothing, so a
        // yes click does nothing and the dialog stays open.
        switch (type) {
            case "Delete":

                // Exceptions from the delete are caught and printed, so dismiss still runs when
                // the database call fails.
                try {
                    new Delete().from(MyNews.class).where("news_id = ?", item.newsId).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            // Same delete as the "Delete" case, but it also finishes the host activity after
            // dismissing.
            case "MDetele":
                try {
                    new Delete().from(MyNews.class).where("news_id = ?", item.newsId).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                c.finish();
                break;
            case "exit":
                // System.exit ends the whole process at once.
                System.exit(0);
                if (type.equals("Save")) {
                    dismiss();
                }
                break;
        }
    }

}
