/*
 * Mojo interface for fulfilling a trust token issuance request; the answer is delivered
 * asynchronously through a one-argument callback, and Proxy joins the interface with the bindings'
 * proxy type.
 */
package org.chromium.content.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceAnswer;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceRequest;

public interface LocalTrustTokenFulfiller extends Interface {
    public static final Interface.Manager<LocalTrustTokenFulfiller, Proxy> MANAGER = null;

    public interface FulfillTrustTokenIssuance_Response extends Callbacks.Callback1<FulfillTrustTokenIssuanceAnswer> {
    }

    /**
     * Returns nothing; the result reaches the caller only through callback.
     */
    void fulfillTrustTokenIssuance(FulfillTrustTokenIssuanceRequest request, FulfillTrustTokenIssuance_Response callback);

    public interface Proxy extends LocalTrustTokenFulfiller, Interface.Proxy {
    }
}
