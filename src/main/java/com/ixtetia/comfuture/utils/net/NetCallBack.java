/*
 * Callback pair that receives a request's result or error as a string.
 */
package com.ixtetia.comfuture.utils.net;

public interface NetCallBack<T> {
    void onSuccess(String result);

    void onError(String error);
}
