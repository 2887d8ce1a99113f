/*
 * Defines a Mojo interface that takes a trust token issuance request and delivers the answer
 * asynchronously through a callback.
 */
package org.chromium.content.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceAnswer;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceRequest;

public interface LocalTrustTokenFulfiller extends Interface {

    interface Proxy extends LocalTrustTokenFulfiller, Interface.Proxy { }

    /**
     * Proxy and stub handling is delegated to the manager held by
     * LocalTrustTokenFulfiller_Internal.
     */
    public static final Interface.Manager<LocalTrustTokenFulfiller, LocalTrustTokenFulfiller.Proxy> MANAGER = LocalTrustTokenFulfiller_Internal.MANAGER;



    interface FulfillTrustTokenIssuance_Response extends Callbacks.Callback1<FulfillTrustTokenIssuanceAnswer> { }


    /**
     * Nothing is returned; the answer arrives when the implementation invokes callback with one
     * FulfillTrustTokenIssuanceAnswer.
     */
    void fulfillTrustTokenIssuance(FulfillTrustTokenIssuanceRequest request, FulfillTrustTokenIssuance_Response callback);

}
