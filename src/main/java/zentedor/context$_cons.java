package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -cons [this obj]: a seq of obj followed by the documents.
 */
public final class context$_cons extends AFunction {

    public static final Var seqVar = RT.var("zentedor.context", "-seq");

    public static Object invokeStatic(Object this_, Object obj) {
        // Runs the query now, so obj goes in front of every matching document. With no documents
        // the result is a one-element seq.
        return RT.cons(obj, ((IFn) seqVar.getRawRoot()).invoke(this_));
    }

    @Override
    public Object invoke(Object this_, Object obj) {
        return invokeStatic(this_, obj);
    }
}
