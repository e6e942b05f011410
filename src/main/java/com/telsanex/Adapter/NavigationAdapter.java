/*
 * Binds a list of category items into drawer rows, each showing a name, a right arrow and an icon,
 * and tracks one selected row by adapter position. For each row, bind() picks one of three looks
 * from checkedPosition: nothing selected, this row selected, or another row selected. It then
 * takes the icon from a bundled drawable for four name-matched items whose icon text is empty, or
 * loads the item's icon string with Glide otherwise. A tap highlights the row at once, reports the
 * item to the listener, re-binds the previously selected row and moves checkedPosition.
 * setposition and getSelected read and write that same field from outside.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.CategaryModel.CategoryModelss;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Drawer menu with a single selection tracked by adapter position in checkedPosition. The value -1
 * draws no row as highlighted.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.SingleViewHolder> {
    /**
     * Backing list, held by reference as passed in. getItemCount and bind read it directly, so it
     * must be non-null.
     */
    private List<CategoryModelss> menu;
    private final Context context;

    private final OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is drawn selected until setposition or a tap changes it.
     * getSelected indexes menu with this value.
     */
    private int checkedPosition = 0;


    /**
     * The context is used for inflation, resources and Glide. The listener is called only from the
     * row click handler in bind.
     */
    public NavigationAdapter(Context context, List<CategoryModelss> menu, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.menu = menu;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the caller's list and redraws every row. checkedPosition is not reset, so it keeps
     * pointing at the same index in the new list.
     */
    public void setmenu(List<CategoryModelss> menu) {
        this.menu = new ArrayList<>();
        this.menu = menu;
        notifyDataSetChanged();
    }

    @Override
    public SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_navigation, parent, false);


        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleViewHolder holder, int position) {
        // bind also re-installs the click listener, because holders are recycled across positions
        // and must not keep a previous item.
        holder.bind(menu.get(position));
    }

    @Override
    public int getItemCount() {
        return menu.size();
    }

    /**
     * Inner (non-static) class, so it can read context, checkedPosition and the listener, and call
     * notifyItemChanged on the adapter.
     */
    class SingleViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemname;
        private final ImageView itemimage;
        private final RelativeLayout linear;
        /**
         * Built once per holder. The placeholder drawable is shown while an image loads and again
         * if the load fails.
         */
        private final RequestOptions requestOptions;
        /**
         * Reassigned in every selection branch of bind and used only as the end compound drawable
         * of the name.
         */
        Drawable draw;

        SingleViewHolder(View view) {
            super(view);
            itemname = view.findViewById(R.id.item_name);
            itemimage = view.findViewById(R.id.item_image);
            linear = view.findViewById(R.id.linear);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);

        }

        void bind(CategoryModelss item) {

            // The circle background is only applied on API 23 and above. On older releases the
            // image keeps the background it already has.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                itemimage.setBackgroundDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.svg_circle, null)));

            // -1 means no selection, so every row gets the unselected look.
            if (checkedPosition == -1) {
                linear.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    draw = Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rightarrow, null));

                    itemname.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                   TextViewCompat.setCompoundDrawableTintList(itemname, ColorStateList.valueOf(Color.parseColor("#c3c3c3")));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    itemname.setTypeface(null, Typeface.NORMAL);

            }

            else if (checkedPosition == getAdapterPosition()) {
                // Selected row: black arrow tint, highlighted background and bold text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    draw = Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rightarrow, null));
                    itemname.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                    TextViewCompat.setCompoundDrawableTintList(itemname,ColorStateList.valueOf(Color.parseColor("#000000")));
                }
                linear.setBackgroundColor(context.getResources().getColor(R.color.colorbackgrund));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    itemname.setTypeface(null, Typeface.BOLD);

            }

            else {
                // Any other row, while something is selected, gets the same look as the -1 case.
                // Every branch sets background, arrow and typeface, so a recycled view never keeps
                // an earlier row's highlight.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    draw = Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.rightarrow, null));
                    itemname.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                    TextViewCompat.setCompoundDrawableTintList(itemname,ColorStateList.valueOf(Color.parseColor("#c3c3c3")));
                }
                linear.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    itemname.setTypeface(null, Typeface.NORMAL);

            }
            itemname.setText(item.category);

            // Four exact display names with an empty icon string get a bundled drawable. Any other
            // text falls to the last branch, which hands categoryIcon to Glide as it is.
            // categoryIcon must be non-null, since equals is called on it.
            if (item.categoryIcon.equals("") && item.category.equals("मेरा शहर"))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above the drawable goes through Glide, so the holder's
                    // placeholder options apply. Below that it is set directly on the view.
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_mycity, null)))
                            .into(itemimage);
                } else {
                    itemimage.setImageResource(R.drawable.ic_mycity);
                }

            }
             else if (item.categoryIcon.equals("") && item.category.equals("Saved News")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Unlike the first and fourth cases, this icon and the next are
                    // circle-cropped.
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_save, null)))
                            .apply(RequestOptions.circleCropTransform())
                            .into(itemimage);
                } else {
                    itemimage.setImageResource(R.drawable.ic_save);
                }
            }

            else if (item.categoryIcon.equals("") && item.category.equals("Punjab Kesari Premium")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_monarchy, null)))
                            .apply(RequestOptions.circleCropTransform())
                            .into(itemimage);
                } else {
                    itemimage.setImageResource(R.drawable.ic_monarchy);
                }

            } else if (item.categoryIcon.equals("") && item.category.equals("Briefs")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.tab_brief, null)))
                            .into(itemimage);
                } else {
                    itemimage.setImageResource(R.drawable.tab_brief);
                }

            } else {
                // Every other item loads categoryIcon as a URL or path string, circle-cropped,
                // with the placeholder shown on failure.
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(item.categoryIcon)
                        .apply(RequestOptions.circleCropTransform())
                        .into(itemimage);
            }
            // Highlights the tapped row immediately, in black and bold, without waiting for a
            // re-bind.
            itemView.setOnClickListener(view -> {
                linear.setBackgroundColor(context.getResources().getColor(R.color.colorbackgrund));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TextViewCompat.setCompoundDrawableTintList(itemname,ColorStateList.valueOf(Color.parseColor("#000000")));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    itemname.setTypeface(null, Typeface.BOLD);
                // Only a change of selection notifies the listener. The old row is re-bound while
                // checkedPosition still holds its index, and only then is the field moved.
                // Example: row 2 is selected and row 5 is tapped, so the listener gets row 5's
                // item, row 2 is redrawn unselected and checkedPosition becomes 5.
                if (checkedPosition != getAdapterPosition()) {
                    onItemClickListener.onItemClick(item);
                    notifyItemChanged(checkedPosition);
                    checkedPosition = getAdapterPosition();
                }

                else
                {
                    // Tapping the row that is already selected does nothing unless its name is
                    // exactly "Re-Try". In that case the listener gets the item again and the row
                    // is re-bound.
                    if (item.category.equals("Re-Try")) {
                        onItemClickListener.onItemClick(item);
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    }
                }

            });

        }

    }

    /**
     * Receives the item of a row whose tap changed the selection or repeated "Re-Try".
     */
    public interface OnItemClickListener {
        void onItemClick(CategoryModelss item);
    }

    /**
     * Returns null for -1; any other value must be a valid index into menu. setmenu does not
     * adjust checkedPosition, so a shorter list can leave it out of range.
     */
    public CategoryModelss getSelected() {
        if (checkedPosition != -1) {
            return menu.get(checkedPosition);
        }
        return null;
    }
    /**
     * Sets the selection from outside without calling the listener, then redraws all rows. Pass -1
     * to clear it.
     */
    public void setposition(int position)
    {checkedPosition =position;
    notifyDataSetChanged();}

}
