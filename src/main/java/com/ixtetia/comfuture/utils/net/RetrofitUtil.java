/*
 * Sends every remote call that NetWorkUtils declares through one shared instance. Each public
 * interface method hands its arguments unchanged to a private worker. The worker first rebuilds
 * the shared apiServices field for the given base URL, with or without the token-carrying client.
 * It then turns its arguments into multipart parts, a JSON body or plain service arguments, and
 * subscribes. The network call runs on the io scheduler and results come back on the Android main
 * thread: the raw response text goes to callBack.onSuccess and an error's message to
 * callBack.onError. Since every worker overwrites apiServices just before using it, the builder
 * call must always come first.
 */
package com.ixtetia.comfuture.utils.net;

import com.ixtetia.comfuture.api.ApiService;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds mutable state that every request changes: apiServices is replaced on each call, and cache
 * is filled once by the first token request. Callers reach the instance only through getInstance
 * and use it through the NetWorkUtils methods.
 */
public class RetrofitUtil implements NetWorkUtils{

    /**
     * Public and static, so outside code can read this field, or even assign it, without going
     * through getInstance; getInstance fills it only when it is still null.
     */
    public static RetrofitUtil retrofitUtils;
    /**
     * Holds the service proxy built by the most recent call to useRetrofit or useHeaderRetrofit.
     * Each worker reads it on the line after rebuilding it, so its base URL and client are always
     * whichever the latest call configured.
     */
    private ApiService apiServices;
    /**
     * Stays null until the first worker that uses the token client runs. After that the same Cache
     * object is handed to every new OkHttpClient, so all token requests read from and write to one
     * on-disk store.
     */
    private Cache cache;

    /**
     * Private, so the only way to obtain an instance is getInstance.
     */
    private RetrofitUtil() {}

    /**
     * Double-checked creation. The outer null test skips locking once the instance exists. The
     * inner test, repeated under the class lock, stops a thread that was waiting on the lock from
     * building a second instance after another thread already set the field.
     */
    public static RetrofitUtil getInstance() {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtil.class){
                if (retrofitUtils == null){
                    retrofitUtils = new RetrofitUtil();
                }
            }
        }
        return retrofitUtils;
    }


    /*
     * Builds the service without an auth header
     * */
    private void useRetrofit(String url) {
        apiServices = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /*
     * Builds the service with the auth token header and a 10 MB response cache (one Cache for the folder, shared by all calls)
     * */
    private void useHeaderRetrofit(String url,String token) {
        // The cache folder is okCache inside the JVM temp directory named by the java.io.tmpdir
        // system property. Every token client builds the same File for it, but only the first call
        // turns it into a Cache.
        String cacheDirectory = System.getProperty("java.io.tmpdir");
        File cacheFiles = new File(cacheDirectory, "okCache");
        if (cache == null) {
            // 10*1024*1024 is 10,485,760 bytes, the most the cache may hold on disk before OkHttp
            // evicts older entries to stay under the limit.
            cache = new Cache(cacheFiles,10*1024*1024);
        }
        // A new builder, and so a new OkHttpClient, is made on every token call. This lets each
        // request carry its own token while all of them share the single cache held in the field.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);

        // Added as an application interceptor, so it runs once per call, before OkHttp checks the
        // cache. The cache-control it sets therefore decides whether a stored response may answer
        // the request.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends a value even when the service request already has a header of
                // that name. maxStale(2, HOURS) lets OkHttp answer from a stored response up to
                // two hours after it stopped being fresh. OkHttp stores only GET responses, so
                // this matters only for GET endpoints.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("X-Auth-Token",token)
                        .addHeader("Content-Type","application/json;charset=utf-8")
                        .cacheControl(new CacheControl.Builder().maxStale(2,TimeUnit.HOURS).build())
                        .build();
                // The token is captured when the anonymous interceptor is created. A later call
                // with a different token builds a new client and interceptor and leaves this one
                // unchanged.
                return chain.proceed(request);
            }
        });
        // The service is assigned to the shared field only after the client with the interceptor
        // and cache is complete. The worker's next statement therefore talks through this token's
        // client.
        apiServices = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build()
                .create(ApiService.class);
    }


    /*
     * Wraps each value as a multipart form part; null values are sent as empty strings
     * */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> requestDataMap) {
        // Builds one part per input key; the result is a HashMap, so the order of parts follows
        // hashing, not the order the caller put the keys in.
        Map<String, RequestBody> map = new HashMap<>();
        Iterator<String> iterator = requestDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Example: an input of type "1" and ext null gives two parts, type carrying "1" and
            // ext an empty body, so the server still receives an ext field. RequestBody.create
            // encodes the String as UTF-8 because the media type has no charset of its own.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    requestDataMap.get(key) == null ? "" : requestDataMap.get(key));
            map.put(key, requestBody);
        }
        return map;
    }


    /**
     * Sends access_token and token as form parts through the header-less client, so this token
     * travels in the request body and not in the X-Auth-Token header.
     */
    @Override
    public <T> void quickLogin(String url, String access_token, String token, NetCallBack<T> callBack) {
        quickLoginMethod(url,access_token,token,callBack);
    }

    /**
     * Forwards all four login fields. A null field reaches the server as an empty part, not as a
     * missing one.
     */
    @Override
    public <T> void phoneVerifyCodeLogin(String url, String mobile, String sms_code, String verified_token, String ext, NetCallBack<T> callBack) {
        phoneVerifyCodeLoginMethod(url,mobile,sms_code,verified_token,ext,callBack);
    }

    /**
     * Sends the same three fields as getVerifyCode and getTelVerifyCode. This one and
     * getVerifyCode go without a token header; getTelVerifyCode adds one.
     */
    @Override
    public <T> void getLoginVerifyCode(String url, String type, String mobile, String ext,NetCallBack<T> callBack) {
        getLoginVerifyCodeMethod(url,type,mobile,ext,callBack);
    }

    /**
     * The bean's is_one_click and is_bind values decide which parts the worker sends; see
     * completeUserInfoMethod for the exact rules.
     */
    @Override
    public <T> void completeUserInfo(String url, CompleteUserInfoBean completeUserInfoBean, NetCallBack<T> callBack) {
        completeUserInfoMethod(url,completeUserInfoBean,callBack);
    }

    /**
     * Takes an already serialized JSON string. If it is null, the worker sends nothing and neither
     * callback ever fires.
     */
    @Override
    public <T> void weChatIsBindPhone(String url, String jsonBody, NetCallBack<T> callBack) {
        weChatIsBindPhoneMethod(url,jsonBody,callBack);
    }

    /**
     * Uses the same bean type as completeUserInfo, but its worker sends its eight fields with no
     * flag checks.
     */
    @Override
    public <T> void weChatBindPhone(String url, CompleteUserInfoBean completeUserInfoBean, NetCallBack<T> callBack) {
        weChatBindPhoneMethod(url,completeUserInfoBean,callBack);
    }

    /**
     * Nickname and password go as form parts over the header-less client, with no token.
     */
    @Override
    public <T> void accountPasswordLogin(String url, String nickname, String password, NetCallBack<T> callBack) {
        accountPasswordLoginMethod(url,nickname,password,callBack);
    }

    /**
     * verified_token comes before sms_code here, and the worker takes them in the same order. Both
     * are Strings, so swapping them at a call site compiles but sends each value under the other's
     * part name.
     */
    @Override
    public <T> void resetPassword(String url, String type, String mobile, String verified_token, String sms_code, String password, NetCallBack<T> callBack) {
        resetPasswordMethod(url,type,mobile,verified_token,sms_code,password,callBack);
    }

    /**
     * Header-less code request; the worker also logs the part map before sending.
     */
    @Override
    public <T> void getVerifyCode(String url, String type, String mobile, String ext, NetCallBack<T> callBack) {
        getVerifyCodeMethod(url,type,mobile,ext,callBack);
    }

    /**
     * Carries no request data of its own; only the token header and the base URL shape the
     * request.
     */
    @Override
    public <T> void getPolyvSecret(String url,String token,NetCallBack<T> callBack) {
        getPolyvSecretMethod(url,token,callBack);
    }

    /**
     * type and version are passed to the service as plain arguments over the header-less client.
     */
    @Override
    public <T> void upgrade(String url, String type, String version, NetCallBack<T> callBack) {
        upgradeMethod(url,type,version,callBack);
    }

    /**
     * start and limit pass through as given, with no range check; the token selects the header
     * client.
     */
    @Override
    public <T> void getLiveBuyLink(String url, String id, int start, int limit, String token, NetCallBack<T> callBack) {
        getLiveBuyLinkMethod(url,id,start,limit,token,callBack);
    }

    /**
     * Header-less paged search; q, start and limit pass through unchanged.
     */
    @Override
    public <T> void getSearchLessons(String url, String q, int start, int limit, NetCallBack<T> callBack) {
        getSearchLessonsMethod(url,q,start,limit,callBack);
    }

    /**
     * This wrapper and the next three reach header-less workers, so they need no token, and their
     * responses never go into the shared cache.
     */
    @Override
    public <T> void getHotLabel(String url, NetCallBack<T> callBack) {
        getHotLabelMethod(url,callBack);
    }

    /**
     * q is forwarded unchanged to the header-less worker.
     */
    @Override
    public <T> void getLikeSearch(String url, String q, NetCallBack<T> callBack) {
        getLikeSearchMethod(url,q,callBack);
    }

    /**
     * No arguments besides the base URL; the worker uses its own log tag for both outcomes.
     */
    @Override
    public <T> void getHomeRecommendLesson(String url, NetCallBack<T> callBack) {
        getHomeRecommendLessonMethod(url,callBack);
    }

    /**
     * The three ints go to the worker in the order start, limit, categoryId, and the worker keeps
     * that order for the service.
     */
    @Override
    public <T> void getHomeClassLessons(String url, int start, int limit, int categoryId, NetCallBack<T> callBack) {
        getHomeClassLessonsMethod(url,start,limit,categoryId,callBack);
    }

    /**
     * token may be null here: the worker then falls back to the header-less client instead of the
     * token client.
     */
    @Override
    public <T> void getCatalogueLessons(String url, String courseId, String token, NetCallBack<T> callBack) {
        getCatalogueLessonsMethod(url,courseId,token,callBack);
    }

    /**
     * jsonBody is handed to RequestBody.create without a null check in this worker; it goes out
     * exactly as given.
     */
    @Override
    public <T> void buyLessons(String url, String jsonBody, String token, NetCallBack<T> callBack) {
        buyLessonsMethod(url,jsonBody,token,callBack);
    }

    /**
     * Same shape as buyLessons: a raw JSON string sent with the token client.
     */
    @Override
    public <T> void createOrder(String url, String jsonBody, String token, NetCallBack<T> callBack) {
        createOrderMethod(url,jsonBody,token,callBack);
    }

    /**
     * sn and the int orderType are passed to the service as separate arguments, with the token
     * header.
     */
    @Override
    public <T> void aliPayOrder(String url, String sn, int orderType, String token, NetCallBack<T> callBack) {
        aliPayOrderMethod(url,sn,orderType,token,callBack);
    }

    /**
     * Takes only sn besides the token, which selects the header client.
     */
    @Override
    public <T> void weChatOrder(String url, String sn, String token, NetCallBack<T> callBack) {
        weChatOrderMethod(url,sn,token,callBack);
    }

    /**
     * code is passed as a single service argument with the token header.
     */
    @Override
    public <T> void discountConversion(String url, String code, String token, NetCallBack<T> callBack) {
        discountConversionMethod(url,code,token,callBack);
    }

    /**
     * courseSetId is the only request value; the token selects the header client.
     */
    @Override
    public <T> void discountCouponList(String url, String courseSetId, String token, NetCallBack<T> callBack) {
        discountCouponListMethod(url,courseSetId,token,callBack);
    }

    /**
     * id is sent as a one-part multipart map, not as a plain service argument.
     */
    @Override
    public <T> void lessonReplayUrl(String url, String id, String token, NetCallBack<T> callBack) {
        lessonReplayUrlMethod(url,id,token,callBack);
    }

    /**
     * Same one-part id map as lessonReplayUrl, sent to a different service method.
     */
    @Override
    public <T> void getLiveUrl(String url, String id, String token, NetCallBack<T> callBack) {
        getLiveUrlMethod(url,id,token,callBack);
    }

    /**
     * goCollect and cancelCollect take the same arguments and differ only in the service method
     * their workers call.
     */
    @Override
    public <T> void goCollect(String url, String courseSetId, String token, NetCallBack<T> callBack) {
        goCollectMethod(url,courseSetId,token,callBack);
    }

    /**
     * See goCollect; only the endpoint method differs.
     */
    @Override
    public <T> void cancelCollect(String url, String courseSetId, String token, NetCallBack<T> callBack) {
        cancelCollectMethod(url,courseSetId,token,callBack);
    }

    /**
     * token comes before order_sn in this signature, while most token-taking wrappers put token
     * last. The worker keeps this order, so call sites must follow it.
     */
    @Override
    public <T> void nonPayOrderDetail(String url, String token, String order_sn, NetCallBack<T> callBack) {
        nonPayOrderDetailMethod(url,token,order_sn,callBack);
    }

    /**
     * type, start and limit are ints passed through unchanged with the token header.
     */
    @Override
    public <T> void getBuyLessons(String url, int type, int start, int limit, String token, NetCallBack<T> callBack) {
        getBuyLessonsMethod(url,type,start,limit,token,callBack);
    }

    /**
     * courseId is the only request value; the token selects the header client.
     */
    @Override
    public <T> void getDownloadUrl(String url, String courseId, String token, NetCallBack<T> callBack) {
        getDownloadUrlMethod(url,courseId,token,callBack);
    }

    /**
     * JSON progress body sent as given with the token client.
     */
    @Override
    public <T> void lessonProgress(String url, String jsonBody, String token, NetCallBack<T> callBack) {
        lessonProgressMethod(url,jsonBody,token,callBack);
    }

    /**
     * courseId and taskId are passed as two service arguments, in that order.
     */
    @Override
    public <T> void h5LessonProgress(String url, String courseId, String taskId, String token, NetCallBack<T> callBack) {
        h5LessonProgressMethod(url,courseId,taskId,token,callBack);
    }

    /**
     * No request data besides the token header.
     */
    @Override
    public <T> void cancelAccountVerify(String url, String token, NetCallBack<T> callBack) {
        cancelAccountVerifyMethod(url,token,callBack);
    }

    /**
     * Same shape as cancelAccountVerify, calling a different service method.
     */
    @Override
    public <T> void cancelAccount(String url, String token, NetCallBack<T> callBack) {
        cancelAccountMethod(url,token,callBack);
    }

    /**
     * Parameter order is type, start, limit, then token; the worker keeps it.
     */
    @Override
    public <T> void myOrder(String url, int type, int start, int limit,String token, NetCallBack<T> callBack) {
        myOrderMethod(url,type, start, limit,token,callBack);
    }

    /**
     * Raw JSON body with the token client; alertUserInfo below has the same shape.
     */
    @Override
    public <T> void alertAvatar(String url, String jsonBody, String token, NetCallBack<T> callBack) {
        alertAvatarMethod(url,jsonBody,token,callBack);
    }

    /**
     * Same as alertAvatar but calls the user-info service method.
     */
    @Override
    public <T> void alertUserInfo(String url, String jsonBody, String token, NetCallBack<T> callBack) {
        alertUserInfoMethod(url,jsonBody,token,callBack);
    }


    /**
     * token is second here, before type, mobile and ext, unlike getVerifyCode, which takes no
     * token at all.
     */
    @Override
    public <T> void getTelVerifyCode(String url, String token, String type, String mobile, String ext, NetCallBack<T> callBack) {
        getTelVerifyCodeMethod(url,token,type,mobile,ext,callBack);
    }


    /**
     * No request data besides the token header.
     */
    @Override
    public <T> void getSecurityCenterStatus(String url, String token, NetCallBack<T> callBack) {
        getSecurityCenterStatusMethod(url,token,callBack);
    }

    /**
     * token is second, followed by type and email.
     */
    @Override
    public <T> void getEmailVerifyCode(String url, String token, String type, String email, NetCallBack<T> callBack) {
        getEmailVerifyCodeMethod(url,token,type,email,callBack);
    }

    /**
     * type goes to the service as its own argument; the worker sends the other four fields as
     * parts.
     */
    @Override
    public <T> void goTelAuthentication(String url, String token, String type, String mobile, String sms_code, String sms_type, String verified_token, NetCallBack<T> callBack) {
        goTelAuthenticationMethod(url,token,type,mobile,sms_code,sms_type,verified_token,callBack);
    }

    /**
     * Email counterpart of goTelAuthentication: type separate, four fields as parts.
     */
    @Override
    public <T> void goEmailAuthentication(String url, String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<T> callBack) {
        goEmailAuthenticationMethod(url,token,type,email,email_code,email_type,verified_token,callBack);
    }

    /**
     * type separate; password is the only part.
     */
    @Override
    public <T> void goPasswordAuthentication(String url, String token, String type, String password, NetCallBack<T> callBack) {
        goPasswordAuthenticationMethod(url,token,type,password,callBack);
    }

    /**
     * Like goTelAuthentication plus tel_ext, which makes five parts in the worker.
     */
    @Override
    public <T> void alertTelBindInfo(String url, String token, String type, String mobile, String sms_code, String sms_type, String verified_token, String tel_ext, NetCallBack<T> callBack) {
        alertTelBindInfoMethod(url,token,type,mobile,sms_code,sms_type,verified_token,tel_ext,callBack);
    }

    /**
     * Same field set as goEmailAuthentication, sent to a different service method.
     */
    @Override
    public <T> void alertEmailBindInfo(String url, String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<T> callBack) {
        alertEmailBindInfoMethod(url,token,type,email,email_code,email_type,verified_token,callBack);
    }

    /**
     * Same shape as goPasswordAuthentication, sent to a different service method.
     */
    @Override
    public <T> void alertPasswordBindInfo(String url, String token, String type, String password, NetCallBack<T> callBack) {
        alertPasswordBindInfoMethod(url,token,type,password,callBack);
    }

    /**
     * token comes before start and limit in this signature.
     */
    @Override
    public <T> void myCollect(String url, String token, int start, int limit, NetCallBack<T> callBack) {
        myCollectMethod(url,token,start,limit,callBack);
    }

    /**
     * id is passed as a single service argument with the token header.
     */
    @Override
    public <T> void cancelOrder(String url, String id, String token, NetCallBack<T> callBack) {
        cancelOrderMethod(url,id,token,callBack);
    }




    /**
     * Shows the pattern every worker below follows: rebuild apiServices, build the request data,
     * subscribe, and turn the response or error into one callback call.
     */
    private <T> void quickLoginMethod(String url, String access_token, String token, final NetCallBack<T> callBack) {
        // Must run before apiServices is used: the field is shared, and the call a few lines down
        // uses whatever this line stores in it.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("token", token);
        // Two parts, access_token and token; a null token still goes out as an empty part.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // subscribeOn(io) runs the network request on a background thread wherever it sits in the
        // chain. observeOn(mainThread) moves the observer's methods onto the Android main thread,
        // so the callback may update views directly.
        apiServices.quickLogin(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null for exceptions that carry no message. For a
                        // non-2xx reply, Retrofit's RxJava adapter sends an HttpException here
                        // instead of calling onNext.
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and closes it, so the body can be read
                            // only once; the callback gets the raw text, with no parsing into T.
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            // If reading the body fails, the stack trace is printed and neither
                            // onSuccess nor onError is called.
                            e.printStackTrace();
                        }
                    }
                });
    }



    private <T> void phoneVerifyCodeLoginMethod(String url, String mobile, String sms_code, String verified_token, String ext, final NetCallBack<T> callBack) {
        // Header-less client: verified_token below travels as a form part, not as the X-Auth-Token
        // header.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", sms_code);
        map.put("verified_token", verified_token);
        map.put("ext", ext);
        // Four parts: mobile, sms_code, verified_token and ext, each empty if its argument is
        // null.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.phoneVerifyCodeLogin(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller gets only the message text; the exception type and details
                        // appear only in the log line below.
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getLoginVerifyCodeMethod(String url, String type, String mobile, String ext, final NetCallBack<T> callBack) {
        // This code-request path sends no token; getTelVerifyCodeMethod sends the same three
        // fields through the token client.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        map.put("ext", ext);
        // Three parts: type, mobile and ext.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.getLoginVerifyCode(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void completeUserInfoMethod(String url, CompleteUserInfoBean completeUserInfoBean, final NetCallBack<T> callBack) {
        // Header-less: the profile fields below go in the form body, with no token header.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", completeUserInfoBean.getMobile());
        // is_one_click is always sent, so the server also receives the flag that decided whether
        // the SMS fields follow.
        map.put("is_one_click", completeUserInfoBean.getIs_one_click());


        // SMS verification fields are only sent when not using one-click login
        if (!completeUserInfoBean.getIs_one_click().equals("1")){
            // Only the exact string "1" skips these two parts; any other value, such as "0" or
            // "true", sends them. getIs_one_click must not return null, because equals is called
            // on it.
            map.put("sms_code", completeUserInfoBean.getSms_code());
            map.put("verified_token", completeUserInfoBean.getVerified_token());
        }

        map.put("nickname", completeUserInfoBean.getNickname());
        map.put("from", completeUserInfoBean.getFrom());
        map.put("password", completeUserInfoBean.getPassword());
        map.put("ext", completeUserInfoBean.getExt());
        // is_bind is always sent as well; the five binding parts follow only when it equals "1",
        // and getIs_bind must not return null.
        map.put("is_bind", completeUserInfoBean.getIs_bind());

        // Third-party account fields are only sent when binding
        if (completeUserInfoBean.getIs_bind().equals("1")){
            // These five parts are added only when is_bind is exactly "1".
            map.put("openid",completeUserInfoBean.getOpenid());
            map.put("access_token",completeUserInfoBean.getAccess_token());
            map.put("unionid",completeUserInfoBean.getUnionid());
            map.put("avatar",completeUserInfoBean.getAvatar());
            map.put("bind_type",completeUserInfoBean.getBind_type());
        }

        // Worked counts: is_one_click "1" with is_bind "0" sends 7 parts (mobile, is_one_click,
        // nickname, from, password, ext, is_bind). is_one_click "0" with is_bind "1" sends 14:
        // those 7, plus sms_code, verified_token and the five binding fields.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.completeUserInfo(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other workers, this one logs before calling onError, so the
                        // log line is written even if the callback throws.
                        LogcatUtil.d("failed", "e:" + e);
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void weChatIsBindPhoneMethod(String url, String jsonBody, final NetCallBack<T> callBack) {
        // The service is rebuilt even when jsonBody turns out to be null and nothing is sent.
        useRetrofit(url);
        // A null jsonBody skips subscribing entirely, so neither onSuccess nor onError fires for
        // that input.
        if (jsonBody != null){
            // The media type makes the body's Content-Type JSON with UTF-8, and the string is sent
            // exactly as given.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonBody);
            apiServices.weChatIsBindPhone(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            callBack.onError(e.getMessage());
                            LogcatUtil.d("failed", "e:" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = responseBody.string();
                                callBack.onSuccess(string);
                                LogcatUtil.d("success",string);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    private <T> void weChatBindPhoneMethod(String url, CompleteUserInfoBean completeUserInfoBean, final NetCallBack<T> callBack) {
        // Header-less client: the binding credentials below travel as form parts.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", completeUserInfoBean.getMobile());
        map.put("ext", completeUserInfoBean.getExt());
        map.put("sms_code", completeUserInfoBean.getSms_code());
        map.put("verified_token", completeUserInfoBean.getVerified_token());
        map.put("openid", completeUserInfoBean.getOpenid());
        map.put("unionid", completeUserInfoBean.getUnionid());
        map.put("access_token", completeUserInfoBean.getAccess_token());
        map.put("bind_type", completeUserInfoBean.getBind_type());

        // All eight parts are always sent, regardless of the bean's is_bind or is_one_click
        // values; null bean fields become empty parts.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.weChatBindPhone(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void accountPasswordLoginMethod(final String url, String nickname, String password, final NetCallBack<T> callBack) {
        // Header-less: there is no token yet at this point, so none is attached.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("password", password);
        // Two parts, nickname and password.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.accountPasswordLogin(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void resetPasswordMethod(String url, String type, String mobile, String verified_token, String sms_code, String password, final NetCallBack<T> callBack) {
        // Header-less client: the verification data travels in the form parts, not in a header.
        useRetrofit(url);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        map.put("verified_token", verified_token);
        map.put("sms_code", sms_code);
        map.put("password", password);

        // Five parts: type, mobile, verified_token, sms_code and password.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.resetPassword(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getVerifyCodeMethod(String url, String type, String mobile, String ext, final NetCallBack<T> callBack) {
        // Header-less client, the same as getLoginVerifyCodeMethod.
        useRetrofit(url);

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        map.put("ext", ext);
        // partMap uses the raw Map type, so the compiler does not check element types when it is
        // passed to the service.
        Map partMap = generateRequestBody(map);
        // The logged map prints each key with its RequestBody object's toString output, not the
        // field text.
        LogcatUtil.d("RetrofitUtil", "stringRequestBodyMap:" + partMap);

        apiServices.getVerifyCode(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getPolyvSecretMethod(String url, String token,final NetCallBack<T> callBack) {
        // The token is used only for the header; the service call below takes no arguments and
        // sends no body.
        useHeaderRetrofit(url, token);
        apiServices.getPolyvSecret()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Success text is not logged here, unlike the other workers; only failures
                        // reach the log.
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void upgradeMethod(String url, String type, String version, final NetCallBack<T> callBack) {
        // Header-less client, so responses are not stored in the shared cache.
        useRetrofit(url);
        // type and version go to the service as plain arguments, not parts; ApiService's
        // annotations decide how they are encoded.
        apiServices.upgrade(type, version)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getLiveBuyLinkMethod(String url, String id, int start, int limit, String token, final NetCallBack<T> callBack) {
        // Token client with the shared cache: the two-hour max-stale rule applies whenever OkHttp
        // holds a stored response for this request.
        useHeaderRetrofit(url, token);
        // id, start and limit pass straight through; negative or zero paging values reach the
        // server unchanged.
        apiServices.getLiveBuyLink(id, start, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getSearchLessonsMethod(String url, String q, int start, int limit, final NetCallBack<T> callBack) {
        // Header-less client: searching needs no token.
        useRetrofit(url);
        // q, start and limit go to the service unchanged, with no trimming or checks.
        apiServices.getSearchLessons(q, start, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getHotLabelMethod(String url, final NetCallBack<T> callBack) {
        // Header-less client; the endpoint itself decides the whole response.
        useRetrofit(url);
        // The service method takes no arguments.
        apiServices.getHotLabel()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getLikeSearchMethod(String url, String q, final NetCallBack<T> callBack) {
        // Header-less client for the suggestion search.
        useRetrofit(url);
        // q is forwarded as typed; an empty string is passed through like any other value.
        apiServices.getLikeSearch(q)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getHomeRecommendLessonMethod(String url, final NetCallBack<T> callBack) {
        // Header-less client: no token is needed for this request.
        useRetrofit(url);
        apiServices.getHomeRecommendLesson()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        // This worker uses one fixed tag for both the error line and the success
                        // line, instead of the failed and success tags used elsewhere.
                        LogcatUtil.d("\u83b7\u53d6\u9996\u9875\u63a8\u8350\u8bfe\u7a0b", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("\u83b7\u53d6\u9996\u9875\u63a8\u8350\u8bfe\u7a0b",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }




    private <T> void getHomeClassLessonsMethod(String url, int start, int limit, int categoryId, final NetCallBack<T> callBack) {
        // Header-less client.
        useRetrofit(url);
        // Arguments go in the order start, limit, categoryId. All three are ints, so a swapped
        // order would still compile.
        apiServices.getHomeClassLessons(start, limit, categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        // Uses a single fixed log tag for both outcomes, like
                        // getHomeRecommendLessonMethod.
                        LogcatUtil.d("\u83b7\u53d6\u9996\u9875\u5206\u7c7b\u8bfe\u7a0b", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("\u83b7\u53d6\u9996\u9875\u5206\u7c7b\u8bfe\u7a0b",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getCatalogueLessonsMethod(String url, String courseId, String token, final NetCallBack<T> callBack) {
        // A null token selects the header-less client, so the request goes without X-Auth-Token
        // and skips the shared cache. Any non-null token uses the token client.
        if (token != null) {
            useHeaderRetrofit(url, token);
        }else {
            useRetrofit(url);
        }

        // The same service call is made on either client; only the header and the cache differ.
        apiServices.getCatalogueLessons(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void buyLessonsMethod(String url, String jsonBody, String token, final NetCallBack<T> callBack) {
        // Token client; the JSON body below is sent alongside the X-Auth-Token header.
        useHeaderRetrofit(url, token);
        // jsonBody is sent exactly as given, with no parsing or validation here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        apiServices.buyLessons(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void createOrderMethod(String url, String jsonBody, String token, final NetCallBack<T> callBack) {
        // Token client: the order is tied to whoever the token identifies.
        useHeaderRetrofit(url, token);
        // Raw JSON body with UTF-8 JSON media type, as in buyLessonsMethod.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        apiServices.createOrder(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void aliPayOrderMethod(String url, String sn, int orderType,String token, final NetCallBack<T> callBack) {
        // Token client with the shared cache.
        useHeaderRetrofit(url, token);
        // sn and orderType go to the service as two arguments, in that order.
        apiServices.aliPayOrder(sn,orderType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void weChatOrderMethod(String url, String sn, String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        // Only sn is sent besides the token header.
        apiServices.weChatOrder(sn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void discountConversionMethod(String url, String code,String token,final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        // code is the only request value, passed as a service argument.
        apiServices.discountConversion(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void discountCouponListMethod(String url, String courseSetId,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url,token);
        // courseSetId is passed as a single service argument.
        apiServices.discountCouponList(courseSetId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void lessonReplayUrlMethod(String url, String id,String token, final NetCallBack<T> callBack) {
        // Token client: the id part below is sent with X-Auth-Token.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // One-part map; a null id still sends an empty id part.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.lessonReplayUrl(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getLiveUrlMethod(String url, String id,String token, final NetCallBack<T> callBack) {
        // Token client, the same as lessonReplayUrlMethod.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // One-part id map, built the same way as in lessonReplayUrlMethod.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.getLiveUrl(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getBuyLessonsMethod(String url, int type, int start, int limit,String token, final NetCallBack<T> callBack) {
        // Token client with the shared cache.
        useHeaderRetrofit(url, token);
        // type, start and limit are ints passed unchanged, in that order.
        apiServices.getBuyLessons(type, start, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void goCollectMethod(String url, String courseSetId,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url,token);
        // courseSetId is passed as a single argument; cancelCollectMethod below differs only in
        // the service method.
        apiServices.goCollect(courseSetId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void cancelCollectMethod(String url, String courseSetId,String token, final NetCallBack<T> callBack) {
        // Token client, the same as goCollectMethod.
        useHeaderRetrofit(url,token);
        // Same argument as goCollectMethod, sent to the cancel method instead.
        apiServices.cancelCollect(courseSetId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void nonPayOrderDetailMethod(String url,String token, String order_sn, final NetCallBack<T> callBack) {
        // token is the second parameter here, not the last as in most token-taking workers.
        useHeaderRetrofit(url, token);
        // order_sn is the only request value passed to the service.
        apiServices.nonPayOrderDetail(order_sn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getDownloadUrlMethod(String url,String courseId,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url,token);
        // courseId is passed as a single service argument.
        apiServices.getDownloadUrl(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void lessonProgressMethod(String url,String jsonBody, String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        // JSON body sent verbatim with UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        apiServices.lessonProgress(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void h5LessonProgressMethod(String url, String courseId,String taskId, String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        // courseId then taskId, both Strings, so their order must match the service method's
        // parameters.
        apiServices.h5LessonProgress(courseId,taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    private <T> void cancelAccountVerifyMethod(String url,String token, final NetCallBack<T> callBack) {
        // Token client; the service call takes no arguments.
        useHeaderRetrofit(url, token);
        // Only the token header tells the server which account to check.
        apiServices.cancelAccountVerify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void cancelAccountMethod(String url,String token, final NetCallBack<T> callBack) {
        // Token client; the service call takes no arguments.
        useHeaderRetrofit(url, token);
        // Same shape as cancelAccountVerifyMethod, calling a different service method.
        apiServices.cancelAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void myOrderMethod(String url, int type, int start, int limit,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url,token);
        // type, start and limit pass through unchanged in that order.
        apiServices.myOrder(type, start, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void alertAvatarMethod(String url, String jsonBody,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        // JSON body built the same way as in alertUserInfoMethod below.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        apiServices.alertAvatar(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void alertUserInfoMethod(String url, String jsonBody,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        // jsonBody is sent exactly as given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        apiServices.alertUserInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void getTelVerifyCodeMethod(String url, String token,String type,String mobile, String ext, final NetCallBack<T> callBack) {
        // Token client, unlike getVerifyCodeMethod, which sends the same three fields without a
        // header.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        map.put("ext", ext);
        // Three parts: type, mobile and ext.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.getTelVerifyCode(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getSecurityCenterStatusMethod(String url,String token, final NetCallBack<T> callBack) {
        // Token client; the service call takes no arguments.
        useHeaderRetrofit(url, token);
        // The reply depends only on the token header and the base URL.
        apiServices.getSecurityCenterStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void getEmailVerifyCodeMethod(String url, String token,String type,String email, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("email", email);
        // Two parts, type and email; type here is a part, while the authentication workers below
        // pass type separately.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        apiServices.getEmailVerifyCode(partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * callBack is not declared final, yet the anonymous Observer uses it; Java 8 allows this only
     * while the parameter is never reassigned.
     */
    private <T> void goTelAuthenticationMethod(String url, String token,String type,String mobile,String sms_code,String sms_type,String verified_token, NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", sms_code);
        map.put("sms_type", sms_type);
        map.put("verified_token", verified_token);
        // Four parts: mobile, sms_code, sms_type and verified_token.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // type goes to the service as its own argument, outside the part map.
        apiServices.goTelAuthentication(type,partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private <T> void goEmailAuthenticationMethod(String url, String token,String type,String email,String email_code,String email_type,String verified_token, NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("email_code", email_code);
        map.put("email_type", email_type);
        map.put("verified_token", verified_token);
        // Four parts: email, email_code, email_type and verified_token.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // type is passed separately, the same as in goTelAuthenticationMethod.
        apiServices.goEmailAuthentication(type,partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void goPasswordAuthenticationMethod(String url, String token,String type,String password, NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        // A one-part map holding only password.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // type is passed separately from the single password part.
        apiServices.goPasswordAuthentication(type,partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void alertTelBindInfoMethod(String url, String token,String type,String mobile,String sms_code,String sms_type,String verified_token,String tel_ext, NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", sms_code);
        map.put("sms_type", sms_type);
        map.put("verified_token", verified_token);
        map.put("tel_ext", tel_ext);
        // Five parts; tel_ext is the one field that goTelAuthenticationMethod does not send.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // type is passed separately from the parts.
        apiServices.alertTelBindInfo(type,partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void alertEmailBindInfoMethod(String url, String token,String type,String email,String email_code,String email_type,String verified_token, NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("email_code", email_code);
        map.put("email_type", email_type);
        map.put("verified_token", verified_token);
        // Same four parts as goEmailAuthenticationMethod.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // type is passed separately, with the parts map after it.
        apiServices.alertEmailBindInfo(type,partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void alertPasswordBindInfoMethod(String url, String token,String type,String password, NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url, token);
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        // A one-part map holding only password.
        Map<String, RequestBody> partMap = generateRequestBody(map);
        // type is passed separately from the password part.
        apiServices.alertPasswordBindInfo(type,partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void myCollectMethod(String url,String token, int start, int limit, final NetCallBack<T> callBack) {
        // Token client; token is the second parameter here, before start and limit.
        useHeaderRetrofit(url,token);
        // start and limit are passed unchanged to the service.
        apiServices.myCollect(start, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private <T> void cancelOrderMethod(String url,String id,String token, final NetCallBack<T> callBack) {
        // Token client.
        useHeaderRetrofit(url,token);
        // id is passed as a single service argument.
        apiServices.cancelOrder(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            callBack.onSuccess(string);
                            LogcatUtil.d("success",string);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }







}
