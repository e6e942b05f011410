/*
 * Renders notification-setting rows from a list of categories using four row types: a shimmer
 * loader for null entries, a city row, a main row for category id 312, and a toggle row for the
 * rest. For each non-null, non-city row, getItemViewType looks up a saved NotificatioIDModels
 * entry with that category id through ActiveAndroid. It then writes "true" or "false" into the
 * item's isChecked, which the toggle row reads when it binds. Taps on toggle and city rows go to
 * the listener with the item; the main row's tap does nothing.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.CategaryModel.NotificatioIDModels;

import java.util.List;

public class NotifiactionSettingAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type codes. Toggle rows use the literal 1, returned directly by getItemViewType.
     */
    private final int loader_Type=0;
    private final int city_Type=2;
    private final int main_type=3;

    private final OnItemClickListener onItemClickListener;
    private final Context context;
    /**
     * Null entries stand for loading placeholders. The list is held by reference as passed in.
     */
    private List<CategoryModelss> categoryModelList ;

   public NotifiactionSettingAdapter(Context context, List<CategoryModelss> categoryModelList,  OnItemClickListener onItemClickListener) {
       this.context = context;
       this.categoryModelList = categoryModelList;
               this.onItemClickListener = onItemClickListener;

   }

    /**
     * Replaces the list and redraws all rows, which re-runs the saved-state lookup for each one.
     */
    public void setdata(List<CategoryModelss> list)
{
   this.categoryModelList=list;
   notifyDataSetChanged();
}
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
// Each view type inflates its own layout; any type other than 0, 2 or 3 falls through to the
// toggle row.
if (viewType==loader_Type)
{
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader_more_noti, parent, false);

    return new LoadMoreHolder(view);
}
 if (viewType==city_Type)
{
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_city, parent, false);

    return new CityViewHolder(view);
   }
 if (viewType==main_type)
{
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_main, parent, false);

    return new MainViewHolder(view);
   }
else {


    View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);


    return new SingleViewHolder(view);
}
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder type implements onBind and reads its item from categoryModelList itself.
        holder.onBind(position);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
       // Must run before the type is returned, so isChecked is current when the toggle row binds.
       // The null check comes first because loader entries are null. englishcatname must be
       // non-null for all other entries. The query runs every time RecyclerView asks for the type.
       if(categoryModelList.get(position)!=null&&!categoryModelList.get(position).englishcatname.equals("city"))
       savetextcolor(position);
       if (categoryModelList.get(position)==null)

           return loader_Type;


        else if (categoryModelList.get(position).englishcatname.equals("city"))
            return city_Type;


        else if (categoryModelList.get(position).categoryId==312)
            return main_type;
        else
            return 1;

    }

    /**
     * Any matching row marks the category as checked. Example: category id 7 with one saved row
     * gives "true"; with none it gives "false".
     */
    private void savetextcolor(int position) {


  List<NotificatioIDModels> releasedStudentModelLists=new Select().
                from(NotificatioIDModels.class)
                .where("catid =?", categoryModelList.get(position).categoryId)
                .execute();




        if (releasedStudentModelLists.size()==0)
        {
            categoryModelList.get(position).isChecked = "false";
        }
        else
        {
            categoryModelList.get(position).isChecked = "true";
        }


    }

    @Override
    public int getItemCount() {
        return categoryModelList.size();
    }
   public interface OnItemClickListener {
        void onItemClick(CategoryModelss item);
    }

    /**
     * Static because it needs no adapter state, only its own shimmer view.
     */
    static class LoadMoreHolder extends  BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;


        LoadMoreHolder(View itemView) {
            super(itemView);


            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);

        }

        @Override
        protected void clear() {

        }

        /**
         * Starts the shimmer animation; any exception is printed and swallowed so binding
         * continues.
         */
        public void onBind(int position) {
            try {
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class SingleViewHolder extends BaseViewHolder {
       TextView catname;
        ToggleButton toggleButton;

        SingleViewHolder(View view) {
            super(view);
            catname = view.findViewById(R.id.cat_name);
            toggleButton = view.findViewById(R.id.cat_id);
        }
        public void onBind(int pos) {
            super.onBind(pos);

            CategoryModelss cat = categoryModelList.get(pos);

            catname.setText(cat.category);
            // Boolean.parseBoolean gives true only for "true", ignoring case, and false for
            // anything else including null.
            toggleButton.setChecked(Boolean.parseBoolean(cat.isChecked()));

            // The adapter does not change isChecked on tap. The next view-type lookup re-reads the
            // saved state.
            toggleButton.setOnClickListener(v ->
                    onItemClickListener.onItemClick(cat));

        }


        @Override
        protected void clear() {

        }
    }

    class CityViewHolder extends  BaseViewHolder {
        TextView catname;


        CityViewHolder(View view) {
            super(view);
            catname = view.findViewById(R.id.cat_name);

        }

        @Override
        protected void clear() {

        }

        public void onBind(int pos) {
            super.onBind(pos);

            CategoryModelss cat= categoryModelList.get(pos);
            catname.setText(cat.category);
            // The city row reacts to taps on its text only, reporting the item to the listener.
            catname.setOnClickListener(v ->
                    onItemClickListener.onItemClick(cat));

        }}

    class MainViewHolder extends  BaseViewHolder {
        TextView catname;


        MainViewHolder(View view) {
            super(view);
            catname = view.findViewById(R.id.cat_name);

        }

        @Override
        protected void clear() {

        }

        public void onBind(int pos) {
            super.onBind(pos);

            CategoryModelss cat= categoryModelList.get(pos);
            catname.setText(cat.category);
            // The main row's text accepts taps but does nothing with them.
            catname.setOnClickListener(v ->{} );

        }}

}
