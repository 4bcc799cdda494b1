/*
 * Counts by calling MongoCollection.countDocuments with the filter, skip and limit read through
 * the namespace's -filter, -skip and -limit vars, so the count matches what -seq would fetch
 * without fetching any documents; an unset :query becomes an empty filter, and an unset skip or
 * limit becomes 0.
 */
package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.CountOptions;

import org.bson.conversions.Bson;

/**
 * -count [this]: how many documents (seq this) holds, counted by the server with the same filter,
 * skip and limit.
 */
public final class context$_count extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");
    public static final Var filterVar = RT.var("zentedor.context", "-filter");
    public static final Keyword queryKey = RT.keyword(null, "query");
    public static final Var skipVar = RT.var("zentedor.context", "-skip");
    public static final Var limitVar = RT.var("zentedor.context", "-limit");

    public static Object invokeStatic(Object this_) {
        MongoCollection collection = (MongoCollection) RT.get(((Context) this_).state, collectionKey);
        // The vars are read through getRawRoot on each call, so redefining -filter, -skip or
        // -limit also changes counting; with five documents and nothing set, limit 0 means no
        // limit and the result is 5.
        return collection.countDocuments((Bson) ((IFn) filterVar.getRawRoot()).invoke(this_, queryKey),
                                         new CountOptions().skip(RT.intCast(((IFn) skipVar.getRawRoot()).invoke(this_)))
                                                           .limit(RT.intCast(((IFn) limitVar.getRawRoot()).invoke(this_))));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
