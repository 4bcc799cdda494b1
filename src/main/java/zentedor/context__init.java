/*
 * Creates the zentedor.context namespace and attaches a group of function objects to named vars in
 * it when this class is first initialized. The static initializer calls __init0, which interns
 * each var and builds a metadata map for it. It then pushes thread bindings for the namespace and
 * the class loader and calls load. load switches to the namespace, runs the loading function and
 * the loaded-lib transaction, and then gives each var its metadata and a root value. __init0
 * writes the static fields and load reads them, which is the state the two methods share.
 */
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
     * Var for clojure.core/in-ns; load calls its raw root with namespaceName to make
     * zentedor.context the current namespace.
     */
    public static Var inNsVar;
    /**
     * Unqualified symbol for the target namespace, used both as the argument to in-ns and as the
     * left side of the clojure.core comparison in load.
     */
    public static AFn namespaceName;
    /**
     * Symbol for clojure.core; load reads it only in the comparison that decides whether the
     * loaded-lib transaction runs.
     */
    public static AFn clojureCoreName;
    /**
     * Each Var field is followed by its AFn metadata partner: __init0 interns the var and builds
     * the map, and load sets that map as metadata and then binds a root.
     */
    public static Var limitVar;
    /**
     * Metadata maps are typed as AFn, but RT.map builds them and load casts them back to
     * IPersistentMap for setMeta; a map type that is not an AFn would make the cast in __init0
     * throw ClassCastException.
     */
    public static AFn limitMeta;
    public static Var skipVar;
    public static AFn skipMeta;
    public static Var filterVar;
    public static AFn filterMeta;
    /**
     * -init is the first var whose metadata lacks the private flag, and its single parameter is
     * named collection instead of this.
     */
    public static Var initVar;
    public static AFn initMeta;
    public static Var seqVar;
    public static AFn seqMeta;
    public static Var consVar;
    public static AFn consMeta;
    public static Var moreVar;
    public static AFn moreMeta;
    public static Var nextVar;
    public static AFn nextMeta;
    public static Var firstVar;
    public static AFn firstMeta;
    public static Var equivVar;
    public static AFn equivMeta;
    public static Var emptyVar;
    public static AFn emptyMeta;
    public static Var countVar;
    public static AFn countMeta;
    public static Var containsKeyVar;
    public static AFn containsKeyMeta;
    public static Var entryAtVar;
    public static AFn entryAtMeta;
    public static Var valAtVar;
    public static AFn valAtMeta;
    public static Var toArrayVar;
    public static AFn toArrayMeta;
    public static Var assocVar;
    public static AFn assocMeta;
    public static Var insertVar;
    public static AFn insertMeta;
    public static Var deleteVar;
    public static AFn deleteMeta;
    public static Var updateVar;
    public static AFn updateMeta;
    /**
     * Declared last here, but load binds it right after -init, ahead of -seq and the vars that
     * follow.
     */
    public static Var mainVar;
    public static AFn mainMeta;

    /**
     * RT.var finds or creates the named namespace and interns the var in it, so all twenty-one
     * vars exist, still without roots, before load binds anything. No Clojure function is invoked
     * here.
     */
    public static void __init0() {
        // Looks up the existing in-ns var in clojure.core instead of creating a new one.
        inNsVar = RT.var("clojure.core","in-ns");
        // A null namespace part gives an unqualified symbol, which is the form in-ns takes and the
        // form equals compares against clojureCoreName.
        namespaceName = Symbol.intern(null, "zentedor.context");
        clojureCoreName = Symbol.intern(null, "clojure.core");
        limitVar = RT.var("zentedor.context","-limit");
        // RT.map takes alternating keys and values. Here there are five pairs: :private true,
        // :arglists, :line, :column and :file. The :arglists value is a list with one vector per
        // arity, and -limit has one arity, [this].
        limitMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "private"),
                                              Boolean.TRUE,
                                              RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              22,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        // Same shape as limitMeta: private, one arity of [this], and only the :line value differs.
        skipVar = RT.var("zentedor.context","-skip");
        skipMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "private"),
                                              Boolean.TRUE,
                                              RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              28,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        // The third and last map with :private true; its one arity takes two parameters, [this
        // key].
        filterVar = RT.var("zentedor.context","-filter");
        filterMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "private"),
                                              Boolean.TRUE,
                                              RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")))),
                                              RT.keyword(null, "line"),
                                              32,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        initVar = RT.var("zentedor.context","-init");
        // Public vars leave out the :private pair, so this map and every later one hold four pairs
        // instead of five.
        initMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "collection")))),
                                              RT.keyword(null, "line"),
                                              37,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        seqVar = RT.var("zentedor.context","-seq");
        seqMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              43,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        // One arity with two parameters, [this obj]; -equiv below has the same shape.
        consVar = RT.var("zentedor.context","-cons");
        consMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "obj")))),
                                              RT.keyword(null, "line"),
                                              73,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        moreVar = RT.var("zentedor.context","-more");
        moreMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              74,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        nextVar = RT.var("zentedor.context","-next");
        nextMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              75,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        firstVar = RT.var("zentedor.context","-first");
        firstMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              76,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        equivVar = RT.var("zentedor.context","-equiv");
        equivMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "obj")))),
                                              RT.keyword(null, "line"),
                                              77,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        emptyVar = RT.var("zentedor.context","-empty");
        emptyMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              78,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        countVar = RT.var("zentedor.context","-count");
        countMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              79,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        // -containsKey, -entryAt and -assoc all start with this followed by key; -assoc adds val
        // as a third parameter.
        containsKeyVar = RT.var("zentedor.context","-containsKey");
        containsKeyMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")))),
                                              RT.keyword(null, "line"),
                                              86,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        entryAtVar = RT.var("zentedor.context","-entryAt");
        entryAtMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")))),
                                              RT.keyword(null, "line"),
                                              89,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        valAtVar = RT.var("zentedor.context","-valAt");
        // Two vectors in the list record two arities: [this key] and [this key not-found]. The
        // metadata only describes them, and the function bound to the var handles the dispatch.
        valAtMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key")),
                                                                                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key"), Symbol.intern(null, "not-found")))),
                                              RT.keyword(null, "line"),
                                              91,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        toArrayVar = RT.var("zentedor.context","-toArray");
        // Likewise two arities: [this] alone, and [this arr].
        toArrayMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")),
                                                                                  Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "arr")))),
                                              RT.keyword(null, "line"),
                                              93,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        assocVar = RT.var("zentedor.context","-assoc");
        assocMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "key"), Symbol.intern(null, "val")))),
                                              RT.keyword(null, "line"),
                                              96,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        // -insert takes [this docs], while -delete below takes only this.
        insertVar = RT.var("zentedor.context","-insert");
        insertMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "docs")))),
                                              RT.keyword(null, "line"),
                                              103,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        deleteVar = RT.var("zentedor.context","-delete");
        deleteMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
                                              PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this")))),
                                              RT.keyword(null, "line"),
                                              107,
                                              RT.keyword(null, "column"),
                                              1,
                                              RT.keyword(null, "file"),
                                              "zentedor/context.clj"});
        updateVar = RT.var("zentedor.context","-update");
        // One arity with four parameters: this, upsert?, only-one? and m. The trailing question
        // marks are part of the symbol names.
        updateMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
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
        mainVar = RT.var("zentedor.context","-main");
        // The & symbol followed by args records a variadic arity, so the single arglist is the
        // vector [& args].
        mainMeta = (AFn) RT.map(new Object[]{RT.keyword(null, "arglists"),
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
        ((IFn) inNsVar.getRawRoot()).invoke(namespaceName);
        // Runs while zentedor.context is current, after the in-ns call and before any var below
        // gets a root.
        new context$loading().invoke();
        // This check compares the namespace symbol with clojure.core. Both are fixed, different
        // symbols, so the transaction always runs for this namespace. Running context$addLoadedLib
        // inside a LockingTransaction means any ref changes it makes commit as one unit or are
        // retried together.
        if (!namespaceName.equals(clojureCoreName))
            try {
                LockingTransaction.runInTransaction(new context$addLoadedLib());
            } catch (Exception e) {
                // sneakyThrow rethrows the exception unchanged, checked or not, without wrapping
                // it. The throw keyword only satisfies Java flow analysis, because sneakyThrow
                // itself throws.
                throw Util.sneakyThrow(e);
            }
        {
            // The brace before this line opens a plain block, not an else branch. The if governs
            // only the try statement, so every binding below runs whether or not the transaction
            // ran. If a step here throws, the vars after it keep no root.
            limitVar.setMeta((IPersistentMap) limitMeta);
            // bindRoot installs this new instance as the root value, which every thread without
            // its own binding of limitVar sees.
            limitVar.bindRoot(new context$_limit());

            skipVar.setMeta((IPersistentMap) skipMeta);
            skipVar.bindRoot(new context$_skip());

            filterVar.setMeta((IPersistentMap) filterMeta);
            filterVar.bindRoot(new context$_filter());

            // Binding order is -limit, -skip, -filter, -init and -main, then -seq through -update.
            // This differs from the order of the fields and of __init0.
            initVar.setMeta((IPersistentMap) initMeta);
            initVar.bindRoot(new context$_init());

            mainVar.setMeta((IPersistentMap) mainMeta);
            mainVar.bindRoot(new context$_main());

            // From here on each var is public, and each map carries only :arglists and the
            // position keys.
            seqVar.setMeta((IPersistentMap) seqMeta);
            seqVar.bindRoot(new context$_seq());

            consVar.setMeta((IPersistentMap) consMeta);
            consVar.bindRoot(new context$_cons());

            moreVar.setMeta((IPersistentMap) moreMeta);
            moreVar.bindRoot(new context$_more());

            nextVar.setMeta((IPersistentMap) nextMeta);
            nextVar.bindRoot(new context$_next());

            firstVar.setMeta((IPersistentMap) firstMeta);
            firstVar.bindRoot(new context$_first());

            equivVar.setMeta((IPersistentMap) equivMeta);
            equivVar.bindRoot(new context$_equiv());

            emptyVar.setMeta((IPersistentMap) emptyMeta);
            emptyVar.bindRoot(new context$_empty());

            countVar.setMeta((IPersistentMap) countMeta);
            countVar.bindRoot(new context$_count());

            containsKeyVar.setMeta((IPersistentMap) containsKeyMeta);
            containsKeyVar.bindRoot(new context$_containsKey());

            entryAtVar.setMeta((IPersistentMap) entryAtMeta);
            entryAtVar.bindRoot(new context$_entryAt());

            valAtVar.setMeta((IPersistentMap) valAtMeta);
            valAtVar.bindRoot(new context$_valAt());

            // The metadata set here lists both arities, [this] and [this arr].
            toArrayVar.setMeta((IPersistentMap) toArrayMeta);
            toArrayVar.bindRoot(new context$_toArray());

            assocVar.setMeta((IPersistentMap) assocMeta);
            assocVar.bindRoot(new context$_assoc());

            insertVar.setMeta((IPersistentMap) insertMeta);
            insertVar.bindRoot(new context$_insert());

            deleteVar.setMeta((IPersistentMap) deleteMeta);
            deleteVar.bindRoot(new context$_delete());

            // Last pair; once it completes, every var that __init0 interned in zentedor.context
            // has both metadata and a root.
            updateVar.setMeta((IPersistentMap) updateMeta);
            updateVar.bindRoot(new context$_update());
        }
    }

    static {
        // __init0 has to run before load(), because load() dereferences every one of these fields. If the
        // order were reversed, load() would hit null fields and throw a NullPointerException.
        __init0();
        // This pushes thread bindings for the current namespace and for this class's loader, so
        // load() resolves and defines names against the right loader. It uses the loader of
        // zentedor.context__init itself, not the thread context loader.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("zentedor.context__init")
                                              .getClassLoader());
        // The try opens only after the push has succeeded, so the finally pops exactly the frame
        // that push added, even when load throws.
        try {
            // load changes namespace through in-ns, which sets *ns*. Setting a var works only
            // while it has a thread binding, and the push above provides one, so load must stay
            // inside this try.
            load();
        } finally {
            // Restores the thread's previous bindings; without it, the initializing thread would
            // keep the pushed *ns* and loader bindings after the class finished initializing.
            Var.popThreadBindings();
        }
    }
}
