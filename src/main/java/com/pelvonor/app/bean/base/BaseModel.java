/*
 * Serializable base for server responses: a code, success flag, count and message.
 */
package com.pelvonor.app.bean.base;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public int code;//返回码

    public boolean status;//是否成功

    public int count;

    public String msg;
}
