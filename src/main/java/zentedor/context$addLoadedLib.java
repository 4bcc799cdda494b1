package zentedor;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Run by context__init.load() inside a transaction: adds zentedor.context to the ref in
 * clojure.core/*loaded-libs*, so that a later (require 'zentedor.context) does not load it again.
 */
public final class context$addLoadedLib extends AFunction {

    public static final Var commuteVar = RT.var("clojure.core", "commute");
    public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core", "conj");
    public static final AFn namespaceName = Symbol.intern(null, "zentedor.context");

    public static Object invokeStatic() {
        // commute works only inside a running transaction, so this must be called within one.
        // *loaded-libs* holds a ref to a set, so adding the symbol twice leaves it unchanged.
        return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.get(), conjVar.getRawRoot(), namespaceName);
    }

    @Override
    public Object invoke() {
        return invokeStatic();
    }
}
