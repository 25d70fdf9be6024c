/*
 * Declares the Retrofit HTTP endpoints of the rewards backend: social and skip login, leaderboard,
 * redeem requests and history, coin credit and balance, live counter, notifications, and spin or
 * scratch updates. Each method returns a Call, and nothing is sent until the caller executes or
 * enqueues it. Paths are relative and resolve against whatever base URL the Retrofit builder uses.
 * Form-encoded POSTs put each @Field into the body as a name=value pair. The leaderboard, redeem,
 * coin, balance and history calls also send a "token" header. The "spin-win" GETs pass one query
 * parameter.
 */
package com.garterix.jkard.Rest;

import com.garterix.jkard.Models.AddCoinModel;
import com.garterix.jkard.Models.AliveUserModel;
import com.garterix.jkard.Models.BlockAdModel;
import com.garterix.jkard.Models.GetCoinModel;
import com.garterix.jkard.Models.GetLiveCounter;
import com.garterix.jkard.Models.LoginUserModel;
import com.garterix.jkard.Models.NotificationModel;
import com.garterix.jkard.Models.RedeemRequestModel;
import com.garterix.jkard.Models.RegisterUserModel;
import com.garterix.jkard.Models.ScratchCoinModel;
import com.garterix.jkard.Models.ScratchModel;
import com.garterix.jkard.Models.SkipCall;
import com.garterix.jkard.Models.SpinModel;
import com.garterix.jkard.Models.WinNotificationModel;
import com.garterix.jkard.Models.WinnerListModel;
import com.garterix.jkard.Models.WithdrawHistoryModel;
import com.garterix.jkard.Models.WithdrawModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiRestClass {

    /**
     * Sends no token header, unlike the paged and coin calls below, and all five values travel as
     * form fields.
     */
    @FormUrlEncoded
    @POST("social_login.php")
    Call<LoginUserModel> login(@Field("device_id") String deviceToken,
                               @Field("name") String name,
                               @Field("email") String email,
                               @Field("social_id") String socialId,
                               @Field("login_type") String loginType);

    /**
     * The page number is sent as an int form field, so the leaderboard comes back one page per
     * call.
     */
    @FormUrlEncoded
    @POST("get_leaderboard.php")
    Call<WinnerListModel> getWinnerList(@Header("token") String token, @Field("page") int page);

    /**
     * The amount is sent as a string, while the payout method is sent as an integer code.
     */
    @FormUrlEncoded
    @POST("redeem_request.php")
    Call<RedeemRequestModel> redeem_request(@Header("token") String token,
                                            @Field("detail") String detail,
                                            @Field("amount") String amount, @Field("method") int method);

    /**
     * The title and amount go as form fields next to the token header.
     */
    @FormUrlEncoded
    @POST("add_coins.php")
    Call<AddCoinModel> add_coin(@Header("token") String token,
                                @Field("title") String title,
                                @Field("amount") String amount);

    @FormUrlEncoded
    @POST("get_balance.php")
    Call<GetCoinModel> get_coin(@Header("token") String token, @Field("") String auth);

    /**
     * Paged in the same way as the leaderboard, with an int page field.
     */
    @FormUrlEncoded
    @POST("get_redeem_history.php")
    Call<WithdrawHistoryModel> withdrawal_history(@Header("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("get_live_counter.php")
    Call<GetLiveCounter> live_counter(@Field("") String auth);

    @POST("get_daily_limit.php")
    Call<ScratchModel> update_scratch();

    @POST("get_notification.php")
    Call<List<NotificationModel>> setNotification();

    @GET("get_notification.php")
    Call<NotificationModel> getNotification();

    @FormUrlEncoded
    @POST("skip_login.php")
    Call<SkipCall> getskippcall(@Field("device_id") String skip);

    /**
     * Retrofit appends the key as "?key=..." and URL-encodes it. No body or header is sent.
     */
    @GET("spin-win/update_spin")
    Call<SpinModel> update_spin(@Query("key") String key);

    @GET("spin-win/request_withdrawal")
    Call<WithdrawModel> request_withdrawal(@Query("key") String key);

    @GET("spin-win/alive")
    Call<AliveUserModel> alive(@Query("key") String key);

    @GET("social_login.php")
    Call<RegisterUserModel> register(@Query("key") String key);

    @GET("spin-win/update_coin")
    Call<ScratchCoinModel> update_coin(@Query("key") String key);

    @GET("spin-win/user_ad_block")
    Call<BlockAdModel> setadblock(@Query("key") String key);

    /**
     * The argument is sent under the query name "username", not "key".
     */
    @GET("spin-win/user_realtime_notify")
    Call<WinNotificationModel> winnotification(@Query("username") String key);

}
