package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -next [this]: next of (seq this), the documents after the first, or nil.
 */
public final class context$_next extends AFunction {

    public static final Var seqVar = RT.var("zentedor.context", "-seq");

    public static Object invokeStatic(Object this_) {
        // nil rather than () when fewer than two documents match.
        return RT.next(((IFn) seqVar.getRawRoot()).invoke(this_));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
