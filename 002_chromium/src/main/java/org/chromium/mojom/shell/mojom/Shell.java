/*
 * Mojo interface with one call that registers an ApplicationManagerListener; MANAGER, taken from
 * Shell_Internal, builds its proxies and stubs.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojom.mojo.shell.mojom.ApplicationManagerListener;

public interface Shell extends
        Interface  {


    public static final Interface.Manager<Shell, Shell.Proxy> MANAGER = Shell_Internal.MANAGER;



    void addInstanceListener(
ApplicationManagerListener listener);


    interface Proxy extends Shell, Interface.Proxy {
    }

}
