/*
 * Serves the expandable list of addable categories: each category is a group whose children are
 * its sub-categories, drawn with the platform's simple list rows and their text1 field.
 */
package com.telsanex.ui.activity.tabview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.CategaryModel.SubcategoryModel;

import java.util.List;

/**
 * The addable categories as groups, with their sub-categories as children.
 */
public class ExAllTabAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * Held by reference, so changes to this list show once the list view is told the data changed.
     */
    private final List<CategoryModelss> groups;

    public ExAllTabAdapter(TextView btnsubmit, Context context, List<CategoryModelss> groups, List<CategoryModelss> all) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    private List<SubcategoryModel> children(int group) {
        // A category with no sub-category list counts as having none, so the counts and lookups
        // never read a null list.
        List<SubcategoryModel> list = groups.get(group).getSubcategoryId();
        return list == null ? java.util.Collections.emptyList() : list;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return children(group).size();
    }

    @Override
    public Object getGroup(int group) {
        return groups.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return children(group).get(child);
    }

    @Override
    public long getGroupId(int group) {
        // Ids are the group and child positions; hasStableIds() returns false, so the list view
        // does not rely on them across changes.
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is set again.
        View v = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) v.findViewById(android.R.id.text1)).setText(groups.get(group).category);
        return v;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) v.findViewById(android.R.id.text1)).setText(children(group).get(child).getSubCategoryname());
        return v;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        // Every child can be selected, so child click listeners receive taps.
        return true;
    }
}
