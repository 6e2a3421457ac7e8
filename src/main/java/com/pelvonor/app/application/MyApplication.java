package com.pelvonor.app.application;

import android.app.Application;

import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: gives the app-wide context, and holds the device and push ids that requests
 * send, the U9 id of the order being edited and the cached quotation and contract lines.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private String deviceId = "";
    private String registrationId = "";
    private String u9Id;
    private List<UnineQuotationBean> quotationBeanList;
    private List<UnineContractBean> unineContractBeanList;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Named apart from Context.getDeviceId(), which Android 14 gives an int result.
     */
    public String getPhoneDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getU9Id() {
        return u9Id;
    }

    public void setU9Id(String u9Id) {
        this.u9Id = u9Id;
    }

    public List<UnineQuotationBean> getQuotationBeanList() {
        return quotationBeanList;
    }

    public void setQuotationBeanList(List<UnineQuotationBean> quotationBeanList) {
        this.quotationBeanList = quotationBeanList;
    }

    public List<UnineContractBean> getUnineContractBeanList() {
        return unineContractBeanList;
    }

    public void setUnineContractBeanList(List<UnineContractBean> unineContractBeanList) {
        this.unineContractBeanList = unineContractBeanList;
    }
}
