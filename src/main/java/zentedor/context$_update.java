package zentedor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.UpdateOptions;
import com.mongodb.client.result.UpdateResult;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * -update [this upsert? only-one? m]: sets the fields of m on the documents that the :query filter
 * matches, the first one only when only-one? is true. With upsert? true and no match, it inserts
 * one. Nil flags count as false. Returns the number modified, an upserted insert counting as one,
 * as a Long.
 */
public final class context$_update extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");
    public static final Var filterVar = RT.var("zentedor.context", "-filter");
    public static final Keyword queryKey = RT.keyword(null, "query");

    public static Object invokeStatic(Object this_, Object upsert, Object onlyOne, Object m) {
        MongoCollection collection = (MongoCollection) RT.get(((Context) this_).state, collectionKey);
        Bson filter = (Bson) ((IFn) filterVar.getRawRoot()).invoke(this_, queryKey);
        // Only the fields of m are set, and other fields stay. Keys convert as in -filter, so
        // {:tag "x"} sets "tag".
        Document set = new Document("$set", context$_filter.toBson(m));
        UpdateOptions options = new UpdateOptions().upsert(RT.booleanCast(upsert));
        UpdateResult result = RT.booleanCast(onlyOne) ? collection.updateOne(filter, set, options)
                                                      : collection.updateMany(filter, set, options);
        // Counts modified documents, not matched ones: a document that already holds the new
        // values adds 0. An upsert modifies nothing but sets an upserted id, hence the +1.
        return result.getModifiedCount() + (result.getUpsertedId() == null ? 0 : 1);
    }

    @Override
    public Object invoke(Object this_, Object upsert, Object onlyOne, Object m) {
        return invokeStatic(this_, upsert, onlyOne, m);
    }
}
