/*
 * Screen for creating a new allotment record or editing an existing one: an out address, an in
 * address, a remark and a list of serial-number rows. An "allotId" extra switches it into edit
 * mode, which preloads the header from "AllotInfoBean" and fetches the rows page by page through
 * the presenter into showTopicList. Address and serial choices made on other screens come back as
 * RxBus events. The `type` and `index` fields must be set before those screens open, because they
 * decide which field or row an event fills. Changes raise the `hasChange` flag, which drives the
 * draft prompt on exit. Saving calls saveAllocation for new records and editAllocation, with the
 * changed rows in `editDataList`, for existing ones.
 */
package com.pelvonor.app.ui.activity.allot;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.NewAllotAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.AllotInfoBean;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.iView.allot.INewAllotView;
import com.pelvonor.app.ui.presenter.allot.NewAllotPresenter;
import com.pelvonor.app.utils.BaseDataMessageType;
import com.pelvonor.app.utils.ButtonUtils;
import com.pelvonor.app.utils.RxBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAllotActivity extends BaseActivity<NewAllotPresenter> implements INewAllotView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.title_1_tv)
    TextView title1Tv;
    @BindView(R.id.tune_out_tv)
    TextView tuneOutTv;
    @BindView(R.id.tune_out_layout)
    LinearLayout tuneOutLayout;
    @BindView(R.id.fold_tv)
    TextView foldTv;
    @BindView(R.id.fold_layout)
    LinearLayout foldLayout;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created and initialised in initPresenter; every address lookup, row page fetch, save, edit
     * and delete goes through it.
     */
    private NewAllotPresenter presenter;
    /**
     * The adapter's getMyResults list is the live row list: this activity adds, replaces and
     * clears rows in it directly, then calls notifyDataSetChanged.
     */
    private NewAllotAdapter newAllotAdapter;
    /**
     * Subscription to SnSearchListBean events on RxBus, opened in getSnCallBack and released in
     * onDestroy.
     */
    private Subscription mSubscription;
    /**
     * Subscription to BaseDataListBean address events on RxBus, opened in getAddressCallBack and
     * released in onDestroy.
     */
    private Subscription mAddressSubscription;

    /**
     * Rebuilt by initOptionPicker every time showAddressList delivers a list, so it always shows
     * the latest options.
     */
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvRepairOptions;

    /**
     * 0 means the out address is being chosen and 1 the in address. The tune_out and fold clicks
     * set it before opening the address search, and both the picker and the RxBus address handler
     * switch on it.
     */
    private int type = 0;
    /**
     * Row position whose serial the next SnSearchListBean event replaces; the adapter's flag 0
     * click sets it just before the serial search opens.
     */
    private int index = 0;
    /**
     * Row position the repair picker writes to; it is set by the adapter's flag 1 click just
     * before initRepairOptionPicker runs.
     */
    private int repairIndex = 0;
    /**
     * One-based page number for presenter.itemList. It is reset to 1 on the edit load and when the
     * out address changes, and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * A non-empty value means edit mode: the title shows "编辑", the delete icon appears, saves go
     * through editAllocation, and changed rows get state marks and are collected in editDataList.
     */
    private String allotId;
    private AllotInfoBean allotInfoBean;
    /**
     * Gathers the server rows of every page loaded so far; its total size decides whether
     * load-more is enabled.
     */
    private List<SnSearchListBean> allData = new ArrayList<>();
    /**
     * Edit mode only: rows changed by a serial or repair pick, handed to editAllocation together
     * with the full row list.
     */
    private List<SnSearchListBean> editDataList = new ArrayList<>();
    /**
     * Raised by address, serial and repair changes and by the remark check in hasChange(...). It
     * is only ever set to true, so it stays raised for the life of the screen.
     */
    private boolean hasChange = false;

    private String outStoreAddressId;
    /**
     * Number of the chosen out address, sent as "location" to the serial search. It is filled from
     * AllotInfoBean or from the RxBus address event.
     */
    private String outStoreAddressCode;
    private String inStoreAddressId;
    /**
     * Remark as loaded in edit mode; the exit check compares the edited text against it. It stays
     * null when creating a new record.
     */
    private String remark;
    /**
     * Number of the chosen in address. It is handed to the adapter and compared with "6101" by
     * missingRepair.
     */
    private String inAddressNum;

    @Override
    protected int getLayoutID() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_new_allot;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity twice, which matches its role as both the context
        // and the INewAllotView callback target.
        presenter = new NewAllotPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Edit mode calls getters on allotInfoBean without a null check, so any caller passing
        // "allotId" must also pass the "AllotInfoBean" extra.
        allotId = getIntent().getStringExtra("allotId");
        allotInfoBean = (AllotInfoBean) getIntent().getSerializableExtra("AllotInfoBean");

        // Both listeners are registered, but refresh and load-more start disabled. Only
        // showTopicList turns load-more on, once at least 10 server rows have arrived.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止上下滑动
                return false;
            }
        });

        // The adapter starts with an empty row list. In create mode rows appear only through
        // add_layout taps.
        newAllotAdapter = new NewAllotAdapter(this, new ArrayList<SnSearchListBean>());
        mRecyclerView.setAdapter(newAllotAdapter);

        newAllotAdapter.setOnItemClickListener(new NewAllotAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int flag, int position, SnSearchListBean snSearchListBean) {
                // Flag 0 is a tap on a row's serial field and opens the serial search. The picked
                // bean returns through getSnCallBack and replaces the row at `index`. Flag 1 opens
                // the yes/no repair picker for that row.
                switch (flag) {
                    case 0:
                        index = position;
                        // The search receives type 2, the out address name and its number as
                        // "location", so it needs an out address to be chosen first.
                        startActivity(new Intent(NewAllotActivity.this, UnineSearchActivity.class).
                                putExtra("type", 2).
                                putExtra("outStoreAddressName", tuneOutTv.getText().toString().trim()).
                                putExtra("location", outStoreAddressCode));
                        break;
                    case 1:
                        repairIndex = position;
                        initRepairOptionPicker();
                        break;
                }
            }
        });

        // Edit mode fills the header from the passed bean. A header loaded this way does not set
        // hasChange; only later edits do.
        if (!TextUtils.isEmpty(allotId)) {

            title1Tv.setText("编辑");
            deleteIv.setVisibility(View.VISIBLE);

            outStoreAddressId = allotInfoBean.getOutStoreAddressId();
            inStoreAddressId = allotInfoBean.getInStoreAddressId();
            outStoreAddressCode = allotInfoBean.getOutStoreAddressCode();

            tuneOutTv.setTextColor(getResources().getColor(R.color.color_666666));
            tuneOutTv.setText(allotInfoBean.getOutStoreAddressName());

            foldTv.setTextColor(getResources().getColor(R.color.color_666666));
            foldTv.setText(allotInfoBean.getInStoreAddressName());

            remarkEt.setText(allotInfoBean.getRemark());
            remark = allotInfoBean.getRemark();

            inAddressNum = allotInfoBean.getInStoreAddressCode();
            // The adapter also holds the in-address number, and later in-address changes update it
            // again.
            newAllotAdapter.setInAddressNum(allotInfoBean.getInStoreAddressCode());
            newAllotAdapter.notifyDataSetChanged();

            // The page number and accumulated rows are reset before the first request; the rows
            // arrive asynchronously in showTopicList.
            page = 1;
            allData.clear();
            presenter.itemList(page, allotId);
        }

        // Both RxBus subscriptions open here, after the views and adapter exist, because their
        // handlers touch both.
        getSnCallBack();
        getAddressCallBack();
    }

    @OnClick({R.id.tune_out_layout, R.id.fold_layout, R.id.refuse_tv, R.id.agree_tv, R.id.add_layout, R.id.back_iv, R.id.delete_iv})
    public void onViewClicked(View view) {
        // ButtonUtils.isFastDoubleClick drops rapid repeat taps, so one tap cannot open two
        // dialogs or send two saves.
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_iv:
                    // The remark comparison is folded into hasChange first. If nothing changed,
                    // the screen closes; otherwise the dialog's code 0 ("否") discards and closes,
                    // and code 1 ("是") saves a draft with the submit flag false.
                    hasChange(remark, remarkEt);
                    if (!hasChange) {
                        hideKeyboard();
                        finish();
                    } else {
                        OperationTipDialog exitDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "退出该界面将不会保留当前数据，是否先暂存草稿", "否", "是", false);
                        exitDialog.show();
                        exitDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int code) {
                                switch (code) {
                                    case 0:
                                        hideKeyboard();
                                        finish();
                                        break;
                                    case 1:
                                        hideKeyboard();
                                        // The draft save runs without the address, serial and
                                        // repair checks that the agree_tv path performs.
                                        if (!TextUtils.isEmpty(allotId)) {
                                            presenter.editAllocation(NewAllotActivity.this, allotId, false, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), editDataList, newAllotAdapter.getMyResults());
                                        } else {
                                            presenter.saveAllocation(NewAllotActivity.this, allotId, false, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), newAllotAdapter.getMyResults());
                                        }
                                        break;
                                }
                            }
                        });
                    }
                    break;
                // The delete icon is shown only in edit mode, so allotId is set here. Only the
                // dialog's code 1 ("删除") deletes.
                case R.id.delete_iv:
                    OperationTipDialog deleteDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                    deleteDialog.show();
                    deleteDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int code) {
                            if (code == 1) {
                                presenter.deleteAllocation(NewAllotActivity.this, allotId);
                            }
                        }
                    });
                    break;
                case R.id.tune_out_layout:
                    // Setting type before the search opens routes the returned address event to
                    // the out side. The current in-address id is passed to the search as its last
                    // argument.
                    type = 0;
                    hideKeyboard();
                    AddressSearchActivity.startActivity(this, BaseDataMessageType.ALLOT_OUT_ADDRESS.getTitle(),
                            BaseDataMessageType.ALLOT_OUT_ADDRESS.getSaveCode(),
                            inStoreAddressId);
                    break;
                case R.id.fold_layout:
                    // Mirrors the out-address case: type 1 routes the result to the in side, and
                    // the current out-address id is passed along.
                    type = 1;
                    hideKeyboard();
                    AddressSearchActivity.startActivity(this, BaseDataMessageType.ALLOT_IN_ADDRESS.getTitle(),
                            BaseDataMessageType.ALLOT_IN_ADDRESS.getSaveCode(),
                            outStoreAddressId);
                    break;
                case R.id.add_layout:
                    // A row can be added only once both addresses are chosen.
                    if (TextUtils.isEmpty(outStoreAddressId)) {
                        showToast("请选择调出地点");
                    } else if (TextUtils.isEmpty(inStoreAddressId)) {
                        showToast("请选择调入地点");
                    } else if (newAllotAdapter.getMyResults() != null && newAllotAdapter.getMyResults().size() > 0) {
                        // Only the last row is checked, so at most one row without a serial can
                        // exist at the end. Example: with rows [sn "A1", sn ""] the tap shows
                        // "请选择序列号" and adds nothing.
                        if (!TextUtils.isEmpty(newAllotAdapter.getMyResults().get(newAllotAdapter.getMyResults().size() - 1).getSn())) {
                            newAllotAdapter.getMyResults().add(new SnSearchListBean("", 0, "", "", 0, "", "", "", "", "", null, ""));
                            newAllotAdapter.notifyDataSetChanged();
                        } else {
                            showToast("请选择序列号");
                        }
                    } else {
                        // The first row on an empty list is built with null as its first
                        // constructor argument, while later rows use "".
                        newAllotAdapter.getMyResults().add(new SnSearchListBean(null, 0, "", "", 0, "", "", "", "", "", null, ""));
                        newAllotAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.refuse_tv:
                    // This button saves with the submit flag false, like a draft, but first
                    // requires at least one row, a serial on the last row and the repair choices.
                    // It does not check the addresses.
                    if (!TextUtils.isEmpty(allotId)) {
                        if (newAllotAdapter.getMyResults() != null && newAllotAdapter.getMyResults().size() > 0) {
                            if (!TextUtils.isEmpty(newAllotAdapter.getMyResults().get(newAllotAdapter.getMyResults().size() - 1).getSn())) {
                                // The repair choice is required for any row whose code
                                // starts with "HB" when the in-address number is "6101". Example:
                                // a row with code "HB…", in-address "6101" and repair null
                                // gives the toast and nothing is saved.
                                if (missingRepair()) {
                                    showToast("请选择是否修复");
                                } else {
                                    presenter.editAllocation(this, allotId, false, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(),
                                            editDataList, newAllotAdapter.getMyResults());
                                }
                            } else {
                                showToast("请选择序列号");
                            }
                        } else {
                            showToast("请至少添加一条明细");
                        }
                    } else {
                        if (newAllotAdapter.getMyResults() != null && newAllotAdapter.getMyResults().size() > 0) {
                            if (!TextUtils.isEmpty(newAllotAdapter.getMyResults().get(newAllotAdapter.getMyResults().size() - 1).getSn())) {
                                if (missingRepair()) {
                                    showToast("请选择是否修复");
                                } else {
                                    presenter.saveAllocation(this, allotId, false, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), newAllotAdapter.getMyResults());
                                }
                            } else {
                                showToast("请选择序列号");
                            }
                        } else {
                            showToast("请至少添加一条明细");
                        }
                    }
                    break;
                case R.id.agree_tv:
                    // Submit runs the full check in order: out address, in address, at least one
                    // row, a serial on the last row, then missingRepair. Each failure shows its
                    // toast and stops.
                    if (TextUtils.isEmpty(outStoreAddressId)) {
                        showToast("请选择调出地点");
                    } else if (TextUtils.isEmpty(inStoreAddressId)) {
                        showToast("请选择调入地点");
                    } else if (newAllotAdapter.getMyResults() != null && newAllotAdapter.getMyResults().size() > 0) {
                        if (!TextUtils.isEmpty(newAllotAdapter.getMyResults().get(newAllotAdapter.getMyResults().size() - 1).getSn())) {
                            if (missingRepair()) {
                                showToast("请选择是否修复");
                            } else {
                                OperationTipDialog submitDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "提交后不能修改，确认提交吗？", "取消", "确认", false);
                                submitDialog.show();
                                // Only code 1 ("确认") sends, with the submit flag true. It goes to
                                // editAllocation in edit mode and to saveAllocation otherwise.
                                submitDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                                    @Override
                                    public void onDialogClick(int code) {
                                        if (code == 1) {
                                            if (!TextUtils.isEmpty(allotId)) {
                                                presenter.editAllocation(NewAllotActivity.this, allotId, true, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), editDataList, newAllotAdapter.getMyResults());
                                            } else {
                                                presenter.saveAllocation(NewAllotActivity.this, allotId, true, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), newAllotAdapter.getMyResults());
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            showToast("请选择序列号");
                        }
                    } else {
                        showToast("请至少添加一条明细");
                    }
                    break;
            }
        }
    }

    /**
     * Scans every row and returns true at the first one that needs a repair answer. An empty list
     * gives false, but every caller has already required at least one row.
     */
    private boolean missingRepair() {
        for (SnSearchListBean bean : newAllotAdapter.getMyResults()) {
            // A code such as "XY01" never needs a repair choice. With any in-address number other
            // than "6101", no row does.
            if (bean.getCode().substring(0, 2).equals("HB") && inAddressNum.equals("6101") && bean.getRepair() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选择调出地点/调入地点
     */
    private void initOptionPicker(List<BaseDataListBean> options1Items) {

        // Builds a single-level wheel of names. The selected position options1 indexes straight
        // back into options1Items to get the id and number.
        List<String> list = new ArrayList<>();

        for (int i = 0; i < options1Items.size(); i++) {
            list.add(options1Items.get(i).getName());
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (type) {
                    // Out side: sets only the name and id, and leaves outStoreAddressCode
                    // untouched. hasChange is raised when the id differs from the current one or
                    // none was set.
                    case 0:
                        if (!TextUtils.isEmpty(outStoreAddressId)) {
                            if (!outStoreAddressId.equals(options1Items.get(options1).getId())) {
                                hasChange = true;
                            }
                        } else {
                            hasChange = true;
                        }

                        tuneOutTv.setTextColor(getResources().getColor(R.color.color_666666));
                        tuneOutTv.setText(options1Items.get(options1).getName());
                        outStoreAddressId = options1Items.get(options1).getId();
                        break;
                    // In side: besides the id and name, it stores the address number and pushes it
                    // to the adapter, which changes what missingRepair demands.
                    case 1:
                        if (!TextUtils.isEmpty(inStoreAddressId)) {
                            if (!inStoreAddressId.equals(options1Items.get(options1).getId())) {
                                hasChange = true;
                            }
                        } else {
                            hasChange = true;
                        }

                        foldTv.setTextColor(getResources().getColor(R.color.color_666666));
                        foldTv.setText(options1Items.get(options1).getName());
                        inStoreAddressId = options1Items.get(options1).getId();
                        inAddressNum = options1Items.get(options1).getNum();
                        newAllotAdapter.setInAddressNum(inAddressNum);
                        newAllotAdapter.notifyDataSetChanged();
                        break;
                }
            }
        })
                .setTitleText(type == 0 ? "调出地点" : "调入地点")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)  //设置默认选中项
                .isRestoreItem(true)  //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 是否修复
     */
    private void initRepairOptionPicker() {

        List<String> list = new ArrayList<>();
        list.add("是");
        list.add("否");

        // The wheel opens on the row's current answer: true selects "是" (0), false selects "否"
        // (1), and null falls back to 0.
        int defaultOption = 0;
        if (newAllotAdapter.getMyResults().get(repairIndex).getRepair() != null) {
            if (newAllotAdapter.getMyResults().get(repairIndex).getRepair()) {
                defaultOption = 0;
            } else {
                defaultOption = 1;
            }
        }

        pvRepairOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (list.get(options1).equals("是")) {
                    newAllotAdapter.getMyResults().get(repairIndex).setRepair(true);
                } else if (list.get(options1).equals("否")) {
                    newAllotAdapter.getMyResults().get(repairIndex).setRepair(false);
                }
                // Only edit mode records the change: hasChange is raised and the row joins
                // editDataList. In create mode a repair pick leaves hasChange as it was.
                if (!TextUtils.isEmpty(allotId)) {
                    hasChange = true;
                    // Server rows are built with state -1 in showTopicList, and an edit moves them
                    // to 1. Rows at 0 or 1 keep their value, and any other state is left alone.
                    switch (newAllotAdapter.getMyResults().get(repairIndex).getState()) {
                        case -1:
                            newAllotAdapter.getMyResults().get(repairIndex).setState(1);
                            break;
                        case 0:
                            newAllotAdapter.getMyResults().get(repairIndex).setState(0);
                            break;
                        case 1:
                            newAllotAdapter.getMyResults().get(repairIndex).setState(1);
                            break;
                    }
                    // The contains check keeps a row from being listed twice when its repair
                    // answer is changed more than once.
                    if (!editDataList.contains(newAllotAdapter.getMyResults().get(repairIndex))) {
                        editDataList.add(newAllotAdapter.getMyResults().get(repairIndex));
                    }
                }
                newAllotAdapter.notifyDataSetChanged();
            }
        })
                .setTitleText("是否修复")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(defaultOption, 1)  //设置默认选中项
                .isRestoreItem(true)  //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        pvRepairOptions.setPicker(list);
        pvRepairOptions.show();
    }

    @Override
    public void showAddressList(List<BaseDataListBean> addressList) {
        // The presenter delivers the address list here, and each delivery builds and shows a fresh
        // picker.
        initOptionPicker(addressList);
    }

    /**
     * Scratch list holding the converted rows of the latest page only; showTopicList clears it on
     * every call.
     */
    private List<SnSearchListBean> newList = new ArrayList<>();

    private void getSnCallBack() {

        // Work is subscribed on the io scheduler but observed on the main thread, so onNext may
        // update views and the adapter.
        mSubscription = RxBus.getInstance().toObservable(SnSearchListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SnSearchListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SnSearchListBean snSearchListBean) {
                        // The state of the row being replaced decides how the picked bean inherits
                        // from it. The row at `index` must still exist when the event arrives.
                        hasChange = true;
                        Log.e(TAG, "onNext: " + newAllotAdapter.getMyResults().get(index).getState());
                        switch (newAllotAdapter.getMyResults().get(index).getState()) {
                            // Example: a server row with state -1 and id "7" gets a new serial. In
                            // edit mode the picked bean takes id "7" and state 1, so the save
                            // updates the existing detail.
                            case -1:
                                if (!TextUtils.isEmpty(allotId)) {
                                    snSearchListBean.setState(1);
                                }
                                snSearchListBean.setId(newAllotAdapter.getMyResults().get(index).getId());
                                break;
                            // A row at state 0 passes on no id, so the picked bean keeps whatever
                            // id it arrived with.
                            case 0:
                                if (!TextUtils.isEmpty(allotId)) {
                                    snSearchListBean.setState(0);
                                }
                                break;
                            case 1:
                                if (!TextUtils.isEmpty(allotId)) {
                                    snSearchListBean.setState(1);
                                }
                                snSearchListBean.setId(newAllotAdapter.getMyResults().get(index).getId());
                                break;
                        }
                        // The whole row object is replaced, so the old row's other fields,
                        // including its repair choice, are gone. Only the id and state handled
                        // above carry over, and the replaced row leaves editDataList.
                        editDataList.remove(newAllotAdapter.getMyResults().set(index, snSearchListBean));
                        // Redraws after the swap; in create mode the picked bean keeps the state
                        // it came with.
                        newAllotAdapter.notifyDataSetChanged();
                        // In edit mode the new bean is appended after the old row is removed, so
                        // editDataList holds the current object for that position.
                        if (!TextUtils.isEmpty(allotId)) {
                            editDataList.add(snSearchListBean);
                        }
                    }
                });

    }

    private void getAddressCallBack() {

        mAddressSubscription = RxBus.getInstance().toObservable(BaseDataListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseDataListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataListBean baseDataListBean) {
                        // `type`, set by the last address click, decides which side this event
                        // fills.
                        switch (type) {
                            case 0:
                                // A different out address while rows exist needs confirmation,
                                // because those rows were picked with the old address number as
                                // the search location. Choosing "取消" keeps the old address and
                                // rows unchanged.
                                if (!TextUtils.isEmpty(outStoreAddressId) && !outStoreAddressId.equals(baseDataListBean.getId())) {
                                    if (newAllotAdapter.getMyResults() != null && newAllotAdapter.getMyResults().size() > 0) {
                                        OperationTipDialog operationTipDialog = new OperationTipDialog(NewAllotActivity.this, getWindowManager(), "操作提示", "更改调出地点，将清空所有调拨明细", "取消", "确定", false);
                                        operationTipDialog.show();
                                        operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                                            @Override
                                            public void onDialogClick(int code) {
                                                if (code == 1) {
                                                    hasChange = true;
                                                    // All row lists are cleared together, so no old row
                                                    // comes back through allData or gets sent through
                                                    // editDataList.
                                                    newList.clear();
                                                    allData.clear();
                                                    editDataList.clear();
                                                    page = 1;
                                                    // Load-more is turned off because the loaded pages
                                                    // belonged to the old row set; page returns to 1.
                                                    refreshLayout.setEnableLoadMore(false);
                                                    newAllotAdapter.getMyResults().clear();
                                                    newAllotAdapter.notifyDataSetChanged();

                                                    tuneOutTv.setTextColor(getResources().getColor(R.color.color_666666));
                                                    tuneOutTv.setText(baseDataListBean.getName());
                                                    outStoreAddressId = baseDataListBean.getId();
                                                    // The new number becomes the location for later
                                                    // serial searches.
                                                    outStoreAddressCode = baseDataListBean.getNum();
                                                }
                                            }
                                        });
                                    } else {
                                        // This branch runs only with no rows, and the outer test
                                        // already found a non-empty id that differs, so hasChange
                                        // is always raised here.
                                        if (!TextUtils.isEmpty(outStoreAddressId)) {
                                            if (!outStoreAddressId.equals(baseDataListBean.getId())) {
                                                hasChange = true;
                                            }
                                        } else {
                                            hasChange = true;
                                        }
                                        tuneOutTv.setTextColor(getResources().getColor(R.color.color_666666));
                                        tuneOutTv.setText(baseDataListBean.getName());
                                        outStoreAddressId = baseDataListBean.getId();
                                        outStoreAddressCode = baseDataListBean.getNum();
                                    }
                                } else {
                                    // Reached when no out address was set or the same one was
                                    // picked again; only the first case raises hasChange.
                                    if (!TextUtils.isEmpty(outStoreAddressId)) {
                                        if (!outStoreAddressId.equals(baseDataListBean.getId())) {
                                            hasChange = true;
                                        }
                                    } else {
                                        hasChange = true;
                                    }
                                    tuneOutTv.setTextColor(getResources().getColor(R.color.color_666666));
                                    tuneOutTv.setText(baseDataListBean.getName());
                                    outStoreAddressId = baseDataListBean.getId();
                                    outStoreAddressCode = baseDataListBean.getNum();
                                }
                                break;
                            case 1:
                                // Changing the in address never clears rows, but it updates
                                // inAddressNum, so rows may newly need or stop needing a repair
                                // choice.
                                if (!TextUtils.isEmpty(inStoreAddressId)) {
                                    if (!inStoreAddressId.equals(baseDataListBean.getId())) {
                                        hasChange = true;
                                    }
                                } else {
                                    hasChange = true;
                                }

                                foldTv.setTextColor(getResources().getColor(R.color.color_666666));
                                foldTv.setText(baseDataListBean.getName());
                                inStoreAddressId = baseDataListBean.getId();
                                inAddressNum = baseDataListBean.getNum();
                                newAllotAdapter.setInAddressNum(inAddressNum);
                                newAllotAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names; both callers pass those fields. A blank
     * baseline counts any non-blank text as a change. Example: baseline "abc" with text "abc "
     * trims to equal, so there is no change.
     */
    private void hasChange(String remark, EditText remarkEt) {
        if (TextUtils.isEmpty(remark)) {
            if (!TextUtils.isEmpty(remarkEt.getText().toString().trim())) {
                hasChange = true;
            }
        } else {
            if (!remark.equals(remarkEt.getText().toString().trim())) {
                hasChange = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are released so RxBus events stop reaching this finished activity and
        // its adapter.
        hideKeyboard();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mAddressSubscription != null && !mAddressSubscription.isUnsubscribed()) {
            mAddressSubscription.unsubscribe();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reached only while load-more is enabled, that is, after 10 or more rows have loaded.
        // Example: after page 1 the next request asks for page 2.
        page++;
        presenter.itemList(page, allotId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void finishRefresh() {
        // Clears the no-more-data mark so load-more can fire again after a refresh.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Marks the end of the list so the layout stops asking for further pages.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Server rows are appended to allData, and the new page is appended to the adapter list, so
     * rows added or changed in the adapter are kept when a page arrives.
     */
    @Override
    public void showTopicList(List<AllocationListBean> topicIndexList) {
        // Each server row becomes a SnSearchListBean with -1 as its second argument, which the
        // serial and repair handlers read as the state of an unchanged server row.
        newList.clear();
        for (int i = 0; i < topicIndexList.size(); i++) {
            newList.add(new SnSearchListBean(topicIndexList.get(i).getId(), -1, topicIndexList.get(i).getSerialNum(), "", 0,
                    topicIndexList.get(i).getItemCode(), "", topicIndexList.get(i).getSpecification(), topicIndexList.get(i).getCustomerSpecification(), "",
                    topicIndexList.get(i).getRepair(), topicIndexList.get(i).getProductName()));
        }

        allData.addAll(newList);

        // The test uses the running total, not the page size. Example: a first page of 4 rows
        // disables load-more; once the total reaches 10 it stays enabled until showNoMoreData.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        newAllotAdapter.getMyResults().addAll(newList);
        newAllotAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back_iv flow, without the fast double-click guard.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hasChange(remark, remarkEt);
            if (hasChange) {
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "退出该界面将不会保留当前数据，是否先暂存草稿", "否", "是", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int code) {
                        switch (code) {
                            case 0:
                                hideKeyboard();
                                finish();
                                break;
                            case 1:
                                hideKeyboard();
                                if (!TextUtils.isEmpty(allotId)) {
                                    presenter.editAllocation(NewAllotActivity.this, allotId, false, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), editDataList, newAllotAdapter.getMyResults());
                                } else {
                                    presenter.saveAllocation(NewAllotActivity.this, allotId, false, outStoreAddressId, inStoreAddressId, remarkEt.getText().toString().trim(), newAllotAdapter.getMyResults());
                                }
                                break;
                        }
                    }
                });
            } else {
                hideKeyboard();
                finish();
            }
            // Returning true consumes the back key, so the activity closes only through finish()
            // in the branches above.
            return true;
        }
        // Every key other than back goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
