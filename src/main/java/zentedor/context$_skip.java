package zentedor;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * -skip [this]: the :skip parameter as an int, 0 when it is not set.
 */
public final class context$_skip extends AFunction {

    public static final Keyword skipKey = RT.keyword(null, "skip");

    public static Object invokeStatic(Object this_) {
        // Same rules as -limit: 0 when unset, and a value outside int range throws.
        return RT.intCast(RT.get(this_, skipKey, 0L));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
