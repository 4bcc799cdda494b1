package zentedor;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The function that context__init.load() runs right after in-ns. With Compiler.LOADER bound to
 * this class's loader, it refers clojure.core into the current namespace, zentedor.context. The
 * other functions call their MongoDB classes directly, so nothing else is loaded here.
 */
public final class context$loading extends AFunction {

    public static final Var referVar = RT.var("clojure.core", "refer");
    public static final AFn clojureCoreName = Symbol.intern(null, "clojure.core");

    public static Object invokeStatic() {
        // The binding belongs to this thread. It is popped in finally so that it does not stay on
        // the thread when refer throws.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER,
                                                context$loading.class.getClassLoader()));
        try {
            // refer makes clojure.core's public vars usable unqualified in the current namespace.
            return ((IFn) referVar.getRawRoot()).invoke(clojureCoreName);
        } finally {
            Var.popThreadBindings();
        }
    }

    @Override
    public Object invoke() {
        return invokeStatic();
    }
}
