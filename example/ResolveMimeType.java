import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojom.catalog.mojom.Resolver;
import org.chromium.mojom.mojo.UrlResponse;

/**
 * Binds a catalog Resolver to one end of a pipe, asks it through a proxy on the other end which
 * application handles the MIME type given, and prints the answer.
 */
public class ResolveMimeType {
    public static void main(String[] args) {
        MessagePipeHandle[] pipe = new Core().createMessagePipe();
        Resolver.MANAGER.bind(new Resolver() {
            @Override
            public void resolveMimeType(String mimeType, ResolveMimeTypeResponse callback) {
                callback.call("mojo:" + mimeType.substring(mimeType.indexOf('/') + 1) + "_viewer");
            }

            @Override
            public void resolveProtocolScheme(String schemeName, ResolveProtocolSchemeResponse callback) {
            }

            @Override
            public void resolveInterfaces(String[] interfaceNames, ResolveInterfacesResponse callback) {
            }

            @Override
            public void resolveResponse(UrlResponse response, ResolveResponseResponse callback) {
            }
        }, pipe[0]);

        Resolver.MANAGER.attachProxy(pipe[1]).resolveMimeType(args[0], System.out::println);
    }
}
