package com.pelvonor.app.bean;

import java.util.List;

/**
 * A sign document (sign/get). type 0 = manpower sign, 1 = electronic sign; imagePaths are relative
 * to the server's base url.
 */
public class SignSaleDetailInfoBean {
    private int type;
    private String signTime;
    private String signAddress;
    /**
     * 签收人
     */
    private String signatory;
    private List<String> imagePaths;

    public int getType() {
        return type;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public String getSignatory() {
        return signatory;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }
}
