package com.telsanex;

import static org.junit.Assert.assertEquals;

import com.activeandroid.query.Select;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.ui.activity.newsdetail.NewsViewModel;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {
    @Before
    public void server() throws Exception {
        ServerTestSupport.startServer();
    }

    @Test
    public void menuComesFromTheServerAndFillsTheCategoryTable() throws Exception {
        HomeViewModel model = new HomeViewModel();
        ServerTestSupport.await(() -> model.getCateMutableLiveData().getValue() != null);
        List<CategoryModelss> menu = model.getCateMutableLiveData().getValue();
        assertEquals("National", menu.get(1).getCategory());
        assertEquals(2, menu.get(3).subcategoryId.size());
        List<CategoryModelss> rows = new Select().from(CategoryModelss.class).where("CategoryId = ?", 23).execute();
        assertEquals("Football", rows.get(0).getSubcategoryId().get(1).getSubCategoryname());
        assertEquals(menu.size(), new Select().from(CategoryModelss.class).execute().size());

        model.getposition(menu, "-7");
        assertEquals(Integer.valueOf(8), model.getMutableLiveData().getValue());
    }

    @Test
    public void subscriptionCheckAnswersUnpaid() throws Exception {
        HomeViewModel model = new HomeViewModel();
        model.getVerifyModelMutableLiveData().setValue(null);
        model.verifyapi("5");
        ServerTestSupport.await(() -> model.getVerifyModelMutableLiveData().getValue() != null);
        assertEquals(Boolean.FALSE, model.getVerifyModelMutableLiveData().getValue().get(0).getSuccess());
    }

    @Test
    public void storyByIdLoadsThatStory() throws Exception {
        NewsViewModel model = new NewsViewModel(RuntimeEnvironment.getApplication(), "firebase", "1005");
        model.dtlsapicall("1005");
        ServerTestSupport.await(() -> model.getMutableLiveData().getValue() != null);
        AllNews story = model.getMutableLiveData().getValue().get(0);
        assertEquals("1005", story.newsId);
        assertEquals(Integer.valueOf(0), model.getMutableLiveposition().getValue());
        assertEquals(1, model.getMutableLiveData().getValue().size());
    }
}
