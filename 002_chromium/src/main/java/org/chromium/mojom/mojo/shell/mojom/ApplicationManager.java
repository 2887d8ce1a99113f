/*
 * Declares the calls for starting an application instance over a raw channel handle, given a URL,
 * a capability filter and a PID receiver request, and for registering a listener; MANAGER builds
 * its proxies and stubs.
 */
package org.chromium.mojom.mojo.shell.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.UntypedHandle;

public interface ApplicationManager extends Interface {


    public interface Proxy extends ApplicationManager, Interface.Proxy { }

    Manager<ApplicationManager, ApplicationManager.Proxy> MANAGER = ApplicationManager_Internal.MANAGER;
    void createInstanceForHandle(UntypedHandle channel, String url, CapabilityFilter filter, InterfaceRequest<PidReceiver> pidReceiverRequest);
    void addListener(ApplicationManagerListener listener);
}
