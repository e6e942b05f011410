/*
 * Shows a list of tax rows. A title of "line" draws a divider row, and every other title draws a
 * title-and-value row. The value gets a currency prefix except on the "Duration" row.
 * getItemViewType picks the row kind from each Tax title, and onCreateViewHolder and
 * onBindViewHolder follow that choice.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsanex.R;
import com.telsanex.model.epapermodel.Tax;

import java.util.ArrayList;
import java.util.List;

public class GstTaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 1 means a divider, 3 means the Duration row, and the literal 2 in getItemViewType means a
     * plain data row.
     */
    private final int lineview = 1;
    private final int Durview = 3;
    private final Context context;
    private List<Tax> taxList;

    public GstTaxAdapter(Context context, List<Tax> taxList) {
        this.context = context;
        this.taxList = taxList;
    }

    /**
     * Adopts the caller's list itself, not a copy, and redraws.
     */
    public void setgsttax(List<Tax> gstlist) {
        this.taxList = new ArrayList<>();
        this.taxList = gstlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both the Duration type and the plain type use the data layout. Only the prefix passed at
        // bind time differs.
        if (viewType == lineview) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_lineview, parent, false);
            return new LineViewHolder(itemView);
        } else {
            View dataView = LayoutInflater.from(context).inflate(R.layout.item_datataxview, parent, false);
            return new DataViewHolder(dataView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == lineview)
            ((LineViewHolder) holder).bind();
        else if (getItemViewType(position) == Durview)
            ((DataViewHolder) holder).bind(taxList.get(position), "");
        else
            ((DataViewHolder) holder).bind(taxList.get(position), "\u20B9 ");
    }

    @Override
    public int getItemViewType(int position) {
        // Each Tax must have a non-null title, or equals throws NullPointerException.
        if (taxList.get(position).getTitle().equals("line"))
            return lineview;
        else if (taxList.get(position).getTitle().equals("Duration"))
            return Durview;
        else
            return 2;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, not as an error.
        if (taxList != null) {
            return taxList.size();
        }

        return 0;
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {

        LineViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {
        }
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtvalue;
        private final TextView txttitle;

        DataViewHolder(View itemView) {
            super(itemView);
            this.txttitle = itemView.findViewById(R.id.txttitle);
            this.txtvalue = itemView.findViewById(R.id.txtvalue);
        }

        /**
         * Joins the prefix and the value. For example, the Duration row with value "12 months"
         * shows "12 months", while other rows show the currency sign before the value. A null
         * value makes concat throw.
         */
        void bind(Tax model, String s) {
            txttitle.setText(model.getTitle());
            txtvalue.setText(s.concat(model.getValue()));

        }
    }

    public interface OnItemClickListener {
        void onItemClick(Tax item);
    }
}
