/*
 * Declares the Retrofit endpoints for the parking-charge flow. Each method POSTs its request bean
 * as the body, serialized by the client's configured converter, to a path relative to the client's
 * base URL. It returns an RxJava Observable that emits the parsed response. CarChargeModel chooses
 * among these methods by a numeric flag, so a new endpoint also needs a new case there.
 */
package com.galsatix.jscarpay.mvp;

import com.galsatix.jscarpay.http.requestBean.CanclePayRequest;
import com.galsatix.jscarpay.http.requestBean.ChargeFacePayRequest;
import com.galsatix.jscarpay.http.requestBean.ChargeScanGenerateRequest;
import com.galsatix.jscarpay.http.requestBean.ConfirmPayRequest;
import com.galsatix.jscarpay.http.requestBean.OrderCarnogenerateRequest;
import com.galsatix.jscarpay.http.requestBean.OrderDetailRequest;
import com.galsatix.jscarpay.http.requestBean.SimilarVehicleRequest;
import com.galsatix.jscarpay.http.responseBean.ChargeScanGenerateResponse;
import com.galsatix.jscarpay.http.responseBean.ConfirmPayResponse;
import com.galsatix.jscarpay.http.responseBean.OrderCarnogenerateResponse;
import com.galsatix.jscarpay.http.responseBean.OrderDetailsResponse;
import com.galsatix.jscarpay.http.responseBean.SimilarVehicleResponse;

import httpClient.ResponseBase;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarChargeApiService {

  /**
   * The face-pay and cancel calls are typed to the plain ResponseBase, so callers read only its
   * common fields, such as the result code, rather than a typed payload.
   */
  @POST("charge/face_pay")
  Observable<ResponseBase> chargeFacePay(@Body ChargeFacePayRequest mChargeFacePayRequest);

  @POST("charge/cancel_face_pay")
  Observable<ResponseBase> cancelFacePay(@Body CanclePayRequest mCanclePayRequest);

  @POST("charge/order_detail")
  Observable<OrderDetailsResponse> queryOrderDetail(@Body OrderDetailRequest mOrderDetailRequest);

  @POST("charge/order_carnogenerate")
  Observable<OrderCarnogenerateResponse> queryOrderCarNoGenerate(@Body OrderCarnogenerateRequest mOrderCarnogenerateRequest);

  @POST("charge/scan_generate")
  Observable<ChargeScanGenerateResponse> queryOrderScanGenerate(@Body ChargeScanGenerateRequest mChargeScanGenerateRequest);

  /**
   * This is the only path here outside the charge/ prefix.
   */
  @POST("communal/similar_vehicle")
  Observable<SimilarVehicleResponse> querySimilarVehicle(@Body SimilarVehicleRequest mSimilarVehicleRequest);

  @POST("charge/affirm_pay")
  Observable<ConfirmPayResponse> confirmPay(@Body ConfirmPayRequest mConfirmPayRequest);

}
