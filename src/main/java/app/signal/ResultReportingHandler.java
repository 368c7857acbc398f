/*
 * Dynamic-proxy handler that, when the listener is a ReportAdapter and the first argument a
 * CallInfo, runs the called method on that adapter, wraps its JSONObject result with a header
 * built from the CallInfo, and hands the JSON text to onResult under the call's key.
 */
package app.signal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

import callback.ResultListener;

public class ResultReportingHandler implements InvocationHandler {

    public ResultListener listener;

    public ResultReportingHandler(ResultListener listener){
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if(listener == null || !(listener instanceof ReportAdapter) ||
                !(args[0] instanceof  CallInfo)){
            return null;
        }

        CallInfo msg = (CallInfo)args[0];
        ReportAdapter adapter = (ReportAdapter)listener;
        JSONObject msgJson = adapter.wrapBody(adapter.buildHeader(msg), (JSONObject)method.invoke(adapter, args));
        listener.onResult(msg.getKey(), msgJson.toString());
        return null;
    }
}
