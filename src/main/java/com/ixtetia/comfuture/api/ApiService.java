/*
 * Declares the server's HTTP endpoints for a Retrofit client. Each method maps to one POST under a
 * relative path api/..., resolved against the client's base URL. Each returns an RxJava 1
 * Observable of the raw response body, so callers parse the payload themselves. Parameters travel
 * in three ways: @PartMap maps become multipart form parts named by their keys, @Body sends a
 * prebuilt RequestBody as it is, and @Query values go into the URL even though the method is POST.
 * No request is sent until the returned Observable is subscribed.
 */
package com.ixtetia.comfuture.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 接口定义: every call posts to api/<method name>; the token travels as header X-Auth-Token
 */
public interface ApiService {

    /**
     * Each map entry becomes one multipart part whose name is the map key; the caller builds the
     * RequestBody values, including their media type.
     */
    @Multipart
    @POST("api/quickLogin")
    Observable<ResponseBody> quickLogin(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/phoneVerifyCodeLogin")
    Observable<ResponseBody> phoneVerifyCodeLogin(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/getLoginVerifyCode")
    Observable<ResponseBody> getLoginVerifyCode(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/completeUserInfo")
    Observable<ResponseBody> completeUserInfo(@PartMap Map<String, RequestBody> partMap);

    /**
     * Unlike the login calls around it, this takes a single prebuilt body rather than form parts,
     * so its content type is whatever the caller's RequestBody declares.
     */
    @POST("api/weChatIsBindPhone")
    Observable<ResponseBody> weChatIsBindPhone(@Body RequestBody body);

    @Multipart
    @POST("api/weChatBindPhone")
    Observable<ResponseBody> weChatBindPhone(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/accountPasswordLogin")
    Observable<ResponseBody> accountPasswordLogin(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/resetPassword")
    Observable<ResponseBody> resetPassword(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/getVerifyCode")
    Observable<ResponseBody> getVerifyCode(@PartMap Map<String, RequestBody> partMap);

    /**
     * With no parameter, Retrofit posts an empty body; the response comes back unparsed, like
     * every call in this interface.
     */
    @POST("api/getPolyvSecret")
    Observable<ResponseBody> getPolyvSecret();

    /**
     * Both values go in the URL query string; a null String value leaves that parameter out of the
     * URL.
     */
    @POST("api/upgrade")
    Observable<ResponseBody> upgrade(@Query("type") String type, @Query("version") String version);

    /**
     * start and limit are sent unchanged as query integers; this interface applies no paging logic
     * of its own.
     */
    @POST("api/getLiveBuyLink")
    Observable<ResponseBody> getLiveBuyLink(@Query("id") String id, @Query("start") int start, @Query("limit") int limit);

    @POST("api/getSearchLessons")
    Observable<ResponseBody> getSearchLessons(@Query("q") String q, @Query("start") int start, @Query("limit") int limit);

    @POST("api/getHotLabel")
    Observable<ResponseBody> getHotLabel();

    @POST("api/getLikeSearch")
    Observable<ResponseBody> getLikeSearch(@Query("q") String q);

    @POST("api/getHomeRecommendLesson")
    Observable<ResponseBody> getHomeRecommendLesson();

    @POST("api/getHomeClassLessons")
    Observable<ResponseBody> getHomeClassLessons(@Query("start") int start, @Query("limit") int limit, @Query("categoryId") int categoryId);

    @POST("api/getCatalogueLessons")
    Observable<ResponseBody> getCatalogueLessons(@Query("courseId") String courseId);

    /**
     * buyLessons and createOrder take a body that the caller serialises and types itself; nothing
     * here sets its format.
     */
    @POST("api/buyLessons")
    Observable<ResponseBody> buyLessons(@Body RequestBody body);

    @POST("api/createOrder")
    Observable<ResponseBody> createOrder(@Body RequestBody body);

    /**
     * The order number goes in as query parameter sn here, while nonPayOrderDetail names it
     * order_sn; each endpoint expects its own spelling.
     */
    @POST("api/aliPayOrder")
    Observable<ResponseBody> aliPayOrder(@Query("sn") String sn, @Query("orderType") int orderType);

    @POST("api/weChatOrder")
    Observable<ResponseBody> weChatOrder(@Query("sn") String sn);

    @POST("api/discountConversion")
    Observable<ResponseBody> discountConversion(@Query("code") String code);

    @POST("api/discountCouponList")
    Observable<ResponseBody> discountCouponList(@Query("courseSetId") String courseSetId);

    @Multipart
    @POST("api/lessonReplayUrl")
    Observable<ResponseBody> lessonReplayUrl(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/getLiveUrl")
    Observable<ResponseBody> getLiveUrl(@PartMap Map<String, RequestBody> partMap);

    /**
     * type, start and limit are primitive ints, so they are always sent and cannot be left out the
     * way a null String query can.
     */
    @POST("api/getBuyLessons")
    Observable<ResponseBody> getBuyLessons(@Query("type") int type, @Query("start") int start, @Query("limit") int limit);

    @POST("api/goCollect")
    Observable<ResponseBody> goCollect(@Query("courseSetId") String courseSetId);

    @POST("api/cancelCollect")
    Observable<ResponseBody> cancelCollect(@Query("courseSetId") String courseSetId);

    @POST("api/nonPayOrderDetail")
    Observable<ResponseBody> nonPayOrderDetail(@Query("order_sn") String order_sn);

    @POST("api/getDownloadUrl")
    Observable<ResponseBody> getDownloadUrl(@Query("courseId") String courseId);

    /**
     * lessonProgress posts a body, whereas h5LessonProgress sends only courseId and taskId in the
     * query string.
     */
    @POST("api/lessonProgress")
    Observable<ResponseBody> lessonProgress(@Body RequestBody body);

    @POST("api/h5LessonProgress")
    Observable<ResponseBody> h5LessonProgress(@Query("courseId") String courseId, @Query("taskId") String taskId);

    @POST("api/cancelAccountVerify")
    Observable<ResponseBody> cancelAccountVerify();

    @POST("api/cancelAccount")
    Observable<ResponseBody> cancelAccount();

    @POST("api/myOrder")
    Observable<ResponseBody> myOrder(@Query("type") int type, @Query("start") int start, @Query("limit") int limit);

    @POST("api/alertAvatar")
    Observable<ResponseBody> alertAvatar(@Body RequestBody body);

    @POST("api/alertUserInfo")
    Observable<ResponseBody> alertUserInfo(@Body RequestBody body);

    @Multipart
    @POST("api/getTelVerifyCode")
    Observable<ResponseBody> getTelVerifyCode(@PartMap Map<String, RequestBody> partMap);

    @POST("api/getSecurityCenterStatus")
    Observable<ResponseBody> getSecurityCenterStatus();

    @Multipart
    @POST("api/getEmailVerifyCode")
    Observable<ResponseBody> getEmailVerifyCode(@PartMap Map<String, RequestBody> partMap);

    /**
     * type goes into the URL query while the map's entries form the multipart body; the other
     * go*Authentication and alert*BindInfo calls split their data the same way.
     */
    @Multipart
    @POST("api/goTelAuthentication")
    Observable<ResponseBody> goTelAuthentication(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/goEmailAuthentication")
    Observable<ResponseBody> goEmailAuthentication(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/goPasswordAuthentication")
    Observable<ResponseBody> goPasswordAuthentication(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/alertTelBindInfo")
    Observable<ResponseBody> alertTelBindInfo(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/alertEmailBindInfo")
    Observable<ResponseBody> alertEmailBindInfo(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST("api/alertPasswordBindInfo")
    Observable<ResponseBody> alertPasswordBindInfo(@Query("type") String type, @PartMap Map<String, RequestBody> partMap);

    @POST("api/myCollect")
    Observable<ResponseBody> myCollect(@Query("start") int start, @Query("limit") int limit);

    @POST("api/cancelOrder")
    Observable<ResponseBody> cancelOrder(@Query("id") String id);
}
