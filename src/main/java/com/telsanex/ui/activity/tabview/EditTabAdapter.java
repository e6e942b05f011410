/*
 * Lists the saved TabModels records by name, each with a remove icon. A record goes to the
 * callback when its icon is tapped in edit mode while more than two records remain. Edit mode
 * comes from the text of the shared button, read at each draw: any text but "Edit" makes taps work
 * and gives the icon its normal colour, while "Edit" greys the icon. Rows are recycled through a
 * holder kept in the view's tag.
 */
package com.telsanex.ui.activity.tabview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telsanex.R;
import com.telsanex.model.TabModels;

import java.util.List;

public class EditTabAdapter<T> extends ArrayAdapter<T> {

    /**
     * The Ctx.
     */
    Context ctx;
    /**
     * For inflate the layout.
     */
    LayoutInflater inflater;
    /**
     * The Edit boolean.
     */
    public boolean editboolen = true;
    /**
     * The Allcategories.
     */
    List<TabModels> allcategories;
    private final TextView btnsubmit;
    private final OnItemClickListener onItemClickListener;


    /**
     * Instantiates a new Edit tab adapter.
     *
     * @param btn    the btn
     * @param _ctx   the ctx
     * @param mlist  the mlist
     * @param listss the listss
     */
    public EditTabAdapter(TextView btn, Context _ctx, List<T> mlist, OnItemClickListener listss) {
        super(_ctx, R.layout.tab_item, mlist);

        // Unchecked cast, so the list must hold TabModels; it is the same list object the base
        // adapter edits.
        this.allcategories = (List<TabModels>) mlist;
        inflater = LayoutInflater.from(_ctx);
        ctx = _ctx;
        btnsubmit = btn;
        onItemClickListener = listss;
    }

    @Override
    public int getCount() {
        return allcategories.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they do not stay stable when the list changes.
        return i;
    }

    @NonNull
    @Override
    public View getView(int i, View convertView, @NonNull ViewGroup viewGroup) {

        editboolen = !btnsubmit.getText().equals("Edit");

        final ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tab_item, viewGroup, false);
            mViewHolder.menutitle = (TextView) convertView.findViewById(R.id.title);
            mViewHolder.del = (ImageView) convertView.findViewById(R.id.del);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        String str;
        try {
            str = allcategories.get(i).cat_name;
        } catch (Exception e) {
            str = "";
            e.printStackTrace();
        }
        mViewHolder.menutitle.setText(Html.fromHtml("<b>" + str + "</b>"));


        mViewHolder.menutitle.setFocusable(false);
        // The listener is set again on every bind, so a recycled row passes the record at its
        // current position.
        mViewHolder.del.setOnClickListener(view -> {
            if (editboolen) {
                // At least three records must exist for a tap to reach the callback: with 3
                // records it passes, with 2 the toast shows and the callback is not called.
                if (allcategories.size() > 2) {
                    onItemClickListener.onItemClick(allcategories.get(i));

                } else {
                    Toast.makeText(ctx, "SORRY! not less then 2", Toast.LENGTH_SHORT).show();
                }

            }

        });
        // Outside edit mode the icon is tinted light grey. In edit mode the tint is cleared, which
        // matters for recycled rows that were tinted before.
        if (!editboolen) {
            mViewHolder.del.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorlightgray), PorterDuff.Mode.SRC_IN);
        } else {
            mViewHolder.del.clearColorFilter();
        }
        return convertView;
    }


    /**
     * The interface On item click listener.
     */
    public interface OnItemClickListener {
        /**
         * On item click.
         *
         * @param categoryModelss the category modelss
         */
        void onItemClick(TabModels categoryModelss);
    }

    static class ViewHolder {
        /**
         * The Del.
         */
        ImageView del;
        /**
         * The Menutitle.
         */
        TextView menutitle;
    }
}
