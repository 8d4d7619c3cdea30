/*
 * Callback receiving each changed user info, null when the session clears.
 */
package app.account;

import com.obnotro.livchat.protocol.nano.VCProto;

public interface UserInfoListener {
    void onUserInfoUpdated(VCProto.UserInfo userInfo);
}
