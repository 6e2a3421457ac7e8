/*
 * Loads data for an order-edit screen: option lists for a picker, and quotation and contract price
 * lists. Each request subscribes on an IO thread and handles its result on the main thread through
 * BaseSubscriber. The two price lists are stored on the MyApplication instance rather than passed
 * to the view. The view only hears back when a response succeeds and has rows.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IEditOrderDetailView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditOrderDetailPresenter extends BasePresenter<IEditOrderDetailView> {

    public EditOrderDetailPresenter(Context context, IEditOrderDetailView iView) {
        super(context, iView);
    }

    /**
     * The type argument goes to the server together with three nulls. status is never sent; it is
     * handed back unchanged to showOptionPicker with the options. Unlike the price requests, this
     * one checks only the status flag and not the code. A successful but empty list shows a toast.
     * A failed status gets no handling here beyond what BaseSubscriber does.
     */
    public void baseDataList(int type, final int status){
        NetWorkClient.getInstance().baseDataList(type,null,null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context){
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                        super.onNext(baseDataListBeanBaseListModel);
                        if(baseDataListBeanBaseListModel.status){
                            if(baseDataListBeanBaseListModel.getList()!=null
                                    &&baseDataListBeanBaseListModel.getList().size()>0){
                                List<BaseDataListBean> options1Items= baseDataListBeanBaseListModel.getList();
                                iView.showOptionPicker(options1Items,status);
                            }else{
                                ToastUtils.init(EditOrderDetailPresenter.this.context).show("暂时没有数据");
                            }
                        }
                    }
                });
    }

    /**
     * Fetches page 1 with up to 1000 rows for the given customer, item and id. On success with
     * rows, the stored quotation list is replaced. savePriceList is called only when type is 1;
     * other types just store the list. An empty or failed response leaves any earlier stored list
     * in place.
     */
    public void unineQuotation(String customerCode, String itemCode, String id, final int type){
        NetWorkClient.getInstance().unineQuotation(1,1000,customerCode,itemCode,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UnineQuotationBean>>(context){

                    // Only delegates to BaseSubscriber; no view callback runs on failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseListModel<UnineQuotationBean> unineQuotationBeanBaseListModel) {
                        super.onNext(unineQuotationBeanBaseListModel);
                        if(unineQuotationBeanBaseListModel.status&&unineQuotationBeanBaseListModel.code==CodeConstants.SUCCESS){
                            if(unineQuotationBeanBaseListModel.getList()!=null
                                    &&unineQuotationBeanBaseListModel.getList().size()>0){
                                MyApplication.getInstance().setQuotationBeanList(unineQuotationBeanBaseListModel.getList());
                                if(type==1){
                                    iView.savePriceList();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Works like unineQuotation but stores the contract list. Both methods call savePriceList for
     * type 1, so if both are requested with type 1, the view is called once per successful
     * response.
     */
    public void unineContract(String customerCode, String itemCode, String id, final int type){
        NetWorkClient.getInstance().unineContract(1,1000,customerCode,itemCode,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UnineContractBean>>(context){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseListModel<UnineContractBean> unineContractBeanBaseListModel) {
                        super.onNext(unineContractBeanBaseListModel);
                        if(unineContractBeanBaseListModel.status&&unineContractBeanBaseListModel.code==CodeConstants.SUCCESS){
                            if(unineContractBeanBaseListModel.getList()!=null
                                    &&unineContractBeanBaseListModel.getList().size()>0){
                                MyApplication.getInstance().setUnineContractBeanList(unineContractBeanBaseListModel.getList());
                                if(type==1){
                                    iView.savePriceList();
                                }
                            }
                        }
                    }
                });
    }





}
