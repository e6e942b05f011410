/*
 * Reads the saved topics of the given kind, then posts every category that passes the filter and
 * is not among them. The queries run on the calling thread, and setValue needs the main thread.
 */
package com.telsanex.ui.activity.tabview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Select;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.TabListModel;
import com.telsanex.model.TabModels;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The topics that can still be added: the menu's news categories (the CategoryModelss table) that
 * are not yet home tabs ("TAB", TabModels) or Top Stories sections (any other type, TabListModel).
 */
public class EditTabViewModel extends ViewModel {
    private final MutableLiveData<List<CategoryModelss>> alltabMutableLiveData = new MutableLiveData<>();

    public void apicall(String type) {
        // Ids are compared as strings: category 12 is left out when a saved row has cat_id "12".
        Set<String> chosen = new HashSet<>();
        if ("TAB".equals(type)) {
            for (TabModels tab : new Select().from(TabModels.class).execute()) {
                chosen.add(tab.cat_id);
            }
        } else {
            for (TabListModel tab : new Select().from(TabListModel.class).execute()) {
                chosen.add(tab.cat_id);
            }
        }
        List<CategoryModelss> addable = new ArrayList<>();
        for (CategoryModelss category : new Select().from(CategoryModelss.class).execute()) {
            // Only categories with a positive id and type "native" can be added; a null id is
            // skipped before it is unboxed.
            if (category.categoryId != null && category.categoryId > 0 && "native".equals(category.type)
                    && !chosen.contains(String.valueOf(category.categoryId))) {
                addable.add(category);
            }
        }
        alltabMutableLiveData.setValue(addable);
    }

    public MutableLiveData<List<CategoryModelss>> getAlltabMutableLiveData() {
        return alltabMutableLiveData;
    }
}
