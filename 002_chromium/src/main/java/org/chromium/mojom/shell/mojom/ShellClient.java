/*
 * Mojo interface with two calls. initialize passes an identity and an instance id, and answers
 * through InitializeResponse with a Connector request. acceptConnection delivers an incoming
 * connection with both interface providers, the allowed capabilities and the resolved name.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface ShellClient extends
        Interface  {


    public static final Interface.Manager<ShellClient, ShellClient.Proxy> MANAGER = ShellClient_Internal.MANAGER;

    
    interface InitializeResponse extends Callbacks.Callback1<InterfaceRequest<Connector>> { }



    void initialize(
Identity identity, int instanceId, InitializeResponse callback);


    void acceptConnection(
Identity source, int sourceId, InterfaceRequest<InterfaceProvider> localInterfaces, InterfaceProvider remoteInterfaces, CapabilityRequest allowedCapabilities, String resolvedName);


    interface Proxy extends ShellClient, Interface.Proxy {
    }

}
