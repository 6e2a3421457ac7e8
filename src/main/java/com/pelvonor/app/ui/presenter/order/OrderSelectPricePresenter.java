/*
 * Loads three kinds of price table for the order price picker: turnkey rows by customer, and
 * contract and quotation rows by customer, item code and id. Each is fetched 20 rows per page on
 * the IO scheduler and handled on the main thread. The three subscribers share identical paging
 * logic. An error stops the refresh or load-more indicator, depending on the page. Rows on any
 * page go to the view, an empty later page signals no more data, and an empty first page clears
 * the list and shows the empty view.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.UnineTurnkeyBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderSelectPriceView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:选择价格表Presenter
 */
public class OrderSelectPricePresenter extends BasePresenter<IOrderSelectPriceView> {

    /**
     * Rows per page for all three tables. It is static and not final, so every instance and every
     * request uses the same value.
     */
    private static int size = 20;
    public OrderSelectPricePresenter(Context context, IOrderSelectPriceView iView) {
        super(context, iView);
    }

    /**
     * Turnkey价格表
     * @param page
     * @param customerCode
     */
    public void unineTurnkey(final int page, String customerCode) {
        // Turnkey rows go to showTurnkeyList, quotation rows to showQuotationList and contract rows to
        // showContractList. Each callback must keep its own list method.
        NetWorkClient.getInstance().unineTurnkey(page, size, customerCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UnineTurnkeyBean>>(context) {
                    // Page 1 (or lower) is treated as a refresh here and any later page as
                    // load-more, so the indicator that matches the request is the one that stops.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(page>1) {
                            iView.finishLoadMore();
                        }else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<UnineTurnkeyBean> unineTurnkeyBeanBaseListModel) {
                        super.onNext(unineTurnkeyBeanBaseListModel);
                        // The refresh indicator stops as soon as any response arrives for page 1,
                        // before the result is inspected, so a server-side failure still ends the
                        // pull-to-refresh.
                        if(page == 1) {
                            iView.finishRefresh();
                        }
                        // Both checks must pass: status true and code equal to
                        // CodeConstants.SUCCESS. Either one failing sends the response to the
                        // else-if branch below.
                        if(unineTurnkeyBeanBaseListModel.status && unineTurnkeyBeanBaseListModel.code == CodeConstants.SUCCESS){
                            if(unineTurnkeyBeanBaseListModel.getList()!=null && unineTurnkeyBeanBaseListModel.getList().size()>0) {
                                // For example, page 3 returning 20 rows stops load-more and passes
                                // the rows on. Page 1 skips finishLoadMore because its refresh
                                // indicator was already stopped.
                                if(page>1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTurnkeyList(unineTurnkeyBeanBaseListModel.getList());
                            }else {
                                // No rows on a later page means the table is exhausted. On page 1,
                                // the view first gets an empty list, so old rows are cleared, and
                                // then the empty view.
                                if(page>1) {
                                    iView.showNoMoreData();
                                }else {
                                    iView.showTurnkeyList(new ArrayList<>());
                                    iView.showEmptyView();
                                }
                            }
                        }else if(page>1){
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 合同价格表
     * @param page
     * @param customerCode
     * @param itemCode
     * @param id
     */
    public void unineContract(final int page, String customerCode, String itemCode, String id) {
        // Unlike the turnkey request, this one also filters by itemCode and id, along with the
        // shared page and size.
        NetWorkClient.getInstance().unineContract(page, size, customerCode, itemCode, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UnineContractBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(page>1) {
                            iView.finishLoadMore();
                        }else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<UnineContractBean> unineContractBeanBaseListModel) {
                        super.onNext(unineContractBeanBaseListModel);
                        if(page == 1) {
                            iView.finishRefresh();
                        }
                        // Same two-part success test as the turnkey request.
                        if(unineContractBeanBaseListModel.status && unineContractBeanBaseListModel.code == CodeConstants.SUCCESS){
                            if(unineContractBeanBaseListModel.getList()!=null && unineContractBeanBaseListModel.getList().size()>0) {
                                if(page>1) {
                                    iView.finishLoadMore();
                                }
                                iView.showContractList(unineContractBeanBaseListModel.getList());
                            }else {
                                if(page>1) {
                                    // Same end-of-data rule as the turnkey request: later pages
                                    // signal no more data, and the first page clears the list and
                                    // shows the empty view.
                                    iView.showNoMoreData();
                                }else {
                                    iView.showContractList(new ArrayList<>());
                                    iView.showEmptyView();
                                }
                            }
                        }else if(page>1){
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 报价单表
     * @param page
     * @param customerCode
     * @param itemCode
     * @param id
     */
    public void unineQuotation(final int page, String customerCode, String itemCode, String id) {
        // Takes the same filter arguments as the contract request, in the same order.
        NetWorkClient.getInstance().unineQuotation(page, size, customerCode, itemCode, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UnineQuotationBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error handling mirrors the other two tables and picks the indicator
                        // by page.
                        if(page>1) {
                            iView.finishLoadMore();
                        }else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<UnineQuotationBean> unineQuotationBeanBaseListModel) {
                        super.onNext(unineQuotationBeanBaseListModel);
                        if(page == 1) {
                            iView.finishRefresh();
                        }
                        // Status and code must both match before the rows are read.
                        if(unineQuotationBeanBaseListModel.status && unineQuotationBeanBaseListModel.code == CodeConstants.SUCCESS){
                            if(unineQuotationBeanBaseListModel.getList()!=null && unineQuotationBeanBaseListModel.getList().size()>0) {
                                if(page>1) {
                                    iView.finishLoadMore();
                                }
                                iView.showQuotationList(unineQuotationBeanBaseListModel.getList());
                            }else {
                                if(page>1) {
                                    iView.showNoMoreData();
                                }else {
                                    iView.showQuotationList(new ArrayList<>());
                                    iView.showEmptyView();
                                }
                            }
                        }else if(page>1){
                            // A failed later page only stops the load-more indicator; the rows
                            // already shown stay as they are.
                            iView.finishLoadMore();
                        }
                    }
                });
    }
}
