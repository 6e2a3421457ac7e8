/*
 * Runs batch operations on one sale order across four tabs, one for each SaleOrderStatus stage
 * from GENERATE_SALE_ORDER to USE_CONFIRMATION. Each tab pages to its own fragment created with
 * the headerId from the intent. The ViewPager and XTabLayout listeners mirror each other so the
 * selected page and tab stay equal. The screen closes on the back icon or when the
 * "to_sale_order_detail" message arrives.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvonor.app.R;
import com.pelvonor.app.adapter.MyViewPagerAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SaleOrderStatusBean;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation1Fragment;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation2Fragment;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation3Fragment;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation4Fragment;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperationView;
import com.pelvonor.app.ui.presenter.order.OrderBatchOperationPresenter;
import com.pelvonor.app.utils.order.SaleOrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表批量操作界面
 */

public class OrderBatchOperationActivity extends BaseActivity<OrderBatchOperationPresenter> implements IOrderBatchOperationView,
        ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {
    @BindView(R.id.back_iv)
    ImageView backIv;       //返回图标
    @BindView(R.id.m_TabLayout)
    XTabLayout mTabLayout;  //标题选择
    @BindView(R.id.m_viewPager)
    ViewPager mViewPager;   //内容填充器

    private OrderBatchOperationPresenter presenter;
    private MyViewPagerAdapter viewPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order header id read from the intent and passed to all four fragments; getStringExtra gives
     * null if the extra is absent.
     */
    private String headerId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_batch_operation;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderBatchOperationPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        headerId = getIntent().getStringExtra("headerId");
        mTabLayout.setOnTabSelectedListener(this);

        /*订单流程标签初始化*/
        mTabLayout.removeAllTabs();
        fragments = new ArrayList<>();
        List<SaleOrderStatusBean> titles = new ArrayList<>();
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription(), SaleOrderStatus.GENERATE_SALE_ORDER.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.SHIPMENT.getDescription(), SaleOrderStatus.SHIPMENT.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.SIGN.getDescription(), SaleOrderStatus.SIGN.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.USE_CONFIRMATION.getDescription(), SaleOrderStatus.USE_CONFIRMATION.getValue()));

        /*加载Fragment*/
        fragments.add(OrderBatchOperation1Fragment.newInstance(headerId));
        fragments.add(OrderBatchOperation2Fragment.newInstance(headerId));
        fragments.add(OrderBatchOperation3Fragment.newInstance(headerId));
        fragments.add(OrderBatchOperation4Fragment.newInstance(headerId));
        for (int i = 0; i < titles.size(); i++) {
            XTabLayout.Tab tab = mTabLayout.newTab();
            // Each tab is labelled with its stage's description taken from SaleOrderStatus.
            tab.setText(titles.get(i).getName());
            mTabLayout.addTab(tab);
        }
        // The pager adapter gets the fragment list in the order it was filled.
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Opens on the first stage.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        if (messageType.equals("to_sale_order_detail")) {
            // Closes this batch screen once that message comes through BaseActivity's message
            // handling.
            finish();
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        /*点击返回图标后返回上一页面*/
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip on the page the user swiped to; each page has a tab at the same
        // index.
        mTabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Mirrors a tab tap onto the ViewPager, so the pages switch to the matching stage.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
