/*
 * Declares the notifications a listener receives: the full set of running applications, each
 * instance being created or destroyed, and a pid becoming known for an instance id.
 */
package org.chromium.mojom.mojo.shell.mojom;

import org.chromium.mojo.bindings.Interface;

public interface ApplicationManagerListener extends Interface {


    public interface Proxy extends ApplicationManagerListener, Interface.Proxy { }

    Manager<ApplicationManagerListener, ApplicationManagerListener.Proxy> MANAGER = ApplicationManagerListener_Internal.MANAGER;
    void setRunningApplications(ApplicationInfo[] applications);
    void applicationInstanceCreated(ApplicationInfo application);
    void applicationInstanceDestroyed(int id);
    void applicationPidAvailable(int id, int pid);
}
