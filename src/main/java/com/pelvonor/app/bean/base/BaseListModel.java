package com.pelvonor.app.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer: the rows travel in data, the same key BaseObjectModel reads, and count holds the
 * total of matching rows.
 */
public class BaseListModel<T> extends BaseModel implements Serializable {

    public List<T> data;

    public List<T> getList() {
        return data;
    }
}
