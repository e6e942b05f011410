/*
 * Lists subscription orders in a RecyclerView and picks each row's layout and status colour from
 * the order's status string. Null entries show a loading shimmer, and two sentinel statuses show
 * retry rows. Success orders get the active layout with a pdf control, Failure and Aborted share
 * the plain layout in their own colours, and any other status uses the plain layout in gray
 * without a validity date. Holders read orderLists at bind time and report taps through
 * OnItemClickListener with a flag string, and getdatee formats the start date shown on each order.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.epapermodel.OrderList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Type codes are compared in both getItemViewType and onCreateViewHolder, so adding a status means
 * adding a code in both places.
 */
public class OrderListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int load_more_Type = 0;
    private static final int INTERNET_Type = 2;
    private static final int ERROR_Type = 3;
    private static final int order_Types = 4;
    private static final int order_Typef = 5;
    private static final int order_Typec =6;
    private static final int order_Typeo = 7;
    private final Context context;
    /**
     * A null element is the loading row; any other element must have a non-null order status.
     */
    private List<OrderList> orderLists;
    private final OnItemClickListener onItemClickListener;
    public OrderListAdapter(Context context, List<OrderList> orderLists, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.orderLists = orderLists;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every row, the same as setOrderLists.
     */
    public void setpostitem(List<OrderList> galleryList_LatestNews) {
        this.orderLists = galleryList_LatestNews;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == order_Typeo) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
            return new OrderViewHolder(view, context.getResources().getColor(R.color.colorgray), "f");
        }   if (viewType == order_Types) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_active, parent, false);
            return new OrderViewHolderactive(view, context.getResources().getColor(R.color.coloractive), "t");
        }else if (viewType == order_Typef) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
            return new OrderViewHolder(view, context.getResources().getColor(R.color.colorfailure), "t");
        }
        else if (viewType == order_Typec) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
            return new OrderViewHolder(view, context.getResources().getColor(R.color.colorcancel), "t");
        }
       else if (viewType == ERROR_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        } else if (viewType == INTERNET_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_loader_more_noti, parent, false);
        return new LoadMoreHolder(view);
    }

    public void setOrderLists(List<OrderList> orderLists) {
        this.orderLists = orderLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (orderLists.get(position) == null) {
            return load_more_Type;
        }

        if (orderLists.get(position).getOrderStatus().equals("ORDERLISTINTERNET")) {
            return INTERNET_Type;
        }
        if (orderLists.get(position).getOrderStatus().equals("ORDERLISTERROR")) {
            return ERROR_Type;
        }
        if (orderLists.get(position).getOrderStatus().equals("Success")) {
            return order_Types;
        }
        if (orderLists.get(position).getOrderStatus().equals("Failure")) {
            return order_Typef;
        }
        if (orderLists.get(position).getOrderStatus().equals("Aborted")) {
            return order_Typec;
        }
        else return order_Typeo;
    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }
    /**
     * Parses text in yyyy-MM-dd'T'HH:mm:ss form and returns only the day as dd/MM/yyyy followed by
     * (IST), dropping the time of day. Parsing and formatting use the same default time zone, so
     * the calendar day stays the same. Text that fails to parse returns an empty string.
     */
    public String getdatee(String  datentime){

        Log.d("fdfdfd", "getdatee: " + datentime);

                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date newDate = null;
        try {
            newDate = spf.parse(datentime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (newDate == null) {
            return "";
        }


        spf = new SimpleDateFormat("dd/MM/yyyy");

        datentime = spf.format(newDate);
       return  datentime.concat(" (IST)");
    }

    /**
     * Flags sent are Statuscall for a tap on an order row, pdf for the Success row's pdf control,
     * and RE_TRY for the error and no-internet rows.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderList galleryImage, String flag, int position);
    }
    
    /**
     * Plain order row for Failure, Aborted and other statuses. Colour and the t or f flag are
     * fixed per view type, so a recycled holder only gets entries of the same kind.
     */
    public class OrderViewHolder extends BaseViewHolder {
        TextView txtpack;
        TextView txtstatus;
        TextView txtorder;
        TextView txtvalid;
        private final RelativeLayout r1;
        int  color;
        String f;

        OrderViewHolder(View view, int color, String t) {
            super(view);
            txtpack = view.findViewById(R.id.txt_pack);
            txtstatus = view.findViewById(R.id.txt_status);
            txtorder = view.findViewById(R.id.txt_order_id);
            txtvalid = view.findViewById(R.id.txt_valid);
            r1 = view.findViewById(R.id.r1);
            this.color = color;
            this.f = t;

        }

        @Override
        public void onBind(int position) {

            OrderList orders = orderLists.get(position);
            txtstatus.setTextColor(color);
            // Shows the plan name, a slash and the rupee sign, then the amount string as given;
            // plan Gold with amount 99 reads Gold / ₹99.
            txtpack.setText(orders.getPlanName().concat(" / ₹").concat(orders.getTransamount()));
            txtstatus.setText(orders.getOrderStatus());
            // The order id is appended straight after the Order_Id string resource, so any
            // separator must be part of that resource.
            txtorder.setText(context.getResources().getString(R.string.Order_Id).concat(orders.getOrderId()));
            // Only t holders fill the validity text; in the gray other-status rows it keeps
            // whatever the layout defines.
            if (f.equals("t")){
                txtvalid.setText(getdatee(orders.getStartDate()));
            }
            r1.setOnClickListener(v -> onItemClickListener.onItemClick(orders, "Statuscall", position));

        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Row for Success orders, with its own layout and a pdf control beside the status tap.
     */
    public class OrderViewHolderactive extends BaseViewHolder {
        TextView txtpack;
        TextView txtstatus;
        TextView txtorder;
        TextView txtvalid;
        private final RelativeLayout r1;
        int  color;
        String f;
        TextView pdf;
        OrderViewHolderactive (View view, int color, String t) {
            super(view);
            txtpack = view.findViewById(R.id.txt_pack);
            txtstatus = view.findViewById(R.id.txt_status);
            txtorder = view.findViewById(R.id.txt_order_id);
            txtvalid = view.findViewById(R.id.txt_valid);
            r1 = view.findViewById(R.id.r1);
            pdf = view.findViewById(R.id.pdf);
            this.color = color;
            this.f = t;

        }

        @Override
        public void onBind(int position) {


            OrderList orders = orderLists.get(position);
            txtstatus.setTextColor(color);
            txtpack.setText(orders.getPlanName().concat(" / ₹").concat(orders.getTransamount()));
            txtstatus.setText(orders.getOrderStatus());
            txtorder.setText(context.getResources().getString(R.string.Order_Id).concat(orders.getOrderId()));
            if (f.equals("t")){
                txtvalid.setText(getdatee(orders.getStartDate()));
            }
            // The pdf control and the row body report different flags, so the caller can tell a
            // download from a status check.
            pdf.setOnClickListener(v -> onItemClickListener.onItemClick(orders, "pdf", position));
            r1.setOnClickListener(v -> onItemClickListener.onItemClick(orders, "Statuscall", position));

        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Loading row for null entries; binding starts the shimmer, and any failure is printed instead
     * of thrown.
     */
    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View view) {
            super(view);
            mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
            try {
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Shown for ORDERLISTERROR entries; the retry tap returns that sentinel order with flag
     * RE_TRY.
     */
    class EmptyHolder extends BaseViewHolder {
        private final TextView notryagain;

        EmptyHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            OrderList orders = orderLists.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(orders , "RE_TRY", position));
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Shown for ORDERLISTINTERNET entries, with the same retry callback as the error row.
     */
    class InternetHolder extends BaseViewHolder {
        private final TextView notryagain;

        InternetHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            OrderList orders = orderLists.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(orders, "RE_TRY", position));
        }

        @Override
        protected void clear() {
        }
    }
}
