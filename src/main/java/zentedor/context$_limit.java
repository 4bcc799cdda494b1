package zentedor;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * -limit [this]: the :limit parameter as an int, 0 when it is not set (MongoDB reads 0 as no
 * limit).
 */
public final class context$_limit extends AFunction {

    public static final Keyword limitKey = RT.keyword(null, "limit");

    public static Object invokeStatic(Object this_) {
        // A value outside int range throws in RT.intCast. So does a :limit explicitly set to nil,
        // since only an unset key gives 0L.
        return RT.intCast(RT.get(this_, limitKey, 0L));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
