/*
 * Shows subscription plans as selectable cards and keeps one card highlighted. getItemViewType
 * sends plans with a non-zero discount to a layout with a struck-through original price, and sends
 * the others to a plain layout. Both holders share checkedPosition: the card at that adapter
 * position gets the highlight drawable, and every other card gets a white-tinted copy of it. A tap
 * reports the plan to OnItemClickListener, moves checkedPosition, refreshes the card that was
 * highlighted before, and highlights the tapped card directly.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsanex.R;
import com.telsanex.model.epapermodel.SubscriptionOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubscribeListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type codes: 0 for a plan with a discount, 1 for one without. onCreateViewHolder treats
     * any value other than without_discount as discounted.
     */
    private final static int discount = 0;
    private static final int without_discount = 1;
    private final Context context;

    private final OnItemClickListener onItemClickListener;
    private List<SubscriptionOption> subscriptionOptionList;
    /**
     * Adapter position of the highlighted card, read and written by both holders. It starts at the
     * first card.
     */
    private int checkedPosition = 0;

    public SubscribeListAdapter(Context context, List<SubscriptionOption> subscriptionOptionList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.subscriptionOptionList = subscriptionOptionList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (subscriptionOptionList.get(position).getDiscount() != 0)
            return discount;
        else
            return without_discount;
    }

    /**
     * The new list replaces the old one. When it holds more than two plans, the second card
     * (position 1) is highlighted; for example, with three plans position 1 is selected. With one
     * or two plans, checkedPosition keeps its earlier value.
     */
    public void setsubscriptionOptionList(List<SubscriptionOption> subscriptionOptionList) {
        this.subscriptionOptionList = new ArrayList<>();
        this.subscriptionOptionList = subscriptionOptionList;
        if (subscriptionOptionList != null && subscriptionOptionList.size() > 2) {
            checkedPosition = 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == without_discount) {
            view = LayoutInflater.from(context).inflate(R.layout.item_subsrcibe_new_without, parent, false);
            return new WithoutSingleViewHolder(view);
        }

        view = LayoutInflater.from(context).inflate(R.layout.item_subsrcibe_new, parent, false);
        return new SingleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be cleared by passing null.
        return subscriptionOptionList != null ? subscriptionOptionList.size() : 0;
    }

    /**
     * Builds an unselected-card background. The highlight drawable is wrapped, tinted with the
     * given colour in SRC_OVER mode so the colour is painted over the original, and then set on
     * the layout.
     */
    public static void setButtonTint(Context context, LinearLayout button, int tintColor) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.buttonbackground));
        DrawableCompat.setTint(drawable, tintColor);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_OVER);
        button.setBackground(drawable);
    }

    class SingleViewHolder extends BaseViewHolder {

        private final TextView discounttxt;
        private final TextView nametxt;
        private final TextView pricetxt;
        private final TextView discountpricetxt;
        private final LinearLayout l1;

        SingleViewHolder(View view) {
            super(view);

            discounttxt = view.findViewById(R.id.discount_txt);
            nametxt = view.findViewById(R.id.name_txt);
            pricetxt = view.findViewById(R.id.price_txt);
            discountpricetxt = view.findViewById(R.id.discount_price_txt);
            l1 = view.findViewById(R.id.l1);

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            SubscriptionOption subscriptionOptionList1 = subscriptionOptionList.get(position);

            pricetxt.setText(context.getResources().getString(R.string.rupess).concat(String.valueOf(subscriptionOptionList1.getPrice())));
            discountpricetxt.setText(context.getResources().getString(R.string.rupess).concat(String.valueOf(subscriptionOptionList1.getDiscountedPrice())));
            // The original price is struck through, so the discounted price beside it reads as the
            // price to pay.
            pricetxt.setPaintFlags(pricetxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            nametxt.setText(String.valueOf(subscriptionOptionList1.getName()));
            // The string resource SAVE, a space, the discount and "%" are joined, then every ".0"
            // in the whole text is removed. A discount that prints as 15.0 therefore shows as 15%.
            discounttxt.setText(context.getResources().getString(R.string.SAVE).concat(" ").concat((String.valueOf(subscriptionOptionList1.getDiscount())).concat("%")).replace(".0", ""));
            // getAdapterPosition is compared with checkedPosition, the same value the click
            // handler stores.
            if (checkedPosition == getAdapterPosition()) {
                l1.setBackground(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.buttonbackground, null)));

            } else {
                setButtonTint(context, l1, Color.WHITE);
            }


            l1.setOnClickListener(v -> {
                // The listener gets the position from bind time, while the highlight logic uses
                // the current adapter position.
                onItemClickListener.onItemClick(subscriptionOptionList1, position);
                if (checkedPosition != getAdapterPosition()) {
                    // The card that was highlighted before is rebound so that it changes back to
                    // the white tint. The tapped card is not rebound; it is highlighted directly
                    // on the next line.
                    notifyItemChanged(checkedPosition);
                    checkedPosition = getAdapterPosition();

                }
                l1.setBackground(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.buttonbackground, null)));
            });

        }

        @Override
        protected void clear() {

        }

    }

    class WithoutSingleViewHolder extends BaseViewHolder {

        private final TextView discounttxt;
        private final TextView nametxt;
        private final TextView pricetxt;
        private final TextView discountpricetxt;
        private final LinearLayout l1;

        WithoutSingleViewHolder(View view) {
            super(view);

            discounttxt = view.findViewById(R.id.discount_txt);
            nametxt = view.findViewById(R.id.name_txt);
            pricetxt = view.findViewById(R.id.price_txt);
            discountpricetxt = view.findViewById(R.id.discount_price_txt);
            l1 = view.findViewById(R.id.l1);

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            SubscriptionOption subscriptionOptionList1 = subscriptionOptionList.get(position);

            // In this layout the plan's price goes into discountpricetxt and the discounted price
            // into pricetxt, with no strike-through. This is the reverse of the discounted card.
            discountpricetxt.setText(context.getResources().getString(R.string.rupess).concat(String.valueOf(subscriptionOptionList1.getPrice())));
            pricetxt.setText(context.getResources().getString(R.string.rupess).concat(String.valueOf(subscriptionOptionList1.getDiscountedPrice())));
            nametxt.setText(String.valueOf(subscriptionOptionList1.getName()));
            // Built the same way as on the discounted card, so with no discount the text shows the
            // discount with ".0" removed, for example 0% when it prints as 0.0.
            discounttxt.setText(context.getResources().getString(R.string.SAVE).concat(" ").concat((String.valueOf(subscriptionOptionList1.getDiscount())).concat("%")).replace(".0", ""));

            if (checkedPosition == getAdapterPosition()) {
                l1.setBackground(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.buttonbackground, null)));

            } else {
                setButtonTint(context, l1, Color.WHITE);
            }


            l1.setOnClickListener(v -> {
                onItemClickListener.onItemClick(subscriptionOptionList1, position);
                // Same selection move as on the discounted card: refresh the old card, record the
                // new one, then highlight the tapped view.
                if (checkedPosition != getAdapterPosition()) {
                    notifyItemChanged(checkedPosition);
                    checkedPosition = getAdapterPosition();

                }
                l1.setBackground(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.buttonbackground, null)));
            });

        }

        @Override
        protected void clear() {

        }

    }


    public interface OnItemClickListener {
        /**
         * Receives the chosen plan and the position of its card at the time it was bound.
         */
        void onItemClick(SubscriptionOption subscriptionOptionList, int postion);
    }

}
