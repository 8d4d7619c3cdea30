package com.obnotro.livchat.module.api;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.rx.ObservableFactory;

import okhttp3.ResponseBody;

import http.Body;
import http.Multipart;
import http.POST;
import http.PUT;
import http.Part;
import http.Url;

public interface VSApi {
    public static final String BASE_URL = "https://navi.api.example/";

    @POST
    ObservableFactory<VCProto.GetAttributionResultResponse> getAttributionResult(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.GetManualPersonalInfoV2Response> getUserInfoV2(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.AccountServiceResponse> requestAccountService(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.ActivityResponse> requestActivity(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.AddIceBreakInfoResponse> requestAddIceBreakInfo(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.AnchorProfileResponse> requestAnchorProfile(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.ApplyDeleteAccountResponse> requestApplyDeleteAccount(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.AttributionResponse> requestAttribution(@Url String url, @Body MessageNano request);

    /**
     * Returns EventsControlResponse; keep that type unless the server reply for this url changes
     * too.
     */
    @POST
    ObservableFactory<VCProto.EventsControlResponse> requestBIEvents(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.ChangeAnchorRelationShipResponse> requestChangeAnchorRelationShip(@Url String url, @Body MessageNano request);

    /**
     * The reply is parsed as CheckRegisterResponse even though the method name says "Requester";
     * the response type, not the name, governs decoding.
     */
    @POST
    ObservableFactory<VCProto.CheckRegisterResponse> requestCheckRequester(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.CloudAlbumResponse> requestCloudAlbum(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.CloudAlbumAddResponse> requestCloudAlbumAdd(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.CloudAlbumDeleteResponse> requestCloudAlbumDelete(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.ConfirmWorkResponse> requestConfirmWork(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.DeductionResponse> requestDeduction(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.DeleteIceBreakInfoResponse> requestDeleteIceBreakInfo(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.DrawActivityResponse> requestDrawActivity(@Url String url, @Body MessageNano request);

    /**
     * Parsed as FreeUserInfoV2Response; renaming the method is harmless, but changing this type
     * alters decoding.
     */
    @POST
    ObservableFactory<VCProto.FreeUserInfoV2Response> requestFreeCall(@Url String url, @Body MessageNano request);

    /**
     * requestFruits and requestFruitsRemain decode into the VideoShow and ShowRemainingAction
     * response classes.
     */
    @POST
    ObservableFactory<VCProto.VideoShowResponse> requestFruits(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.ShowRemainingActionResponse> requestFruitsRemain(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.UserGiftDependencyResponse> requestGiftDependency(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.IABVerifyResponse> requestIabVerify(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.LoginResponse> requestLogin(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.LoginTypeResponse> requestLoginType(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.LogoutResponse> requestLogout(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.MainInfoResponse> requestMainInfo(@Url String url, @Body MessageNano request);

    /**
     * The response class name is spelled MaintananceStatusResponse and must match the VCProto
     * class exactly.
     */
    @POST
    ObservableFactory<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.MatchAnchorListResponse> requestMatchAnchor(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.MatchInfoResponse> requestMatchInfo(@Url String url, @Body MessageNano request);

    /**
     * The swipe count comes back as QueryMatchRemainingResponse.
     */
    @POST
    ObservableFactory<VCProto.QueryMatchRemainingResponse> requestMatchSwipeCount(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.MigrateResponse> requestMigrate(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.GetMigrateCodeResponse> requestMigrateCode(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.MsgJalriToListResponse> requestMsgJalriToList(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.MsgJalriToReplyResponse> requestMsgJalriToReply(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.GetMultiOnlineStatusResponse> requestMultiOnlineStatus(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.NearbyResponse> requestNearBy(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.PaidUserFreeCallResponse> requestPaidUserFreeCallRequest(@Url String url, @Body MessageNano request);

    /**
     * The reply is the V2 channels message; sending to a url that answers with another version
     * will not parse as this type.
     */
    @POST
    ObservableFactory<VCProto.PaymentChannelsV2Response> requestPaymentChannel(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.PaymentOrderResponse> requestPaymentOrder(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.PaymentReportResponse> requestPaymentReport(@Url String url, @Body MessageNano request);

    /**
     * Decodes a PaymentHistoryTokenResponse.
     */
    @POST
    ObservableFactory<VCProto.PaymentHistoryTokenResponse> requestPaymentToken(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.PaymentVerifyResponse> requestPaymentVerify(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.PhoneBindingResponse> requestPhoneBinding(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.GetPlanMsgResponse> requestPlanMsg(@Url String url, @Body MessageNano request);

    /**
     * Decodes a DrawPrizeResponse, which is a different type from requestDrawActivity's reply.
     */
    @POST
    ObservableFactory<VCProto.DrawPrizeResponse> requestPrize(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.QueryAnchorRelationShipResponse> requestQueryAnchorRelationShip(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.QueryIceBreakInfoResponse> requestQueryIceBreakInfo(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RankResponse> requestRank(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RatingResponse> requestRating(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RechargePrizeResponse> requestRechargePrize(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RecommendFriendListResponse> requestRecommendFriendList(@Url String url, @Body MessageNano request);

    /**
     * The reply type is RecordModificationTimeResponse.
     */
    @POST
    ObservableFactory<VCProto.RecordModificationTimeResponse> requestRecordProfileUpdate(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RelatedAnchorsResponse> requestRelatedAnchors(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RewardResponse> requestReward(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.RewardSMSUserResponse> requestRewardSMSUser(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.SMSSyncResponse> requestSMSSync(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.SameCityRegionListResponse> requestSameCityRegionList(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.SearchAnchorsResponse> requestSearchAnchors(@Url String url, @Body MessageNano request);

    /**
     * The reply type is StoryQuestionTextResponse, although the method is named for answers.
     */
    @POST
    ObservableFactory<VCProto.StoryQuestionTextResponse> requestStoryAnswer(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.TranslateResponse> requestTranslate(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.UnitPriceResponse> requestUnitPrice(@Url String url, @Body MessageNano request);

    /**
     * Decodes an UnlockPrivateResponse.
     */
    @POST
    ObservableFactory<VCProto.UnlockPrivateResponse> requestUnlockMessage(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.UpdateResponse> requestUpdate(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.UpdateVCardResponse> requestUpdateVCard(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.UserPwdLoginResponse> requestUserPwdLogin(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.VCardResponse> requestVCard(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.VerificationCodeResponse> requestVerificationCode(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.VPBDealResponse> requestVpbDeal(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.WebJumpInfoResponse> requestWebJumpInfo(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.WebrtcLogCollectionResponse> requestWebrtcLogCollection(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.CheckWorkInfoResponse> requestWorkInfo(@Url String url, @Body MessageNano request);

    @POST
    ObservableFactory<VCProto.UpdateManualPersonalInfoV2Response> updateUserInfoV2(@Url String url, @Body MessageNano request);

    /**
     * The only multipart call. It uses PUT, and its single part is passed whole, with no part name
     * in the annotation.
     */
    @Multipart
    @PUT
    ObservableFactory<ResponseBody> uploadFile(@Url String url, @Part okhttp3.MultipartBody.Part part);
}
