package reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Wraps an InvocationHandler from the WebView provider as one of the boundary interfaces.
 */
public class BoundaryProxies {

    /** A proxy implementing the given interface whose every call goes to the handler. */
    public static <T> T create(Class<T> boundaryInterface, InvocationHandler handler) {
        return boundaryInterface.cast(Proxy.newProxyInstance(BoundaryProxies.class.getClassLoader(),
                new Class<?>[]{boundaryInterface}, handler));
    }
}
