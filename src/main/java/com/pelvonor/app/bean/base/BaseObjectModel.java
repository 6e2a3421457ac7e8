/*
 * Adds a generic payload to BaseModel; getData returns data and getObject returns body.
 */
package com.pelvonor.app.bean.base;

import java.io.Serializable;

public class BaseObjectModel<T> extends BaseModel implements Serializable{

    public T data;

    public T body;

    public T getData(){
        return data;
    }

    public T getObject(){
        return body;
    }
}
