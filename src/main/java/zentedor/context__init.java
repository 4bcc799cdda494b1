package zentedor;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds the namespace setup for zentedor.context. Loading the class runs the static block, which
 * fills the fields and then defines each var.
 */
public class context__init {

    /**
     * Each Var field is paired with the AFn field that follows it. The AFn holds that var's
     * metadata map. load() reads all of these fields, so __init0 must fill them first.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__12;
    public static Var const__13;
    public static AFn const__16;
    public static Var const__17;
    public static AFn const__20;
    public static Var const__21;
    public static AFn const__24;
    public static Var const__25;
    public static AFn const__28;
    public static Var const__29;
    public static AFn const__32;
    public static Var const__33;
    public static AFn const__36;
    public static Var const__37;
    public static AFn const__40;
    public static Var const__41;
    public static AFn const__44;
    public static Var const__45;
    public static AFn const__48;
    public static Var const__49;
    public static AFn const__52;
    public static Var const__53;
    public static AFn const__56;
    public static Var const__57;
    public static AFn const__60;
    public static Var const__61;
    public static AFn const__64;
    public static Var const__65;
    public static AFn const__68;
    public static Var const__69;
    public static AFn const__72;
    public static Var const__73;
    public static AFn const__76;
    public static Var const__77;
    public static AFn const__80;
    public static Var const__81;
    public static AFn const__84;
    public static Var const__85;
    public static AFn const__88;
    public static Var const__89;
    public static AFn const__92;

    /**
     * Interns every var and builds its metadata before anything is bound. Calling RT.var here
     * creates the var if it does not exist yet, so load() can call setMeta and bindRoot without a
     * null check.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core","in-ns");
        const__1 = Symbol.intern(null, "zentedor.context");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("zentedor.context","-limit");
        // The first three maps carry :private true, so -limit, -skip and -filter are hidden from
        // other namespaces. The other maps leave that key out, so those vars stay public.
        const__12 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"),
                                              Boolean.TRUE,
                                              RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              22,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__13 = RT.var("zentedor.context","-skip");
        const__16 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"),
                                              Boolean.TRUE,
                                              RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              28,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__17 = RT.var("zentedor.context","-filter");
        const__20 = (AFn) RT.map(new Object[]{RT.keyword(null, "private"),
                                              Boolean.TRUE,
                                              RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")))),
                                              RT.keyword(null, "line"),
                                              32,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__21 = RT.var("zentedor.context","-init");
        // This arglist is just (collection), with no leading this. So -init is called with a
        // collection, not with an existing instance like the other functions.
        const__24 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "collection")))),
                                              RT.keyword(null, "line"),
                                              37,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__25 = RT.var("zentedor.context","-seq");
        const__28 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              43,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__29 = RT.var("zentedor.context","-cons");
        const__32 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "obj")))),
                                              RT.keyword(null, "line"),
                                              73,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__33 = RT.var("zentedor.context","-more");
        const__36 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              74,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__37 = RT.var("zentedor.context","-next");
        const__40 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              75,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__41 = RT.var("zentedor.context","-first");
        const__44 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              76,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__45 = RT.var("zentedor.context","-equiv");
        const__48 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "obj")))),
                                              RT.keyword(null, "line"),
                                              77,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__49 = RT.var("zentedor.context","-empty");
        const__52 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              78,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__53 = RT.var("zentedor.context","-count");
        const__56 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              79,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__57 = RT.var("zentedor.context","-containsKey");
        const__60 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")))),
                                              RT.keyword(null, "line"),
                                              86,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__61 = RT.var("zentedor.context","-entryAt");
        const__64 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")))),
                                              RT.keyword(null, "line"),
                                              89,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__65 = RT.var("zentedor.context","-valAt");
        const__68 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")),
                                                                                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key"), Symbol.intern(null, "not-found")))),
                                              RT.keyword(null, "line"),
                                              91,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__69 = RT.var("zentedor.context","-toArray");
        const__72 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")),
                                                                                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "arr")))),
                                              RT.keyword(null, "line"),
                                              93,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__73 = RT.var("zentedor.context","-assoc");
        const__76 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key"), Symbol.intern(null, "val")))),
                                              RT.keyword(null, "line"),
                                              96,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__77 = RT.var("zentedor.context","-insert");
        const__80 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "docs")))),
                                              RT.keyword(null, "line"),
                                              103,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__81 = RT.var("zentedor.context","-delete");
        const__84 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              107,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__85 = RT.var("zentedor.context","-update");
        // -update is the only function taking four arguments: this, upsert?, only-one? and m. Any
        // caller must pass them in that order.
        const__88 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"),
                                                                 Symbol.intern(null, "upsert?"),
                                                                 Symbol.intern(null, "only-one?"),
                                                                 Symbol.intern(null, "m")))),
                                              RT.keyword(null, "line"),
                                              111,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        const__89 = RT.var("zentedor.context","-main");
        const__92 = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args")))),
                                              RT.keyword(null, "line"),
                                              124,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
    }

    /**
     * The order here matters. The namespace switch and the loading function run before any var is
     * bound, so the definitions land in zentedor.context and not in whatever namespace was current.
     */
    public static void load() {
        ((IFn) const__0.getRawRoot()).invoke(const__1);
        new context$loading__6706__auto____172().invoke();
        // This check compares the namespace symbol with clojure.core. Both are fixed, different
        // symbols, so the transaction always runs for this namespace. Running context$fn__215
        // inside a LockingTransaction means any ref changes it makes commit as one unit or are
        // retried together.
        if (!const__1.equals(const__2))
            try {
                LockingTransaction.runInTransaction(new context$fn__215());
            } catch (Exception e) {
                throw Util.sneakyThrow(e);
            }
        {
            // Metadata is set before the root is bound for every var. A reader that sees the
            // function therefore also sees its arglists, source position and private flag.
            // Swapping the two calls would leave a short window with a bound var and stale
            // metadata.
            const__3.setMeta((IPersistentMap) const__12);
            // bindRoot replaces the root value for all threads, so loading this class again
            // rebinds each var to a fresh function object.
            const__3.bindRoot(new context$_limit());

            const__13.setMeta((IPersistentMap) const__16);
            const__13.bindRoot(new context$_skip());

            const__17.setMeta((IPersistentMap) const__20);
            const__17.bindRoot(new context$_filter());

            const__21.setMeta((IPersistentMap) const__24);
            const__21.bindRoot(new context$_init());

            const__89.setMeta((IPersistentMap) const__92);
            const__89.bindRoot(new context$_main());

            // From here on, the vars mirror the sequence and map operations (seq, cons, more,
            // next, first, equiv, empty, count, containsKey, entryAt, valAt, toArray, assoc). Each
            // takes this as its first argument.
            const__25.setMeta((IPersistentMap) const__28);
            const__25.bindRoot(new context$_seq());

            const__29.setMeta((IPersistentMap) const__32);
            const__29.bindRoot(new context$_cons());

            const__33.setMeta((IPersistentMap) const__36);
            const__33.bindRoot(new context$_more());

            const__37.setMeta((IPersistentMap) const__40);
            const__37.bindRoot(new context$_next());

            const__41.setMeta((IPersistentMap) const__44);
            const__41.bindRoot(new context$_first());

            const__45.setMeta((IPersistentMap) const__48);
            const__45.bindRoot(new context$_equiv());

            const__49.setMeta((IPersistentMap) const__52);
            const__49.bindRoot(new context$_empty());

            const__53.setMeta((IPersistentMap) const__56);
            const__53.bindRoot(new context$_count());

            const__57.setMeta((IPersistentMap) const__60);
            const__57.bindRoot(new context$_containsKey());

            const__61.setMeta((IPersistentMap) const__64);
            const__61.bindRoot(new context$_entryAt());

            const__65.setMeta((IPersistentMap) const__68);
            const__65.bindRoot(new context$_valAt());

            const__69.setMeta((IPersistentMap) const__72);
            const__69.bindRoot(new context$_toArray());

            const__73.setMeta((IPersistentMap) const__76);
            const__73.bindRoot(new context$_assoc());

            // -insert, -delete and -update come last. They are bound only after all the lookup
            // functions, so by the time these names resolve, the whole set above is already in
            // place.
            const__77.setMeta((IPersistentMap) const__80);
            const__77.bindRoot(new context$_insert());

            const__81.setMeta((IPersistentMap) const__84);
            const__81.bindRoot(new context$_delete());

            const__85.setMeta((IPersistentMap) const__88);
            const__85.bindRoot(new context$_update());
        }
    }

    static {
        // __init0 has to run before load(), because load() dereferences every const field. If the
        // order were reversed, load() would hit null fields and throw a NullPointerException.
        __init0();
        // This pushes thread bindings for the current namespace and for this class's loader, so
        // load() resolves and defines names against the right loader. It uses the loader of
        // zentedor.context__init itself, not the thread context loader.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("zentedor.context__init")
                                              .getClassLoader());
        // The finally block pops exactly the bindings pushed above, even when load() throws.
        // Without it, a failed load would leave this thread with an extra binding frame, and later
        // code on the same thread would see the wrong namespace.
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }
}
