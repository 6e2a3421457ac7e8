package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items of one batch operation tab with a check on each row. Selection state lives in
 * indexList, one flag per entry of listData, matched by position.
 */
public class OrderBatchOperationAdapter extends RecyclerView.Adapter<OrderBatchOperationAdapter.OrderBatchOperationHolder> {

    private Context context;
    private List<SaleOrderItemListBean> listData;
    private MyItemClickListener myItemClickListener;
    private List<Boolean> indexList = new ArrayList<>();

    /**
     * mode is the tab (1 已下单, 2 已出货, 3 已签收, 4 已使用确认); every tab shows its rows the same way.
     */
    public OrderBatchOperationAdapter(Context context, List<SaleOrderItemListBean> listData, int mode) {
        this.context = context;
        this.listData = listData;
    }

    public List<SaleOrderItemListBean> getMyResults() {
        return this.listData;
    }

    /**
     * Resets every row to unselected, one flag per entry of list.
     */
    public void setIndexList(List<SaleOrderItemListBean> list) {
        indexList.clear();
        for (int i = 0; i < list.size(); i++) {
            indexList.add(false);
        }
    }

    @NonNull
    @Override
    public OrderBatchOperationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_batch_operation_view, parent, false);
        return new OrderBatchOperationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderBatchOperationHolder holder, final int position) {
        final SaleOrderItemListBean saleOrderItemListBean = listData.get(position);
        if (indexList.get(position)) {
            holder.selectIv.setImageResource(R.mipmap.ic_selected);
        } else {
            holder.selectIv.setImageResource(R.mipmap.ic_select);
        }
        holder.snTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSerialNum()));
        holder.pnTv.setText("料号：" + StringUtils.judgeEmpty(saleOrderItemListBean.getItemCode()));
        holder.smTv.setText("客户规格型号：" + StringUtils.judgeEmpty(saleOrderItemListBean.getCustomerSpecification()));
        // A tap anywhere on the row toggles its selection and reports the new selected count.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexList.set(position, !indexList.get(position));
                notifyDataSetChanged();
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position, saleOrderItemListBean, getSelectList().size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class OrderBatchOperationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.sm_tv)
        TextView smTv;

        public OrderBatchOperationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets every flag to isSelect and returns the selected count.
     */
    public int selectAll(boolean isSelect) {
        for (int i = 0; i < indexList.size(); i++) {
            indexList.set(i, isSelect);
        }
        notifyDataSetChanged();
        return getSelectList().size();
    }

    /**
     * The selected rows in list order.
     */
    public List<SaleOrderItemListBean> getSelectList() {
        List<SaleOrderItemListBean> selectList = new ArrayList<>();
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i)) {
                selectList.add(listData.get(i));
            }
        }
        return selectList;
    }

    /**
     * The ids of the selected rows joined with CommonUtils.listToString; "" when none is selected.
     */
    public String getIds() {
        List<String> idList = new ArrayList<>();
        for (SaleOrderItemListBean bean : getSelectList()) {
            idList.add(bean.getId());
        }
        return CommonUtils.listToString(idList);
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position, SaleOrderItemListBean saleOrderItemListBean, int selectCount);
    }
}
