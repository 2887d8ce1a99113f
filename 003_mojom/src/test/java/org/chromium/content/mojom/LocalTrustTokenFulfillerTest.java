/*
 * Checks the LocalTrustTokenFulfiller bindings from both ends of a message pipe. One test binds a
 * lambda implementation to one end, calls it through a proxy on the other end and collects what
 * reaches the reply callback. The other test serializes a reply by hand and gives it straight to
 * the forwarding receiver, which must refuse it. Answers are compared as whole structs, which
 * works because the struct's equals compares only the answer string.
 */
package org.chromium.content.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceAnswer;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceRequest;
import org.junit.Test;

public class LocalTrustTokenFulfillerTest {
    private final Core core = new Core();

    private static FulfillTrustTokenIssuanceAnswer answer(String text) {
        FulfillTrustTokenIssuanceAnswer answer = new FulfillTrustTokenIssuanceAnswer();
        answer.answer = text;
        return answer;
    }

    @Test
    public void fulfillTrustTokenIssuanceIsAnsweredThroughTheCallback() {
        MessagePipeHandle[] pipe = core.createMessagePipe();
        LocalTrustTokenFulfiller.MANAGER.bind(
                (request, callback) -> callback.call(answer("issued for " + request.request)),
                pipe[0]);
        FulfillTrustTokenIssuanceRequest request = new FulfillTrustTokenIssuanceRequest();
        request.request = "token-7";
        // Every callback call is collected, so the assertion checks for exactly one reply with
        // that text; the assertion runs as soon as the call returns, so the reply must already
        // have arrived by then.
        List<FulfillTrustTokenIssuanceAnswer> answers = new ArrayList<>();

        LocalTrustTokenFulfiller.MANAGER.attachProxy(pipe[1])
                .fulfillTrustTokenIssuance(request, answers::add);

        assertEquals(List.of(answer("issued for token-7")), answers);
    }

    @Test
    public void replyUnderAnotherOrdinalLeavesTheCallbackUncalled() {
        LocalTrustTokenFulfiller_Internal.LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams reply =
                new LocalTrustTokenFulfiller_Internal.LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams();
        reply.answer = answer("issued");
        List<FulfillTrustTokenIssuanceAnswer> answers = new ArrayList<>();

        // accept must return false and the list must stay empty, so the callback never runs for
        // this header.
        assertFalse(new LocalTrustTokenFulfiller_Internal
                .LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsForwardToCallback(answers::add)
                .accept(reply.serializeWithHeader(core,
                        new MessageHeader(1, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, 1))));
        assertEquals(List.of(), answers);
    }
}
