/*
 * Creates or edits the record passed as the "SpudListBean" extra: company, area, platform, well
 * number, remark and a list of well segments. When the extra is present, the form and the segment
 * list are filled from it, the delete icon is shown and its id is kept for saving and deleting.
 * Company and area are chosen in KZCustomerSearchActivity and come back as KZCustomerListBean over
 * RxBus; the type field, set before the launch, says which field the result fills. Segments are
 * edited in EditKzInfoItemActivity and come back as NewKZItemBean over RxBus. The index field
 * holds the row being edited between that launch and the result or the "DELETE_KZ_LIST_ITEM"
 * message. Both subscriptions end in onDestroy.
 */
package com.pelvonor.app.ui.activity.kz;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.NewKZAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.KZCustomerListBean;
import com.pelvonor.app.bean.NewKZItemBean;
import com.pelvonor.app.bean.SaveSpudInfoBean;
import com.pelvonor.app.bean.SpudListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.kz.IEditKzInfoView;
import com.pelvonor.app.ui.presenter.kz.EditKzInfoPresenter;
import com.pelvonor.app.utils.KZBaseDataMessageType;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditKzInfoActivity extends BaseActivity<EditKzInfoPresenter> implements IEditKzInfoView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.title_1_tv)
    TextView title1Tv;
    @BindView(R.id.title_2_tv)
    TextView title2Tv;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.platform_et)
    EditText platformEt;
    @BindView(R.id.well_num_et)
    EditText wellNumEt;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null when no extra was passed, which means a new record is being created.
     */
    private SpudListBean spudListBean;
    private String customerName;
    private String customerCode;
    private String areaName;
    private String areaCode;
    private EditKzInfoPresenter presenter;
    /**
     * Stays null for a new record; it is copied into the save bean and handed to the presenter for
     * deletion.
     */
    private String id;
    private NewKZAdapter newKZAdapter;
    /**
     * Holds 1 after the company picker is opened and 2 after the area picker; the customer
     * callback reads it to route a picked item.
     */
    private int type;
    /**
     * The adapter position of the segment being edited, or -1 when a new segment is being added;
     * it is reset to -1 after each applied result or delete.
     */
    private int index = -1;
    private Subscription mSubscription;
    private Subscription mCustomerSubscription;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_kz_info;
    }

    @Override
    protected void initPresenter() {
        presenter = new EditKzInfoPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        spudListBean = (SpudListBean) getIntent().getSerializableExtra("SpudListBean");
        //刷新加载控件
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        // Refresh and load-more are both turned off, so the empty listener methods at the end are
        // never triggered.
        refreshLayout.setEnableRefresh(false);

        // This layout manager reports that it cannot scroll vertically, so the segment list never
        // scrolls on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newKZAdapter = new NewKZAdapter(this, new ArrayList<NewKZItemBean>());
        mRecyclerView.setAdapter(newKZAdapter);

        newKZAdapter.setOnItemClickListener(new NewKZAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int type, int position, NewKZItemBean spudDetailBean) {
                // Saves the tapped position so that the item sent back over RxBus replaces this
                // row.
                index = position;
                startActivity(new Intent(EditKzInfoActivity.this, EditKzInfoItemActivity.class).putExtra("newKZItemBean", spudDetailBean));
            }
        });

        if (spudListBean != null) {
            deleteIv.setVisibility(View.VISIBLE);
            title1Tv.setText("编辑");
            title2Tv.setText("开钻信息");
            title2Tv.setVisibility(View.VISIBLE);
            id = spudListBean.getId();
            customerCode = spudListBean.getCustomerCode();
            customerName = spudListBean.getCustomerName();
            areaCode = spudListBean.getAreaCode();
            areaName = spudListBean.getAreaName();

            // The colour is set here and again in the picker callback whenever a value is shown.
            companyTv.setTextColor(getResources().getColor(R.color.color_666666));
            companyTv.setText(spudListBean.getCustomerName());
            areaTv.setTextColor(getResources().getColor(R.color.color_666666));
            areaTv.setText(spudListBean.getAreaName());
            platformEt.setText(spudListBean.getPlatform());
            wellNumEt.setText(spudListBean.getWellName());
            remarkEt.setText(spudListBean.getRemark());
            // Existing segments come in unchanged (state -1) with their server ids.
            for (SpudListBean.WellSegmentsBean seg : spudListBean.getWellSegments()) {
                // The start time is read as epoch milliseconds, wrapped in a Date, then formatted
                // to text by the presenter.
                newKZAdapter.getMyResults().add(new NewKZItemBean(-1, seg.getId(), seg.getU9Id(), seg.getName(), seg.getStatus(),
                        seg.getStatusName(), presenter.dateToString(new Date(seg.getStartDrillTime())), seg.getCode()));
            }
            // The adapter is notified once, after all rows are added.
            newKZAdapter.notifyDataSetChanged();
        }
        // Both RxBus subscriptions are made on every open, in edit or create mode, and last until
        // onDestroy.
        getCustomerCallBack();
        addItemCallBack();
    }

    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.agree_tv, R.id.company_layout, R.id.area_layout, R.id.add_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_iv:
                // In the listener below, only button index 1 calls deleteKzInfo; any other index
                // closes the dialog without deleting.
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "开钻信息删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int i) {
                        if (i == 1) {
                            presenter.deleteKzInfo(EditKzInfoActivity.this, id);
                        }
                    }
                });
                break;
            case R.id.agree_tv:
                // The checks run in order: company, area, platform, well number, then at least one
                // segment. The first one that fails shows a toast and stops the save.
                if (TextUtils.isEmpty(customerCode)) {
                    showToast("请选择钻井公司");
                    return;
                }
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(platformEt.getText().toString().trim())) {
                    showToast("请输入平台");
                    return;
                }
                if (TextUtils.isEmpty(wellNumEt.getText().toString().trim())) {
                    showToast("请输入井号");
                    return;
                }
                if (newKZAdapter.getMyResults().size() == 0) {
                    showToast("请添加井段");
                } else {
                    // Text fields are trimmed, and the adapter's own list is passed with each
                    // row's state as it stands.
                    SaveSpudInfoBean saveSpudInfoBean = new SaveSpudInfoBean(customerCode, areaCode, customerName, areaName, platformEt.getText().toString().trim(),
                            wellNumEt.getText().toString().trim(), remarkEt.getText().toString().trim(),newKZAdapter.getMyResults());
                    // The id is null for a new record, so the presenter receives no id in that
                    // case.
                    saveSpudInfoBean.setId(id);
                    presenter.saveSpudInfo(this, saveSpudInfoBean);
                }
                break;
            case R.id.company_layout:
                hideKeyboard();
                // The type is set before launching so the shared KZCustomerListBean callback fills
                // the company fields.
                type = 1;
                KZCustomerSearchActivity.startActivity(this, KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getTitle(),
                        KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getSaveCode(), KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getHint(), KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getValue());
                break;
            case R.id.area_layout:
                hideKeyboard();
                type = 2;
                KZCustomerSearchActivity.startActivity(this, KZBaseDataMessageType.KZ_CUSTOMER_AREA.getTitle(),
                        KZBaseDataMessageType.KZ_CUSTOMER_AREA.getSaveCode(), KZBaseDataMessageType.KZ_CUSTOMER_AREA.getHint(), KZBaseDataMessageType.KZ_CUSTOMER_AREA.getValue());
                break;
            case R.id.add_layout:
                // Resetting index makes a state-0 item that comes back get appended instead of
                // replacing a row.
                index =-1;
                startActivity(EditKzInfoItemActivity.class);
                break;
        }
    }

    private void getCustomerCallBack() {
        // Receives every KZCustomerListBean posted to RxBus and handles it on the main thread, so
        // views can be changed directly in onNext.
        mCustomerSubscription = RxBus.getInstance().toObservable(KZCustomerListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<KZCustomerListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(KZCustomerListBean kzCustomerListBean) {
                        // Any other type, such as the initial 0 before a picker has opened, leaves
                        // the form unchanged.
                        switch (type) {
                            case 1:
                                companyTv.setTextColor(getResources().getColor(R.color.color_666666));
                                companyTv.setText(kzCustomerListBean.getName());
                                customerCode = kzCustomerListBean.getCode();
                                customerName = kzCustomerListBean.getName();
                                break;
                            case 2:
                                areaTv.setTextColor(getResources().getColor(R.color.color_666666));
                                areaTv.setText(kzCustomerListBean.getName());
                                areaCode = kzCustomerListBean.getCode();
                                areaName = kzCustomerListBean.getName();
                                break;
                        }
                    }
                });
    }

    private void addItemCallBack() {
        mSubscription = RxBus.getInstance().toObservable(NewKZItemBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NewKZItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewKZItemBean newKZItemBean) {
                        // A state-0 item is appended when index is -1 and otherwise replaces the
                        // row at index. A state-1 item replaces the row at index. Items with any
                        // other state are ignored. For example, tapping row 2 and getting back a
                        // state-1 item replaces row 2 and sets index back to -1.
                        switch (newKZItemBean.getState()) {
                            case 0:
                                if (index == -1) {
                                    newKZAdapter.getMyResults().add(newKZItemBean);
                                    newKZAdapter.notifyDataSetChanged();
                                } else {
                                    newKZAdapter.getMyResults().set(index, newKZItemBean);
                                    newKZAdapter.notifyDataSetChanged();
                                    index = -1;
                                }
                                break;
                            case 1:
                                newKZAdapter.getMyResults().set(index,newKZItemBean);
                                newKZAdapter.notifyDataSetChanged();
                                index = -1;
                                break;
                        }
                    }
                });
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // The row at index is removed whether its state is -1, 0 or 1. A row with any other state
        // stays, and index is reset either way.
        if (messageType.equals("DELETE_KZ_LIST_ITEM")) {
            switch (newKZAdapter.getMyResults().get(index).getState()) {
                case -1:
                    newKZAdapter.getMyResults().remove(index);
                    newKZAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    newKZAdapter.getMyResults().remove(index);
                    newKZAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    newKZAdapter.getMyResults().remove(index);
                    newKZAdapter.notifyDataSetChanged();
                    break;
            }
            index = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unsubscribing stops RxBus from delivering items into this activity's views after it is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mCustomerSubscription != null && !mCustomerSubscription.isUnsubscribed()) {
            mCustomerSubscription.unsubscribe();
        }
    }

    /**
     * These are required by the listener interfaces and do nothing, because refresh and load-more
     * are disabled in initView.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
