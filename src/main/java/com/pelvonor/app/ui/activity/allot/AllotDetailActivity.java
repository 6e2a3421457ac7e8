/*
 * Shows one allocation record, with its out-store and in-store addresses, in read-only form, and
 * lets the user delete it while it is still a draft. initView reads an AllocationListBean and an
 * AllotInfoBean from the launching intent, and setView copies their fields into the bound views.
 * setView picks the labels, colours and optional rows from the status code, the item code and the
 * U9 numbers. The delete icon opens a confirmation dialog, and a confirmed result hands the record
 * id to AllotDetailPresenter.
 */
package com.pelvonor.app.ui.activity.allot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.AllotInfoBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.allot.IAllotDetailView;
import com.pelvonor.app.ui.presenter.allot.AllotDetailPresenter;
import com.pelvonor.app.utils.StringUtils;

public class AllotDetailActivity extends BaseActivity<AllotDetailPresenter> implements IAllotDetailView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.edit_iv)
    ImageView editIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.detail_iv)
    ImageView detailIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.pn_tv)
    TextView pnTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.serial_num_tv)
    TextView serialNumTv;
    @BindView(R.id.pn_value_tv)
    TextView pnValueTv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.sm_tv)
    TextView smTv;
    @BindView(R.id.client_sm_tv)
    TextView clientSmTv;
    @BindView(R.id.out_address_tv)
    TextView outAddressTv;
    @BindView(R.id.in_address_tv)
    TextView inAddressTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.name_value_tv)
    TextView nameValueTv;
    @BindView(R.id.create_value_tv)
    TextView createValueTv;
    @BindView(R.id.status_value_tv)
    TextView statusValueTv;
    @BindView(R.id.u9_out_sn_name_tv)
    TextView u9OutSnNameTv;
    @BindView(R.id.u9_out_sn_tv)
    TextView u9OutSnTv;
    @BindView(R.id.u9_out_sn_layout)
    RelativeLayout u9OutSnLayout;
    @BindView(R.id.u9_in_sn_name_tv)
    TextView u9InSnNameTv;
    @BindView(R.id.u9_in_sn_tv)
    TextView u9InSnTv;
    @BindView(R.id.u9_in_sn_layout)
    RelativeLayout u9InSnLayout;
    @BindView(R.id.repair_tv)
    TextView repairTv;
    @BindView(R.id.repair_layout)
    RelativeLayout repairLayout;


    /**
     * Created and initialised in initPresenter; the delete callback calls it directly.
     */
    private AllotDetailPresenter presenter;
    /**
     * Row-level data: status, item code, serial number, product fields and U9 numbers; its id is
     * what the delete request sends.
     */
    private AllocationListBean allocationListBean;
    /**
     * Order-level data: user name, order number, store addresses and codes, and remark.
     */
    private AllotInfoBean allotInfoBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_allot_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new AllotDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Both beans arrive as Serializable extras keyed by their class names; setView calls
        // getters on both, so the launching intent must carry both extras.
        allocationListBean = (AllocationListBean) getIntent().getSerializableExtra("AllocationListBean");
        allotInfoBean = (AllotInfoBean) getIntent().getSerializableExtra("AllotInfoBean");
        setView();
    }


    @OnClick({R.id.back_iv, R.id.edit_iv, R.id.delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_iv:
                // The Chinese strings are the dialog title, a warning that a deleted record cannot
                // be restored, and the cancel and delete button labels.
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(),
                        "操作提示", "删除后将无法恢复，确认删除吗？", "取消", "删除",
                        false);
                operationTipDialog.show();
                // Only a callback type of 1 sends the record id to the presenter; any other type
                // leaves the record untouched.
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        if (type == 1) {
                            presenter.deleteAllocationDeleteItem(AllotDetailActivity.this, allocationListBean.getId());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void setView() {
        // Status codes 0, 10, 20, 30 and 40 mean draft, transfer-out in progress, transferred out,
        // transfer-in in progress and transferred in. Only a draft shows the delete icon, and
        // every listed case hides the edit icon. Any other value matches no case, so the status
        // texts and icon visibilities keep whatever the layout gives them.
        switch (allocationListBean.getStatus()) {
            case 0: //草稿
                statusTv.setText("草稿");
                statusTv.setTextColor(getResources().getColor(R.color.color_64C0A0));
                deleteIv.setVisibility(View.VISIBLE);
                editIv.setVisibility(View.GONE);
                statusValueTv.setText("草稿");
                break;
            case 10: //调出处理中
                statusTv.setText("调出处理中");
                // The two outbound states (10, 20) share one colour, and the two inbound states
                // (30, 40) share another.
                statusTv.setTextColor(getResources().getColor(R.color.color_DEB654));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                statusValueTv.setText("调出处理中");
                break;
            case 20: //已调出
                statusTv.setText("已调出");
                statusTv.setTextColor(getResources().getColor(R.color.color_DEB654));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                statusValueTv.setText("已调出");
                break;
            case 30: //调入处理中
                statusTv.setText("调入处理中");
                statusTv.setTextColor(getResources().getColor(R.color.color_904C27));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                statusValueTv.setText("调入处理中");
                break;
            case 40: //已调入
                statusTv.setText("已调入");
                statusTv.setTextColor(getResources().getColor(R.color.color_904C27));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                statusValueTv.setText("已调入");
                break;
        }
        titleTv.setText(StringUtils.judgeEmpty(allocationListBean.getSerialNum()));
        // With no item code the label shows only its prefix, and repairLayout is not touched, so
        // it keeps its layout visibility.
        if(TextUtils.isEmpty(allocationListBean.getItemCode())) {
            pnTv.setText("料号：");
        } else {
            pnTv.setText("料号：" + allocationListBean.getItemCode()); //料号
            // The repair row appears only for item codes starting with "HB" whose in-store code
            // equals "6101". For example, "HB123" with "6101" shows the row with 是 or 否 taken from
            // getRepair(), while "HB123" with "6102" or "AB123" with "6101" hides it.
            if(allocationListBean.getItemCode().startsWith("HB") && allotInfoBean.getInStoreAddressCode().equals("6101")) {
                repairLayout.setVisibility(View.VISIBLE);
                repairTv.setText(allocationListBean.getRepair()? "是" : "否");
            } else {
                repairLayout.setVisibility(View.GONE);
            }
        }
        pnValueTv.setText(StringUtils.judgeEmpty(allocationListBean.getItemCode()));//料号
        createTimeTv.setText("创建时间：" + allocationListBean.getCreateTime()); //创建时间
        createValueTv.setText(StringUtils.judgeEmpty(allocationListBean.getCreateTime())); //创建时间
        // User name, item code and creation time each appear in two views, a header one and a
        // detail one, so changing how a field is shown means updating both.
        nameTv.setText(StringUtils.judgeEmpty(allotInfoBean.getUserName()));
        nameValueTv.setText(StringUtils.judgeEmpty(allotInfoBean.getUserName()));
        snTv.setText(StringUtils.judgeEmpty(allotInfoBean.getOddNum()));
        serialNumTv.setText(StringUtils.judgeEmpty(allocationListBean.getSerialNum()));
        goodsNameTv.setText(StringUtils.judgeEmpty(allocationListBean.getProductName()));
        smTv.setText(StringUtils.judgeEmpty(allocationListBean.getSpecification()));
        clientSmTv.setText(StringUtils.judgeEmpty(allocationListBean.getCustomerSpecification()));
        outAddressTv.setText(StringUtils.judgeEmpty(allotInfoBean.getOutStoreAddressName()));
        inAddressTv.setText(StringUtils.judgeEmpty(allotInfoBean.getInStoreAddressName()));
        // An empty or null remark shows "-" instead of a blank value.
        if(TextUtils.isEmpty(allotInfoBean.getRemark())) {
            remarkTv.setText("-");
        } else {
            remarkTv.setText(allotInfoBean.getRemark());
        }
        // An empty or null U9 number hides its whole row, label included; otherwise the row is
        // shown with the number.
        if(TextUtils.isEmpty(allocationListBean.getU9OutNum())) {
            u9OutSnLayout.setVisibility(View.GONE);
        } else {
            u9OutSnLayout.setVisibility(View.VISIBLE);
            u9OutSnTv.setText(allocationListBean.getU9OutNum());
        }
        if(TextUtils.isEmpty(allocationListBean.getU9InNum())) {
            u9InSnLayout.setVisibility(View.GONE);
        } else {
            u9InSnLayout.setVisibility(View.VISIBLE);
            u9InSnTv.setText(allocationListBean.getU9InNum());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click handler through
        // AllotDetailActivity_ViewBinding, and only after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
