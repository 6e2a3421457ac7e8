/*
 * Edits or creates one KZ item and hands the result back through RxBus instead of an activity
 * result. When the intent carries a NewKZItemBean, initView copies its values into the screen's
 * fields and shows the delete button; otherwise every field starts empty. The user fills three
 * values: a well section from a list the presenter loads and returns through showWellSectionList,
 * a start date from a time picker, and a status from a grid of state chips. All three are written
 * to shared fields that the commit branch of onViewClicked checks, then packs into a new
 * NewKZItemBean that it posts before closing.
 */
package com.pelvonor.app.ui.activity.kz;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderQueryFilterStateAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.NewKZItemBean;
import com.pelvonor.app.bean.StateBean;
import com.pelvonor.app.bean.WellSectionBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.kz.IEditKzInfoItemView;
import com.pelvonor.app.ui.presenter.kz.EditKzInfoItemPresenter;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.GridDividerItemDecoration;
import com.pelvonor.app.utils.RxBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The presenter must exist before any click or picker callback, because both the well-section
 * request and the date formatting go through it.
 */
public class EditKzInfoItemActivity extends BaseActivity<EditKzInfoItemPresenter> implements IEditKzInfoItemView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_1_tv)
    TextView title1Tv;
    @BindView(R.id.title_2_tv)
    TextView title2Tv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.well_section_tv)
    TextView wellSectionTv;
    @BindView(R.id.well_section_layout)
    LinearLayout wellSectionLayout;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.state_RecyclerView)
    RecyclerView stateRecyclerView;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    /**
     * Renders the state chips and reports the tapped StateBean back to initView's listener.
     */
    private OrderQueryFilterStateAdapter orderQueryFilterStateAdapter;
    private TimePickerView pvTime;
    private EditKzInfoItemPresenter presenter;
    /**
     * Boxed so that null can mean no status picked yet; the commit branch refuses to continue
     * while it is null.
     */
    private Integer status;
    private NewKZItemBean newKZItemBean;
    private OptionsPickerView pvOptions;
    /**
     * An empty value means no section is chosen. It blocks commit and decides which row the
     * section picker preselects.
     */
    private String wellSectionId;
    private String wellSectionName;
    private String wellSectionCode;
    private String stateName;
    /**
     * Held as a "yyyy-MM-dd" style string; initTimePicker parses it back to preselect the picker.
     */
    private String startDrillTime;
    /**
     * Set in the section picker's callback when the chosen id differs from the current one, or
     * when none was set before.
     */
    private boolean hasChange = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_kz_info_item;
    }

    @Override
    protected void initPresenter() {
        // The view is passed twice, once as the context and once as the view callback; init runs
        // right after construction.
        presenter = new EditKzInfoItemPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Null when the screen is opened to add a new item; that null value selects create mode
        // below and in the commit branch.
        newKZItemBean = (NewKZItemBean) getIntent().getSerializableExtra("newKZItemBean");
        // Four chips per row with vertical scrolling turned off, so the grid lays out as a fixed
        // block inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        stateRecyclerView.setLayoutManager(gridLayoutManager);
        GridDividerItemDecoration recyclerSpace = new GridDividerItemDecoration(CommonUtils.dip2px(this, 4.0F), getResources().getColor(R.color.color_white));
        stateRecyclerView.addItemDecoration(recyclerSpace);
        orderQueryFilterStateAdapter = new OrderQueryFilterStateAdapter(this, CommonUtils.getKZStateList());
        stateRecyclerView.setAdapter(orderQueryFilterStateAdapter);
        orderQueryFilterStateAdapter.setOnItemClick(new OrderQueryFilterStateAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, StateBean stateBean) {
                // A tap stores both the code and the display name, because the committed bean
                // carries both.
                status = stateBean.getCode();
                stateName = stateBean.getName();

            }
        });

        // Edit mode copies every value from the passed bean, so committing without touching
        // anything rebuilds an equivalent item; setCode highlights the stored status chip.
        if (newKZItemBean != null) {
            title1Tv.setText("编辑");
            deleteIv.setVisibility(View.VISIBLE);
            wellSectionTv.setText(newKZItemBean.getName());
            dateTv.setText(newKZItemBean.getStartDrillTime());
            orderQueryFilterStateAdapter.setCode(newKZItemBean.getStatus());
            status = newKZItemBean.getStatus();
            stateName = newKZItemBean.getStatusName();
            // The bean's U9 id is the value later compared with WellSectionBean.getId in the
            // section picker.
            wellSectionId = newKZItemBean.getU9Id();
            wellSectionName = newKZItemBean.getName();
            wellSectionCode = newKZItemBean.getCode();
            startDrillTime = newKZItemBean.getStartDrillTime();
        }

    }

    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.well_section_layout, R.id.date_layout, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_iv:
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, this.getWindowManager(), "操作提示", "开钻信息删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        // Only type 1 posts the delete event and closes the screen; any other type
                        // leaves it open.
                        if (type == 1) {
                            RxBus.getInstance().post("DELETE_KZ_LIST_ITEM");
                            EditKzInfoItemActivity.this.finish();
                        }
                    }
                });
                break;
            case R.id.well_section_layout:
                // Nothing opens here: the picker appears only once the presenter calls back into
                // showWellSectionList with the list.
                presenter.getWellSectionList();
                break;
            case R.id.date_layout:
                hideKeyboard();
                initTimePicker();
                break;
            case R.id.commit_tv:
                // Checks run in a fixed order (section, then date, then status), and only the
                // first missing value gets a toast.
                if (TextUtils.isEmpty(wellSectionId)) {
                    showToast("请选择井段");
                    return;
                }
                if (TextUtils.isEmpty(startDrillTime)) {
                    showToast("请选择开钻日期");
                    return;
                }
                if (status == null) {
                    showToast("请选择状态");
                    return;
                }
                // New items always send 0. For existing items a stored 0 stays 0 and any other
                // value becomes 1; for example a stored 3 is sent as 1.
                int state = 0;
                if (newKZItemBean != null) {
                    state = newKZItemBean.getState() == 0 ? 0 : 1;
                }
                // The local variable shadows the field, so the field is reached through this; a
                // new item gets an empty id string.
                NewKZItemBean newKZItemBean = new NewKZItemBean(state, this.newKZItemBean != null ? this.newKZItemBean.getId() : "", wellSectionId, wellSectionName, status, stateName, startDrillTime, wellSectionCode);
                RxBus.getInstance().post(newKZItemBean);
                finish();
                break;
        }

    }

    /**
     * Builds a fresh date picker on every tap, preselected on the stored start date when it can be
     * parsed and on today otherwise.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        if (startDrillTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                // If the stored text does not match this pattern, parse throws, date stays null,
                // and the picker opens on today.
                date = sdf.parse(startDrillTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                selectedDate.setTime(date);
            }
        }
        // Selectable range: five years before and after today
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The lower bound keeps today's month and day and only moves the year back five.
        startDate.set(nowDate.get(Calendar.YEAR) - 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The presenter formats the chosen date; the same string is both displayed and
                // kept for commit and for later preselection.
                String time = presenter.dateToString(date);
                dateTv.setTextColor(getResources().getColor(R.color.color_333333));
                dateTv.setText(time);
                startDrillTime = time;
            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(getResources().getColor(R.color.color_DEB654))
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFCCCCCC)    //设置分割线的颜色
                .isDialog(false)
                .build();
        // Only the year, month and day wheels are enabled, so the chosen time of day never reaches
        // startDrillTime.
        pvTime.show();
    }

    @Override
    public void showWellSectionList(List<WellSectionBean> options1Items) {
        // Callback from the presenter after the list request that the well-section tap starts.
        initOptionPicker(options1Items);
    }

    // 初始化选择器
    private void initOptionPicker(final List<WellSectionBean> options1Items) {

        // Collects the display names and finds the row of the current section; index stays 0 when
        // nothing is selected or no id matches, and the last match wins if ids repeat.
        List<String> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < options1Items.size(); i++) {
            list.add(options1Items.get(i).getName());
            if (!TextUtils.isEmpty(wellSectionId)) {
                if (options1Items.get(i).getId().equals(wellSectionId)) {
                    index = i;
                }
            }
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The change flag is raised when a different section replaces an existing one, or
                // when a section is chosen for the first time.
                if (!TextUtils.isEmpty(wellSectionId)) {
                    if (!wellSectionId.equals(options1Items.get(options1).getId())) {
                        hasChange = true;
                    }
                } else {
                    hasChange = true;
                }
                // Name, id and code all come from the same row, so the display and the committed
                // values stay in step.
                wellSectionTv.setText(options1Items.get(options1).getName());
                wellSectionId = options1Items.get(options1).getId();
                wellSectionName = options1Items.get(options1).getName();
                wellSectionCode = options1Items.get(options1).getCode();
            }
        }).setTitleText("井段")
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))
                .setCancelColor(getResources().getColor(R.color.color_DEB654))
                .setDividerColor(0xFFCCCCCC)    //设置分割线的颜色
                .setSelectOptions(index, 1)
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // A single-level list, so only options1 in the select callback carries meaning.
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
