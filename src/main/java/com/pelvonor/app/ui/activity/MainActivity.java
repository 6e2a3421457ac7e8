/*
 * Home screen after login, with four parts: a side drawer holding the user's profile and
 * navigation entries, a four-column tools grid built from the user's app code, and short lists of
 * sales orders and push messages. initPresenter creates MainPresenter. initView then starts the
 * version check, the sales list request and the message list request. The presenter hands results
 * back through showTopicList and showMessageList. Pull-to-refresh and the "refresh_order_list"
 * message request the data again. Back presses close the drawer first; otherwise the screen
 * finishes only on a second press within two seconds.
 */
package com.pelvonor.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.MainMessageAdapter;
import com.pelvonor.app.adapter.MainOrderAdapter;
import com.pelvonor.app.adapter.MainToolsAdapter;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.LoginUserData;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.ui.activity.allot.AllotListActivity;
import com.pelvonor.app.ui.activity.inventory.InventoryInquiryActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationListActivity;
import com.pelvonor.app.ui.iView.IMainView;
import com.pelvonor.app.ui.presenter.MainPresenter;
import com.pelvonor.app.utils.ButtonUtils;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.PhoneInfoUtils;
import com.pelvonor.app.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.person_iv)
    ImageView personIv;
    @BindView(R.id.person_avatar)
    CircleImageView personAvatar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.drawer_main_Layout)
    LinearLayout drawerMainLayout;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.quoted_price_tv)
    TextView quotedPriceTv;
    @BindView(R.id.allot_tv)
    TextView allotTv;
    @BindView(R.id.deportment_tv)
    TextView deportmentTv;
    @BindView(R.id.inventory_tv)
    TextView inventoryTv;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.drawer_content)
    RelativeLayout drawerContent;
    @BindView(R.id.main_tools_RecyclerView)
    RecyclerView mainToolsRecyclerView;
    @BindView(R.id.sale_order_line_view)
    View saleOrderLineView;
    @BindView(R.id.order_RecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.message_line_view)
    View messageLineView;
    @BindView(R.id.message_RecyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.name_en_tv)
    TextView nameEnTv;
    @BindView(R.id.name_ch_tv)
    TextView nameChTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.version_name_tv)
    TextView versionNameTv;
    @BindView(R.id.more_tools_layout)
    RelativeLayout moreToolsLayout;
    @BindView(R.id.more_order_layout)
    RelativeLayout moreOrderLayout;
    @BindView(R.id.more_message_layout)
    RelativeLayout moreMessageLayout;
    private MainPresenter presenter;
    private MainToolsAdapter mainToolsAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first back press always shows the toast.
     */
    long exitTime;
    private MainOrderAdapter mainOrderAdapter;
    /**
     * Copy of the latest sales list. It is replaced, not appended to, on every showTopicList call.
     */
    private List<SaleListBean> allData = new ArrayList<>();
    private MainMessageAdapter mainMessageAdapter;
    /**
     * Copy of the latest message list. It is replaced on every showMessageList call, the same way
     * allData is.
     */
    private List<MessageListBean> allMessageData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter(this,this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Stores the push registration id on the application object before the presenter asks for
        // the device id.
        MyApplication.getInstance().setRegistrationId(JPushInterface.getRegistrationID(this));
        presenter.getDeviceId(this);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                int drawerViewWidth = drawerView.getWidth();
                // Slides the main content along with the drawer so the drawer pushes the page
                // instead of covering it. With a 300 px drawer at offset 0.5, the content moves
                // 150 px.
                drawerMainLayout.setTranslationX(drawerViewWidth * slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Vertical scrolling is turned off for the tools grid and both lists, so none of them
        // scrolls on its own inside the refresh layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mainToolsRecyclerView.setLayoutManager(gridLayoutManager);
        // The tool entries depend on the logged-in user's app code, so UserManager must already
        // hold a user when this view is built.
        mainToolsAdapter = new MainToolsAdapter(this, CommonUtils.getMainToolsList(UserManager.getIns().getUser().getAppCode()));
        mainToolsRecyclerView.setAdapter(mainToolsAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is switched off and onLoadMore does nothing, so the home lists only ever show
        // what one refresh returns.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The message and order adapters start empty; the presenter callbacks fill them.
        mainMessageAdapter = new MainMessageAdapter(this,new ArrayList<>());
        messageRecyclerView.setAdapter(mainMessageAdapter);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }) ;
        mainOrderAdapter = new MainOrderAdapter(this, new ArrayList<>());
        orderRecyclerView.setAdapter(mainOrderAdapter);
        mainOrderAdapter.setOnItemClick(new MainOrderAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, SaleListBean saleListBean, int position) {
                // Opens the order detail, passing the clicked order's id under the "id" extra.
                startActivity(new Intent(MainActivity.this, OrderDetailActivity.class).putExtra("id",saleListBean.getId()));
            }
        });
        // Fills the drawer's profile fields before the first data requests are sent.
        presenter.updateVersion(this);
        setView();
        presenter.saleList();
        presenter.pushList();
    }

    @OnClick({R.id.person_iv, R.id.search_iv, R.id.quoted_price_tv, R.id.order_tv, R.id.allot_tv, R.id.inventory_tv, R.id.more_tools_layout, R.id.more_message_layout, R.id.more_order_layout, R.id.person_avatar, R.id.deportment_tv, R.id.email_tv, R.id.logout_tv})
    public void onViewClicked(View view) {
        // A click that ButtonUtils counts as a fast double click is dropped, so one tap cannot
        // open the same screen twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.person_iv:
                drawerLayout.openDrawer(drawerContent);
                break;
            case R.id.order_tv:
                startActivity(SalesOrderActivity.class);
                break;
            case R.id.quoted_price_tv:
                startActivity(QuotationListActivity.class);
                break;
            case R.id.allot_tv:
                startActivity(AllotListActivity.class);
                break;
            case R.id.inventory_tv:
                startActivity(InventoryInquiryActivity.class);
                break;
            case R.id.logout_tv:
                presenter.logout(this);
                break;
            case R.id.search_iv:
                startActivity(MainSearchActivity.class);
                break;
            // The "more orders" entry goes to the same sales order screen as the drawer's order
            // item.
            case R.id.more_order_layout:
                startActivity(SalesOrderActivity.class);
                break;
            case R.id.more_message_layout:
                startActivity(NotificationMessageActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Pull-to-refresh reloads both home lists. finishRefresh is the presenter's callback to stop
     * the refresh animation.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.saleList();
        presenter.pushList();
    }


    private void setView() {
        // Reads the user from UserManager. A missing user would throw here, because its getters
        // are called directly.
        LoginUserData loginUserData = UserManager.getIns().getUser();
        nameEnTv.setText(loginUserData.getUsername());
        nameChTv.setText(loginUserData.getName());
        emailTv.setText(loginUserData.getEmail());
        // The version label is the fixed prefix, then "V", then the installed version name.
        versionNameTv.setText("当前版本："+"V" + PhoneInfoUtils.getVersionName(this));
    }


    /**
     * 点击两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key only. If the drawer is open, it is closed and nothing else happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(drawerContent)) {
                drawerLayout.closeDrawers();
            } else {
                // Double-press exit. A press at 10000 ms sets exitTime. A second press at 11500 ms
                // differs by 1500, which is not more than 2000, so the screen exits. A press at
                // 12500 ms differs by 2500, so the toast shows again and exitTime restarts.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    myExit();
                }
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity on the first press.
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void myExit() {
        // Calls the superclass finish directly, which skips any finish override in this class.
        super.finish();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data flag so a later load-more is not left blocked.
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
    }

    @Override
    public void showEmptyView() {

    }


    @Override
    public void showTopicList(List<SaleListBean> saleList) {
        // The order section's divider is shown only when there is at least one order. A null list
        // would throw on size().
        if(saleList.size() > 0){
            saleOrderLineView.setVisibility(View.VISIBLE);
        }else{
            saleOrderLineView.setVisibility(View.GONE);
        }
        allData.clear();
        allData.addAll(saleList);
        // Empties and refills the adapter's own result list, then notifies it, so the screen shows
        // exactly the latest response.
        mainOrderAdapter.getMyResults().clear();
        mainOrderAdapter.getMyResults().addAll(allData);
        mainOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageList(List<MessageListBean> messageList) {
        // The message section's divider is hidden when the list is empty.
        if(messageList.size() > 0){
            messageLineView.setVisibility(View.VISIBLE);
        }else{
            messageLineView.setVisibility(View.GONE);
        }
        allMessageData.clear();
        allMessageData.addAll(messageList);
        mainMessageAdapter.getMyResults().clear();
        mainMessageAdapter.getMyResults().addAll(allMessageData);
        mainMessageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Only the sales list is reloaded for this message type; the message list is left as it
        // is.
        if(messageType.equals("refresh_order_list")){
            presenter.saleList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views once the base
        // onCreate has returned.
        ButterKnife.bind(this);
    }
}
