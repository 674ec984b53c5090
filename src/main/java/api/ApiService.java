/*
 * Retrofit declarations of every request the app sends. Form-encoded POSTs carry their values as
 * @Field entries, and GETs carry them as @Query parameters. Each call returns an RxJava
 * Observable, and the request is sent only when that Observable is subscribed. Presenters unwrap
 * the XResponse with RxTransformers.response(), and AppContext forwards the user-info and WeChat
 * calls through its HttpHelper.
 */
package api;

import com.ws.convert.data.bean.AliAutoOrder;
import com.ws.convert.data.bean.AlipayInfo;
import com.ws.convert.data.bean.AutoStatus;
import com.ws.convert.data.bean.Login;
import com.ws.convert.data.bean.SuggestionsAndFeedback;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.data.bean.UserSignStatusResult;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.data.bean.VersionUpdate;
import com.ws.convert.data.bean.WechatAccessToken;
import com.ws.convert.data.bean.WechatUserInfo;
import com.ws.convert.data.bean.WxpayInfo;
import com.ws.convert.data.http.response.XResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's API. Every request carries the session token (see HttpHelper); every answer is
 * an XResponse envelope, except the WeChat OAuth calls, which answer WeChat's own JSON.
 */
public interface ApiService {

    /**
     * Sends an SMS code to the phone; type is "login", "register" or "forget".
     */
    @FormUrlEncoded
    @POST("user/send_code")
    Observable<XResponse<Object>> sendCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * Posts phone, SMS code and password as form fields and answers a Login, like both login calls
     * below.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<XResponse<Login>> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    /**
     * Password login: only phone and password are sent, and the result is the same Login shape.
     */
    @FormUrlEncoded
    @POST("user/login_by_password")
    Observable<XResponse<Login>> loginByPassword(@Field("phone") String phone, @Field("password") String password);

    /**
     * Login with the phone and an SMS code in place of a password.
     */
    @FormUrlEncoded
    @POST("user/login_by_code")
    Observable<XResponse<Login>> loginByCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Logs in with WeChat, or binds WeChat to the account when the request carries a session.
     */
    @FormUrlEncoded
    @POST("user/wechat_login")
    Observable<XResponse<Login>> wechatLogin(@Field("union_id") String unionId, @Field("open_id") String openId,
                                             @Field("nickname") String nickName, @Field("avatar") String headImgUrl);

    @POST("user/unbind_wechat")
    Observable<XResponse<Object>> unbindWechat();

    /**
     * AppContext.getUserInfo forwards here, and PayPresenter calls it to re-read the user after a
     * payment.
     */
    @GET("user/info")
    Observable<XResponse<UserInfo>> getUserInfo();

    /**
     * Sends only the new nickname; the answer's data is not typed.
     */
    @FormUrlEncoded
    @POST("user/update_nickname")
    Observable<XResponse<Object>> updateNickName(@Field("nickname") String nickName);

    /**
     * The new phone and its SMS code travel together in one form.
     */
    @FormUrlEncoded
    @POST("user/change_phone")
    Observable<XResponse<Object>> changePhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * Checks the SMS code sent to the logged-in user's phone before the password is changed.
     */
    @FormUrlEncoded
    @POST("user/reset_password")
    Observable<XResponse<Object>> resetPassword(@Field("code") String code);

    /**
     * Sets a new password for the phone, checked by the SMS code sent to it.
     */
    @FormUrlEncoded
    @POST("user/forget_password")
    Observable<XResponse<Object>> forgetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    /**
     * Changes the logged-in user's password.
     */
    @FormUrlEncoded
    @POST("user/change_password")
    Observable<XResponse<Object>> changePassword(@Field("password") String password);

    /**
     * The reason is the only field sent.
     */
    @FormUrlEncoded
    @POST("user/remove")
    Observable<XResponse<Object>> removeAccount(@Field("reason") String reason);

    /**
     * Sends the content and contact fields; the answer data is a SuggestionsAndFeedback.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<XResponse<SuggestionsAndFeedback>> submitFeedback(@Field("content") String content, @Field("contact") String contact);

    /**
     * A GET with no parameters; the answer data is a VersionUpdate.
     */
    @GET("app/version")
    Observable<XResponse<VersionUpdate>> checkVersionUpdate();

    /**
     * The category is sent as a query parameter, and the answer data is a list that may hold many
     * products.
     */
    @GET("vip/products")
    Observable<XResponse<List<VIPProduct>>> getVipProducts(@Query("category") String category);

    /**
     * Sends the product key and type; the answer's WxpayInfo holds the data for the WeChat pay
     * step.
     */
    @FormUrlEncoded
    @POST("pay/wxpay/order")
    Observable<XResponse<WxpayInfo>> createWxpayOrder(@Field("key") String key, @Field("type") String type);

    /**
     * Same fields as the WeChat order, but the answer data is an AlipayInfo.
     */
    @FormUrlEncoded
    @POST("pay/alipay/order")
    Observable<XResponse<AlipayInfo>> createAlipayOrder(@Field("key") String key, @Field("type") String type);

    /**
     * Only the key is sent; the result is later checked through queryAutoOrderStatus.
     */
    @FormUrlEncoded
    @POST("pay/alipay/auto_order")
    Observable<XResponse<AliAutoOrder>> createAlipayAutoOrder(@Field("key") String key);

    /**
     * Its AutoStatus is what AlipayStatusObserver reads to choose between polling and starting an
     * order.
     */
    @GET("pay/auto_order_status")
    Observable<XResponse<AutoStatus>> queryAutoOrderStatus(@Query("channel") String channel);

    /**
     * Answers the UserSignStatusResult type that AlipayStatusObserver polls every 3 s.
     */
    @GET("pay/sign_status")
    Observable<XResponse<UserSignStatusResult>> querySignStatus(@Query("channel") String channel);

    /**
     * Answers a bare WechatAccessToken with no XResponse envelope, so RxTransformers.response()
     * cannot unwrap it; AppContext fixes grantType to "authorization_code".
     */
    @GET("sns/oauth2/access_token")
    Observable<WechatAccessToken> getWechatAccessToken(@Query("appid") String appId, @Query("secret") String appSecret,
                                                       @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Also answers a bare body: a WechatUserInfo for the token and openid from the step before.
     */
    @GET("sns/userinfo")
    Observable<WechatUserInfo> getWechatUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
