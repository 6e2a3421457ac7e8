/*
 * Lists sale order items, each showing a serial number, an item code and a customer specification,
 * plus three chained switches: need repair, customer property and free repair. The beans in
 * listData are the shared state. Click listeners flip a bean's flags, and notifyDataSetChanged
 * then rebinds all rows. onBindViewHolder therefore derives every switch's visibility and icon
 * from the bean alone. getMyResults returns the same list the caller supplied, so the caller sees
 * the toggled flags.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.utils.StringUtils;

import java.util.List;

public class OrderOldProductsRecyclingAdapter extends RecyclerView.Adapter<OrderOldProductsRecyclingAdapter.OrderOldProductsRecyclingHolder> {

    private Context context;
    /**
     * Stored as given, not copied; the switches mutate the beans inside the caller's list.
     */
    private List<SaleOrderItemListBean> listData;

    public List<SaleOrderItemListBean> getMyResults() {
        return listData;
    }

    public OrderOldProductsRecyclingAdapter(Context context, List<SaleOrderItemListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public OrderOldProductsRecyclingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_old_product_recycling_view, parent, false);
        return new OrderOldProductsRecyclingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderOldProductsRecyclingHolder holder, int position) {
        // position must lie within listData; a shorter list makes get throw.
        final SaleOrderItemListBean saleOrderItemListBean = listData.get(position);

        // Switch 2 is shown only when switch 1 is on, and switch 3 only when switch 2 is also on.
        // Example: needRepair true with customerProperty false shows switch 2 with the closed icon
        // and hides the switch 3 row and its line.
        if (saleOrderItemListBean.isNeedRepair()) {
            holder.switch1LineView.setVisibility(View.VISIBLE);
            holder.switch2Layout.setVisibility(View.VISIBLE);
            holder.switch1Iv.setImageResource(R.mipmap.switch_open);
            if (saleOrderItemListBean.isCustomerProperty()) {
                holder.switch2LineView.setVisibility(View.VISIBLE);
                holder.switch3Layout.setVisibility(View.VISIBLE);
                holder.switch2Iv.setImageResource(R.mipmap.switch_open);
                if (saleOrderItemListBean.isFreeRepair()) {
                    holder.switch3Iv.setImageResource(R.mipmap.switch_open);
                } else {
                    holder.switch3Iv.setImageResource(R.mipmap.switch_close);
                }
            } else {
                // Both hidden pieces must be set here because a recycled holder may still show
                // them from an earlier row.
                holder.switch2LineView.setVisibility(View.GONE);
                holder.switch3Layout.setVisibility(View.GONE);
                holder.switch2Iv.setImageResource(R.mipmap.switch_close);
            }
        } else {
            // switch2Iv and switch3Iv icons are not set in this branch; whichever branch shows
            // them later sets them.
            holder.switch1LineView.setVisibility(View.GONE);
            holder.switch2Layout.setVisibility(View.GONE);
            holder.switch2LineView.setVisibility(View.GONE);
            holder.switch3Layout.setVisibility(View.GONE);
            holder.switch1Iv.setImageResource(R.mipmap.switch_close);
        }

        // The item code and specification get fixed label prefixes; the serial number has none.
        holder.snTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSerialNum()));
        holder.pnTv.setText("料号：" + StringUtils.judgeEmpty(saleOrderItemListBean.getItemCode()));
        holder.clientSmTv.setText("客户规格型号：" + StringUtils.judgeEmpty(saleOrderItemListBean.getCustomerSpecification()));


        // Turning off "need repair" also clears the dependent switches
        holder.switch1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning it back on therefore starts with switches 2 and 3 closed, because both
                // flags were reset here.
                saleOrderItemListBean.setNeedRepair(!saleOrderItemListBean.isNeedRepair());
                if (!saleOrderItemListBean.isNeedRepair()) {
                    saleOrderItemListBean.setCustomerProperty(false);
                    saleOrderItemListBean.setFreeRepair(false);
                }
                // Rebinds every row, not just this one. The listener holds the bean, not the
                // position, and is replaced on each bind, so it always edits the row's current
                // bean.
                notifyDataSetChanged();
            }
        });


        // Turning customer property off also resets free repair, so switch 3 is closed the next
        // time it appears.
        holder.switch2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleOrderItemListBean.setCustomerProperty(!saleOrderItemListBean.isCustomerProperty());
                if (!saleOrderItemListBean.isCustomerProperty()) {
                    saleOrderItemListBean.setFreeRepair(false);
                }
                notifyDataSetChanged();
            }
        });


        holder.switch3Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only its own flag. A GONE view gets no clicks, so this runs only while
                // both higher flags are on.
                saleOrderItemListBean.setFreeRepair(!saleOrderItemListBean.isFreeRepair());
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Fields are package-private so the binding class can assign them; ButterKnife.bind fills them
     * in the constructor.
     */
    class OrderOldProductsRecyclingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.switch_1_iv)
        ImageView switch1Iv;
        @BindView(R.id.switch_1_layout)
        RelativeLayout switch1Layout;
        @BindView(R.id.switch_1_line_view)
        View switch1LineView;
        @BindView(R.id.switch_2_iv)
        ImageView switch2Iv;
        @BindView(R.id.switch_2_layout)
        RelativeLayout switch2Layout;
        @BindView(R.id.switch_2_line_view)
        View switch2LineView;
        @BindView(R.id.switch_3_iv)
        ImageView switch3Iv;
        @BindView(R.id.switch_3_layout)
        RelativeLayout switch3Layout;

        public OrderOldProductsRecyclingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
