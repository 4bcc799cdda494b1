package zentedor;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Util;
import clojure.lang.Var;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import java.io.IOException;
import java.io.Writer;

/**
 * -main [& args], called as main URI DATABASE COLLECTION: prints each document of that collection
 * with prn, one a line. Given another number of arguments, it prints the usage line on *err*.
 */
public final class context$_main extends RestFn {

    public static final Var prnVar = RT.var("clojure.core", "prn");

    public static Object invokeStatic(ISeq args) {
        // All arguments arrive as one seq. A wrong count prints the usage and returns nil, with no
        // exception or exit status.
        if (RT.count(args) != 3) {
            try {
                Writer err = (Writer) RT.ERR.deref();
                err.write("usage: zentedor.Context URI DATABASE COLLECTION\n");
                err.flush();
            } catch (IOException e) {
                // Rethrows the checked IOException unchanged, since invokeStatic declares none.
                throw Util.sneakyThrow(e);
            }
            return null;
        }
        // The client is closed after the last document is printed, or when the query throws.
        try (MongoClient client = MongoClients.create((String) RT.first(args))) {
            Context context = new Context(client.getDatabase((String) RT.second(args))
                                                 .getCollection((String) RT.third(args)));
            // The whole query runs at RT.seq, so every document is read before the first one is
            // printed.
            for (ISeq docs = RT.seq(context); docs != null; docs = docs.next())
                ((IFn) prnVar.getRawRoot()).invoke(docs.first());
        }
        return null;
    }

    @Override
    public Object doInvoke(Object args) {
        return invokeStatic((ISeq) args);
    }

    @Override
    public int getRequiredArity() {
        return 0;
    }
}
