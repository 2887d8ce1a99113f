/*
 * Declares the catalog Resolver Mojo interface. It has four lookups, and each passes its result to
 * a typed callback instead of returning it. MANAGER and Proxy expose the interface to the bindings
 * layer.
 */
package org.chromium.mojom.catalog.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojom.mojo.UrlResponse;

public interface Resolver extends Interface {


    /**
     * Each response callback receives exactly one String result; resolveResponse's also receives
     * the UrlResponse.
     */
    public interface ResolveProtocolSchemeResponse extends Callbacks.Callback1<String> {}

    public interface ResolveMimeTypeResponse extends Callbacks.Callback1<String> {}

    public interface ResolveInterfacesResponse extends Callbacks.Callback1<String> {}

    /**
     * Unlike the other three callbacks, this one carries two results, a String and a UrlResponse.
     */
    public interface ResolveResponseResponse extends Callbacks.Callback2<String, UrlResponse> {}



    Manager<Resolver, Resolver.Proxy> MANAGER = Resolver_Internal.MANAGER;


    void resolveProtocolScheme(String schemeName, ResolveProtocolSchemeResponse callback);

    void resolveMimeType(String mimeType, ResolveMimeTypeResponse callback);

    /**
     * The whole name array goes in one call and gets a single String back.
     */
    void resolveInterfaces(String[] interfaceNames, ResolveInterfacesResponse callback);

    void resolveResponse(UrlResponse response, ResolveResponseResponse callback);


    interface Proxy extends Resolver, Interface.Proxy {}
}
