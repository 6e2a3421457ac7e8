/*
 * Fetches the detail records behind an order item's steps and shows each in its own dialog, and
 * loads the item's log into IOrderItemDetailView. Each method makes one NetWorkClient call on the
 * io scheduler and handles the reply on the Android main thread. A method acts only when status is
 * true; a detail method also needs non-null data or a non-empty list, otherwise no dialog appears.
 * Signing takes two steps: signSaleDetail fetches the signing record, then getShipmentInfo fetches
 * the item's shipments and picks a dialog from the record's type. Recovery records also choose
 * between two dialogs by type.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.RecoverSaleInfoBean;
import com.pelvonor.app.bean.ReturnGoodSaleInfoBean;
import com.pelvonor.app.bean.SaleLogBean;
import com.pelvonor.app.bean.ShipmentInfoBean;
import com.pelvonor.app.bean.ShipmentSaleInfoBean;
import com.pelvonor.app.bean.SignSaleDetailInfoBean;
import com.pelvonor.app.bean.UserConfirmSaleInfoBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.dialog.OrderItemDetailDeliveryDialog;
import com.pelvonor.app.dialog.OrderItemDetailElectronicSignDialog;
import com.pelvonor.app.dialog.OrderItemDetailManpowerSignDialog;
import com.pelvonor.app.dialog.OrderItemDetailOldRecyclingDialog;
import com.pelvonor.app.dialog.OrderItemDetailResellRecycledDialog;
import com.pelvonor.app.dialog.OrderItemDetailReturnDialog;
import com.pelvonor.app.dialog.OrderItemUseSureDialog;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderItemDetailView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderItemDetailPresenter extends BasePresenter<IOrderItemDetailView> {
    public OrderItemDetailPresenter(Context context, IOrderItemDetailView iView) {
        super(context, iView);
    }

    /**
     * A null or empty log list is replaced by a new empty list, so showSaleLogList always gets a
     * non-null list when status is true. When status is false the view is not called.
     */
    public void getSaleLog(String saleItemId) {
        NetWorkClient.getInstance().getSaleLog(saleItemId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseListModel<SaleLogBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<SaleLogBean> saleLogBeanBaseListModel) {
                        super.onNext(saleLogBeanBaseListModel);
                        if (saleLogBeanBaseListModel.status) {
                            if (saleLogBeanBaseListModel.getList() != null && saleLogBeanBaseListModel.getList().size() > 0) {
                                iView.showSaleLogList(saleLogBeanBaseListModel.getList());
                            } else {
                                iView.showSaleLogList(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * serialNum is not sent to the server; it goes only into the dialog, next to the fetched
     * shipment record. The dialog is built with the presenter's context, while its window manager
     * comes from the activity.
     */
    public void shipmentSaleDetail(Activity activity, String id, String serialNum) {
        NetWorkClient.getInstance().shipmentSaleDetail(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel<ShipmentSaleInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<ShipmentSaleInfoBean> shipmentSaleInfoBeanBaseObjectModel) {
                        super.onNext(shipmentSaleInfoBeanBaseObjectModel);
                        // status true with null data shows no dialog, the same as a failed reply.
                        if (shipmentSaleInfoBeanBaseObjectModel.status) {
                            if (shipmentSaleInfoBeanBaseObjectModel.getData() != null) {
                                ShipmentSaleInfoBean shipmentSaleInfoBean = shipmentSaleInfoBeanBaseObjectModel.getData();
                                OrderItemDetailDeliveryDialog orderItemDetailDeliveryDialog = new OrderItemDetailDeliveryDialog(OrderItemDetailPresenter.this.context, activity.getWindowManager(), shipmentSaleInfoBean, serialNum);
                                orderItemDetailDeliveryDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * id selects the signing record and itemId selects the shipments. A dialog appears only if
     * both requests succeed with data.
     */
    public void signSaleDetail(Activity activity, String id, String serialNum, String itemId) {
        NetWorkClient.getInstance().signSaleDetail(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel<SignSaleDetailInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<SignSaleDetailInfoBean> signSaleDetailInfoBeanBaseObjectModel) {
                        super.onNext(signSaleDetailInfoBeanBaseObjectModel);
                        if (signSaleDetailInfoBeanBaseObjectModel.status) {
                            if (signSaleDetailInfoBeanBaseObjectModel.getData() != null) {
                                SignSaleDetailInfoBean signSaleDetailInfoBean = signSaleDetailInfoBeanBaseObjectModel.getData();
                                // The second request starts only from here, so the dialog is never
                                // built without both the signing record and the shipment list.
                                getShipmentInfo(activity, signSaleDetailInfoBean, serialNum, itemId);
                            }
                        }
                    }
                });
    }

    /**
     * Although public, this method expects a signing record that has already been fetched and is
     * non-null, because its type is read only after the shipment list arrives.
     */
    public void getShipmentInfo(Activity activity, SignSaleDetailInfoBean signSaleDetailInfoBean, String serialNum, String itemId) {
        NetWorkClient.getInstance().getShipmentInfo(itemId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<ShipmentInfoBean>>(context) {
            @Override
            public void onNext(BaseListModel<ShipmentInfoBean> shipmentInfoBeanBaseListModel) {
                super.onNext(shipmentInfoBeanBaseListModel);
                if (shipmentInfoBeanBaseListModel.status) {
                    // An empty shipment list also stops here, because there is no first shipment
                    // to take a number from.
                    if (shipmentInfoBeanBaseListModel.getList() != null && shipmentInfoBeanBaseListModel.getList().size() > 0) {
                        List<ShipmentInfoBean> shipmentInfoBeans = shipmentInfoBeanBaseListModel.getList();
                        // Type 0 opens the ManpowerSign dialog and type 1 the ElectronicSign
                        // dialog; any other type shows nothing. Only the first shipment's
                        // U9ShipmentNum is passed, so with shipments [A, B] the dialog gets A's
                        // number.
                        switch (signSaleDetailInfoBean.getType()) {
                            case 0:
                                OrderItemDetailManpowerSignDialog orderItemDetailManpowerSignDialog = new OrderItemDetailManpowerSignDialog(activity, activity.getWindowManager(),
                                        signSaleDetailInfoBean, serialNum, shipmentInfoBeans.get(0).getU9ShipmentNum());
                                orderItemDetailManpowerSignDialog.show();
                                break;
                            case 1:
                                OrderItemDetailElectronicSignDialog orderItemDetailElectronicSignDialog = new OrderItemDetailElectronicSignDialog(activity, activity.getWindowManager(),
                                        signSaleDetailInfoBean, serialNum, shipmentInfoBeans.get(0).getU9ShipmentNum());
                                orderItemDetailElectronicSignDialog.show();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the return record for id and shows it in a dialog built on the activity. serialNum
     * is passed to the dialog but never to the server.
     */
    public void returnGoodSaleDetail(Activity activity, String id, String serialNum) {
        NetWorkClient.getInstance().returnGoodSaleDetail(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel<ReturnGoodSaleInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<ReturnGoodSaleInfoBean> returnGoodSaleInfoBeanBaseObjectModel) {
                        super.onNext(returnGoodSaleInfoBeanBaseObjectModel);
                        if (returnGoodSaleInfoBeanBaseObjectModel.status) {
                            if (returnGoodSaleInfoBeanBaseObjectModel.getData() != null) {
                                OrderItemDetailReturnDialog orderItemDetailReturnDialog = new OrderItemDetailReturnDialog(activity, activity.getWindowManager(),
                                        returnGoodSaleInfoBeanBaseObjectModel.getData(), serialNum);
                                orderItemDetailReturnDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Same shape as returnGoodSaleDetail, except that the dialog is built with the presenter's
     * context instead of the activity.
     */
    public void userConfirmSaleDetail(Activity activity, String id, String serialNum) {
        NetWorkClient.getInstance().userConfirmSaleDetail(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel<UserConfirmSaleInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<UserConfirmSaleInfoBean> userConfirmSaleInfoBeanBaseObjectModel) {
                        super.onNext(userConfirmSaleInfoBeanBaseObjectModel);
                        if (userConfirmSaleInfoBeanBaseObjectModel.status) {
                            if (userConfirmSaleInfoBeanBaseObjectModel.getData() != null) {
                                OrderItemUseSureDialog orderItemUseSureDialog = new OrderItemUseSureDialog(OrderItemDetailPresenter.this.context, activity.getWindowManager(),
                                        userConfirmSaleInfoBeanBaseObjectModel.getData(), serialNum);
                                orderItemUseSureDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the other detail calls, this request needs both the record id and saleItemId.
     */
    public void recoverSaleDetail(Activity activity, String id, String saleItemId, String serialNum) {
        NetWorkClient.getInstance().recoverSaleDetail(id, saleItemId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel<RecoverSaleInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<RecoverSaleInfoBean> recoverSaleInfoBeanBaseObjectModel) {
                        super.onNext(recoverSaleInfoBeanBaseObjectModel);
                        if (recoverSaleInfoBeanBaseObjectModel.status) {
                            if (recoverSaleInfoBeanBaseObjectModel.getData() != null) {
                                RecoverSaleInfoBean recoverSaleInfoBean = recoverSaleInfoBeanBaseObjectModel.getData();
                                // Type 0 opens the ResellRecycled dialog and type 1 the
                                // OldRecycling dialog. There is no default branch, so any other
                                // type shows nothing.
                                switch (recoverSaleInfoBean.getType()) {
                                    case 0:
                                        OrderItemDetailResellRecycledDialog orderItemDetailResellRecycledDialog = new OrderItemDetailResellRecycledDialog(activity, activity.getWindowManager()
                                                , recoverSaleInfoBean, serialNum);
                                        orderItemDetailResellRecycledDialog.show();
                                        break;
                                    case 1:
                                        OrderItemDetailOldRecyclingDialog orderItemDetailOldRecyclingDialog = new OrderItemDetailOldRecyclingDialog(activity, activity.getWindowManager()
                                                , recoverSaleInfoBean, serialNum);
                                        orderItemDetailOldRecyclingDialog.show();
                                        break;
                                }
                            }
                        }
                    }
                });
    }
}
