package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -more [this]: rest of (seq this), the documents after the first; () when there are none.
 */
public final class context$_more extends AFunction {

    public static final Var seqVar = RT.var("zentedor.context", "-seq");

    public static Object invokeStatic(Object this_) {
        // () rather than nil when at most one document matches.
        return RT.more(((IFn) seqVar.getRawRoot()).invoke(this_));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
