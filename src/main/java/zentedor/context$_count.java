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

    public static final Keyword const__0 = RT.keyword(null, "collection");
    public static final Var const__1 = RT.var("zentedor.context", "-filter");
    public static final Keyword const__2 = RT.keyword(null, "query");
    public static final Var const__3 = RT.var("zentedor.context", "-skip");
    public static final Var const__4 = RT.var("zentedor.context", "-limit");

    public static Object invokeStatic(Object this_) {
        MongoCollection collection = (MongoCollection) RT.get(((Context) this_).state, const__0);
        return collection.countDocuments((Bson) ((IFn) const__1.getRawRoot()).invoke(this_, const__2),
                                         new CountOptions().skip(RT.intCast(((IFn) const__3.getRawRoot()).invoke(this_)))
                                                           .limit(RT.intCast(((IFn) const__4.getRawRoot()).invoke(this_))));
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
