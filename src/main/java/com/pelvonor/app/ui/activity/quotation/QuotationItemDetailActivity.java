/*
 * Shows the details of one quoted row. initView() takes a QuotedRowListBean and a tax compose name
 * from the starting intent, then setView() writes the row's codes, names, quantity and money
 * amounts into the bound text views. initPresenter() creates and initialises the presenter, and
 * the back icon closes the screen.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.ui.iView.quotation.IQuotationItemDetailView;
import com.pelvonor.app.ui.presenter.quotation.QuotationItemDetailPresenter;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;

public class QuotationItemDetailActivity extends BaseActivity<QuotationItemDetailPresenter> implements IQuotationItemDetailView {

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
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.tax_Compose_Name_tv)
    TextView taxComposeNameTv;
    @BindView(R.id.no_tax_amount_tv)
    TextView noTaxAmountTv;
    @BindView(R.id.tax_amount_tv)
    TextView taxAmountTv;
    @BindView(R.id.tax_price_amount_tv)
    TextView taxPriceAmountTv;
    @BindView(R.id.back_iv)
    ImageView backIv;

    private QuotationItemDetailPresenter presenter;

    private QuotedRowListBean quotedRowListBean;

    private String taxComposeName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_quotation_item_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new QuotationItemDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // The extra must be present: getSerializableExtra returns null for an absent key, and
        // setView() dereferences the bean right away, so it would then throw a
        // NullPointerException.
        quotedRowListBean = (QuotedRowListBean) getIntent().getSerializableExtra("QuotedRowListBean");
        taxComposeName = getIntent().getStringExtra("TaxComposeName");
        // Runs only after both extras are read, since setView() depends on the bean.
        setView();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    private void setView() {
        pnTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getItemCode()));
        productNameTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getProductName()));
        smTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getSpecification()));
        clientSmTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getCustomerSpecification()));
        seriesTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getSeriesName()));
        // The quantity becomes text by concatenation with an empty string, so it shows in its
        // plain string form without the thousands formatting used for the amounts.
        countTv.setText(quotedRowListBean.getQuantity() + "");
        // Each money field is shown as the currency symbol, a space, then the amount. The amount
        // is rounded with the shared scale and rounding mode, converted to double and
        // thousands-formatted. A null amount from the bean would throw at setScale. For example, a
        // symbol "$" yields text that starts with "$ " and is followed by the formatted value.
        unitPriceTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(
                quotedRowListBean.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        taxComposeNameTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getTaxComposeName()));
        noTaxAmountTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getCurrencySymbol()) + " "
                + StringUtils.decimalThousandsFormat(quotedRowListBean.getNoTaxAmount()
                .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        taxAmountTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getCurrencySymbol()) + " "
                + StringUtils.decimalThousandsFormat(quotedRowListBean.getTaxAmount()
                .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        taxPriceAmountTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getCurrencySymbol()) + " "
                + StringUtils.decimalThousandsFormat(quotedRowListBean.getPriceTax()
                .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
    }
}
