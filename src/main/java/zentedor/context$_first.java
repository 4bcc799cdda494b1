package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -first [this]: first of (seq this), the first document, or nil.
 */
public final class context$_first extends AFunction {

    public static final Var seqVar = RT.var("zentedor.context", "-seq");

    public static Object invokeStatic(Object this_) {
        // Reads every matching document to take the first. This is nil when nothing matches.
        return RT.first(((IFn) seqVar.getRawRoot()).invoke(this_));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
