package zentedor;

import clojure.lang.AFunction;
import clojure.lang.Named;
import clojure.lang.RT;

import org.bson.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * -filter [this key]: the map under the parameter key as an org.bson.Document, or an empty
 * Document when key is not set. Keyword keys become their names, in nested maps and in maps
 * inside vectors too.
 */
public final class context$_filter extends AFunction {

    public static Object invokeStatic(Object this_, Object key) {
        Object m = RT.get(this_, key);
        // Nil under key, whether set or not, gives the empty Document, which matches every
        // document.
        return m == null ? new Document() : toBson(m);
    }

    /** Turns a Clojure value into one the driver writes: maps become Documents, lists ArrayLists. */
    public static Object toBson(Object x) {
        if (x instanceof Map) {
            Document doc = new Document();
            for (Object o : ((Map) x).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                Object k = e.getKey();
                // Keywords and symbols lose their namespace, so :a/b becomes "b". Any other key
                // that is not a String throws ClassCastException. Entries keep the map's order.
                doc.append(k instanceof Named ? ((Named) k).getName() : (String) k, toBson(e.getValue()));
            }
            return doc;
        }
        // Checked after Map. Vectors and seqs become ArrayLists so that maps inside them are
        // converted; sets pass through unchanged.
        if (x instanceof List) {
            List list = new ArrayList();
            for (Object o : (List) x)
                list.add(toBson(o));
            return list;
        }
        return x;
    }

    @Override
    public Object invoke(Object this_, Object key) {
        return invokeStatic(this_, key);
    }
}
