package com.pelvonor.app.net;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.pelvonor.app.R;
import com.pelvonor.app.bean.base.BaseModel;

import rx.Subscriber;

/**
 * Shared request subscriber. A refused answer (status false) is reported through onError as an
 * ApiException with the server's code and message, so the message shows and -1000/-1001 send the
 * user back to login; subclasses still get the answer in onNext after super.onNext. Every error
 * goes to ApiErrorHelper.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // An answer that can't be read is reported with the data-parsing message, which
        // ApiErrorHelper does not show.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            e = new RuntimeException(context.getString(R.string.data_parsing_failed), e);
        }
        ApiErrorHelper.handleCommonError(context, e);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseModel && !((BaseModel) t).status) {
            onError(new ApiException(((BaseModel) t).code, ((BaseModel) t).msg));
        }
    }
}
