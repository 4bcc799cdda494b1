/*
 * Exposes, as a java.util.List and as a Clojure seq and associative collection, an object built
 * from a MongoDB collection whose operations are all delegated to functions in the
 * zentedor.context namespace. Loading the class interns one Var per operation and then loads that
 * namespace, which binds those Vars. The constructor calls -init with the collection and keeps
 * part of its result as state. Each public instance method then looks up its Var at call time and
 * invokes the function with this as the first argument, so rebinding a Var changes the behavior of
 * existing instances. An unbound Var makes the method throw UnsupportedOperationException, except
 * equals, toString, hashCode and clone, which fall back to Object.
 */
package zentedor;

import clojure.lang.Associative;
import clojure.lang.Counted;
import clojure.lang.IFn;
import clojure.lang.IMapEntry;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Sequential;
import clojure.lang.Util;
import clojure.lang.Var;

import com.mongodb.client.MongoCollection;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/**
 * Clojure's count, seq, first and get reach the same delegated functions as Java List code.
 * Operations that overlap between the two worlds, such as count and size, still go to separate
 * Vars, so their functions have to agree.
 */
public class Context implements ISeq, Associative, Sequential, Counted, List {

/**
 * These fields are initialized in textual order before the static block below loads the namespace.
 * The namespace's definitions therefore bind these same Var objects; until then each Var is
 * unbound and isBound() is false.
 */
static final private Var initVar = Var.internPrivate("zentedor.context", "-init");
static final private Var mainVar = Var.internPrivate("zentedor.context", "-main");
static final private Var addAllVar = Var.internPrivate("zentedor.context", "-addAll");
static final private Var moreVar = Var.internPrivate("zentedor.context", "-more");
static final private Var seqVar = Var.internPrivate("zentedor.context", "-seq");
static final private Var streamVar = Var.internPrivate("zentedor.context", "-stream");
static final private Var spliteratorVar = Var.internPrivate("zentedor.context", "-spliterator");
static final private Var forEachVar = Var.internPrivate("zentedor.context", "-forEach");
static final private Var nextVar = Var.internPrivate("zentedor.context", "-next");
static final private Var replaceAllVar = Var.internPrivate("zentedor.context", "-replaceAll");
static final private Var deleteVar = Var.internPrivate("zentedor.context", "-delete");
static final private Var removeIfVar = Var.internPrivate("zentedor.context", "-removeIf");
static final private Var parallelStreamVar = Var.internPrivate("zentedor.context", "-parallelStream");
static final private Var containsVar = Var.internPrivate("zentedor.context", "-contains");
static final private Var toStringVar = Var.internPrivate("zentedor.context", "-toString");
static final private Var countVar = Var.internPrivate("zentedor.context", "-count");
static final private Var updateVar = Var.internPrivate("zentedor.context", "-update");
static final private Var listIteratorVar = Var.internPrivate("zentedor.context", "-listIterator");
static final private Var consVar = Var.internPrivate("zentedor.context", "-cons");
static final private Var sortVar = Var.internPrivate("zentedor.context", "-sort");
static final private Var iteratorVar = Var.internPrivate("zentedor.context", "-iterator");
static final private Var subListVar = Var.internPrivate("zentedor.context", "-subList");
static final private Var lastIndexOfVar = Var.internPrivate("zentedor.context", "-lastIndexOf");
static final private Var removeVar = Var.internPrivate("zentedor.context", "-remove");
static final private Var entryAtVar = Var.internPrivate("zentedor.context", "-entryAt");
static final private Var emptyVar = Var.internPrivate("zentedor.context", "-empty");
static final private Var valAtVar = Var.internPrivate("zentedor.context", "-valAt");
static final private Var insertVar = Var.internPrivate("zentedor.context", "-insert");
static final private Var cloneVar = Var.internPrivate("zentedor.context", "-clone");
static final private Var hashCodeVar = Var.internPrivate("zentedor.context", "-hashCode");
static final private Var addVar = Var.internPrivate("zentedor.context", "-add");
static final private Var setVar = Var.internPrivate("zentedor.context", "-set");
static final private Var isEmptyVar = Var.internPrivate("zentedor.context", "-isEmpty");
static final private Var sizeVar = Var.internPrivate("zentedor.context", "-size");
static final private Var retainAllVar = Var.internPrivate("zentedor.context", "-retainAll");
static final private Var clearVar = Var.internPrivate("zentedor.context", "-clear");
static final private Var indexOfVar = Var.internPrivate("zentedor.context", "-indexOf");
static final private Var toArrayVar = Var.internPrivate("zentedor.context", "-toArray");
static final private Var containsKeyVar = Var.internPrivate("zentedor.context", "-containsKey");
static final private Var assocVar = Var.internPrivate("zentedor.context", "-assoc");
static final private Var removeAllVar = Var.internPrivate("zentedor.context", "-removeAll");
static final private Var getVar = Var.internPrivate("zentedor.context", "-get");
static final private Var equalsVar = Var.internPrivate("zentedor.context", "-equals");
static final private Var equivVar = Var.internPrivate("zentedor.context", "-equiv");
static final private Var containsAllVar = Var.internPrivate("zentedor.context", "-containsAll");
static final private Var firstVar = Var.internPrivate("zentedor.context", "-first");
/**
 * Overloaded methods try a signature-specific Var like this one first. When it is unbound they
 * fall back to the plain name, here -addAll, which then receives the arguments of every overload.
 */
static final private Var addAllCollectionVar = Var.internPrivate("zentedor.context", "-addAll-Collection");
static final private Var addAllIntCollectionVar = Var.internPrivate("zentedor.context", "-addAll-int-Collection");
static final private Var listIteratorVoidVar = Var.internPrivate("zentedor.context", "-listIterator-void");
static final private Var listIteratorIntVar = Var.internPrivate("zentedor.context", "-listIterator-int");
static final private Var removeObjectVar = Var.internPrivate("zentedor.context", "-remove-Object");
static final private Var removeIntVar = Var.internPrivate("zentedor.context", "-remove-int");
static final private Var valAtObjectObjectVar = Var.internPrivate("zentedor.context", "-valAt-Object-Object");
static final private Var valAtObjectVar = Var.internPrivate("zentedor.context", "-valAt-Object");
static final private Var addObjectVar = Var.internPrivate("zentedor.context", "-add-Object");
static final private Var addIntObjectVar = Var.internPrivate("zentedor.context", "-add-int-Object");
static final private Var toArrayVoidVar = Var.internPrivate("zentedor.context", "-toArray-void");
static final private Var toArrayObjectArrayVar = Var.internPrivate("zentedor.context", "-toArray-Object<>");

// state is used by clojure side impls
final public Object state;

static {
    try {
        // Loads the zentedor.context namespace with this class's loader in effect, so the Vars
        // above are bound before any constructor runs. Any failure, checked or not, leaves class
        // initialization by way of rethrow.
        Util.loadWithClass("/zentedor/context", Context.class);
    } catch (Throwable t) {
        throw rethrow(t);
    }
}

/**
 * -init receives the collection and must return something RT.nth can index with at least two
 * elements. For a result [x s], x is read but not stored, and s becomes state. With -init unbound
 * the constructor throws, so no instance exists without state.
 */
public Context(MongoCollection mc){
    Object fn = initVar.isBound() ? initVar.get() : null;
    if(fn != null) {
        Object result = ((IFn)fn).invoke(mc);
        // This call still fails on a result that nth cannot index, such as a number, and it does
        // so before state is assigned.
        RT.nth(result, 0);
        this.state = RT.nth(result, 1);
    } else {
        throw new UnsupportedOperationException("zentedor.context/-init not defined");
    }
}

/**
 * While -equals is unbound, super.equals gives identity equality. A bound function's result is
 * unboxed as a Boolean, so a nil return throws NullPointerException and a non-Boolean throws
 * ClassCastException.
 */
public boolean equals(Object o) {
    Object fn = equalsVar.isBound() ? equalsVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, o) : super.equals(o);
}
/**
 * The String cast means -toString must return a String or nil; nil makes this method return null.
 */
public String toString() {
    Object fn = toStringVar.isBound() ? toStringVar.get() : null;
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
}
/**
 * -equals and -hashCode are looked up independently, yet hash-based collections need equal
 * instances to have equal hashes. Any Number result is narrowed by intValue, which keeps the low
 * 32 bits: a Long of 4294967301 (2^32 + 5) yields 5.
 */
public int hashCode() {
    Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
}
/**
 * Without -clone, Object.clone throws CloneNotSupportedException, because this class does not
 * implement Cloneable. The catch passes that checked exception on unchanged through rethrow, even
 * though clone here declares no throws clause.
 */
public Object clone() {
    try {
        Object fn = cloneVar.isBound() ? cloneVar.get() : null;
        return fn != null ? ((IFn)fn).invoke(this) : super.clone();
    } catch (Throwable t) {
        throw rethrow(t);
    }
}

// ISeq, IPersistentCollection
public ISeq more(){
    Object fn = moreVar.isBound() ? moreVar.get() : null;
    // The generic return type of throwNotDefined is inferred as ISeq here, which lets the
    // conditional type-check even though the call never returns.
    return fn != null ? (ISeq)((IFn)fn).invoke(this) : throwNotDefined("more");
}
public ISeq next(){
    Object fn = nextVar.isBound() ? nextVar.get() : null;
    return fn != null ? (ISeq)((IFn)fn).invoke(this) : throwNotDefined("next");
}
public ISeq cons(Object o){
    Object fn = consVar.isBound() ? consVar.get() : null;
    return fn != null ? (ISeq)((IFn)fn).invoke(this, o) : throwNotDefined("cons");
}
/**
 * Shares the -cons function with cons(Object) but casts its result to IPersistentCollection.
 * Returning an ISeq satisfies both casts, since ISeq extends IPersistentCollection.
 */
public IPersistentCollection consAsCollection(Object o){
    Object fn = consVar.isBound() ? consVar.get() : null;
    return fn != null ? (IPersistentCollection)((IFn)fn).invoke(this, o) : throwNotDefined("cons");
}
public Object first(){
    Object fn = firstVar.isBound() ? firstVar.get() : null;
    return fn != null ? ((IFn)fn).invoke(this) : throwNotDefined("first");
}
/**
 * This is what Clojure's = consults for this collection, whereas Java equals goes to -equals.
 */
public boolean equiv(Object o){
    Object fn = equivVar.isBound() ? equivVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, o) : throwNotDefined("equiv");
}
public int count() {
    Object fn = countVar.isBound() ? countVar.get() : null;
    // Clojure's count reaches this method through Counted, while Java callers use size(), which
    // asks -size instead.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : throwNotDefined("count");
}
public IPersistentCollection empty(){
    Object fn = emptyVar.isBound() ? emptyVar.get() : null;
    return fn != null ? (IPersistentCollection)((IFn)fn).invoke(this) : throwNotDefined("empty");
}
public ISeq seq(){
    Object fn = seqVar.isBound() ? seqVar.get() : null;
    return fn != null ? (ISeq)((IFn)fn).invoke(this) : throwNotDefined("seq");
}
public IMapEntry entryAt(Object key){
    Object fn = entryAtVar.isBound() ? entryAtVar.get() : null;
    return fn != null ? (IMapEntry)((IFn)fn).invoke(this, key) : throwNotDefined("entryAt");
}
/**
 * The result is whatever -assoc returns, cast to Associative, so it need not be a Context.
 */
public Associative assoc(Object key, Object val) {
    Object fn = assocVar.isBound() ? assocVar.get() : null;
    return fn != null ? (Associative)((IFn)fn).invoke(this, key, val) : throwNotDefined("assoc");
}
public boolean containsKey(Object key){
    Object fn = containsKeyVar.isBound() ? containsKeyVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, key) : throwNotDefined("containsKey");
}
/**
 * The fallback -valAt serves both valAt overloads. When the arity-specific Vars are unbound it is
 * called with two arguments (this, key) and also with three (this, key, notFound).
 */
public Object valAt(Object key){
    Object fn = valAtObjectVar.isBound() ? valAtObjectVar.get() : null;
    if(fn == null){
        fn = valAtVar.isBound() ? valAtVar.get() : null;
        if(fn == null) {
            // throwNotDefined always throws, so control never reaches the invoke below with a null fn.
            throwNotDefined("valAt");
        }
    }
    return ((IFn)fn).invoke(this, key);
}
public Object valAt(Object key, Object notFound){
    Object fn = valAtObjectObjectVar.isBound() ? valAtObjectObjectVar.get() : null;
    if(fn == null){
        fn = valAtVar.isBound() ? valAtVar.get() : null;
        if(fn == null) {
            throwNotDefined("valAt");
        }
    }
    return ((IFn)fn).invoke(this, key, notFound);
}

// java.util.List
public boolean add(Object o){
    Object fn = addObjectVar.isBound() ? addObjectVar.get() : null;
    if(fn == null){
        fn = addVar.isBound() ? addVar.get() : null;
        if(fn == null) {
            throwNotDefined("add");
        }
    }
    return (boolean)((IFn)fn).invoke(this, o);
}
/**
 * The index is boxed to an Integer for invoke, and the function's return value is dropped because
 * this List method returns void.
 */
public void add(int index, Object element){
    Object fn = addIntObjectVar.isBound() ? addIntObjectVar.get() : null;
    if(fn == null){
        fn = addVar.isBound() ? addVar.get() : null;
        if(fn == null) {
            throwNotDefined("add");
        }
    }
    ((IFn)fn).invoke(this, index, element);
}
/**
 * Both remove overloads call the fallback -remove with two arguments, and remove(int) boxes its
 * index. remove(Integer.valueOf(2)) and remove(2) therefore look identical to -remove; only
 * -remove-Object and -remove-int keep them apart.
 */
public boolean remove(Object o){
    Object fn = removeObjectVar.isBound() ? removeObjectVar.get() : null;
    if(fn == null){
        fn = removeVar.isBound() ? removeVar.get() : null;
        if(fn == null) {
            throwNotDefined("remove");
        }
    }
    return (boolean)((IFn)fn).invoke(this, o);
}
public Object remove(int index){
    Object fn = removeIntVar.isBound() ? removeIntVar.get() : null;
    if(fn == null){
        fn = removeVar.isBound() ? removeVar.get() : null;
        if(fn == null) {
            throwNotDefined("remove");
        }
    }
    return ((IFn)fn).invoke(this, index);
}

/**
 * No range check happens here; what -get does with -1 or size() is what callers see.
 */
public Object get(int index){
    Object fn = getVar.isBound() ? getVar.get() : null;
    return fn != null ? ((IFn)fn).invoke(this, index) : throwNotDefined("get");
}
public int indexOf(Object o){
    Object fn = indexOfVar.isBound() ? indexOfVar.get() : null;
    // A Long result is narrowed with intValue, and a returned -1 passes through unchanged as
    // List's not-found value.
    return fn != null ? ((Number)((IFn)fn).invoke(this, o)).intValue() : throwNotDefined("indexOf");
}

public void clear(){
    // For this void method -clear's return value is discarded, so clearing has to happen as a side
    // effect of the function.
    Object fn = clearVar.isBound() ? clearVar.get() : null;
    if(fn != null){
        ((IFn)fn).invoke(this);
    } else {
        throwNotDefined("clear");
    }
}
public boolean isEmpty(){
    // -isEmpty is its own Var rather than being derived from size(), so it must agree with -size.
    Object fn = isEmptyVar.isBound() ? isEmptyVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this) : throwNotDefined("isEmpty");
}
public int lastIndexOf(Object o){
    Object fn = lastIndexOfVar.isBound() ? lastIndexOfVar.get() : null;
    return fn != null ? ((Number)((IFn)fn).invoke(this, o)).intValue() : throwNotDefined("lastIndexOf");
}
public boolean contains(Object o){
    Object fn = containsVar.isBound() ? containsVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, o) : throwNotDefined("contains");
}
public void replaceAll(UnaryOperator operator){
    // The operator arrives as a Java UnaryOperator, not a Clojure function, so -replaceAll has to
    // call its apply method itself; the function's result is ignored.
    Object fn = replaceAllVar.isBound() ? replaceAllVar.get() : null;
    if(fn != null){
        ((IFn)fn).invoke(this, operator);
    } else {
        throwNotDefined("replaceAll");
    }
}
public int size(){
    Object fn = sizeVar.isBound() ? sizeVar.get() : null;
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : throwNotDefined("size");
}
public List subList(int fromIndex, int toIndex){
    // The indices are passed as boxed Integers in the order fromIndex, toIndex, and a result that
    // is not a List throws ClassCastException.
    Object fn = subListVar.isBound() ? subListVar.get() : null;
    return fn != null ? (List)((IFn)fn).invoke(this, fromIndex, toIndex) : throwNotDefined("subList");
}
public Object [] toArray() {
    // toArray() calls the fallback -toArray with one argument and toArray(Object[]) calls it with
    // two, so one function can serve both by arity.
    Object fn = toArrayVoidVar.isBound() ? toArrayVoidVar.get() : null;
    if(fn == null){
        fn = toArrayVar.isBound() ? toArrayVar.get() : null;
        if(fn == null) {
            throwNotDefined("toArray");
        }
    }
    return (Object[])((IFn)fn).invoke(this);
}
/**
 * A typed result such as String[] passes the Object[] cast, because Java arrays are covariant.
 */
public Object [] toArray(Object[] a) {
    Object fn = toArrayObjectArrayVar.isBound() ? toArrayObjectArrayVar.get() : null;
    if(fn == null){
        fn = toArrayVar.isBound() ? toArrayVar.get() : null;
        if(fn == null) {
            throwNotDefined("toArray");
        }
    }
    return (Object[])((IFn)fn).invoke(this, a);
}
public Iterator iterator(){
    // Each of iterator, spliterator, stream and forEach uses its own Var with no fallback, so an
    // enhanced for loop over this List needs -iterator bound.
    Object fn = iteratorVar.isBound() ? iteratorVar.get() : null;
    return fn != null ? (Iterator)((IFn)fn).invoke(this) : throwNotDefined("iterator");
}
public Spliterator spliterator() {
    Object fn = spliteratorVar.isBound() ? spliteratorVar.get() : null;
    return fn != null ? (Spliterator)((IFn)fn).invoke(this) : throwNotDefined("spliterator");
}
public boolean addAll(Collection c){
    Object fn = addAllCollectionVar.isBound() ? addAllCollectionVar.get() : null;
    if(fn == null){
        fn = addAllVar.isBound() ? addAllVar.get() : null;
        if(fn == null) {
            throwNotDefined("addAll");
        }
    }
    return (boolean)((IFn)fn).invoke(this, c);
}

public boolean addAll(int index, Collection c){
    // -addAll gets (this, index, c) here against (this, c) from addAll(Collection), so a shared
    // fallback can dispatch on arity.
    Object fn = addAllIntCollectionVar.isBound() ? addAllIntCollectionVar.get() : null;
    if(fn == null){
        fn = addAllVar.isBound() ? addAllVar.get() : null;
        if(fn == null) {
            throwNotDefined("addAll");
        }
    }
    return (boolean)((IFn)fn).invoke(this, index, c);
}
public Object set(int index, Object o){
    Object fn = setVar.isBound() ? setVar.get() : null;
    return fn != null ? ((IFn)fn).invoke(this, index, o) : throwNotDefined("set");
}
public boolean containsAll(Collection c){
    Object fn = containsAllVar.isBound() ? containsAllVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, c) : throwNotDefined("containsAll");
}
public boolean removeAll(Collection c){
    Object fn = removeAllVar.isBound() ? removeAllVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, c) : throwNotDefined("removeAll");
}
public boolean retainAll(Collection c){
    Object fn = retainAllVar.isBound() ? retainAllVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, c) : throwNotDefined("retainAll");
}
public ListIterator listIterator(int index){
    // The fallback -listIterator gets (this, index) here, while listIterator() passes only this.
    Object fn = listIteratorIntVar.isBound() ? listIteratorIntVar.get() : null;
    if(fn == null) {
        fn = listIteratorVar.isBound() ? listIteratorVar.get() : null;
        if(fn == null) {
            throwNotDefined("listIterator");
        }
    }
    return (ListIterator)((IFn)fn).invoke(this, index);
}

public ListIterator listIterator(){
    Object fn = listIteratorVoidVar.isBound() ? listIteratorVoidVar.get() : null;
    if(fn == null){
        fn = listIteratorVar.isBound() ? listIteratorVar.get() : null;
        if(fn == null) {
            throwNotDefined("listIterator");
        }
    }
    return (ListIterator)((IFn)fn).invoke(this);
}

// java 8
public void sort(Comparator comparator){
    // -sort's result is ignored, so any reordering must happen as a side effect; the Comparator is
    // passed through as a Java object.
    Object fn = sortVar.isBound() ? sortVar.get() : null;
    if(fn != null){
        ((IFn)fn).invoke(this, comparator);
    } else {
        throwNotDefined("sort");
    }
}
public Stream stream(){
    Object fn = streamVar.isBound() ? streamVar.get() : null;
    return fn != null ? (Stream)((IFn)fn).invoke(this) : throwNotDefined("stream");
}
public boolean removeIf(Predicate filter) {
    Object fn = removeIfVar.isBound() ? removeIfVar.get() : null;
    return fn != null ? (boolean)((IFn)fn).invoke(this, filter) : throwNotDefined("removeIf");
}
/**
 * Nothing here makes the returned stream parallel; that is decided by -parallelStream, which is
 * separate from -stream.
 */
public Stream parallelStream(){
    Object fn = parallelStreamVar.isBound() ? parallelStreamVar.get() : null;
    return fn != null ? (Stream)((IFn)fn).invoke(this) : throwNotDefined("parallelStream");
}
public void forEach(Consumer action) {
    // The Consumer is a Java object, so -forEach has to call its accept method rather than invoke
    // it as a function.
    Object fn = forEachVar.isBound() ? forEachVar.get() : null;
    if(fn != null){
        ((IFn)fn).invoke(this, action);
    } else {
        throwNotDefined("forEach");
    }
}

// zentedor.context
public void insert(List vals){
    // insert, delete and update belong to none of the implemented interfaces, so callers need a
    // Context reference, not a List, to reach them. vals goes to -insert unchanged.
    Object fn = insertVar.isBound() ? insertVar.get() : null;
    if(fn != null){
        ((IFn)fn).invoke(this, vals);
    } else {
        throwNotDefined("insert");
    }
}

/**
 * The Long cast means -delete has to return a java.lang.Long: an Integer result throws
 * ClassCastException, while nil comes back as null.
 */
public Long delete(){
    Object fn = deleteVar.isBound() ? deleteVar.get() : null;
    return fn != null ? (Long)((IFn)fn).invoke(this) : throwNotDefined("delete");
}
/**
 * Arguments reach -update in the order this, upsert, onlyOne, kvs. The boxed Booleans may be null,
 * and the result follows the same Long rule as delete.
 */
public Long update(Boolean upsert, Boolean onlyOne, Map kvs){
    Object fn = updateVar.isBound() ? updateVar.get() : null;
    return fn != null ? (Long)((IFn)fn).invoke(this, upsert, onlyOne, kvs) : throwNotDefined("update");
}
// always throws; the generic return type lets it stand in for any result
private <R> R throwNotDefined(String method) {
    // For example, throwNotDefined("size") throws with the message "size (zentedor.context/-size
    // not defined?)".
    throw new UnsupportedOperationException(method + " (zentedor.context/-" + method + " not defined?)");
}

/**
 * The cast to T is erased, so x is thrown as is even when it is a checked exception. At call sites
 * T is inferred as RuntimeException, so no throws clause is needed, and the return type lets
 * callers write throw rethrow(t) to satisfy definite-return checks.
 */
private static <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T {
    throw (T) x;
}

/**
 * Running this class first triggers the static block that loads the namespace. applyTo then
 * spreads the arguments, so java zentedor.Context a b calls -main with "a" and "b", and with no
 * arguments RT.seq yields nil and -main is called with none.
 */
public static void main(String[] args) {
    Object fn = mainVar.isBound() ? mainVar.get() : null;
    if(fn != null) {
        ((IFn)fn).applyTo(RT.seq(args));
    } else {
        throw new UnsupportedOperationException("zentedor.context/-main not defined");
    }
}

}
