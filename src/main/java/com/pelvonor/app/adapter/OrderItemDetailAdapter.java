/*
 * Shows an order's status log as a vertical timeline in a RecyclerView, one row per SaleLogBean.
 * onCreateViewHolder inflates a row, and the holder's constructor binds its views.
 * onBindViewHolder sets the timeline marker from the row's position, splits the operator time into
 * date and time, and maps the status string to a title, optional detail text and an arrow. Callers
 * swap in a collapsed or expanded list through setHideList or setOpenList, which also set the
 * isHide flag that is read only when drawing the last row; row clicks go to an optional listener
 * set with setOnItemClick.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleLogBean;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.order.SaleOrderStatus;

import java.util.List;

public class OrderItemDetailAdapter extends RecyclerView.Adapter<OrderItemDetailAdapter.OrderItemDetailHolder> {

    /**
     * These are the current rows. The two list setters replace them whole rather than merging, and
     * getItemCount and binding read them by reference.
     */
    private List<SaleLogBean> listData;
    private Context context;
    /**
     * True for the collapsed list (the default, and after setHideList) and false after
     * setOpenList. It only changes the bottom line colour of the last row.
     */
    private boolean isHide = true;

    public OrderItemDetailAdapter(Context context, List<SaleLogBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Returns the adapter's own list reference, so changes made through it show up on the next
     * refresh.
     */
    public List<SaleLogBean> getMyResults(){
        return listData;
    }

    @NonNull
    @Override
    public OrderItemDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_item_detail_list_view, parent, false);
        return new OrderItemDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderItemDetailHolder holder, final int position) {
        final SaleLogBean saleLogBean = listData.get(position);
        // These four branches pick the timeline marker by position, and each one sets all five
        // marker views because recycled holders would otherwise keep the previous row's state.
        // With a list of size 1, position 0 is also the last index and lands here. With a list of
        // size 3, position 0 takes the next branch, position 1 the final branch, and position 2
        // the last-row branch.
        if (position ==0 && position == listData.size()-1){
            holder.topLineView.setVisibility(View.GONE);
            holder.garyPointIv.setVisibility(View.GONE);
            holder.yellowPointIv.setVisibility(View.VISIBLE);
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.emptyView.setVisibility(View.GONE);
        }else if (position == 0){
            holder.topLineView.setVisibility(View.GONE);
            holder.garyPointIv.setVisibility(View.GONE);
            holder.yellowPointIv.setVisibility(View.VISIBLE);
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_DDDDDD));
            holder.emptyView.setVisibility(View.VISIBLE);
        }else if (position == listData.size()-1){
            // The last row keeps a grey bottom line while the list is collapsed and a white one
            // when the list is fully opened.
            if (isHide){
                holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_DDDDDD));
            }else {
                holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.garyPointIv.setVisibility(View.VISIBLE);
            holder.yellowPointIv.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
        }else {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.garyPointIv.setVisibility(View.VISIBLE);
            holder.yellowPointIv.setVisibility(View.GONE);
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_DDDDDD));
            holder.emptyView.setVisibility(View.VISIBLE);
        }
        // With no operator time, date and time are cleared. The
        // formatted string must hold the date and the time separated by a space: the part before
        // it goes to dateTv, the part after to timeTv.
        if (!TextUtils.isEmpty(saleLogBean.getOperatorTime())) {
            String[] date = CommonUtils.StringToDate(saleLogBean.getOperatorTime()).split(" ");
            holder.dateTv.setText(date[0]);
            holder.timeTv.setText(date[1]);
        } else {
            holder.dateTv.setText("");
            holder.timeTv.setText("");
        }
        // The status is a string compared with each enum value turned into text; for example, a
        // value of 3 matches the status "3". Every match takes its title from the enum
        // description. DRAFT, SUBMIT, CANCEL_USE_CONFIRMATION and every PROCESSING state clear the
        // detail text, while the others set a fixed one. nextIv is shown only for SHIPMENT,
        // RETURN_GOODS, SIGN, USE_CONFIRMATION, RECYCLING_IN_SALES and OLD_PRODUCT.
        if (saleLogBean.getStatus().equals("" +SaleOrderStatus.DRAFT.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.DRAFT.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.SUBMIT.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.SUBMIT.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.GENERATE_SALE_ORDER.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription());
            holder.contentTv.setText("订单已下单，即将发货");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.SHIPMENT_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.SHIPMENT_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.SHIPMENT.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.SHIPMENT.getDescription());
            holder.contentTv.setText("订单已出货，正在发往收获地点");
            holder.nextIv.setVisibility(View.VISIBLE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.RETURN_GOODS_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.RETURN_GOODS_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.RETURN_GOODS.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.RETURN_GOODS.getDescription());
            holder.contentTv.setText(" 订单已退货");
            holder.nextIv.setVisibility(View.VISIBLE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.SIGN_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.SIGN_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.SIGN.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.SIGN.getDescription());
            holder.contentTv.setText("订单已被签收");
            holder.nextIv.setVisibility(View.VISIBLE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.CANCEL_SIGN_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.CANCEL_SIGN_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.CANCEL_SIGN.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.CANCEL_SIGN.getDescription());
            holder.contentTv.setText("订单已被取消签收");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.USE_CONFIRMATION.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.USE_CONFIRMATION.getDescription());
            holder.contentTv.setText("订单已经过使用确认");
            holder.nextIv.setVisibility(View.VISIBLE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.CANCEL_USE_CONFIRMATION.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.CANCEL_USE_CONFIRMATION.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.CANCEL_USE_CONFIRMATION_CANCEL.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.CANCEL_USE_CONFIRMATION_CANCEL.getDescription());
            holder.contentTv.setText("订单已经取消使用确认");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.RECYCLING_IN_SALES.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.RECYCLING_IN_SALES.getDescription());
            holder.contentTv.setText(" 订单已被回收入库");
            holder.nextIv.setVisibility(View.VISIBLE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.OLD_PRODUCT_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.OLD_PRODUCT_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.OLD_PRODUCT.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.OLD_PRODUCT.getDescription());
            holder.contentTv.setText("订单已回收旧产品");
            holder.nextIv.setVisibility(View.VISIBLE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.CLOSE_PROCESSING.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.CLOSE_PROCESSING.getDescription());
            holder.contentTv.setText("");
            holder.nextIv.setVisibility(View.GONE);
        }else if (saleLogBean.getStatus().equals("" +SaleOrderStatus.CLOSE.getValue())) {
            holder.titleTv.setText(SaleOrderStatus.CLOSE.getDescription());
            holder.contentTv.setText("订单已被关闭");
            holder.nextIv.setVisibility(View.GONE);
        }

        // The listener captures the position and bean as of this binding. It reads
        // myItemClickListener only at click time, so a listener set after binding is still used,
        // and while none is set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null){
                    myItemClickListener.onItemClick(v ,position ,saleLogBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, so it changes only when a setter swaps the
        // list and notifies.
        return listData.size();
    }


    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter. Its
     * package-visible fields are written by the matching binding class.
     */
    class OrderItemDetailHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.left_layout)
        RelativeLayout leftLayout;
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.gary_point_iv)
        ImageView garyPointIv;
        @BindView(R.id.yellow_point_iv)
        ImageView yellowPointIv;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;
        @BindView(R.id.center_layout)
        LinearLayout centerLayout;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.next_iv)
        ImageView nextIv;
        @BindView(R.id.right_content_layout)
        LinearLayout rightContentLayout;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.empty_view)
        View emptyView;

        public OrderItemDetailHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView right away, so onBindViewHolder can use
            // them on a freshly created holder.
            ButterKnife.bind(this,itemView);
        }

    }

    public void setHideList(List<SaleLogBean> newList){
        this.listData = newList;
        isHide = true;
        // Every visible row is rebound, because isHide changes the last row's line colour even
        // when the rows themselves are unchanged.
        notifyDataSetChanged();
    };
    public void setOpenList(List<SaleLogBean> openList){
        this.listData = openList;
        isHide = false;
        notifyDataSetChanged();
    };

    /**
     * This listener is optional. It stays null until setOnItemClick is called and can be replaced
     * or reset to null at any time.
     */
    private MyItemClickListener myItemClickListener;

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        /**
         * position is the adapter position at bind time, passed together with the bean shown in
         * that row.
         */
        void onItemClick(View view, int position,SaleLogBean saleLogBean);
    }
}
