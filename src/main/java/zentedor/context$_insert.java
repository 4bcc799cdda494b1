package zentedor;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.mongodb.client.MongoCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * -insert [this docs]: inserts each map of docs as a document, its keys turned into names as
 * -filter does. An empty docs inserts nothing.
 */
public final class context$_insert extends AFunction {

    public static final Keyword collectionKey = RT.keyword(null, "collection");

    public static Object invokeStatic(Object this_, Object docs) {
        List bson = new ArrayList();
        // Every map is converted before anything is sent, so a bad key fails with nothing
        // inserted.
        for (Object doc : (Iterable) docs)
            bson.add(context$_filter.toBson(doc));
        // insertMany is skipped for an empty list, which the driver does not accept.
        if (!bson.isEmpty())
            ((MongoCollection) RT.get(((Context) this_).state, collectionKey)).insertMany(bson);
        return null;
    }

    @Override
    public Object invoke(Object this_, Object docs) {
        return invokeStatic(this_, docs);
    }
}
