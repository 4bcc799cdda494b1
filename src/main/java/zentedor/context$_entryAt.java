package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * -entryAt [this key]: the query parameter key with its value as a map entry, or nil.
 */
public final class context$_entryAt extends AFunction {

    public static final Keyword paramsKey = RT.keyword(null, "params");

    public static Object invokeStatic(Object this_, Object key) {
        // Only :params is consulted: a key set to nil yields an entry, and an unset key yields
        // nil.
        return RT.find(((IDeref) RT.get(((Context) this_).state, paramsKey)).deref(), key);
    }

    @Override
    public Object invoke(Object this_, Object key) {
        return invokeStatic(this_, key);
    }
}
