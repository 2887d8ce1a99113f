package org.chromium.mojom.catalog.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface Resolver extends Interface {


    /**
     * Each response callback receives exactly one String result.
     */
    public interface ResolveProtocolSchemeResponse extends Callbacks.Callback1<String> {}

    public interface ResolveMimeTypeResponse extends Callbacks.Callback1<String> {}

    public interface ResolveInterfacesResponse extends Callbacks.Callback1<String> {}



    /**
     * Shared manager used to bind implementations and build proxies for this interface.
     */
    Manager<Resolver, Resolver.Proxy> MANAGER = Resolver_Internal.MANAGER;


    void resolveProtocolScheme(String schemeName, ResolveProtocolSchemeResponse callback);

    void resolveMimeType(String mimeType, ResolveMimeTypeResponse callback);

    /**
     * Several interface names resolve to a single String in one callback.
     */
    void resolveInterfaces(String[] interfaceNames, ResolveInterfacesResponse callback);


    interface Proxy extends Resolver, Interface.Proxy {}
}
