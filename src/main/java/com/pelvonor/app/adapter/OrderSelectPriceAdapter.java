/*
 * Shows one of three kinds of pickable records (quotations, turnkey records or contracts) in a
 * RecyclerView, fixed once by the type passed to the constructor: 1, 2 or 3. Only the list for
 * that kind is stored, and onCreateViewHolder, getItemCount and onBindViewHolder all branch on
 * type or on holder class, so the type and the list must match. Tapping a row makes it the only
 * selected entry, redraws the list, posts the chosen bean on the RxBus singleton and finishes the
 * host Activity, which hands the choice to subscribers elsewhere.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.UnineTurnkeyBean;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;

import java.util.List;

/**
 * 描述：订单--报价（已报价，交钥匙，合同）
 */

public class OrderSelectPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host screen; it inflates the rows and is finished right after a pick.
     */
    private Activity context;
    /**
     * Only one of these three lists is non-null for a given instance, namely the one set by the
     * constructor that was used.
     */
    private List<UnineQuotationBean> listQuotedData;
    private List<UnineTurnkeyBean> listTurnkeyData;
    private List<UnineContractBean> listContractData;

    /**
     * Returns the same list object the adapter reads, so a caller can read the select flags after
     * a pick; edits made to it show up only after a notify call.
     */
    public List<UnineQuotationBean> getQuotationList() {
        return listQuotedData;
    }

    public List<UnineTurnkeyBean> getTurnkeyList() {
        return listTurnkeyData;
    }

    public List<UnineContractBean> getContractList() {
        return listContractData;
    }

    /**
     * 1 means quotations, 2 turnkey records, 3 contracts; any other value makes getItemCount
     * return 0, so no rows appear.
     */
    private int type;

    public interface MyItemClickListener {
        void onItemClick(View view, String string, int position);
    }

    private MyItemClickListener myItemClickListener;

    /**
     * The String s is not stored; it only gives this overload a signature distinct from the
     * turnkey one, since List<UnineQuotationBean> and List<UnineTurnkeyBean> erase to the same
     * List type. Pair it with type 1.
     */
    public OrderSelectPriceAdapter(Activity context, List<UnineQuotationBean> listData, int type, String s) {
        this.context = context;
        this.listQuotedData = listData;
        this.type = type;
    }

    /**
     * The int s likewise only separates this overload from the others; pair it with type 2.
     */
    public OrderSelectPriceAdapter(Activity context, List<UnineTurnkeyBean> listData, int type, int s) {
        this.context = context;
        this.listTurnkeyData = listData;
        this.type = type;
    }

    /**
     * Pair with type 3, because getItemCount reads listContractData only in that case.
     */
    public OrderSelectPriceAdapter(Activity context, List<UnineContractBean> listData, int type) {
        this.context = context;
        this.listContractData = listData;
        this.type = type;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a type outside 1 to 3, but getItemCount is then 0, so RecyclerView never
        // asks for a holder.
        RecyclerView.ViewHolder holder = null;
        // getItemViewType is not overridden, so every row shares one view type, and the layout
        // choice rests on the adapter-wide type field instead of viewType.
        if (type == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_select_price_list_view, parent, false);
            holder = new OrderSelectPriceHolder(view);
        } else if (type == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_select_price_turnkey_list_view, parent, false);
            holder = new OrderSelectPriceTurnkeyHolder(view);
        } else if (type == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_select_price_contract_list_view, parent, false);
            holder = new OrderSelectPriceContractHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All holders of one adapter have the same class, so exactly one branch runs, and position
        // indexes the list that type selected.
        if (holder instanceof OrderSelectPriceHolder) {
            // Text fields pass through StringUtils.judgeEmpty; the three counts are turned into
            // text by concatenation with "", and the tax flag is shown as 是 (yes) or 否 (no).
            UnineQuotationBean unineQuotationBean = listQuotedData.get(position);
            // Price text is the judgeEmpty of the currency symbol, a space, and the price rounded
            // with setScale using the SystemConstants scale and rounding mode, then converted to
            // double and passed to decimalThousandsFormat.
            if (unineQuotationBean.isSelect()) {
                ((OrderSelectPriceHolder) holder).selectIv.setImageResource(R.mipmap.ic_selected);
            } else {
                ((OrderSelectPriceHolder) holder).selectIv.setImageResource(R.mipmap.ic_select);
            }
            ((OrderSelectPriceHolder) holder).nameTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getName()));
            ((OrderSelectPriceHolder) holder).dateTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getDate()));
            ((OrderSelectPriceHolder) holder).oddUnmTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getDocNo()));
            ((OrderSelectPriceHolder) holder).seriesTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getSeries()));
            ((OrderSelectPriceHolder) holder).pnTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getCode()));
            ((OrderSelectPriceHolder) holder).clientSmTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getCustSpecs()));
            ((OrderSelectPriceHolder) holder).quotedCountTv.setText("" + unineQuotationBean.getQty());
            ((OrderSelectPriceHolder) holder).salesOrderCountTv.setText("" + unineQuotationBean.getSalesQty());
            ((OrderSelectPriceHolder) holder).salesOrderForecastCountTv.setText("" + unineQuotationBean.getForecastQty());
            ((OrderSelectPriceHolder) holder).hasTaxTv.setText(unineQuotationBean.isTaxInclude() ? "是" : "否");
            ((OrderSelectPriceHolder) holder).priceTv.setText(StringUtils.judgeEmpty(unineQuotationBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(unineQuotationBean.getPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));

            ((OrderSelectPriceHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on every bind and captures this row's bean, so a recycled
                // view always acts on the record it currently shows.
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one bean selected; for example, if
                    // row 0 was selected and row 2 is tapped, row 0 is cleared and row 2 is set,
                    // so only row 2 draws ic_selected.
                    for (int i = 0; i < listQuotedData.size(); i++) {
                        listQuotedData.get(i).setSelect(false);
                    }
                    unineQuotationBean.setSelect(true);
                    // Redraws the whole list because both the previously selected row and the new
                    // one change, and the old position is not tracked.
                    notifyDataSetChanged();
                    // Posts the bean instance held in the list, with its flag already set, so
                    // subscribers receive that same object.
                    RxBus.getInstance().post(unineQuotationBean);
                    // The post comes before finish, so the event is sent while this screen is
                    // still open.
                    context.finish();
                }
            });
        } else if (holder instanceof OrderSelectPriceTurnkeyHolder) {
            // The title shows the record's code, and the price column shows the amount rather than
            // a unit price.
            UnineTurnkeyBean unineTurnkeyBean = listTurnkeyData.get(position);
            if (unineTurnkeyBean.isSelect()) {
                ((OrderSelectPriceTurnkeyHolder) holder).selectIv.setImageResource(R.mipmap.ic_selected);
            } else {
                ((OrderSelectPriceTurnkeyHolder) holder).selectIv.setImageResource(R.mipmap.ic_select);
            }
            ((OrderSelectPriceTurnkeyHolder) holder).titleNameTv.setText(StringUtils.judgeEmpty(unineTurnkeyBean.getCode()));
            ((OrderSelectPriceTurnkeyHolder) holder).contractNameTv.setText(StringUtils.judgeEmpty(unineTurnkeyBean.getName()));
            ((OrderSelectPriceTurnkeyHolder) holder).contractClientTv.setText(StringUtils.judgeEmpty(unineTurnkeyBean.getCustomerName()));
            ((OrderSelectPriceTurnkeyHolder) holder).wellNameTv.setText(StringUtils.judgeEmpty(unineTurnkeyBean.getWellName()));
            ((OrderSelectPriceTurnkeyHolder) holder).currencyNameTv.setText(StringUtils.judgeEmpty(unineTurnkeyBean.getCurrency()));
            ((OrderSelectPriceTurnkeyHolder) holder).hasTaxTv.setText(unineTurnkeyBean.isTaxInclude() ? "是" : "否");
            // Only this branch leaves the symbol out when it is null or "", so the amount then has
            // no leading space; quotation and contract rows always put a space after whatever
            // judgeEmpty returns.
            if (!TextUtils.isEmpty(unineTurnkeyBean.getCurrencySymbol()))
                ((OrderSelectPriceTurnkeyHolder) holder).contractPriceTv.setText(unineTurnkeyBean.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(unineTurnkeyBean.getAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            else
                ((OrderSelectPriceTurnkeyHolder) holder).contractPriceTv.setText(StringUtils.decimalThousandsFormat(unineTurnkeyBean.getAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));

            ((OrderSelectPriceTurnkeyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same single-select rule as for quotations, applied to the turnkey list.
                    for (int i = 0; i < listTurnkeyData.size(); i++) {
                        listTurnkeyData.get(i).setSelect(false);
                    }
                    unineTurnkeyBean.setSelect(true);
                    notifyDataSetChanged();
                    RxBus.getInstance().post(unineTurnkeyBean);
                    context.finish();
                }
            });

        } else if (holder instanceof OrderSelectPriceContractHolder) {
            // The date shows start and end, each run through CommonUtils.StringToDate and joined
            // by "~"; the tax rate is shown through judgeEmpty, and the unit price uses the same
            // symbol, space and rounded-format rule as quotations.
            UnineContractBean unineContractBean = listContractData.get(position);
            if (unineContractBean.isSelect()) {
                ((OrderSelectPriceContractHolder) holder).selectIv.setImageResource(R.mipmap.ic_selected);
            } else {
                ((OrderSelectPriceContractHolder) holder).selectIv.setImageResource(R.mipmap.ic_select);
            }
            ((OrderSelectPriceContractHolder) holder).contractBumTv.setText(StringUtils.judgeEmpty(unineContractBean.getDocNo()));
            ((OrderSelectPriceContractHolder) holder).contractCodeTv.setText(StringUtils.judgeEmpty(unineContractBean.getCode()));
            ((OrderSelectPriceContractHolder) holder).contractNameTv.setText(StringUtils.judgeEmpty(unineContractBean.getName()));
            ((OrderSelectPriceContractHolder) holder).clientSmTv.setText(StringUtils.judgeEmpty(unineContractBean.getCustSpecs()));
            ((OrderSelectPriceContractHolder) holder).hasTaxTv.setText(unineContractBean.isTaxInclude() ? "是" : "否");
            ((OrderSelectPriceContractHolder) holder).unitPriceTv.setText(StringUtils.judgeEmpty(unineContractBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(unineContractBean.getPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            ((OrderSelectPriceContractHolder) holder).taxComposeTv.setText(StringUtils.judgeEmpty(unineContractBean.getTaxRate()));
            ((OrderSelectPriceContractHolder) holder).dateTv.setText(CommonUtils.StringToDate(unineContractBean.getStartDate()) + "~" + CommonUtils.StringToDate(unineContractBean.getEndDate()));
            ((OrderSelectPriceContractHolder) holder).seriesTv.setText(StringUtils.judgeEmpty(unineContractBean.getSeries()));

            ((OrderSelectPriceContractHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same single-select rule, applied to the contract list.
                    for (int i = 0; i < listContractData.size(); i++) {
                        listContractData.get(i).setSelect(false);
                    }
                    unineContractBean.setSelect(true);
                    notifyDataSetChanged();
                    RxBus.getInstance().post(unineContractBean);
                    context.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list that type selected; it stays 0 for any other type.
        int size = 0;
        if (type == 1) {
            size = listQuotedData.size();
        } else if (type == 2) {
            size = listTurnkeyData.size();
        } else if (type == 3) {
            size = listContractData.size();
        }
        return size;
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * The fields are package-private because ButterKnife.bind fills them through the matching
     * _ViewBinding class, which assigns them directly.
     */
    class OrderSelectPriceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.odd_unm_tv)
        TextView oddUnmTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.quoted_count_tv)
        TextView quotedCountTv;
        @BindView(R.id.sales_order_count_tv)
        TextView salesOrderCountTv;
        @BindView(R.id.sales_order_forecast_count_tv)
        TextView salesOrderForecastCountTv;
        @BindView(R.id.has_tax_tv)
        TextView hasTaxTv;
        @BindView(R.id.price_tv)
        TextView priceTv;

        public OrderSelectPriceHolder(View itemView) {
            super(itemView);
            // Binds right after super so that every field is set before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }

    class OrderSelectPriceTurnkeyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.title_name_tv)
        TextView titleNameTv;
        @BindView(R.id.contract_name_tv)
        TextView contractNameTv;
        @BindView(R.id.contract_client_tv)
        TextView contractClientTv;
        @BindView(R.id.well_name_tv)
        TextView wellNameTv;
        @BindView(R.id.currency_name_tv)
        TextView currencyNameTv;
        @BindView(R.id.has_tax_tv)
        TextView hasTaxTv;
        @BindView(R.id.contract_price_tv)
        TextView contractPriceTv;

        public OrderSelectPriceTurnkeyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OrderSelectPriceContractHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.contract_bum_tv)
        TextView contractBumTv;
        @BindView(R.id.contract_code_tv)
        TextView contractCodeTv;
        @BindView(R.id.contract_name_tv)
        TextView contractNameTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.has_tax_tv)
        TextView hasTaxTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.tax_compose_tv)
        TextView taxComposeTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.series_tv)
        TextView seriesTv;

        public OrderSelectPriceContractHolder(View itemView) {
            super(itemView);
            // An id missing from the contract layout makes this call throw while the holder is
            // being created.
            ButterKnife.bind(this, itemView);
        }
    }
}
