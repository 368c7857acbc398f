package com.ixtetia.comfuture.utils.net;

public interface NetCallBack<T> {
    void onSuccess(T result);

    void onError(String title);
}
