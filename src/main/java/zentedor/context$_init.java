package zentedor;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Tuple;

/**
 * -init [collection]: the pair that the Context constructor reads. Element 0 holds the superclass
 * constructor's arguments, none. Element 1 is the state: the MongoCollection under :collection and,
 * under :params, an atom of the query parameters, empty at first. The state field is final, so
 * -assoc gives a new Context its parameters through that atom.
 */
public final class context$_init extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");
    public static final Keyword paramsKey = RT.keyword(null, "params");

    public static Object invokeStatic(Object collection) {
        // Every Context gets a fresh atom, so -assoc never changes another Context's parameters. A
        // nil collection is stored as given and fails only when a query runs.
        return Tuple.create(PersistentVector.EMPTY,
                            RT.mapUniqueKeys(collectionKey, collection, paramsKey, new Atom(PersistentArrayMap.EMPTY)));
    }

    @Override
    public Object invoke(Object collection) {
        return invokeStatic(collection);
    }
}
