/*
 * Tests the Resolver bindings over a Core message pipe. A fake implementation records each
 * argument in calls and answers with a mojo: string built from it. One test drives all four
 * methods through a proxy and checks the answers in call order. Others round-trip a CatalogEntry,
 * check that the mime-type reply forwarder ignores a wrong ordinal or a missing response flag, and
 * check that the stub refuses a request with an unset mime type or an unknown ordinal without
 * calling the implementation.
 */
package org.chromium.mojom.catalog.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojom.mojo.UrlResponse;
import org.junit.Test;

public class ResolverTest {
    private final Core core = new Core();
    private final List<String> calls = new ArrayList<>();

    /** Answers each call from its input, and records that it was called. */
    private final Resolver resolver = new Resolver() {
        @Override
        public void resolveProtocolScheme(String schemeName, ResolveProtocolSchemeResponse callback) {
            calls.add(schemeName);
            callback.call("mojo:" + schemeName + "_handler");
        }

        @Override
        public void resolveMimeType(String mimeType, ResolveMimeTypeResponse callback) {
            calls.add(mimeType);
            callback.call("mojo:" + mimeType.replace('/', '_'));
        }

        @Override
        public void resolveInterfaces(String[] interfaceNames, ResolveInterfacesResponse callback) {
            // The names are recorded joined by commas but answered joined by plus signs, so the
            // two lists stay distinguishable.
            calls.add(String.join(",", interfaceNames));
            callback.call("mojo:" + String.join("+", interfaceNames));
        }

        @Override
        public void resolveResponse(UrlResponse response, ResolveResponseResponse callback) {
            calls.add(response.url);
            callback.call("mojo:" + response.url, response);
        }
    };

    @Test
    public void eachCallThroughAProxyIsAnsweredByTheBoundImplementation() {
        MessagePipeHandle[] pipe = core.createMessagePipe();
        Resolver.MANAGER.bind(resolver, pipe[0]);
        Resolver.Proxy proxy = Resolver.MANAGER.attachProxy(pipe[1]);
        List<Object> answers = new ArrayList<>();
        UrlResponse response = new UrlResponse();
        response.url = "http://host/page";

        proxy.resolveInterfaces(new String[] {"a.A", "b.B"}, answers::add);
        proxy.resolveMimeType("text/html", answers::add);
        proxy.resolveProtocolScheme("ftp", answers::add);
        // This reply carries two values, so both are appended: the built URL and the decoded
        // struct, which equals the original because UrlResponse equality is by url.
        proxy.resolveResponse(response, (url, urlResponse) -> {
            answers.add(url);
            answers.add(urlResponse);
        });

        // Worked values: {a.A, b.B} joined with + gives mojo:a.A+b.B, and text/html with /
        // replaced by _ gives mojo:text_html.
        assertEquals(List.of("mojo:a.A+b.B", "mojo:text_html", "mojo:ftp_handler",
                "mojo:http://host/page", response),
                answers);
    }

    @Test
    public void catalogEntrySurvivesARoundTrip() {
        CatalogEntry entry = new CatalogEntry();
        // A non-ASCII display name checks that the string survives encoding and decoding
        // unchanged.
        entry.displayName = "Élan viewer";

        ServiceMessage message = entry.serializeWithHeader(core, new MessageHeader(0));

        assertEquals(entry, CatalogEntry.deserialize(message.getPayload()));
    }

    @Test
    public void replyWithAnotherOrdinalOrWithoutTheResponseFlagLeavesTheCallbackUncalled() {
        List<String> answers = new ArrayList<>();
        Resolver_Internal.ResolverResolveMimeTypeResponseParams reply =
                new Resolver_Internal.ResolverResolveMimeTypeResponseParams();
        reply.resolvedMojoUrl = "mojo:viewer";
        Resolver_Internal.ResolverResolveMimeTypeResponseParamsForwardToCallback forward =
                new Resolver_Internal.ResolverResolveMimeTypeResponseParamsForwardToCallback(answers::add);

        // Ordinal 3 differs from ordinal 2, which this forwarder accepts for resolveMimeType, so
        // the reply is refused.
        assertFalse(forward.accept(reply.serializeWithHeader(core,
                new MessageHeader(3, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, 1))));
        // The ordinal matches, but NO_FLAG replaces the response flag, so the reply is refused
        // again.
        assertFalse(forward.accept(reply.serializeWithHeader(core,
                new MessageHeader(2, MessageHeader.NO_FLAG, 1))));
        assertEquals(List.of(), answers);
        assertTrue(forward.accept(reply.serializeWithHeader(core,
                new MessageHeader(2, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, 1))));
        assertEquals(List.of("mojo:viewer"), answers);
    }

    @Test
    public void stubRejectsUndecodableRequestsAndUnknownOrdinals() {
        Interface.Stub<Resolver> stub = Resolver.MANAGER.buildStub(core, resolver);
        List<Message> replies = new ArrayList<>();
        Resolver_Internal.ResolverResolveMimeTypeParams request =
                new Resolver_Internal.ResolverResolveMimeTypeParams();

        // The request is sent while mimeType is still unset, and the stub refuses it.
        assertFalse(stub.acceptWithResponder(request.serializeWithHeader(core,
                new MessageHeader(2, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 1)), replies::add));
        request.mimeType = "text/plain";
        // Ordinal 9 matches no Resolver method, so the stub returns false.
        assertFalse(stub.acceptWithResponder(request.serializeWithHeader(core,
                new MessageHeader(9, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 1)), replies::add));
        // Neither refused request reached the implementation or produced a reply.
        assertEquals(List.of(), calls);
        assertEquals(List.of(), replies);

        // With the field set and ordinal 2, the call is dispatched and exactly one reply goes
        // back.
        assertTrue(stub.acceptWithResponder(request.serializeWithHeader(core,
                new MessageHeader(2, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 1)), replies::add));
        assertEquals(List.of("text/plain"), calls);
        assertEquals(1, replies.size());
    }
}
