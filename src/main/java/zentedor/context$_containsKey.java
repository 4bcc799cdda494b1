package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * -containsKey [this key]: whether the query parameter key is set, true or false.
 */
public final class context$_containsKey extends AFunction {

    public static final Keyword paramsKey = RT.keyword(null, "params");

    public static Object invokeStatic(Object this_, Object key) {
        // Only :params is consulted, so a key that was set to nil still counts as contained.
        return RT.contains(((IDeref) RT.get(((Context) this_).state, paramsKey)).deref(), key);
    }

    @Override
    public Object invoke(Object this_, Object key) {
        return invokeStatic(this_, key);
    }
}
