/*
 * Runs an electronic signing flow for shipments. It loads shipment info for display and opens a
 * signature dialog once storage permissions are granted. It then compresses the chosen images,
 * uploads them, and saves a sign record. compressImages hands off to the private upload, which
 * hands off to saveSign, and each step starts only after the previous one succeeds. A successful
 * save posts a refresh event on RxBus and finishes the activity. Network calls run on an IO thread
 * and deliver their results on the main thread.
 */
package com.pelvonor.app.ui.presenter.order;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.ShipmentInfoBean;
import com.pelvonor.app.bean.SignRequestBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.dialog.SignatureDialog;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IElectronicSignView;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.compress.ImageCompressUtils;
import com.pelvonor.app.utils.compress.ImageOnCompressListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElectronicSignPresenter extends BasePresenter<IElectronicSignView> {

    public ElectronicSignPresenter(Context context, IElectronicSignView iView) {
        super(context, iView);
    }


    /**
     * Passes ids to the server as given. The view gets the list only for a successful status with
     * at least one row. Otherwise nothing happens beyond BaseSubscriber's own handling.
     */
    public void getShipmentInfo(String ids){
        NetWorkClient.getInstance().getShipmentInfo(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<ShipmentInfoBean>>(context){
                    @Override
                    public void onNext(BaseListModel<ShipmentInfoBean> shipmentInfoBeanBaseListModel) {
                        super.onNext(shipmentInfoBeanBaseListModel);
                        if(shipmentInfoBeanBaseListModel.status){
                            if(shipmentInfoBeanBaseListModel.getList()!=null
                                    &&shipmentInfoBeanBaseListModel.getList().size()>0){
                                iView.getShipmentInfo(shipmentInfoBeanBaseListModel.getList());
                            }
                        }
                    }
                });
    }

    /**
     * RxPermissions.request emits a single true only when both storage permissions are granted;
     * otherwise a long toast reports the denial. The dialog's listener forwards the saved
     * signature path and bitmap to the view's getSignImage.
     */
    public void signatureDialog(final Activity activity){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            final SignatureDialog signatureDialog=new SignatureDialog(context,activity.getWindowManager());
                            signatureDialog.show();
                            signatureDialog.setClickListener(new SignatureDialog.ClickListenerInterface() {
                                @Override
                                public void ClickListener(String path, Bitmap bitmap) {
                                    iView.getSignImage(path,bitmap);
                                }
                            });
                        }else{
                            Toast.makeText(context,
                                    R.string.permission_request_denied,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }


    /**
     * Shows an indeterminate progress dialog that cannot be cancelled, then compresses paths. Only
     * the list form of onSuccess continues to upload. The single-path form just dismisses the
     * dialog. The remaining arguments are carried through unchanged to saveSign.
     */
    public void compressImages(List<String> paths, Activity activity,String signatory,
                               String signTime,String signAddress,String saleItemIds){


        final ProgressDialog dialog=ProgressDialog.show(context, "",
                context.getString(R.string.text_image_compression), true, false);

        ImageCompressUtils compressUtils = new ImageCompressUtils();
        compressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String filePath) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> imagePaths) {
                dialog.dismiss();
                upload(imagePaths,activity,signatory,signTime,
                        signAddress,saleItemIds);
            }

            @Override
            public void onError() {
                // On a compression failure, the user sees a toast asking them to retry, and
                // nothing is uploaded.
                showToast("图片压缩失败，请重试");
                dialog.dismiss();
            }
        });
        compressUtils.compressImages(context,paths);
    }



    private void upload(List<String> PicList,final Activity activity,
                        final String signatory,
                        final String signTime,
                        final String signAddress,
                        final String saleItemIds) {

        List<RequestBody> bodies = new ArrayList<>();
        List<RequestBody> descriptions = new ArrayList<>();


        if (PicList != null && !PicList.isEmpty() && PicList.size()>0) {
            for (String s : PicList) {
                File file = new File(s);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                bodies.add(body);
            }
            RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"),"files");
            descriptions.add(description);
            NetWorkClient.getInstance().submitImage(bodies,descriptions,1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseListModel<String>>(context){
                        @Override
                        public void onNext(BaseListModel<String> stringBaseListModel) {
                            super.onNext(stringBaseListModel);
                            if(stringBaseListModel.status){
                                // A successful upload that returns no ids stops the chain without
                                // saving a sign record.
                                if(stringBaseListModel.getList() != null
                                        &&stringBaseListModel.getList().size()>0){
                                    List<String> images = stringBaseListModel.getList();
                                    saveSign(activity,signatory,CommonUtils.listToString(images),
                                            signTime,signAddress,saleItemIds);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Public, so it can also be called directly with an existing fileId. It builds a
     * SignRequestBean with 1 as its first argument; ManpowerSignPresenter passes 0 in the same
     * place. saleItemIds is split into a list by CommonUtils.stringToList.
     */
    public void saveSign(final Activity activity,String signatory,String fileId,
                         String signTime,String signAddress,String saleItemIds){
        SignRequestBean signRequestBean=new SignRequestBean(1,signatory,fileId,
                signTime,signAddress, CommonUtils.stringToList(saleItemIds));
        NetWorkClient.getInstance().saveSign(signRequestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context){
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if(baseObjectModel.status){
                            // The event is a plain string, so subscribers must match it exactly.
                            // The activity closes only on a successful status; a failed save
                            // leaves the screen open.
                            RxBus.getInstance().post("refresh_order_batch_operation_list");
                            activity.finish();
                        }
                    }
                });
    }

}
