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
public final class context$fn__215 extends AFunction {

    public static final Var const__0 = RT.var("clojure.core", "commute");
    public static final Var const__1 = RT.var("clojure.core", "*loaded-libs*");
    public static final Var const__2 = RT.var("clojure.core", "conj");
    public static final AFn const__3 = Symbol.intern(null, "zentedor.context");

    public static Object invokeStatic() {
        return ((IFn) const__0.getRawRoot()).invoke(const__1.get(), const__2.getRawRoot(), const__3);
    }

    @Override
    public Object invoke() {
        return invokeStatic();
    }
}
