/*
 * Callback receiving each changed main info response, null on clearing.
 */
package app.account;

import com.obnotro.livchat.protocol.nano.VCProto;

public interface MainInfoListener {
    void onMainInfoUpdated(VCProto.MainInfoResponse mainInfoResponse);
}
