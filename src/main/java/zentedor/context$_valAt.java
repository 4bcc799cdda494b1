package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IDeref;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * -valAt [this key] and [this key not-found]: the query parameter under key, or not-found (nil)
 * when it is not set.
 */
public final class context$_valAt extends AFunction {

    public static final Keyword paramsKey = RT.keyword(null, "params");

    public static Object invokeStatic(Object this_, Object key, Object notFound) {
        // Reads only the current :params map, never the collection.
        return RT.get(((IDeref) RT.get(((Context) this_).state, paramsKey)).deref(), key, notFound);
    }

    @Override
    public Object invoke(Object this_, Object key) {
        // Passes nil as not-found, so a missing parameter and one set to nil both read as nil.
        return invokeStatic(this_, key, null);
    }

    @Override
    public Object invoke(Object this_, Object key, Object notFound) {
        return invokeStatic(this_, key, notFound);
    }
}
