/*
 * Builds a KZFilterBean from the user's choices and hands it back through RxBus. initView sets up
 * two fixed-height grids (statuses from CommonUtils.getKZStateList, well sections loaded by the
 * presenter into showWellSectionList), subscribes to KZCustomerListBean events, and copies any
 * KZFilterBean passed in the intent into the fields and views. Company and area are picked in
 * KZCustomerSearchActivity, and the type field records which one was opened so the RxBus callback
 * knows which string to extend. Dates come from a year-month-day picker whose range is bounded by
 * the other date when one is set. Commit posts a new KZFilterBean and finishes, while reset clears
 * everything and posts a reset string.
 */
package com.pelvonor.app.ui.activity.kz;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelvonor.app.adapter.KZFilterStateAdapter;
import com.pelvonor.app.adapter.WellSectionAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.KZCustomerListBean;
import com.pelvonor.app.bean.KZFilterBean;
import com.pelvonor.app.bean.StateBean;
import com.pelvonor.app.bean.WellSectionBean;
import com.pelvonor.app.ui.iView.kz.IKZFilterView;
import com.pelvonor.app.ui.presenter.kz.KZFilterPresenter;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.GridDividerItemDecoration;
import com.pelvonor.app.utils.KZBaseDataMessageType;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.TimeUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 快钻筛选模块 */

public class KZFilterActivity extends BaseActivity<KZFilterPresenter> implements IKZFilterView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.platform_et)
    EditText platformEt;
    @BindView(R.id.well_number_et)
    EditText wellNumberEt;
    @BindView(R.id.well_section_iv)
    ImageView wellSectionIv;
    @BindView(R.id.well_section_RecyclerView)
    RecyclerView wellSectionRecyclerView;
    @BindView(R.id.time_start_tv)
    TextView timeStartTv;
    @BindView(R.id.time_end_tv)
    TextView timeEndTv;
    @BindView(R.id.state_RecyclerView)
    RecyclerView stateRecyclerView;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    /**
     * Rebuilt on every date tap, so only the most recent picker is held.
     */
    private TimePickerView pvTime;
    private KZFilterPresenter presenter;
    private KZFilterStateAdapter kzFilterStateAdapter;
    private WellSectionAdapter wellSectionAdapter;
    /**
     * Filter passed in under the "kzFilterBean" extra; null when the screen opens with no earlier
     * filter, in which case every field below starts null.
     */
    private KZFilterBean filterBean;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String customerName;//油公司
    private String areaName;//作业区域
    /**
     * Comma-separated names; showWellSectionList splits this on commas to mark matching items.
     */
    private String wellSegment;//井段
    private String status;//快钻状态
    /**
     * Set to 1 before a company search and 2 before an area search; the RxBus callback reads it to
     * decide which field gets the returned name. It is separate from the parameter of
     * initTimePicker.
     */
    private int type;
    /**
     * Held so onDestroy can end the KZCustomerListBean subscription.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_spud_in_filter;
    }

    @Override
    protected void initPresenter() {
        // initView calls getWellSectionList on this field, so the presenter has to be created
        // before it.
        presenter = new KZFilterPresenter(this,this);
        presenter.init();
    }

    @Override
    public void initView() {
        filterBean = (KZFilterBean) getIntent().getSerializableExtra("kzFilterBean");
        // Four columns, with vertical scrolling turned off so the grid does not scroll on its own
        // within the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        stateRecyclerView.setLayoutManager(layoutManager);
        GridDividerItemDecoration recyclerSpace = new GridDividerItemDecoration(CommonUtils.dip2px(this,4),
                this.getResources().getColor(R.color.color_white));
        stateRecyclerView.addItemDecoration(recyclerSpace);
        kzFilterStateAdapter = new KZFilterStateAdapter(this, CommonUtils.getKZStateList());
        stateRecyclerView.setAdapter(kzFilterStateAdapter);
        kzFilterStateAdapter.setOnItemClick(new KZFilterStateAdapter.MyItemClickListener() {
            // The status is read back from the adapter on each tap, not from the tapped item, so
            // it is whatever getCode reports after the adapter has handled the tap.
            @Override
            public void onItemClick(View v, int pos, StateBean item) {
                status = kzFilterStateAdapter.getCode();
            }
        });
        // Three columns with a wider 10dp white gap, also kept from scrolling by itself.
        GridLayoutManager wellSectionLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        wellSectionRecyclerView.setLayoutManager(wellSectionLayoutManager);
        GridDividerItemDecoration wellSectionDivider = new GridDividerItemDecoration(CommonUtils.dip2px(this,10),
                this.getResources().getColor(R.color.color_white));
        wellSectionRecyclerView.addItemDecoration(wellSectionDivider);
        // Starts empty; showWellSectionList fills it when the presenter delivers the list.
        wellSectionAdapter = new WellSectionAdapter(this, new ArrayList());
        wellSectionRecyclerView.setAdapter(wellSectionAdapter);
        wellSectionAdapter.setOnItemClick(new WellSectionAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, WellSectionBean item) {
                wellSegment = wellSectionAdapter.getCode();
            }
        });
        presenter.getWellSectionList();
        // Subscribe now, before any search screen can be opened, so no returned name is missed.
        getCustomerCallBack();
        // Restores the previous filter, setting the fields first and then their labels; the status
        // grid is told only when a status exists.
        if(filterBean!=null){
            startTime=filterBean.getStartTime();
            endTime=filterBean.getEndTime();
            customerName=filterBean.getCustomerName();
            areaName=filterBean.getAreaName();
            wellSegment=filterBean.getWellSegment();
            status=filterBean.getStatus();
            platformEt.setText(filterBean.getPlatform());
            wellNumberEt.setText(filterBean.getWellName());
            timeStartTv.setText(startTime);
            timeEndTv.setText(endTime);
            companyTv.setText(customerName);
            areaTv.setText(areaName);
            if(!TextUtils.isEmpty(status)) {
                kzFilterStateAdapter.setStatus(status);
            }
        }
    }

    /**
     * Dispatches on the tapped view's id; the fields set here and in the callbacks are what commit
     * gathers.
     */
    @OnClick({R.id.back_iv, R.id.company_layout, R.id.area_layout, R.id.well_section_iv, R.id.time_start_tv, R.id.time_end_tv, R.id.reset_tv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_layout://作业区域
                hideKeyboard();
                // Marks the search as an area search, so the KZCustomerListBean that comes back is
                // appended to areaName.
                type = 2;
                KZCustomerSearchActivity.startActivity(this, KZBaseDataMessageType.KZ_FILTER_CUSTOMER_AREA.getTitle(),
                        KZBaseDataMessageType.KZ_FILTER_CUSTOMER_AREA.getSaveCode(),KZBaseDataMessageType.KZ_FILTER_CUSTOMER_AREA.getHint(),
                        KZBaseDataMessageType.KZ_FILTER_CUSTOMER_AREA.getValue());
                break;
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.commit_tv://完成
                // The two edit texts are read only at this point and trimmed, while the other
                // values come from fields already filled by the pickers, grids and callbacks.
                KZFilterBean kzFilterBean=new KZFilterBean(startTime,endTime,customerName,areaName,
                        platformEt.getText().toString().trim(),wellNumberEt.getText().toString().trim(),
                        wellSegment,status);
                // Subscribers to KZFilterBean on RxBus receive the filter, and then the screen
                // closes.
                RxBus.getInstance().post(kzFilterBean);
                finish();
                break;
            case R.id.company_layout://客户公司
                hideKeyboard();
                // Marks the search as a company search, so the returned name extends customerName.
                type = 1;
                KZCustomerSearchActivity.startActivity(this, KZBaseDataMessageType.KZ__FILTER_CUSTOMER_COMPANY.getTitle(),
                        KZBaseDataMessageType.KZ__FILTER_CUSTOMER_COMPANY.getSaveCode(),KZBaseDataMessageType.KZ__FILTER_CUSTOMER_COMPANY.getHint(),
                        KZBaseDataMessageType.KZ__FILTER_CUSTOMER_COMPANY.getValue());
                break;
            case R.id.reset_tv://重置
                // Fields return to null, as when no filter was passed in, and the labels, edit
                // texts and both grids are emptied to match.
                startTime=null;
                endTime=null;
                customerName=null;
                areaName=null;
                wellSegment=null;
                status=null;
                platformEt.setText("");
                wellNumberEt.setText("");
                timeStartTv.setText("");
                timeEndTv.setText("");
                companyTv.setText("");
                areaTv.setText("");
                kzFilterStateAdapter.reset();
                wellSectionAdapter.reset();
                // Other RxBus listeners hear of the reset at once, without waiting for commit.
                RxBus.getInstance().post("KZ_FILTER_RESET");
                break;
            // The keyboard is hidden first so it does not cover the picker.
            case R.id.time_end_tv://结束时间
                hideKeyboard();
                initTimePicker(2);
                break;
            case R.id.time_start_tv://开始时间
                hideKeyboard();
                initTimePicker(1);
                break;
        }
    }

    @Override
    public void showWellSectionList(List<WellSectionBean> wellSectionList) {
        // Marks each item whose name equals one of the comma-separated entries in wellSegment. For
        // "A,B" and items named A and C, only A is chosen. Entries that match nothing are ignored,
        // and a null or empty wellSegment leaves every item as it was received.
        if(!TextUtils.isEmpty(wellSegment)){
            String[] wellSections=wellSegment.split(",");
            if(wellSections.length>0){
                List<String> list=new ArrayList<>();
                for(int i=0;i<wellSections.length;i++){
                    list.add(wellSections[i]);
                }
                for(int j=0;j<list.size();j++){
                    for(int k=0;k<wellSectionList.size();k++){
                        if(list.get(j).equals(wellSectionList.get(k).getName())){
                            wellSectionList.get(k).setChosen(true);
                        }
                    }
                }
            }
        }
        // The adapter's own list is replaced in place and then fully refreshed.
        wellSectionAdapter.getMyResults().clear();
        wellSectionAdapter.getMyResults().addAll(wellSectionList);
        wellSectionAdapter.notifyDataSetChanged();
    }

    private void getCustomerCallBack() {
        // Listens for names coming back from KZCustomerSearchActivity for as long as the activity
        // lives.
        mSubscription = RxBus.getInstance().toObservable(KZCustomerListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<KZCustomerListBean>() {
                    // Completion and errors are ignored.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(KZCustomerListBean kzCustomerListBean) {
                        // Each pick is appended after a comma, so picks X then Y give "X,Y". A
                        // name picked twice is appended twice, and while type is still 0 the event
                        // is dropped.
                        switch (type) {
                            case 1://公司
                                if (TextUtils.isEmpty(customerName)) {
                                    customerName = kzCustomerListBean.getName();
                                } else {
                                    customerName = customerName + "," + kzCustomerListBean.getName();
                                }
                                companyTv.setText(customerName);
                                break;
                            case 2://位置
                                if (TextUtils.isEmpty(areaName)) {
                                    areaName = kzCustomerListBean.getName();
                                } else {
                                    areaName = areaName + "," + kzCustomerListBean.getName();
                                }
                                areaTv.setText(areaName);
                                break;
                        }
                    }
                });
    }

    /**
     * Type 1 edits the start date and type 2 the end date. The picker opens on the stored value of
     * the date being edited, or today, and its range is bounded by the other date when that is
     * set, otherwise by a window from three years before to five years after the current year.
     */
    private void initTimePicker(int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(startTime)) {
                    // Stored dates are parsed with the yyyy-MM-dd pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    selectedDate.setTime(date);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse(endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    endDate.setTime(date);
                    // An end date caps the start picker, passed through TimeUtil.getBeforeDay.
                    endDate = TimeUtil.getBeforeDay(endDate);
                } else {
                    // Calendar months count from zero, so month 1 is February, and the upper bound
                    // becomes February 1 of the year five years after the current one.
                    endDate.set(nowDate.get(Calendar.YEAR) + 5, 1, 1);
                }
                // The lower bound is February 1 of the year three years before the current one.
                startDate.set(nowDate.get(Calendar.YEAR) - 3, 1, 1);
                break;
            case 2:
                if (!TextUtils.isEmpty(endTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse(endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    selectedDate.setTime(date);
                }
                if (!TextUtils.isEmpty(startTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startDate.setTime(date);
                    // A start date sets the end picker's lower bound, passed through
                    // TimeUtil.getAfterDay.
                    startDate = TimeUtil.getAfterDay(startDate);
                } else {
                    startDate.set(nowDate.get(Calendar.YEAR) - 3, 1, 1);
                }
                endDate.set(nowDate.get(Calendar.YEAR) + 5, 1, 1);
                break;
        }

        // A new picker is built on each tap with the bounds computed above. setType shows only the
        // year, month and day wheels, so no time of day is chosen.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // type here is the method parameter captured by the listener, not the field. The
                // label shows the dateToDotString form, while the field keeps the dateToString form
                // that is parsed above and posted in the filter.
                switch (type) {
                    case 1:
                        timeStartTv.setText(presenter.dateToDotString(date));
                        startTime = presenter.dateToString(date);
                        break;
                    case 2:
                        timeEndTv.setText(presenter.dateToDotString(date));
                        endTime = presenter.dateToString(date);
                        break;
                }
            }
        })
                .setCancelText("取消").setSubmitText("确定").setCancelColor(getResources().getColor(R.color.color_DEB654))
                .setSubmitColor(getResources().getColor(R.color.color_DEB654)).setDate(selectedDate).setRangDate(startDate, endDate).setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2f).setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false).setDividerColor(Color.LTGRAY).isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Unsubscribing here stops KZCustomerListBean events from reaching the views of a destroyed
     * activity.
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
