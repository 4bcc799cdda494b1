package zentedor;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IDeref;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.mongodb.client.MongoCollection;

/**
 * -assoc [this key val]: a new Context on the same collection whose query parameters are this
 * one's with key set to val. This Context is left unchanged.
 */
public final class context$_assoc extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");
    public static final Keyword paramsKey = RT.keyword(null, "params");

    public static Object invokeStatic(Object this_, Object key, Object val) {
        Object state = ((Context) this_).state;
        // The new Context starts with its own empty :params atom from -init. Resetting that atom
        // to this one's map plus key leaves this Context's parameters as they were.
        Context ctx = new Context((MongoCollection) RT.get(state, collectionKey));
        ((Atom) RT.get(ctx.state, paramsKey)).reset(RT.assoc(((IDeref) RT.get(state, paramsKey)).deref(), key, val));
        return ctx;
    }

    @Override
    public Object invoke(Object this_, Object key, Object val) {
        return invokeStatic(this_, key, val);
    }
}
