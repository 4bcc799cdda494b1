/*
 * Returns the shared empty persistent list rather than an empty Context, so the collection and the
 * query parameters are dropped.
 */
package zentedor;

import clojure.lang.AFunction;
import clojure.lang.PersistentList;

/**
 * -empty [this]: the empty list.
 */
public final class context$_empty extends AFunction {

    public static Object invokeStatic(Object this_) {
        return PersistentList.EMPTY;
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
