package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.Interface;

/**
 * InterfaceProvider interface. No method of it is called here, so it declares none.
 */
public interface InterfaceProvider extends Interface {

    public static final Interface.Manager<InterfaceProvider, InterfaceProvider.Proxy> MANAGER = InterfaceProvider_Internal.MANAGER;


    interface Proxy extends InterfaceProvider, Interface.Proxy {
    }

}
