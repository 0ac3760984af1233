package ir.lorrilix.driver.network;

import com.google.gson.JsonObject;

import g.a.g_2;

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

import retrofit2.x.a;
import retrofit2.x.d_2;
import retrofit2.x.e_2;
import retrofit2.x.f_2;
import retrofit2.x.m_2;
import retrofit2.x.q;
import retrofit2.x.r;

/**
 * Endpoint declarations. Each method returns a g_2; TravelRequester chains i(...) and n(...) on
 * it, then passes an observer to o(...). Paths differ in leading and trailing slashes and are sent
 * as written, so keep them character for character.
 */
@SuppressWarnings("ALL")
public interface TaxiApi {

  /**
   * The id argument replaces the {id} segment of the path.
   */
  @m_2("/taxi/{id}/language")
  g_2<ChangeLanguageResponse> updateLanguage(@q("id") String id, @a JsonObject object);

  @m_2("taxi/heat/map/")
  g_2<HeatMapModel> getHeatMap(@a JsonObject object);

  @m_2("/taxi/onesignal-token/")
  g_2<ServerObj.BooleanResponse> updateOneSignalToken(@a JsonObject tokenRequest);

  /**
   * page and per_page are sent as separate named values alongside taxi_id.
   */
  @f_2("/taxi/travels/customer-waiting")
  g_2<RequestListModel> getCustomerWaitingTravels(@r("taxi_id") String driver_id, @r("page") int page, @r("per_page") int per_page);

  /**
   * Methods marked e_2 take a flat Map of string fields rather than a JsonObject.
   */
  @e_2
  @m_2("/taxi/subscription/paymentrequest")
  g_2<SubscriptionPaymentRequestModel> requestSubscriptionPayment(@d_2 Map<String, String> body);

  @m_2("/taxi/comments/")
  g_2<ServerObj.JsonObjectResponse> submitComment(@a JsonObject jsonObject);

  @e_2
  @m_2("/taxi/setoffline/")
  g_2<ServerObj.TaxiOnlineResponse> setOffline(@d_2 Map<String, String> body);

  @m_2("/taxi/secureCall")
  g_2<ServerObj.BooleanResponse> secureCall(@a JsonObject jsonObject);

  @m_2("/taxi/about-us/")
  g_2<BaseModel> getAboutUs(@a JsonObject jsonObject);

  @e_2
  @m_2("/taxi/v_2/updateaccountinfo/")
  g_2<ServerObj.BooleanResponse> updateAccountInfo(@d_2 Map<String, String> body);

  @m_2("/taxi/ratetravel/")
  g_2<ServerObj.BooleanResponse> rateTravel(@a JsonObject robj);

  @e_2
  @m_2("/taxi/setonline/")
  g_2<ServerObj.TaxiOnlineResponse> setOnline(@d_2 Map<String, String> body);

  @m_2("/api/scheduled/request/driver/schedule-requests-list")
  g_2<BaseModel> getScheduleRequestsList(@a JsonObject robj);

  /**
   * TravelRequester sends taxi_id, token, duration and a JSON array of time pairs under
   * "location".
   */
  @e_2
  @m_2("/taxi/recordOnlineTime")
  g_2<ServerObj.BooleanResponse> recordOnlineTime(@d_2 Map<String, String> body);

  @e_2
  @m_2("/taxi/v_2/appopen/")
  g_2<BaseModel> recordAppOpen(@d_2 Map<String, String> body);

  @m_2("/taxi/report/bug/")
  g_2<ServerObj.JsonObjectResponse> reportBug(@a JsonObject robj);

  @e_2
  @m_2("/taxi/login/")
  g_2<ServerObj.JsonObjectResponse> login(@d_2 Map<String, String> body);

  @m_2("/taxi/last/message")
  g_2<BaseModel> getLastMessage(@a JsonObject robj);

  @m_2("/api/scheduled/request/driver/claimed-schedule-requests-list")
  g_2<BaseModel> getClaimedScheduleRequests(@a JsonObject robj);

  @m_2("/taxi/v_2/push/list")
  g_2<MessageBoxModel> getPushList(@a JsonObject robj);

  @e_2
  @m_2("/taxi/gettravelfactor/")
  g_2<ServerObj.TravelFactorResponse> getTravelFactor(@d_2 Map<String, String> body);

  @m_2("/api/scheduled/request/driver/claim-schedule-request")
  g_2<BaseModel> claimScheduleRequest(@a JsonObject robj);

  @m_2("/taxi/cancellation-reasons-list/")
  g_2<ServerObj.cancelTravelListResponse> getCancellationReasonsList(@a JsonObject robj);

  @m_2("/taxi/paymentrequest")
  g_2<PaymentRequestObj> getPaymentRequest(@a JsonObject robj);

  @m_2("/taxi/travelslist/")
  g_2<TravelListModel> getTravelsList(@a JsonObject robj);

  @m_2("/taxi/periodic/income")
  g_2<BaseModel> getPeriodicIncome(@a JsonObject robj);

  @m_2("/api/scheduled/request/driver/cancel-schedule-request")
  g_2<BaseModel> cancelScheduleRequest(@a JsonObject robj);

  @e_2
  @m_2("/taxi/info/")
  g_2<ServerObj.JsonObjectResponse> getInfo(@d_2 Map<String, String> body);

  /**
   * TravelRequester sends taxi_id and token, and uses the result only while no travel id is
   * stored.
   */
  @e_2
  @m_2("/taxi/havenewtravel/")
  g_2<ServerObj.UpdateTravelDataResponse> checkNewTravel(@d_2 Map<String, String> body);

  @e_2
  @m_2("/taxi/getandroidappoptions")
  g_2<AppOptionsModelFromEmit> getAndroidAppOptions(@d_2 Map<String, String> body);

  @e_2
  @m_2("/taxi/logout/")
  g_2<ServerObj.BooleanResponse> logout(@d_2 Map<String, String> body);

  @e_2
  @m_2("/taxi/transactions/")
  g_2<TransactionModel> getTransactions(@d_2 Map<String, String> body);

  @e_2
  @m_2("/taxi/changepassword/")
  g_2<ServerObj.BooleanResponse> changePassword(@d_2 Map<String, String> body);

  /**
   * TravelRequester sends travel_id, taxi_id and token in the JsonObject.
   */
  @m_2("/taxi/gettravelinfo/")
  g_2<ServerObj.UpdateTravelDataResponse> getTravelInfo(@a JsonObject robj);

  @e_2
  @m_2("/taxi/subscriptions/list")
  g_2<SubscribeListModel> getSubscriptionsList(@d_2 Map<String, String> body);

  @m_2("/taxi/info/new")
  g_2<BaseModel> getNewInfo(@a JsonObject robj);

  @e_2
  @m_2("/taxi/paymentverification")
  g_2<WalletRequestObj> verifyPayment(@d_2 Map<String, String> body);

  @m_2("/taxi/cancellation-reasons")
  g_2<ServerObj.BooleanResponse> getCancellationReasons(@a JsonObject attributes);
}
