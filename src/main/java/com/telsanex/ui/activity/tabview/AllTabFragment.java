/*
 * Shows the categories that can be added for one list type. It loads them through a
 * fragment-scoped EditTabViewModel and refills the adapter whenever that view model's live data
 * posts a new list. Tapping a row's icon in edit mode stores that category as a TabModels record
 * when the type is "TAB", or as a TabListModel record otherwise, and then asks the view model to
 * load again. The view model and the adapter are created in provideYourFragmentView, and both the
 * observer in onViewCreated and the visibility refresh rely on them.
 */
package com.telsanex.ui.activity.tabview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.telsanex.R;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.TabListModel;
import com.telsanex.model.TabModels;
import com.telsanex.util.BasicFragment;

import java.util.ArrayList;
import java.util.List;

public class AllTabFragment extends BasicFragment {

    ExAllTabAdapter exAllTabAdapter;
    private TextView btnsubmit;
    /**
     * The allTab Adapter.
     */
    private AllTabAdapter<CategoryModelss> allTabAdapter;
    /**
     * The Edit tab view model.
     */
    private EditTabViewModel editTabViewModel;
    /**
     * Passed to every apicall and compared with "TAB" on a tap, so it must be set by then.
     */
    private String type;
    /**
     * The All tab list.
     */
    private List<CategoryModelss> alltablist = new ArrayList<>();

    /**
     * Instantiates a new All tab fragment.
     *
     * @param btnsubmit the btnsubmit
     * @param type      the type
     */
    public AllTabFragment(TextView btnsubmit, String type) {
        this.btnsubmit = btnsubmit;
        this.type = type;
    }

    /**
     * Used when the fragment manager rebuilds the page after a rotation or a restore. The button
     * and the type are then taken from the host screen when the view is made.
     */
    public AllTabFragment() {
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editTabViewModel = new ViewModelProvider(this).get(EditTabViewModel.class);
        // A fragment rebuilt through the no-argument constructor has no button. The button and the
        // type are then taken from the host activity, whose layout must hold R.id.btn_submit.
        if (btnsubmit == null) {
            btnsubmit = requireActivity().findViewById(R.id.btn_submit);
            type = requireActivity().getIntent().getStringExtra("TYPE");
        }
        View v = inflater.inflate(R.layout.fragment_tab, container, false);
        editTabViewModel.apicall(type);
        DragSortListView tabList = v.findViewById(R.id.tab_list);
        ExpandableListView elv = v.findViewById(R.id.expandableListView);
        exAllTabAdapter = new ExAllTabAdapter(btnsubmit, getContext(), alltablist, alltablist);
        elv.setOnGroupExpandListener(groupPosition -> {

        });
        // The adapter is built on this alltablist object, and that list stays its backing list
        // even after the observer points the field at a new one.
        allTabAdapter = new AllTabAdapter(btnsubmit, getContext(), alltablist, modelss -> {
            if (type.equals("TAB")) {
                TabModels model = new TabModels();
                model.setCat_id(String.valueOf(modelss.categoryId));
                model.setCat_name(modelss.category);
                model.setCat_url(modelss.mobUrl);
                model.setDescrip(modelss.cat_url);
                model.setMob_type(modelss.type);
                model.save();
            } else {
                TabListModel model = new TabListModel();
                model.setCat_id(String.valueOf(modelss.categoryId));
                model.setCat_name(modelss.category);
                model.setCat_url(modelss.mobUrl);
                model.setDescrip(modelss.cat_url);
                model.setMob_type(modelss.type);
                model.save();
            }


            // The list is requested again after the save, so it reflects the newly stored record.
            editTabViewModel.apicall(type);
        });
        tabList.setAdapter(allTabAdapter);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        editTabViewModel.getAlltabMutableLiveData().observe(getViewLifecycleOwner(), categoryModelss -> {
            // A fresh list is built here, but the adapter keeps the list it was created with. Its
            // clear and addAll replace that list's contents, which is what getCount reads.
            alltablist = new ArrayList<>();
            alltablist.addAll(categoryModelss);
            allTabAdapter.clear();
            allTabAdapter.addAll(alltablist);
            allTabAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);

        // The page can become visible before its view is made, while the view model is still null;
        // in that case the first load is left to provideYourFragmentView.
        if (isFragmentVisible_) {
            if (editTabViewModel != null)
                editTabViewModel.apicall(type);
        }
    }

}
