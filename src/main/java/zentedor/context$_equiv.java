package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * -equiv [this obj]: compares the list of the documents with obj as = does, so an empty context
 * equals ().
 */
public final class context$_equiv extends AFunction {

    public static final Var seqVar = RT.var("zentedor.context", "-seq");

    public static Object invokeStatic(Object this_, Object obj) {
        Object docs = ((IFn) seqVar.getRawRoot()).invoke(this_);
        // -seq returns nil when nothing matches, and nil does not equal (). The empty list stands
        // in so an empty context equals () or [].
        return Util.equiv(docs == null ? PersistentList.EMPTY : docs, obj);
    }

    @Override
    public Object invoke(Object this_, Object obj) {
        return invokeStatic(this_, obj);
    }
}
