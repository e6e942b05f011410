/*
 * Backs a state-name suggestion list with a case-insensitive prefix filter. The list passed in is
 * handed to ArrayAdapter and kept as items, and a separate copy is kept as tempItems. The filter
 * always searches the copy, then clears and refills the shared list in publishResults. Because of
 * this, getCount and getItem always show the latest matches.
 */
package com.telsanex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsanex.R;
import com.telsanex.model.epapermodel.StateList;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends ArrayAdapter<StateList> {

    private final Context context;

    private final List<StateList> items;
    /**
     * Full list of states that filtering never changes, so a shorter query can bring back rows
     * that an earlier, longer query removed.
     */
    private final List<StateList> tempItems;
    private final int resourceId;


    public StateAdapter(@NonNull Context context, int resource, @NonNull List<StateList> objects) {
        super(context, resource, objects);
        this.items = objects;
        this.context = context;
        this.resourceId = resource;
        // full copy of the items, used as the source when filtering
        tempItems = new ArrayList<>(objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {

                // A fresh row can only be inflated when the adapter was built with an Activity
                // context, because the context is cast to Activity to get its inflater.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(resourceId, parent, false);

            }

            StateList state = getItem(position);

            // The layout given as resourceId must contain a TextView with id textView, which shows
            // the state name.
            TextView name = view.findViewById(R.id.textView);

            name.setText(state.getStateName());

        } catch (Exception e) {
            // Any failure while building the row is printed, and the view is returned in whatever
            // state it reached.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public StateList getItem(int position) {
        // Reads from items, which is the list ArrayAdapter's clear and add change, so a position
        // refers to the current filtered list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a slot rather than a particular state and
        // changes after filtering.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return stateFilter;
    }

    private final Filter stateFilter = new Filter() {
        // Text a chosen suggestion turns into: the state name.
        public String convertResultToString(Object resultValue) {
            return ((StateList) (resultValue)).getStateName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives empty results with count 0, and publishResults then clears
            // the whole list.
            if (constraint != null) {
                List<StateList> suggestions = new ArrayList<>();
                for (StateList state : tempItems) {
                    // Both sides are lowercased before the prefix test, so "ke" matches "Kerala"
                    // but not "Karnataka".
                    if (state.getStateName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(state);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<StateList> filterList = (ArrayList<StateList>) results.values;
            // With no matches the list is emptied. Otherwise it is rebuilt from the suggestions
            // and redrawn once after every state is added.
            if (results != null && results.count > 0) {
                clear();
                for (StateList state : filterList) {
                    add(state);
                }
                notifyDataSetChanged();
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };
}
