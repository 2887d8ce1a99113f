/*
 * Declares the resolver interface: resolveMojoName takes a name and later delivers a ResolveResult
 * to a one-argument callback; MANAGER is taken from ShellResolver_Internal.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface ShellResolver extends Interface {

    public static final Interface.Manager<ShellResolver, ShellResolver.Proxy> MANAGER =
            ShellResolver_Internal.MANAGER;

    interface ResolveMojoNameResponse extends Callbacks.Callback1<ResolveResult> {}

    void resolveMojoName(String mojoName, ShellResolver.ResolveMojoNameResponse callback);


    interface Proxy extends ShellResolver, Interface.Proxy {

    }
}
