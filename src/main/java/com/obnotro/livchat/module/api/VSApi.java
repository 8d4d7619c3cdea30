/*
 * Declares the Retrofit endpoints of the main API. Every method except uploadFile is a POST whose
 * URL is given per call through @Url and whose body is any protobuf nano message. Each returns an
 * Observable of the matching VCProto response type. The interface does not check the request
 * message type, so the caller must pair each method with the right request. Parsing follows the
 * declared response type, which does not always echo the method name.
 */
package com.obnotro.livchat.module.api;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface VSApi {
    public static final String BASE_URL = "https://navi.api.example/";

    /**
     * The Observable return types need an RxJava call adapter on the Retrofit instance that
     * creates this interface, and the MessageNano body needs a converter able to write it.
     */
    @POST
    Observable<VCProto.GetAttributionResultResponse> getAttributionResult(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.GetManualPersonalInfoV2Response> getUserInfoV2(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.AccountServiceResponse> requestAccountService(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.ActivityResponse> requestActivity(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.AddIceBreakInfoResponse> requestAddIceBreakInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.AnchorProfileResponse> requestAnchorProfile(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.ApplyDeleteAccountResponse> requestApplyDeleteAccount(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.AttributionResponse> requestAttribution(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.EventsControlResponse> requestBIEvents(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.ChangeAnchorRelationShipResponse> requestChangeAnchorRelationShip(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.CheckRegisterResponse> requestCheckRequester(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.CloudAlbumResponse> requestCloudAlbum(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.CloudAlbumAddResponse> requestCloudAlbumAdd(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.CloudAlbumDeleteResponse> requestCloudAlbumDelete(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.ConfirmWorkResponse> requestConfirmWork(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.DeductionResponse> requestDeduction(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.DeleteIceBreakInfoResponse> requestDeleteIceBreakInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.DrawActivityResponse> requestDrawActivity(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.FreeUserInfoV2Response> requestFreeCall(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.VideoShowResponse> requestFruits(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.ShowRemainingActionResponse> requestFruitsRemain(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UserGiftDependencyResponse> requestGiftDependency(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.IABVerifyResponse> requestIabVerify(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.LoginResponse> requestLogin(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.LoginTypeResponse> requestLoginType(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.LogoutResponse> requestLogout(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MainInfoResponse> requestMainInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MatchAnchorListResponse> requestMatchAnchor(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MatchInfoResponse> requestMatchInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.QueryMatchRemainingResponse> requestMatchSwipeCount(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MigrateResponse> requestMigrate(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.GetMigrateCodeResponse> requestMigrateCode(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MsgJalriToListResponse> requestMsgJalriToList(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.MsgJalriToReplyResponse> requestMsgJalriToReply(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.GetMultiOnlineStatusResponse> requestMultiOnlineStatus(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.NearbyResponse> requestNearBy(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PaidUserFreeCallResponse> requestPaidUserFreeCallRequest(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PaymentChannelsV2Response> requestPaymentChannel(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PaymentReportResponse> requestPaymentReport(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PaymentHistoryTokenResponse> requestPaymentToken(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.GetPlanMsgResponse> requestPlanMsg(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.DrawPrizeResponse> requestPrize(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.QueryAnchorRelationShipResponse> requestQueryAnchorRelationShip(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.QueryIceBreakInfoResponse> requestQueryIceBreakInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RankResponse> requestRank(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RatingResponse> requestRating(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RechargePrizeResponse> requestRechargePrize(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RecommendFriendListResponse> requestRecommendFriendList(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RecordModificationTimeResponse> requestRecordProfileUpdate(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RelatedAnchorsResponse> requestRelatedAnchors(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RewardResponse> requestReward(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.SMSSyncResponse> requestSMSSync(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.SameCityRegionListResponse> requestSameCityRegionList(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.SearchAnchorsResponse> requestSearchAnchors(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.StoryQuestionTextResponse> requestStoryAnswer(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.TranslateResponse> requestTranslate(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UnitPriceResponse> requestUnitPrice(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UnlockPrivateResponse> requestUnlockMessage(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UpdateResponse> requestUpdate(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UserPwdLoginResponse> requestUserPwdLogin(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.VCardResponse> requestVCard(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.VerificationCodeResponse> requestVerificationCode(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.VPBDealResponse> requestVpbDeal(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.WebJumpInfoResponse> requestWebJumpInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.WebrtcLogCollectionResponse> requestWebrtcLogCollection(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.CheckWorkInfoResponse> requestWorkInfo(@Url String url, @Body MessageNano request);

    @POST
    Observable<VCProto.UpdateManualPersonalInfoV2Response> updateUserInfoV2(@Url String url, @Body MessageNano request);

    /**
     * Sends a single multipart part by PUT to the given URL. The body comes back undecoded, so the
     * subscriber must read and close it.
     */
    @Multipart
    @PUT
    Observable<ResponseBody> uploadFile(@Url String url, @Part okhttp3.MultipartBody.Part part);
}
