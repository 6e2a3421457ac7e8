package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * The logged-in user as user/login answers it; stored whole as JSON by UserManager. deviceStatus
 * 0 means the device awaits approval, 1 that it is approved. appCode selects the tools shown on
 * the main screen; token goes with every later request.
 */
public class LoginUserData implements Serializable {
    private String id;
    private String username;
    private String name;
    private String email;
    private String appCode;
    private int deviceStatus;
    private String token;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getToken() {
        return token;
    }
}
