/*
 * Runs a manual signing flow for shipments, in which images picked from the gallery or taken with
 * the camera serve as the signature. It loads shipment info for display and turns activity results
 * into image lists for the view. It then compresses the images, uploads them, and saves a sign
 * record with 0 as the SignRequestBean's first argument. compressImages hands off to the private
 * upload, which hands off to saveSign, each step only after the previous succeeds. A successful
 * save posts the same RxBus refresh event as the electronic flow and finishes the activity.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.ShipmentInfoBean;
import com.pelvonor.app.bean.SignRequestBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IManpowerSignView;
import com.pelvonor.app.utils.CameraUtil;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.compress.ImageCompressUtils;
import com.pelvonor.app.utils.compress.ImageOnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManpowerSignPresenter extends BasePresenter<IManpowerSignView> {
    public ManpowerSignPresenter(Context context, IManpowerSignView iView) {
        super(context, iView);
    }

    /**
     * The view receives shipment info only for a successful status with at least one row.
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
     * Acts only on RESULT_OK and ignores request codes other than 100 and 101. Code 100 reads the
     * "select_result" string list from data, so data must be non-null for that code. Code 101
     * takes the file path from CameraUtil.getRealFilePath. Both cases hand the view a list through
     * showImage, or show a toast when nothing was obtained.
     */
    public void PhotoResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                // 选择图片
                case 100:
                    ArrayList<String> extraData = data.getStringArrayListExtra("select_result");
                    if(extraData==null||extraData.size()==0){
                        showToast("获取图片失败");
                    }else{
                        iView.showImage(extraData);
                    }
                    break;

                // 拍照
                case 101:
                    // An empty path means no camera file was recorded, so the toast is shown
                    // instead of an image.
                    String mPath= CameraUtil.getRealFilePath();
                    if(!TextUtils.isEmpty(mPath)){
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mPath);
                        if(list==null||list.size()==0){
                            showToast("获取图片失败");
                        }else{
                            iView.showImage(list);
                        }
                    }else{
                        showToast("获取图片失败");
                    }
                    break;
            }
        }
    }

    /**
     * Shows an indeterminate, non-cancelable progress dialog while paths are compressed. Only the
     * list form of onSuccess goes on to upload. A compression error shows a retry toast and ends
     * the flow.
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
                // The single-file callback only closes the dialog; it does not upload.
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
                                // A successful upload that returns no ids stops before saveSign.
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
     * Public, so a caller holding an existing fileId can skip the upload. saleItemIds is split by
     * CommonUtils.stringToList before it goes into the request.
     */
    public void saveSign(final Activity activity,String signatory,String fileId,
                         String signTime,String signAddress,String saleItemIds){
        SignRequestBean signRequestBean=new SignRequestBean(0,signatory,fileId,
                signTime,signAddress, CommonUtils.stringToList(saleItemIds));
        NetWorkClient.getInstance().saveSign(signRequestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context){
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if(baseObjectModel.status){
                            // Posts the same string event as ElectronicSignPresenter, so
                            // subscribers refresh whichever signing flow finished. The activity
                            // stays open when the save fails.
                            RxBus.getInstance().post("refresh_order_batch_operation_list");
                            activity.finish();
                        }
                    }
                });
    }

}
