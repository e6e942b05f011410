/*
 * Lists the saved topics of one kind; when a row's remove action fires, it deletes that topic and
 * rereads the table. Top Stories sections are copied into TabModels rows, so one adapter type
 * serves both kinds. The list is reread whenever the page becomes visible, so topics added on the
 * other page show up.
 */
package com.telsanex.ui.activity.tabview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telsanex.R;
import com.telsanex.model.TabListModel;
import com.telsanex.model.TabModels;
import com.telsanex.util.BasicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "My Topics" page: the chosen home tabs ("TAB", TabModels) or Top Stories sections (any other
 * type, TabListModel). In edit mode a row's icon removes that topic.
 */
public class MyTopicsFragment extends BasicFragment {
    private TextView btnsubmit;
    private String type;
    private final List<TabModels> topics = new ArrayList<>();
    private EditTabAdapter<TabModels> adapter;

    public MyTopicsFragment(TextView btnsubmit, String type) {
        this.btnsubmit = btnsubmit;
        this.type = type;
    }

    /** The fragment manager's rebuild after a rotation or a restore; see AllTabFragment. */
    public MyTopicsFragment() {
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null btnsubmit means the no-argument constructor ran; the button and the kind are then
        // taken from the activity's view and its "TYPE" extra.
        if (btnsubmit == null) {
            btnsubmit = requireActivity().findViewById(R.id.btn_submit);
            type = requireActivity().getIntent().getStringExtra("TYPE");
        }
        View v = inflater.inflate(R.layout.fragment_tab, container, false);
        DragSortListView tabList = v.findViewById(R.id.tab_list);
        adapter = new EditTabAdapter<>(btnsubmit, getContext(), topics, topic -> {
            if ("TAB".equals(type)) {
                // Each table is matched on its own column: catid for home tabs, lcatid for Top
                // Stories sections.
                new Delete().from(TabModels.class).where("catid = ?", topic.cat_id).execute();
            } else {
                new Delete().from(TabListModel.class).where("lcatid = ?", topic.cat_id).execute();
            }
            load();
        });
        tabList.setAdapter(adapter);
        load();
        return v;
    }

    /** Reads the chosen topics; Top Stories sections are shown through TabModels objects. */
    private void load() {
        List<TabModels> rows = new ArrayList<>();
        if ("TAB".equals(type)) {
            rows.addAll(new Select().from(TabModels.class).execute());
        } else {
            for (TabListModel section : new Select().from(TabListModel.class).execute()) {
                TabModels row = new TabModels();
                row.setCat_id(section.cat_id);
                row.setCat_name(section.cat_name);
                rows.add(row);
            }
        }
        // The adapter is cleared and refilled rather than replaced, so the list view keeps the
        // same adapter.
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; adapter stays null until then, and load()
        // needs it.
        if (isVisibleToUser && adapter != null) {
            load();
        }
    }
}
