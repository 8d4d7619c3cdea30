/*
 * Routes TLS hostname verification to one of three repository checks chosen by the kind given at
 * construction. Kind 0 uses ApiRepository.verifyExtraApiHostname, 1 uses
 * ApiRepository.verifyApiHostname, and any other value uses CCRepository.verifyHostname; the
 * result is returned unchanged.
 */
package com.obnotro.livchat.module.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SwitchHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public SwitchHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = ApiRepository.verifyExtraApiHostname(hostname, session);
                break;
            case 1:
                result = ApiRepository.verifyApiHostname(hostname, session);
                break;
            default:
                result = CCRepository.verifyHostname(hostname, session);
                break;
        }
        return result;
    }
}
