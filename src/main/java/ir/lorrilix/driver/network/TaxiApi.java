/*
 * Declares the driver app's HTTP endpoints as a Retrofit interface, each method mapping to one
 * request whose parsed response arrives through the returned Observable. Bodies come in two forms:
 * a JsonObject sent as the JSON request body via @Body, or a flat String map sent as form fields
 * under @FormUrlEncoded. The single GET passes its arguments as query parameters. Most paths sit
 * under /taxi, and the scheduled-request calls sit under /api/scheduled/request/driver.
 */
package ir.lorrilix.driver.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import ir.lorrilix.driver.ChangeLanguage.ChangeLanguageResponse;
import ir.lorrilix.driver.models.AppOptionsModelFromEmit;
import ir.lorrilix.driver.models.BaseModel;
import ir.lorrilix.driver.models.HeatMapModel;
import ir.lorrilix.driver.models.MessageBoxModel;
import ir.lorrilix.driver.models.PaymentRequestObj;
import ir.lorrilix.driver.models.RequestListModel;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.models.SubscribeListModel;
import ir.lorrilix.driver.models.SubscriptionPaymentRequestModel;
import ir.lorrilix.driver.models.TransactionModel;
import ir.lorrilix.driver.models.TravelListModel;
import ir.lorrilix.driver.models.WalletRequestObj;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoint declarations. Each method returns an Observable; TravelRequester chains observeOn(...) and subscribeOn(...) on
 * it, then passes an observer to subscribeWith(...). Paths differ in leading and trailing slashes and are sent
 * as written, so keep them character for character.
 */
@SuppressWarnings("ALL")
public interface TaxiApi {

  /**
   * The id argument fills the {id} path segment, and the JsonObject becomes the JSON body.
   */
  @POST("/taxi/{id}/language")
  Observable<ChangeLanguageResponse> updateLanguage(@Path("id") String id, @Body JsonObject object);

  /**
   * Unlike the rest, this path has no leading slash, so Retrofit resolves it relative to the base
   * URL's path rather than from the host root.
   */
  @POST("taxi/heat/map/")
  Observable<HeatMapModel> getHeatMap(@Body JsonObject object);

  @POST("/taxi/onesignal-token/")
  Observable<ServerObj.BooleanResponse> updateOneSignalToken(@Body JsonObject tokenRequest);

  /**
   * Sends taxi_id, page and per_page as query parameters on a GET; page and per_page are ints
   * written out as decimal text.
   */
  @GET("/taxi/travels/customer-waiting")
  Observable<RequestListModel> getCustomerWaitingTravels(@Query("taxi_id") String driver_id, @Query("page") int page, @Query("per_page") int per_page);

  /**
   * Methods marked @FormUrlEncoded take a flat Map of string fields rather than a JsonObject.
   */
  @FormUrlEncoded
  @POST("/taxi/subscription/paymentrequest")
  Observable<SubscriptionPaymentRequestModel> requestSubscriptionPayment(@FieldMap Map<String, String> body);

  @POST("/taxi/comments/")
  Observable<ServerObj.JsonObjectResponse> submitComment(@Body JsonObject jsonObject);

  @FormUrlEncoded
  @POST("/taxi/setoffline/")
  Observable<ServerObj.TaxiOnlineResponse> setOffline(@FieldMap Map<String, String> body);

  @POST("/taxi/secureCall")
  Observable<ServerObj.BooleanResponse> secureCall(@Body JsonObject jsonObject);

  @POST("/taxi/about-us/")
  Observable<BaseModel> getAboutUs(@Body JsonObject jsonObject);

  @FormUrlEncoded
  @POST("/taxi/v_2/updateaccountinfo/")
  Observable<ServerObj.BooleanResponse> updateAccountInfo(@FieldMap Map<String, String> body);

  @POST("/taxi/ratetravel/")
  Observable<ServerObj.BooleanResponse> rateTravel(@Body JsonObject request);

  @FormUrlEncoded
  @POST("/taxi/setonline/")
  Observable<ServerObj.TaxiOnlineResponse> setOnline(@FieldMap Map<String, String> body);

  /**
   * These scheduled-request endpoints all return the generic BaseModel rather than a dedicated
   * response type.
   */
  @POST("/api/scheduled/request/driver/schedule-requests-list")
  Observable<BaseModel> getScheduleRequestsList(@Body JsonObject request);

  /**
   * TravelRequester.sendOnlineTime fills this with taxi_id, token, duration and location, where
   * location is the text of a JSON array of [start, end] pairs.
   */
  @FormUrlEncoded
  @POST("/taxi/recordOnlineTime")
  Observable<ServerObj.BooleanResponse> recordOnlineTime(@FieldMap Map<String, String> body);

  @FormUrlEncoded
  @POST("/taxi/v_2/appopen/")
  Observable<BaseModel> recordAppOpen(@FieldMap Map<String, String> body);

  @POST("/taxi/report/bug/")
  Observable<ServerObj.JsonObjectResponse> reportBug(@Body JsonObject request);

  @FormUrlEncoded
  @POST("/taxi/login/")
  Observable<ServerObj.JsonObjectResponse> login(@FieldMap Map<String, String> body);

  @POST("/taxi/last/message")
  Observable<BaseModel> getLastMessage(@Body JsonObject request);

  @POST("/api/scheduled/request/driver/claimed-schedule-requests-list")
  Observable<BaseModel> getClaimedScheduleRequests(@Body JsonObject request);

  @POST("/taxi/v_2/push/list")
  Observable<MessageBoxModel> getPushList(@Body JsonObject request);

  @FormUrlEncoded
  @POST("/taxi/gettravelfactor/")
  Observable<ServerObj.TravelFactorResponse> getTravelFactor(@FieldMap Map<String, String> body);

  @POST("/api/scheduled/request/driver/claim-schedule-request")
  Observable<BaseModel> claimScheduleRequest(@Body JsonObject request);

  /**
   * This path ends in "-list/" and returns the list, while sendCancellationReason below posts to
   * the same stem without that suffix and gets back a boolean response.
   */
  @POST("/taxi/cancellation-reasons-list/")
  Observable<ServerObj.CancelTravelListResponse> getCancellationReasonsList(@Body JsonObject request);

  /**
   * getPaymentRequest sends JSON while verifyPayment below sends form fields, and each maps to its
   * own response model.
   */
  @POST("/taxi/paymentrequest")
  Observable<PaymentRequestObj> getPaymentRequest(@Body JsonObject request);

  @POST("/taxi/travelslist/")
  Observable<TravelListModel> getTravelsList(@Body JsonObject request);

  @POST("/taxi/periodic/income")
  Observable<BaseModel> getPeriodicIncome(@Body JsonObject request);

  @POST("/api/scheduled/request/driver/cancel-schedule-request")
  Observable<BaseModel> cancelScheduleRequest(@Body JsonObject request);

  @FormUrlEncoded
  @POST("/taxi/info/")
  Observable<ServerObj.JsonObjectResponse> getInfo(@FieldMap Map<String, String> body);

  /**
   * TravelRequester.fetchNewTravel posts taxi_id and token here as form fields.
   */
  @FormUrlEncoded
  @POST("/taxi/havenewtravel/")
  Observable<ServerObj.UpdateTravelDataResponse> checkNewTravel(@FieldMap Map<String, String> body);

  @FormUrlEncoded
  @POST("/taxi/getandroidappoptions")
  Observable<AppOptionsModelFromEmit> getAndroidAppOptions(@FieldMap Map<String, String> body);

  @FormUrlEncoded
  @POST("/taxi/logout/")
  Observable<ServerObj.BooleanResponse> logout(@FieldMap Map<String, String> body);

  @FormUrlEncoded
  @POST("/taxi/transactions/")
  Observable<TransactionModel> getTransactions(@FieldMap Map<String, String> body);

  @FormUrlEncoded
  @POST("/taxi/changepassword/")
  Observable<ServerObj.BooleanResponse> changePassword(@FieldMap Map<String, String> body);

  /**
   * TravelRequester.fetchTravelUpdate posts travel_id, taxi_id and token here as JSON, and gets
   * the same response type as checkNewTravel.
   */
  @POST("/taxi/gettravelinfo/")
  Observable<ServerObj.UpdateTravelDataResponse> getTravelInfo(@Body JsonObject request);

  @FormUrlEncoded
  @POST("/taxi/subscriptions/list")
  Observable<SubscribeListModel> getSubscriptionsList(@FieldMap Map<String, String> body);

  @POST("/taxi/info/new")
  Observable<BaseModel> getNewInfo(@Body JsonObject request);

  @FormUrlEncoded
  @POST("/taxi/paymentverification")
  Observable<WalletRequestObj> verifyPayment(@FieldMap Map<String, String> body);

  @POST("/taxi/cancellation-reasons")
  Observable<ServerObj.BooleanResponse> sendCancellationReason(@Body JsonObject attributes);
}
