/*
 * Mojo interface with one call that takes a ShellClient request and a name and returns nothing;
 * MANAGER from ShellClientFactory_Internal builds its proxy and stub.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface ShellClientFactory extends
        Interface  {


    public static final Interface.Manager<ShellClientFactory, ShellClientFactory.Proxy> MANAGER = ShellClientFactory_Internal.MANAGER;



    void createShellClient(
InterfaceRequest<ShellClient> shellClient, String name);


    interface Proxy extends ShellClientFactory, Interface.Proxy {
    }

}
