/*
 * Submits a resale recovery request for the items of one sale order. Items come from a
 * SaleOrderItemBean intent extra and are shown through SignAdapter in a list that does not scroll.
 * storeAddressId is filled from RxBus events or from the picker that the presenter opens through
 * showAddressList. On commit the screen does nothing but show a toast until an address is chosen.
 * Once one is chosen, it sends only the item ids, the address and the trimmed remark in an
 * OrderRecoverRequestBean with 0 as first argument to the presenter's saveRecover.
 */
package com.pelvonor.app.ui.activity.order;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SignAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.OrderRecoverRequestBean;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.iView.order.IOrderResaleRecoveryView;
import com.pelvonor.app.ui.presenter.order.OrderResaleRecoveryPresenter;
import com.pelvonor.app.utils.BaseDataMessageType;
import com.pelvonor.app.utils.RxBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing IOrderResaleRecoveryView lets the presenter hand an address list back through
 * showAddressList.
 */
public class OrderResaleRecoveryActivity extends BaseActivity<OrderResaleRecoveryPresenter> implements
        IOrderResaleRecoveryView {

    /**
     * Created in initPresenter and used by commit for saveRecover.
     */
    private OrderResaleRecoveryPresenter presenter;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.item_RecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;

    private String ids;
    /**
     * initView calls getItemList on this at once, so the intent must carry the extra; commit also
     * builds its id list from it.
     */
    private SaleOrderItemBean saleOrderItemBean;
    private OptionsPickerView pvOptions;
    /**
     * Held so onDestroy can end the bus subscription.
     */
    private Subscription mSubscription;
    /**
     * Null until an address arrives from the bus or the picker, and commit checks it before
     * building any request.
     */
    private String storeAddressId;
    private SignAdapter signAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_resale_recovery;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderResaleRecoveryPresenter(this, this);
        presenter.init();
    }

    /**
     * The bean is read first because both the count text and the adapter depend on it.
     */
    @Override
    public void initView() {
        ids = getIntent().getStringExtra("ids");
        saleOrderItemBean = (SaleOrderItemBean) getIntent().getSerializableExtra("SaleOrderItemBean");
        // The "" concatenation makes the count text; passing the int alone to setText would be
        // read as a resource id.
        countTv.setText(saleOrderItemBean.getItemList().size() + "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滑动
                return false;
            }
        };
        // The list never scrolls by itself because the anonymous manager above refuses vertical
        // scrolling.
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(this, saleOrderItemBean.getItemList(), 0);
        itemRecyclerView.setAdapter(signAdapter);

        getAddressCallBack();
    }

    @OnClick({R.id.back_iv, R.id.commit_tv, R.id.address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_tv:
                // TextUtils.isEmpty is true for both null and "", so commit stops with a toast
                // until an address has been picked.
                if (TextUtils.isEmpty(storeAddressId)) {
                    showToast("请选择回收存储地点");
                    // This break leaves the switch, so no request is built or sent on this path.
                    break;
                }

                List<OrderRecoverRequestBean.extListBean> list = new ArrayList<>();
                // Only item ids are sent, taken from the intent bean, not from the adapter.
                for (int i = 0; i < saleOrderItemBean.getItemList().size(); i++) {
                    list.add(new OrderRecoverRequestBean.extListBean(
                            saleOrderItemBean.getItemList().get(i).getId()));
                }

                // Unlike the recycling screen, no per-item flags are sent here, and the first
                // argument is 0 rather than 1.
                OrderRecoverRequestBean orderRecoverRequestBean = new OrderRecoverRequestBean(
                        0,
                        storeAddressId,
                        remarkEt.getText().toString().trim(),
                        list);
                presenter.saveRecover(this, orderRecoverRequestBean);

                break;
            case R.id.address_layout:
                // The keyboard is hidden before the search screen opens so it does not stay over
                // it.
                hideKeyboard();
                AddressSearchActivity.startActivity(
                        this,
                        BaseDataMessageType.SALE_RESALE_RECOVERY_ADDRESS.getTitle(),
                        BaseDataMessageType.SALE_RESALE_RECOVERY_ADDRESS.getSaveCode());
                break;
        }
    }

    /**
     * Called by the presenter; every call replaces pvOptions with a newly built picker and shows
     * it.
     */
    @Override
    public void showAddressList(List<BaseDataListBean> addressList) {
        initOptionPicker(addressList);
    }

    /**
     * 初始化选择器
     *
     * @param options1Items
     */
    private void initOptionPicker(final List<BaseDataListBean> options1Items) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            list.add(options1Items.get(i).getName());
        }
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                addressTv.setTextColor(OrderResaleRecoveryActivity.this.getResources().getColor(R.color.color_666666));
                addressTv.setText(options1Items.get(options1).getName());
                storeAddressId = options1Items.get(options1).getId();

            }
        })
                .setTitleText("储存地点")
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                })
                .build();
        pvOptions.setPicker(list);//添加数据
        pvOptions.show();
    }

    private void getAddressCallBack() {
        // Any BaseDataListBean posted while this screen is subscribed overwrites the address shown
        // and storeAddressId, and it is handled on the main thread because it updates addressTv.
        mSubscription = RxBus.getInstance().toObservable(BaseDataListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseDataListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // After onError the Rx subscription is over, and later bus events no longer
                    // reach onNext.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataListBean baseDataListBean) {
                        addressTv.setTextColor(OrderResaleRecoveryActivity.this.getResources().getColor(R.color.color_666666));
                        addressTv.setText(baseDataListBean.getName());
                        storeAddressId = baseDataListBean.getId();
                    }
                });
    }

    /**
     * The bus subscription is ended here so later events do not reach a destroyed screen; the null
     * check covers a destroy that happens before initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
