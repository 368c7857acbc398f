package com.plv.livescenes.webview;

/**
 * desc: WebView_JS与原生通信时使用触发的Socket.io事件名称
 */
public class WebViewSocketEvents {

    /**
     * 请求 - 添加观察的Socket.IO的事件
     * 响应 - {@link #FORWARD_SOCKET_EVENT}
     */
    public static final String ADD_OBSERVE_SOCKET_EVENT = "addObserveSocketEvent";
    /**
     * 响应 - 收到添加观察事件后转发的事件
     */
    public static final String FORWARD_SOCKET_EVENT = "forwardSocketEvent";

    /**
     * 请求 - WebView发送Socket.IO的事件
     */
    public static final String WEB_VIEW_SEND_SOCKET_EVENT = "webViewSendSocketEvent";
}
