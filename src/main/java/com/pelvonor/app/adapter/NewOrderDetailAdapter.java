/*
 * Shows the line items of one sale order in a RecyclerView, one expandable card per SaleItemDto.
 * onCreateViewHolder inflates a row and its holder binds the views. onBindViewHolder asks
 * SaleOrderStateManager which pricing mode the shared SaleHeaderDto is in, shows only that mode's
 * money rows and fills them with amounts prefixed by the header's currency symbol. Each item's own
 * unfold flag drives the row's detail block, so the expanded state lives in the data list and
 * survives view recycling, and a tap on the edit icon goes to the listener set through
 * setOnItemClick.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.bean.Sale.SaleItemDto;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.utils.state.SaleOrderStateManager;

import java.math.BigDecimal;
import java.util.List;

public class NewOrderDetailAdapter extends RecyclerView.Adapter<NewOrderDetailAdapter.NewOrderDetailHolder> {
    private Context context;
    /**
     * Held by reference, not copied; unfold toggles made in this adapter write into these same
     * items.
     */
    private List<SaleItemDto> listData;
    /**
     * One header for every row: its sale mode state picks the visible price rows and its currency
     * symbol prefixes each amount.
     */
    private SaleHeaderDto saleHeaderDto;

    /**
     * Returns the same list the adapter shows, so the caller sees each item's current unfold flag.
     */
    public List<SaleItemDto> getMyResults() {
        return listData;
    }

    public NewOrderDetailAdapter(Context context, List<SaleItemDto> listData, SaleHeaderDto saleHeaderDto) {
        this.context = context;
        this.listData = listData;
        this.saleHeaderDto = saleHeaderDto;
    }

    @NonNull
    @Override
    public NewOrderDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_order_detail_view, parent, false);
        return new NewOrderDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewOrderDetailHolder holder, final int position) {
        final SaleItemDto saleItemDto = listData.get(position);

        // Only the first mode check that passes is applied, so their order decides a state that
        // satisfies several. If none passes, no visibility is set here and a recycled holder keeps
        // whatever its previous item left.
        if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
            holder.priceTaxAmountHeaderTv.setVisibility(View.VISIBLE);
            holder.priceTaxAmountLayout.setVisibility(View.VISIBLE);
            holder.unitPriceLayout.setVisibility(View.VISIBLE);
            holder.noTaxAmountLayout.setVisibility(View.VISIBLE);
            holder.taxAmountLayout.setVisibility(View.VISIBLE);
            holder.meterFeeLayout.setVisibility(View.GONE);
            holder.taxComposeView.setVisibility(View.GONE);
            // Each amount is rounded to BIG_DECIMAL_SCALE with BIG_DECIMAL_ROUNDING_MODE, turned
            // into a double and then formatted with thousands separators; a null amount from the
            // item throws NullPointerException. The total appears both in the header line and in
            // the detail block, so it stays visible when the card is folded.
            holder.priceTaxAmountHeaderTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(saleItemDto.getTaxPriceAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            holder.priceTaxAmountTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(saleItemDto.getTaxPriceAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            holder.unitPriceTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(saleItemDto.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            holder.noTaxAmountTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(saleItemDto.getNoTaxAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            holder.taxAmountTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(saleItemDto.getTaxAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        } else if (SaleOrderStateManager.totalPackageStatusEnable(saleHeaderDto.getSaleModeState())) {
            // In this mode no per-item amount row is shown; only taxComposeView appears.
            holder.priceTaxAmountHeaderTv.setVisibility(View.GONE);
            holder.priceTaxAmountLayout.setVisibility(View.GONE);
            holder.unitPriceLayout.setVisibility(View.GONE);
            holder.noTaxAmountLayout.setVisibility(View.GONE);
            holder.taxAmountLayout.setVisibility(View.GONE);
            holder.meterFeeLayout.setVisibility(View.GONE);
            holder.taxComposeView.setVisibility(View.VISIBLE);
        } else if (SaleOrderStateManager.riceFeeStatusEnable(saleHeaderDto.getSaleModeState())) {
            holder.priceTaxAmountHeaderTv.setVisibility(View.GONE);
            holder.priceTaxAmountLayout.setVisibility(View.GONE);
            holder.unitPriceLayout.setVisibility(View.GONE);
            holder.noTaxAmountLayout.setVisibility(View.GONE);
            holder.taxAmountLayout.setVisibility(View.GONE);
            holder.meterFeeLayout.setVisibility(View.VISIBLE);
            holder.taxComposeView.setVisibility(View.GONE);
            // The float from getMetreWaste enters BigDecimal as its exact binary value, for
            // example 0.1f becomes 0.100000001490116..., and only setScale then rounds it to the
            // shown precision.
            holder.meterFeeTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(new BigDecimal(saleItemDto.getMetreWaste().floatValue()).setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        } else if (SaleOrderStateManager.isOnTrialWayEnable(saleHeaderDto.getSaleModeState())) {
            // This mode hides every money row and taxComposeView as well.
            holder.priceTaxAmountHeaderTv.setVisibility(View.GONE);
            holder.priceTaxAmountLayout.setVisibility(View.GONE);
            holder.unitPriceLayout.setVisibility(View.GONE);
            holder.noTaxAmountLayout.setVisibility(View.GONE);
            holder.taxAmountLayout.setVisibility(View.GONE);
            holder.meterFeeLayout.setVisibility(View.GONE);
            holder.taxComposeView.setVisibility(View.GONE);
        }

        // These fields are set whatever the mode; the header copies get a fixed text label before
        // the value.
        holder.snHeaderTv.setText(saleItemDto.getSerialNum());
        holder.snTv.setText(saleItemDto.getSerialNum());
        holder.pnHeaderTv.setText("料号：" + saleItemDto.getItemCode());
        holder.pnTv.setText(saleItemDto.getItemCode());
        holder.clientHeaderSmTv.setText("客户规格型号：" + saleItemDto.getCustomerSpecification());
        holder.clientSmTv.setText(saleItemDto.getCustomerSpecification());
        holder.productNameTv.setText(saleItemDto.getProductName());
        holder.smTv.setText(saleItemDto.getSpecification());
        holder.seriesTv.setText(saleItemDto.getSeries());
        // The research flag is shown as one of two fixed texts rather than as true or false.
        if (saleItemDto.getResearchProject()) {
            holder.isResearchTv.setText("是");
        } else {
            holder.isResearchTv.setText("否");
        }
        holder.taxComposeTv.setText(saleItemDto.getTaxComposeName());

        // Applied on every bind so a reused holder shows this item's fold state, not the one from
        // the row it last displayed.
        holder.showFold(saleItemDto.isUnfold());
        // A new listener replaces the old one on each bind. It flips the flag on the item and
        // redraws only this holder, without notifying the adapter, so no rebind happens.
        holder.unfoldIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleItemDto.setUnfold(!saleItemDto.isUnfold());
                holder.showFold(saleItemDto.isUnfold());
            }
        });
        // Reports the item itself, what = 0 and the position captured at this bind.
        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (myItemClickListener != null)
                    myItemClickListener.onItemClick(v, saleItemDto, 0, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter. Its view fields
     * are only usable after the constructor's bind call.
     */
    class NewOrderDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sn_header_tv)
        TextView snHeaderTv;
        @BindView(R.id.edit_iv)
        ImageView editIv;
        @BindView(R.id.pn_header_tv)
        TextView pnHeaderTv;
        @BindView(R.id.price_tax_amount_header_tv)
        TextView priceTaxAmountHeaderTv;
        @BindView(R.id.client_header_sm_tv)
        TextView clientHeaderSmTv;
        @BindView(R.id.unfold_iv)
        ImageView unfoldIv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.product_name_tv)
        TextView productNameTv;
        @BindView(R.id.sm_tv)
        TextView smTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.is_research_tv)
        TextView isResearchTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.unit_price_layout)
        RelativeLayout unitPriceLayout;
        @BindView(R.id.meter_fee_tv)
        TextView meterFeeTv;
        @BindView(R.id.meter_fee_layout)
        RelativeLayout meterFeeLayout;
        @BindView(R.id.tax_compose_tv)
        TextView taxComposeTv;
        @BindView(R.id.no_tax_amount_tv)
        TextView noTaxAmountTv;
        @BindView(R.id.no_tax_amount_layout)
        RelativeLayout noTaxAmountLayout;
        @BindView(R.id.tax_amount_tv)
        TextView taxAmountTv;
        @BindView(R.id.tax_amount_layout)
        RelativeLayout taxAmountLayout;
        @BindView(R.id.price_tax_amount_tv)
        TextView priceTaxAmountTv;
        @BindView(R.id.price_tax_amount_layout)
        RelativeLayout priceTaxAmountLayout;
        @BindView(R.id.detail_layout)
        LinearLayout detailLayout;
        @BindView(R.id.tax_compose_view)
        View taxComposeView;

        public NewOrderDetailHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching ViewBinding, which throws if the
            // inflated layout lacks any of those ids.
            ButterKnife.bind(this, itemView);
        }

        /** Shows or hides the detail block, with the arrow to match. */
        void showFold(boolean unfold) {
            detailLayout.setVisibility(unfold ? View.VISIBLE : View.GONE);
            unfoldIv.setImageResource(unfold ? R.mipmap.new_quotation_detail_up : R.mipmap.new_quotation_detail_down);
        }
    }

    private MyItemClickListener myItemClickListener;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops
     * edit clicks from being reported.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * 回调接口
     */
    public interface MyItemClickListener {
        /**
         * From this adapter it is called only by the edit icon, always with what = 0.
         */
        void onItemClick(View v, SaleItemDto saleItemDto, int what, int position);
    }

}
