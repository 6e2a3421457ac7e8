/*
 * Shows the rows of a price quotation as a scrolling list, one card per row, each with a summary
 * line and an expandable detail section. The adapter keeps the caller's list by reference.
 * onCreateViewHolder inflates a row layout whose views ButterKnife binds in the holder, and
 * onBindViewHolder fills them from the row object at the given position. Whether a row is expanded
 * is stored on the row object itself, so the state survives view recycling and is visible to
 * whoever holds the list. Taps on the edit icon go to an optional listener registered through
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.QuotedPriceRowDto;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;

import java.util.List;

public class NewQuotationDetailAdapter extends RecyclerView.Adapter<NewQuotationDetailAdapter.NewQuotationDetailHolder> {
    /**
     * 结果集
     */
    public List<QuotedPriceRowDto> getMyResults() {
        // Returns the same list passed to the constructor, not a copy, so it carries any expand or
        // collapse flags changed by taps.
        return listData;
    }

    private Context context;
    private List<QuotedPriceRowDto> listData;

    /**
     * Stays null until setOnItemClick is called, and edit taps are ignored while it is null.
     */
    private MyItemClickListener myItemClickListener;

    public NewQuotationDetailAdapter(Context context, List<QuotedPriceRowDto> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public NewQuotationDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_quotation_detail_view, parent, false);
        return new NewQuotationDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewQuotationDetailHolder holder, int position) {
        // Several values appear twice: once in the summary line (item code, customer spec, unit
        // price, quantity, total) and again in the detail block, next to product, series and the
        // tax breakdown. Text values go through judgeEmpty before display.
        final QuotedPriceRowDto quotedPriceRowDto = listData.get(position);
        holder.pnTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getItemCode()));
        holder.pnValueTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getItemCode()));
        holder.clientSmTv.setText("客户规格型号：" + StringUtils.judgeEmpty(quotedPriceRowDto.getCustomerSpecification()));
        holder.clientSmValueTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getCustomerSpecification()));
        // Money amounts are rounded with setScale using the shared scale and rounding mode,
        // converted to double and passed to decimalThousandsFormat, then prefixed by the currency
        // symbol and a space. Each amount must be non-null, since setScale is called on it
        // directly. The summary unit price carries a label and the detail one does not.
        holder.unitPriceTv.setText("单价：" + StringUtils.judgeEmpty(quotedPriceRowDto.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedPriceRowDto.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        holder.unitPriceValueTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedPriceRowDto.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        // The summary shows the quantity after an X, so 5 becomes "X5". The detail view shows the
        // bare number.
        holder.countTv.setText("X" + quotedPriceRowDto.getQuantity());
        holder.countValueTv.setText(quotedPriceRowDto.getQuantity() + "");
        // The summary total uses the tax-inclusive amount, the same value shown again in the
        // detail tax price field.
        holder.totalPriceTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedPriceRowDto.getTaxPriceAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        holder.taxComposeNameTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getTaxComposeName()));
        holder.productNameTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getProductName()));
        holder.smTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getSpecification()));
        holder.seriesTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getSeriesName()));
        holder.noTaxAmountTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedPriceRowDto.getNoTaxAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        holder.taxTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedPriceRowDto.getTaxAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        holder.taxPriceTv.setText(StringUtils.judgeEmpty(quotedPriceRowDto.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedPriceRowDto.getTaxPriceAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        // Reapplied on every bind, because a recycled holder still shows the state of the row it
        // displayed before.
        holder.showFold(quotedPriceRowDto.isUnfold());

        // A new listener is set on each bind, replacing the one from the row this holder showed
        // last. Flipping the flag on the row object first and then redrawing from it keeps the
        // view and the data in step.
        holder.unfoldIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quotedPriceRowDto.setUnfold(!quotedPriceRowDto.isUnfold());
                holder.showFold(quotedPriceRowDto.isUnfold());
            }
        });

        // Reports type 0 together with the position captured when this row was bound.
        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, quotedPriceRowDto, 0, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size each time it is called.
        return listData.size();
    }

    /**
     * Holds the row's views. The fields are package-visible so the generated binding class can
     * assign them directly.
     */
    class NewQuotationDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.edit_iv)
        ImageView editIv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.total_price_tv)
        TextView totalPriceTv;
        @BindView(R.id.unfold_iv)
        ImageView unfoldIv;
        @BindView(R.id.pn_value_tv)
        TextView pnValueTv;
        @BindView(R.id.product_name_tv)
        TextView productNameTv;
        @BindView(R.id.sm_tv)
        TextView smTv;
        @BindView(R.id.client_sm_value_tv)
        TextView clientSmValueTv;
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.count_value_tv)
        TextView countValueTv;
        @BindView(R.id.unit_price_value_tv)
        TextView unitPriceValueTv;
        @BindView(R.id.tax_Compose_Name_tv)
        TextView taxComposeNameTv;
        @BindView(R.id.no_tax_amount_tv)
        TextView noTaxAmountTv;
        @BindView(R.id.tax_tv)
        TextView taxTv;
        @BindView(R.id.tax_price_tv)
        TextView taxPriceTv;
        @BindView(R.id.detail_layout)
        LinearLayout detailLayout;

        public NewQuotationDetailHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, which must happen before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }

        /** Shows or hides the detail block, with the arrow to match. */
        void showFold(boolean unfold) {
            // GONE, unlike INVISIBLE, removes the detail block from layout, so a collapsed row
            // takes less height. The arrow shows the up image when expanded and the down image
            // when collapsed.
            detailLayout.setVisibility(unfold ? View.VISIBLE : View.GONE);
            unfoldIv.setImageResource(unfold ? R.mipmap.new_quotation_detail_up : R.mipmap.new_quotation_detail_down);
        }
    }

    public interface MyItemClickListener {
        /**
         * 子条目点击监听
         *
         * @param clickView   点击的view
         * @param data        当前项数据结果
         * @param type        0：编辑
         * @param listDataPos 集合中位置
         */
        public void onItemClick(View clickView, QuotedPriceRowDto data, int type, int listDataPos);
    }

    /**
     * Replaces any earlier listener, and passing null turns edit taps off.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }
}
