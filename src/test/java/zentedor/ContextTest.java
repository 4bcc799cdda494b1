/*
 * Exercises Context end to end against an in-memory server that all tests share through one static
 * client. Each test gets its own collection, named after the test method, and a fresh Context over
 * it. Most tests seed documents with add, narrow the Context with clojure.core/assoc on :query,
 * :skip or :limit, and compare the :name values that names pulls out. The main tests rebind *out*
 * and *err* to StringWriters so they can read what was printed.
 */
package zentedor;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Runs Context against mongo-java-server, the in-memory MongoDB stand-in, on 127.0.0.1. */
class ContextTest {

    static MongoServer server;
    static MongoClient client;
    MongoCollection<Document> collection;
    Context people;

    static final IFn assoc = Clojure.var("clojure.core", "assoc");
    static final IFn get = Clojure.var("clojure.core", "get");
    static final IFn contains = Clojure.var("clojure.core", "contains?");
    static final IFn find = Clojure.var("clojure.core", "find");
    static final IFn conj = Clojure.var("clojure.core", "conj");
    static final IFn empty = Clojure.var("clojure.core", "empty");
    static final IFn toArray = Clojure.var("clojure.core", "to-array");

    @BeforeAll
    static void start() {
        server = new MongoServer(new MemoryBackend());
        // Port 0 lets the operating system pick a free port, and getConnectionString then reports
        // the address that was actually bound.
        server.bind("127.0.0.1", 0);
        client = MongoClients.create(server.getConnectionString());
    }

    @AfterAll
    static void stop() {
        client.close();
        // The client is closed first so that no open connection outlives the server.
        server.shutdownNow();
    }

    @BeforeEach
    void collection(TestInfo test) {
        // Naming the collection after the test method keeps each test's documents apart from every
        // other test's.
        collection = client.getDatabase("test").getCollection(test.getTestMethod().get().getName());
        // A Context is constructed before every test body runs, and the namespace-loading test
        // depends on that.
        people = new Context(collection);
    }

    static Object edn(String s) {
        return Clojure.read(s);
    }

    void add(String... names) {
        // Ages go up by ten with position, so add("a", "b", "c") gives a 20, b 30 and c 40; the
        // query assertions depend on these values.
        for (int i = 0; i < names.length; i++)
            collection.insertOne(new Document("name", names[i]).append("age", 20 + 10 * i));
    }

    /**
     * Works on any seqable, whether a Context, a seq or a Java list; an empty or nil input gives
     * an empty list.
     */
    static List<Object> names(Object docs) {
        List<Object> names = new ArrayList<>();
        for (Object s = RT.seq(docs); s != null; s = RT.next(s))
            names.add(RT.get(RT.first(s), RT.keyword(null, "name")));
        return names;
    }

    // loading the namespace

    @Test
    void makingAContextLoadsTheNamespace() {
        // The Context class dispatches to each of these vars, so every one must be bound once the
        // namespace has loaded.
        for (String name : List.of("-limit", "-skip", "-filter", "-init", "-main", "-seq", "-cons", "-more", "-next",
                                   "-first", "-equiv", "-empty", "-count", "-containsKey", "-entryAt", "-valAt",
                                   "-toArray", "-assoc", "-insert", "-delete", "-update"))
            assertTrue(RT.var("zentedor.context", name).isBound(), name);
        // *loaded-libs* holds a ref, so it is dereferenced twice: first the var, then the ref.
        Object libs = ((clojure.lang.IDeref) RT.var("clojure.core", "*loaded-libs*").deref()).deref();
        assertTrue(RT.booleanCast(RT.contains(libs, Symbol.intern("zentedor.context"))));
    }

    // reading and querying

    @Test
    void seqFirstAndNextAreNarrowedByQuerySkipAndLimit() {
        add("a", "b", "c", "d");
        assertEquals(List.of("a", "b", "c", "d"), names(people));
        assertEquals("a", RT.get(people.first(), RT.keyword(null, "name")));
        assertEquals(List.of("b", "c", "d"), names(people.next()));
        // Only c (40) and d (50) are older than 30.
        assertEquals(List.of("c", "d"), names(assoc.invoke(people, RT.keyword(null, "query"), edn("{:age {\"$gt\" 30}}"))));
        // Skip 1 drops a, and limit 2 then keeps b and c.
        assertEquals(List.of("b", "c"), names(assoc.invoke(people, RT.keyword(null, "skip"), 1, RT.keyword(null, "limit"), 2)));
        // keyword keys inside maps inside vectors become names too
        assertEquals(List.of("a", "d"), names(assoc.invoke(people, RT.keyword(null, "query"),
                                                           edn("{:$or [{:name \"a\"} {:age {:$gt 40}}]}"))));
    }

    @Test
    void countAgreesWithTheSeq() {
        add("a", "b", "c", "d", "e");
        // Ages over 20 match b through e; skip 1 drops b and limit 2 keeps c and d, so both count
        // and seq see two.
        Object narrowed = assoc.invoke(people, RT.keyword(null, "query"), edn("{:age {\"$gt\" 20}}"),
                                       RT.keyword(null, "skip"), 1, RT.keyword(null, "limit"), 2);
        assertEquals(5, RT.count(people));
        assertEquals(2, RT.count(narrowed));
        assertEquals(List.of("c", "d"), names(narrowed));
    }

    @Test
    void assocGivesANewContextAndLeavesThisOne() {
        add("a", "b");
        Object query = edn("{:name \"b\"}");
        Object narrowed = assoc.invoke(people, RT.keyword(null, "query"), query);
        assertEquals(List.of("a", "b"), names(people));
        assertEquals(List.of("b"), names(narrowed));
        // The original stays unnarrowed because -assoc resets only the new Context's own parameter
        // atom.
        assertNull(get.invoke(people, RT.keyword(null, "query")));
        assertEquals(query, get.invoke(narrowed, RT.keyword(null, "query")));
        assertEquals("none", get.invoke(people, RT.keyword(null, "query"), "none"));
        assertEquals(Boolean.TRUE, contains.invoke(narrowed, RT.keyword(null, "query")));
        assertEquals(Boolean.FALSE, contains.invoke(people, RT.keyword(null, "query")));
        // find returns a map entry, which compares equal to the two-element vector.
        assertEquals(edn("[:query {:name \"b\"}]"), find.invoke(narrowed, RT.keyword(null, "query")));
        assertNull(find.invoke(people, RT.keyword(null, "query")));
    }

    @Test
    void conjEqualsEmptyAndToArray() {
        add("a", "b");
        // conj prepends through -cons, so x comes before the stored documents without being
        // written to the collection.
        assertEquals(Arrays.asList("x", "a", "b"), names(conj.invoke(people, edn("{:name \"x\"}"))));
        assertTrue(RT.booleanCast(Clojure.var("clojure.core", "=").invoke(people, RT.seq(people))));
        // A Context holding documents is not equal to an empty list.
        assertFalse(people.equiv(List.of()));
        assertEquals(edn("()"), empty.invoke(people));
        Object[] docs = (Object[]) toArray.invoke(people);
        assertEquals(List.of("a", "b"), names(Arrays.asList(docs)));
        Object[] given = new Object[3];
        // An array large enough is filled in place and returned, and the slot after the last
        // document is set to null.
        assertSame(given, people.toArray(given));
        assertEquals(List.of("a", "b"), names(Arrays.asList(given[0], given[1])));
        assertNull(given[2]);
    }

    @Test
    void anEmptyCollectionHasNoSeq() {
        // With no documents, -seq gives nil, while more still gives () and equiv treats the
        // Context as ().
        assertNull(RT.seq(people));
        assertEquals(0, RT.count(people));
        assertEquals(edn("()"), people.more());
        assertTrue(people.equiv(edn("()")));
    }

    // writing

    @Test
    void insertedDocumentsReadBackWithNestedMapsAndVectors() {
        // A nested map and a vector mixing a string with a map exercise the recursion in both
        // toBson and toClojure.
        people.insert((List) edn("[{:name \"a\" :address {:city \"Oslo\"} :langs [\"en\" {:code \"fr\"}]}]"));
        // An empty list skips insertMany, so the collection still holds exactly one document.
        people.insert(List.of());
        Object doc = people.first();
        assertEquals(edn("{:city \"Oslo\"}"), RT.get(doc, RT.keyword(null, "address")));
        assertEquals(edn("[\"en\" {:code \"fr\"}]"), RT.get(doc, RT.keyword(null, "langs")));
        // Arrays read back as persistent vectors, not as Java lists.
        assertInstanceOf(IPersistentVector.class, RT.get(doc, RT.keyword(null, "langs")));
        assertEquals(1, collection.countDocuments());
    }

    @Test
    void deleteRemovesWhatTheQueryMatches() {
        add("a", "b", "c");
        Context older = (Context) assoc.invoke(people, RT.keyword(null, "query"), edn("{:age {\"$gt\" 25}}"),
                                               RT.keyword(null, "limit"), 1);
        // Delete ignores :limit 1, so b (30) and c (40) are both removed.
        assertEquals(2L, older.delete());
        assertEquals(List.of("a"), names(people));
        // The unnarrowed Context then deletes the remaining a.
        assertEquals(1L, people.delete());
    }

    @Test
    void updateSetsOnOneOrAllAndUpserts() {
        add("a", "b", "c");
        Context older = (Context) assoc.invoke(people, RT.keyword(null, "query"), edn("{:age {\"$gt\" 25}}"));
        // A nil upsert flag counts as false, and only-one true modifies just one of b and c.
        assertEquals(1L, older.update(null, true, (java.util.Map) edn("{:tag \"one\"}")));
        // Both b and c change, since their tag becomes all whether it was one or unset.
        assertEquals(2L, older.update(false, false, (java.util.Map) edn("{:tag \"all\"}")));
        assertEquals(List.of("b", "c"), names(assoc.invoke(people, RT.keyword(null, "query"), edn("{:tag \"all\"}"))));
        Context nobody = (Context) assoc.invoke(people, RT.keyword(null, "query"), edn("{:name \"z\"}"));
        // Nothing is named z and upsert is off, so nothing is modified.
        assertEquals(0L, nobody.update(false, true, (java.util.Map) edn("{:age 9}")));
        // With upsert on, the insert counts as one, and the new document takes name z from the
        // equality filter along with age 9.
        assertEquals(1L, nobody.update(true, true, (java.util.Map) edn("{:age 9}")));
        assertEquals(edn("9"), RT.get(nobody.first(), RT.keyword(null, "age")));
    }

    // the start

    static String[] run(String... args) {
        StringWriter out = new StringWriter(), err = new StringWriter();
        // Binding *out* and *err* captures both prn output and the usage line; popping in finally
        // restores them even if main throws.
        Var.pushThreadBindings(RT.map(RT.OUT, out, RT.ERR, err));
        try {
            Context.main(args);
        } finally {
            Var.popThreadBindings();
        }
        return new String[]{out.toString(), err.toString()};
    }

    @Test
    void mainPrintsTheDocumentsOneALine() {
        add("a", "b");
        // Element 0 is the captured *out*, with one printed document per line in insertion order.
        String[] lines = run(server.getConnectionString(), "test", collection.getNamespace().getCollectionName())[0].split("\n");
        assertEquals(2, lines.length);
        // contains is used rather than equals because each line also prints the document's
        // generated _id.
        assertTrue(lines[0].contains(":name \"a\", :age 20"), lines[0]);
        assertTrue(lines[1].contains(":name \"b\", :age 30"), lines[1]);
    }

    @Test
    void mainWithoutArgumentsPrintsTheUsage() {
        // Element 1 is the captured *err*; with no arguments, main prints the usage line and opens
        // no connection.
        assertEquals("usage: zentedor.Context URI DATABASE COLLECTION\n", run()[1]);
    }
}
