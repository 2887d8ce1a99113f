/*
 * Tests the shell Mojo bindings. Each test binds a small implementation to one end of a Core
 * message pipe and calls it through a proxy on the other end. What the implementations see is
 * appended to the shared list seen and compared in order at the end. The tests cover a Shell that
 * calls back into a listener passed by the caller, a factory that binds a ShellClient to a request
 * handle, and that client's initialize and acceptConnection calls. They also cover a resolver
 * whose ResolveResult crosses the pipe as a copy, and stubs that refuse a misrouted message
 * without calling the implementation.
 */
package org.chromium.mojom.shell.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojom.mojo.common.mojom.FilePath;
import org.chromium.mojom.mojo.shell.mojom.ApplicationInfo;
import org.chromium.mojom.mojo.shell.mojom.ApplicationManagerListener;
import org.junit.Test;

public class ShellTest {
    private final Core core = new Core();
    private final List<Object> seen = new ArrayList<>();
    /**
     * connectorPipe[0] is the handle the client hands back for instance 1, so the factory test can
     * check that it arrives unchanged.
     */
    private final MessagePipeHandle[] connectorPipe = core.createMessagePipe();

    /** Answers the first instance with a Connector request and any other with none. */
    private final ShellClient client = new ShellClient() {
        @Override
        public void initialize(Identity identity, int instanceId, InitializeResponse callback) {
            seen.addAll(List.of(identity.name, instanceId));
            // Only instance 1 gets a Connector request; any other instance gets null, which the
            // factory test expects as its second reply.
            callback.call(instanceId == 1 ? new InterfaceRequest<>(connectorPipe[0]) : null);
        }

        @Override
        public void acceptConnection(Identity localIdentity, int instanceId,
                InterfaceRequest<InterfaceProvider> local, InterfaceProvider remote,
                CapabilityRequest remoteCapabilities, String name) {
            // passHandle takes the pipe handle out of local. remote is recorded only as whether it
            // arrived as a proxy, which it should after crossing the pipe.
            seen.addAll(List.of(localIdentity, instanceId, local.passHandle(),
                    remote instanceof InterfaceProvider.Proxy, remoteCapabilities, name));
        }
    };

    private static Identity identity(String name) {
        Identity identity = new Identity();
        identity.name = name;
        return identity;
    }

    private static ApplicationInfo application(int id, String url, int pid) {
        ApplicationInfo application = new ApplicationInfo();
        application.id = id;
        application.url = url;
        // The qualifier is derived from the id, so id 1 gives q1.
        application.qualifier = "q" + id;
        application.pid = pid;
        return application;
    }

    @Test
    public void shellNotifiesTheCallersListenerThroughAProxy() {
        ApplicationInfo first = application(1, "mojo:one", 101);
        ApplicationInfo second = application(2, "mojo:two", 102);
        Shell shell = listener -> {
            // The listener crossed the pipe as an argument, so the Shell receives a proxy rather
            // than the caller's own object.
            seen.add(listener instanceof ApplicationManagerListener.Proxy);
            listener.setRunningApplications(new ApplicationInfo[] {first, second});
            listener.applicationInstanceCreated(second);
            listener.applicationInstanceDestroyed(1);
            listener.applicationPidAvailable(2, 202);
        };
        MessagePipeHandle[] pipe = core.createMessagePipe();
        Shell.MANAGER.bind(shell, pipe[0]);

        Shell.MANAGER.attachProxy(pipe[1]).addInstanceListener(new ApplicationManagerListener() {
            @Override
            public void setRunningApplications(ApplicationInfo[] applications) {
                seen.add(Arrays.asList(applications));
            }

            @Override
            public void applicationInstanceCreated(ApplicationInfo application) {
                seen.add(application);
            }

            @Override
            public void applicationInstanceDestroyed(int id) {
                seen.add(id);
            }

            @Override
            public void applicationPidAvailable(int id, int pid) {
                seen.add(id + ":" + pid);
            }
        });

        // Expected order: the proxy check, then both running applications, the created second,
        // destroyed id 1, and id 2 with pid 202 formatted as 2:202.
        assertEquals(List.of(true, List.of(first, second), second, 1, "2:202"), seen);
    }

    @Test
    public void factoryBindsAShellClientThatAnswersInitializeAndTakesConnections() {
        ShellClientFactory factory = (request, name) -> {
            seen.add(name);
            // passHandle moves the pipe end out of the request so the client can be bound to it
            // directly.
            ShellClient.MANAGER.bind(client, request.passHandle());
        };
        MessagePipeHandle[] factoryPipe = core.createMessagePipe();
        MessagePipeHandle[] clientPipe = core.createMessagePipe();
        MessagePipeHandle[] localPipe = core.createMessagePipe();
        ShellClientFactory.MANAGER.bind(factory, factoryPipe[0]);
        List<Object> replies = new ArrayList<>();

        ShellClientFactory.MANAGER.attachProxy(factoryPipe[1])
                .createShellClient(new InterfaceRequest<>(clientPipe[0]), "mojo:client");
        ShellClient.Proxy proxy = ShellClient.MANAGER.attachProxy(clientPipe[1]);
        proxy.initialize(identity("mojo:shell"), 1, request -> replies.add(request.passHandle()));
        // Instance 2 makes the client answer null, which replies::add records as is.
        proxy.initialize(identity("mojo:shell"), 2, replies::add);
        proxy.acceptConnection(identity("mojo:peer"), 3, new InterfaceRequest<>(localPipe[0]),
                new InterfaceProvider() {}, new CapabilityRequest(), "mojo:app");

        // Arrays.asList is needed because List.of rejects null elements, and the second reply is
        // null.
        assertEquals(Arrays.asList(connectorPipe[0], null), replies);
        // The fresh identity and CapabilityRequest equal the decoded copies, because Identity
        // compares by name and CapabilityRequest by class alone.
        assertEquals(List.of("mojo:client", "mojo:shell", 1, "mojo:shell", 2,
                identity("mojo:peer"), 3, localPipe[0], true, new CapabilityRequest(), "mojo:app"),
                seen);
    }

    @Test
    public void resolveMojoNameAnswersTheResultThatTheResolverBuilt() {
        List<ResolveResult> built = new ArrayList<>();
        ShellResolver resolver = (mojoName, callback) -> {
            ResolveResult result = new ResolveResult();
            result.name = mojoName;
            result.resolvedName = mojoName.replace("mojo:", "file:///apps/");
            result.qualifier = "";
            result.capabilities = new CapabilitySpec();
            result.packagePath = new FilePath();
            // substring(5) drops the five characters of mojo:, so mojo:browser gives
            // /apps/browser.
            result.packagePath.path = "/apps/" + mojoName.substring(5);
            built.add(result);
            callback.call(result);
        };
        MessagePipeHandle[] pipe = core.createMessagePipe();
        ShellResolver.MANAGER.bind(resolver, pipe[0]);
        List<ResolveResult> answers = new ArrayList<>();

        ShellResolver.MANAGER.attachProxy(pipe[1]).resolveMojoName("mojo:browser", answers::add);

        assertEquals(built, answers);
        assertEquals("/apps/browser", answers.get(0).packagePath.path);
        // The answer was decoded on the far side, so it is an equal but separate object.
        assertNotSame(built.get(0), answers.get(0));
    }

    @Test
    public void stubsRejectAWrongFlagOrAStructOfNoKnownVersionWithoutCallingTheImplementation() {
        ShellClient_Internal.ShellClientInitializeParams initialize =
                new ShellClient_Internal.ShellClientInitializeParams();
        initialize.identity = identity("mojo:shell");
        Interface.Stub<ShellResolver> resolverStub =
                ShellResolver.MANAGER.buildStub(core, (mojoName, callback) -> seen.add(mojoName));

        // initialize expects a reply, so delivering it through accept, the one-way path, is
        // refused.
        assertFalse(ShellClient.MANAGER.buildStub(core, client)
                .accept(initialize.serializeWithHeader(core, new MessageHeader(0))));
        // The resolver stub receives ShellClient initialize params under ordinal 0 and must refuse
        // them instead of calling the lambda.
        assertFalse(resolverStub.acceptWithResponder(initialize.serializeWithHeader(core,
                new MessageHeader(0, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 1)),
                reply -> seen.add(reply)));
        // Neither stub reached an implementation, so nothing was recorded.
        assertEquals(List.of(), seen);
    }
}
