package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * -toArray [this] and [this arr]: the documents in an Object array; given an array, they fill it
 * as Collection.toArray(T[]) does.
 */
public final class context$_toArray extends AFunction {

    public static final Var seqVar = RT.var("zentedor.context", "-seq");

    public static Object invokeStatic(Object this_) {
        // A context with no documents gives an empty array.
        return RT.seqToArray((ISeq) ((IFn) seqVar.getRawRoot()).invoke(this_));
    }

    public static Object invokeStatic(Object this_, Object arr) {
        // An array large enough is filled and returned; otherwise a new one is made. A primitive
        // array fails the cast.
        return RT.seqToPassedArray((ISeq) ((IFn) seqVar.getRawRoot()).invoke(this_), (Object[]) arr);
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }

    @Override
    public Object invoke(Object this_, Object arr) {
        return invokeStatic(this_, arr);
    }
}
