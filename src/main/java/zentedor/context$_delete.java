package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import com.mongodb.client.MongoCollection;

import org.bson.conversions.Bson;

/**
 * -delete [this]: deletes every document that the :query filter matches (:skip and :limit do not
 * apply) and returns how many, as a Long.
 */
public final class context$_delete extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");
    public static final Var filterVar = RT.var("zentedor.context", "-filter");
    public static final Keyword queryKey = RT.keyword(null, "query");

    public static Object invokeStatic(Object this_) {
        MongoCollection collection = (MongoCollection) RT.get(((Context) this_).state, collectionKey);
        // A Context narrowed only by :skip or :limit still deletes everything :query matches. With
        // no :query, the empty filter deletes every document in the collection.
        return collection.deleteMany((Bson) ((IFn) filterVar.getRawRoot()).invoke(this_, queryKey)).getDeletedCount();
    }

    @Override
    public Object invoke(Object this_) {
        return invokeStatic(this_);
    }
}
