/*
 * Binds a list of sale order item records to swipeable RecyclerView rows, inflating one item
 * layout per row. onBindViewHolder maps each record's status to a status label and colour, shows
 * or hides a bottom bar of up to three action buttons and labels them, and fills in the serial
 * number, item code, customer specification and an optional tax-inclusive price. Each click on a
 * row, its delete area or a button is reported to one shared MyItemClickListener with a numeric
 * click type. For the buttons, the type is chosen from the button's current text, so the labels
 * set during binding and the strings compared in the click handlers must stay identical.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.utils.order.SaleOrderStatus;
import com.pelvonor.app.utils.state.SaleOrderStateManager;
import com.pelvonor.app.widget.swipe.SwipeItemLayout;

import java.util.List;

/**
 * 订单详情中的单内容列表的适配器
 */

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailHolder> {

    private Context context;
    /**
     * The backing records, held by reference. The list must not be null, because getItemCount and
     * onBindViewHolder read it directly. Changes made through getMyResults reach the screen only
     * after a notify call.
     */
    private List<SaleOrderItemListBean> listData;


    /**
     * Returns the same list the adapter renders, not a copy, so callers can edit it in place.
     */
    public List<SaleOrderItemListBean> getMyResults() {
        return listData;
    }

    /**
     * The context is used both for inflating rows and for loading colour and drawable resources
     * during binding.
     */
    public OrderDetailAdapter(Context context, List<SaleOrderItemListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
     * holder constructor then binds the view fields.
     */
    @NonNull
    @Override
    public OrderDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_view, parent, false);
        return new OrderDetailHolder(view);
    }

    /**
     * Runs for every new or recycled holder, so any view property changed on one path has to be
     * set again on the others. The click listeners are replaced on each bind and capture this
     * record and the position passed in here.
     */
    @Override
    public void onBindViewHolder(@NonNull OrderDetailHolder holder, int position) {
        final SaleOrderItemListBean saleOrderItemListBean = listData.get(position);

        // Swiping is enabled only for draft items and switched off explicitly otherwise, so a
        // recycled holder never keeps the setting left by an earlier draft row.
        if (saleOrderItemListBean.getStatus() == SaleOrderStatus.DRAFT.getValue()) {
            holder.swipeLayout.setSwipeEnable(true);
        } else {
            holder.swipeLayout.setSwipeEnable(false);
        }

        //更改头部状态
        if (saleOrderItemListBean.getStatus() == SaleOrderStatus.DRAFT.getValue()) {
            // Status chain: each branch compares the raw status value with one SaleOrderStatus
            // constant and sets the label text and colour. Draft uses its own colour resource,
            // closing and closed share another, and the remaining statuses use a third. Most
            // branches hide the action bar. A value that matches no branch changes neither the
            // label nor the bar.
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));

            holder.statusTv.setText(SaleOrderStatus.DRAFT.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SUBMIT.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SUBMIT.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.GENERATE_SALE_ORDER.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription());

            // Generated sale order: button 1 is hidden, button 2 becomes 出货 (click type 6) and
            // button 3 becomes 关闭 (click type 10).
            holder.bottomLayout.setVisibility(View.VISIBLE);

            holder.btn1Tv.setVisibility(View.GONE);

            holder.btn2Tv.setVisibility(View.VISIBLE);
            // The background and text colour are set explicitly because button 2 gets a different
            // style in the signed status, and holders are reused across statuses.
            holder.btn2Tv.setBackground(context.getResources().getDrawable(R.drawable.shape_cdeb654_r4_bg));
            holder.btn2Tv.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.btn2Tv.setText("出货");

            holder.btn3Tv.setVisibility(View.VISIBLE);
            holder.btn3Tv.setBackground(context.getResources().getDrawable(R.drawable.shape_cf7_r4_bg));
            holder.btn3Tv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.btn3Tv.setText("关闭");
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SHIPMENT_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SHIPMENT_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SHIPMENT.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SHIPMENT.getDescription());

            // Shipped: only button 3 shows, labelled 签收, which its handler maps to click type 7.
            holder.bottomLayout.setVisibility(View.VISIBLE);

            holder.btn1Tv.setVisibility(View.GONE);
            holder.btn2Tv.setVisibility(View.GONE);

            holder.btn3Tv.setText("签收");
            holder.btn3Tv.setVisibility(View.VISIBLE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RETURN_GOODS_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RETURN_GOODS_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RETURN_GOODS.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RETURN_GOODS.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

            holder.btn1Tv.setVisibility(View.GONE);
            holder.btn2Tv.setVisibility(View.GONE);

            holder.btn3Tv.setText("出货");
            holder.btn3Tv.setVisibility(View.GONE);
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SIGN_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SIGN_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SIGN.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SIGN.getDescription());

            // Signed: all three buttons show; 取消签收, 退货 and 使用确认 map to click types 2, 4 and 9.
            holder.bottomLayout.setVisibility(View.VISIBLE);

            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("取消签收");

            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setBackground(context.getResources().getDrawable(R.drawable.shape_cf7_r4_bg));
            holder.btn2Tv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.btn2Tv.setText("退货");

            holder.btn3Tv.setVisibility(View.VISIBLE);
            holder.btn3Tv.setText("使用确认");

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_SIGN_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.CANCEL_SIGN_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_SIGN.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.CANCEL_SIGN.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.USE_CONFIRMATION.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.USE_CONFIRMATION.getDescription());

            // Use confirmed: all three buttons show; 取消使用确认, 再销售回收 and 旧产品回收 map to click types 3,
            // 5 and 8.
            holder.bottomLayout.setVisibility(View.VISIBLE);

            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("取消使用确认");

            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setBackground(context.getResources().getDrawable(R.drawable.shape_cdeb654_r4_bg));
            holder.btn2Tv.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.btn2Tv.setText("再销售回收");
            holder.btn3Tv.setVisibility(View.VISIBLE);
            holder.btn3Tv.setText("旧产品回收");
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_USE_CONFIRMATION.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.CANCEL_USE_CONFIRMATION.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);
        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RECYCLING_IN_SALES.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RECYCLING_IN_SALES.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.OLD_PRODUCT_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.OLD_PRODUCT_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.OLD_PRODUCT.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.OLD_PRODUCT.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CLOSE_PROCESSING.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            holder.statusTv.setText(SaleOrderStatus.CLOSE_PROCESSING.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CLOSE.getValue()) {

            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            holder.statusTv.setText(SaleOrderStatus.CLOSE.getDescription());

            holder.bottomLayout.setVisibility(View.GONE);

        }


        // The price row shows only when SaleOrderStateManager allows unit prices for this item's
        // sale mode, which is parsed with Integer.valueOf. The tax-inclusive price is rounded with
        // the system scale and rounding mode, converted to a double, thousands-formatted and
        // prefixed with the currency symbol and a space.
        if (SaleOrderStateManager.unitPriceStatusEnable(Integer.valueOf(saleOrderItemListBean.getSaleModeValue()))) {
            holder.totalPriceTv.setVisibility(View.VISIBLE);
            holder.totalPriceTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(saleOrderItemListBean.getPriceTax().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        } else {
            holder.totalPriceTv.setVisibility(View.GONE);
        }
        // Each text field passes through StringUtils.judgeEmpty before display. The item code and
        // customer specification also get fixed label prefixes.
        holder.snTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSerialNum()));
        holder.pnTv.setText("料号：" + StringUtils.judgeEmpty(saleOrderItemListBean.getItemCode()));

        holder.clientSmTv.setText("客户规格型号：" + StringUtils.judgeEmpty(saleOrderItemListBean.getCustomerSpecification()));

        // A row tap reports click type 0 with the position captured at bind time. The listener
        // field is read at click time, so a listener set after binding still receives the click,
        // and nothing happens while the field is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, saleOrderItemListBean, 0, position);
                }
            }
        });

        // A tap on the delete area reports click type 1 for this record.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, saleOrderItemListBean, 1, position);
                }
            }
        });

        // Button 1 has no fixed type: the handler compares its trimmed text, so 取消签收 gives 2 and
        // 取消使用确认 gives 3, and any other text reports nothing.
        holder.btn1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    if (holder.btn1Tv.getText().toString().trim().equals("取消签收")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 2, position);
                    } else if (holder.btn1Tv.getText().toString().trim().equals("取消使用确认")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 3, position);
                    }
                }
            }
        });

        // Button 2 dispatches by label: 退货 gives 4, 再销售回收 gives 5 and 出货 gives 6. For example, a
        // generated sale order row shows 出货, so tapping it calls onItemClick with type 6.
        holder.btn2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    if (holder.btn2Tv.getText().toString().trim().equals("退货")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 4, position);
                    } else if (holder.btn2Tv.getText().toString().trim().equals("再销售回收")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 5, position);
                    } else if (holder.btn2Tv.getText().toString().trim().equals("出货")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 6, position);
                    }
                }
            }
        });

        // Button 3 dispatches by label: 关闭 gives 10, 签收 gives 7, 旧产品回收 gives 8 and 使用确认 gives 9.
        // If a label is renamed in the status chain but not here, its click is no longer reported.
        holder.btn3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    if (holder.btn3Tv.getText().toString().trim().equals("关闭")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 10, position);
                    } else if (holder.btn3Tv.getText().toString().trim().equals("签收")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 7, position);
                    } else if (holder.btn3Tv.getText().toString().trim().equals("旧产品回收")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 8, position);
                    } else if (holder.btn3Tv.getText().toString().trim().equals("使用确认")) {
                        myItemClickListener.onItemClick(v, saleOrderItemListBean, 9, position);
                    }
                }
            }
        });

    }

    /**
     * The row count is the backing list's current size, read on every call.
     */
    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Replaces the single listener shared by all rows; passing null silences every click.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }


    /**
     * Holds one row's views; the annotated fields are filled by the generated binding class when
     * the holder is built.
     */
    class OrderDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        @BindView(R.id.right_menu)
        RelativeLayout rightMenu;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.total_price_tv)
        TextView totalPriceTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipeLayout;
        @BindView(R.id.btn_1_tv)
        TextView btn1Tv;
        @BindView(R.id.btn_2_tv)
        TextView btn2Tv;
        @BindView(R.id.btn_3_tv)
        TextView btn3Tv;
        @BindView(R.id.bottom_layout)
        LinearLayout bottomLayout;

        public OrderDetailHolder(View itemView) {
            super(itemView);
            // Creates the generated binding for this holder. The returned Unbinder is not kept, so
            // the fields stay set for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The single callback for every row interaction. The clickType values 0 to 10 are the ones
     * emitted by the listeners in onBindViewHolder, and pos is the adapter position at the time
     * the row was bound.
     */
    public interface MyItemClickListener {
        /**
         * @param view           点击的内容
         * @param clickType 点击点击类型
         *                       0 条目点击
         *                       1 删除
         *                       2 取消签收
         *                       3 取消使用确认
         *                       4  退货
         *                       5 再销售回收
         *                       6 出货
         *                       7 签收
         *                       8 旧产品回收
         *                       9 使用确认
         *                       10 关闭操作
         * @param pos
         */
        void onItemClick(View view, SaleOrderItemListBean bean,int clickType, int pos);
    }

    /**
     * Null until setOnItemClick is called; every click handler checks it before reporting.
     */
    private MyItemClickListener myItemClickListener;
}
