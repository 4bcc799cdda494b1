package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ITransientCollection;
import clojure.lang.ITransientMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import com.mongodb.client.MongoCollection;

import org.bson.conversions.Bson;

import java.util.List;
import java.util.Map;

/**
 * -seq [this]: the documents that the :query filter matches, after :skip and within :limit, in the
 * order the server returns them, each as a Clojure map with keyword keys; nil when none matches.
 */
public final class context$_seq extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");
    public static final Var filterVar = RT.var("zentedor.context", "-filter");
    public static final Keyword queryKey = RT.keyword(null, "query");
    public static final Var skipVar = RT.var("zentedor.context", "-skip");
    public static final Var limitVar = RT.var("zentedor.context", "-limit");

    public static Object invokeStatic(Object this_) {
        MongoCollection collection = (MongoCollection) RT.get(((Context) this_).state, collectionKey);
        // Every matching document is read into this vector before returning. The cursor ends
        // within the call, and each call queries the server again.
        ITransientCollection docs = PersistentVector.EMPTY.asTransient();
        for (Object doc : collection.find((Bson) ((IFn) filterVar.getRawRoot()).invoke(this_, queryKey))
                                    .skip(RT.intCast(((IFn) skipVar.getRawRoot()).invoke(this_)))
                                    .limit(RT.intCast(((IFn) limitVar.getRawRoot()).invoke(this_))))
            docs = docs.conj(toClojure(doc));
        // RT.seq of an empty vector is nil, which is why callers such as -equiv handle nil.
        return RT.seq(docs.persistent());
    }

    /** Turns a value the driver read into Clojure's: documents become maps with keyword keys, arrays vectors. */
    public static Object toClojure(Object x) {
        if (x instanceof Map) {
            // The returned transient must be kept: past eight entries, assoc returns a hash map in
            // place of this one.
            ITransientMap m = PersistentArrayMap.EMPTY.asTransient();
            for (Object o : ((Map) x).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                // Document keys are Strings and become unqualified keywords, so "_id" turns into
                // :_id.
                m = m.assoc(RT.keyword(null, (String) e.getKey()), toClojure(e.getValue()));
            }
            return m.persistent();
        }
        if (x instanceof List) {
            ITransientCollection v = PersistentVector.EMPTY.asTransient();
            for (Object o : (List) x)
                v = v.conj(toClojure(o));
            return v.persistent();
        }
        // ObjectIds, dates and other driver values come through unchanged.
        return x;
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
