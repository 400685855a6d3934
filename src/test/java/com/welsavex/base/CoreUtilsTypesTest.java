/*
 * Checks CoreUtils' reflection helpers, which resolve type variables, wildcards and generic arrays
 * against a subclass, find raw classes and compare canonical types. It also covers the argument
 * checks, the clamps and the watch-feature probe. Names, Box and IntBox exist only to give fixed
 * generic signatures: IntBox binds Box's T to Integer, so each field type declared in Box can be
 * resolved through it.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTypesTest {
    static class Names extends ArrayList<String> {
    }

    static class Box<T> {
        List<? extends T> items;
        List<? super T> sink;
        T[] array;
    }

    static class IntBox extends Box<Integer> {
    }

    static Type resolve(Class<?> context, Type type) {
        // Passes the context as both the starting and the declaring class, with a fresh empty map,
        // so each call resolves on its own.
        return CoreUtils.resolveTypeVariable(context, context, type, new HashMap<>());
    }

    static Type field(String name) throws Exception {
        // Returns the declared generic type, not the erased class, so List<? extends T> keeps its
        // type argument.
        return Box.class.getDeclaredField(name).getGenericType();
    }

    @Test
    public void listElementOfSubclassResolvesToString() {
        TypeVariable<?> e = List.class.getTypeParameters()[0];
        assertSame(String.class, resolve(Names.class, e));
        // getSupertype walks up from Names to its List supertype, and getRawClass strips that
        // type's arguments.
        Type list = CoreUtils.getSupertype(Names.class, Names.class, List.class);
        assertEquals(List.class, CoreUtils.getRawClass(list));
        // A primitive int class maps to its boxed Integer class.
        assertSame(Integer.class, CoreUtils.getObjectType(new ClassInfoImpl(int.class)));
    }

    @Test
    public void wildcardsAndArraysResolveThroughSubclass() throws Exception {
        Type items = resolve(IntBox.class, field("items"));
        // The T inside the wildcard bound is replaced by Integer, which the toString form shows.
        assertEquals("java.util.List<? extends java.lang.Integer>", items.toString());
        assertEquals("java.util.List<? super java.lang.Integer>", resolve(IntBox.class, field("sink")).toString());
        Type array = resolve(IntBox.class, field("array"));
        // T[] resolves to a generic array of Integer, whose raw class is Integer[].
        assertSame(Integer[].class, CoreUtils.getRawClass(array));
        // An unresolved variable stays itself; an array class only equals its canonical form.
        Type unresolved = field("array");
        assertSame(unresolved, resolve(Box.class, unresolved));
        Type canonical = CoreUtils.canonicalize(String[].class);
        assertFalse(CoreUtils.typesEqual(String[].class, canonical));
        assertTrue(CoreUtils.typesEqual(canonical, CoreUtils.canonicalize(String[].class)));
        // Canonicalizing an already canonical type keeps the same hash.
        assertEquals(canonical.hashCode(), CoreUtils.canonicalize(canonical).hashCode());
        assertTrue(CoreUtils.typesEqual(CoreUtils.canonicalize(field("items")), field("items")));
    }

    @Test
    public void rawClassesAndNull() throws Exception {
        assertSame(List.class, CoreUtils.getRawClass(field("items")));
        // A type variable with no declared bound has Object as its raw class.
        assertSame(Object.class, CoreUtils.getRawClass(Box.class.getTypeParameters()[0]));
        Type superWildcard = ((java.lang.reflect.ParameterizedType) field("sink")).getActualTypeArguments()[0];
        // The upper bound of ? super Integer is Object, so that is its raw class.
        assertSame(Object.class, CoreUtils.getRawClass(superWildcard));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> CoreUtils.getRawClass(null));
        // Null is rejected, and the message names null as its type.
        assertTrue(e.getMessage().endsWith("but <null> is of type null"));
    }

    @Test
    public void checksAndClamps() throws Exception {
        assertEquals(0, CoreUtils.clampInt(-3, 0, 10));
        assertEquals(10, CoreUtils.clampInt(12, 0, 10));
        // A NaN input passes through the clamp unchanged, because every comparison with NaN is
        // false.
        assertTrue(Float.isNaN(CoreUtils.clampFloat(Float.NaN, 0f, 1f)));
        assertEquals("null reference", assertThrows(NullPointerException.class, () -> CoreUtils.checkNotNull(null)).getMessage());
        assertEquals("m", assertThrows(NullPointerException.class, () -> CoreUtils.checkNotNullWithMessage(null, "m")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> CoreUtils.checkNotPrimitive(int.class));
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // The handler belongs to "worker" while the test runs on the main looper, so the check
        // throws and names the calling thread.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> CoreUtils.checkHandlerThread(new Handler(thread.getLooper())));
        assertEquals("Must be called on worker thread, but got " + android.os.Looper.myLooper().getThread().getName() + ".", e.getMessage());
        thread.quit();
    }

    @Test
    public void googleWatchNeedsCnGoogleFeature() {
        // The answer is cached in a static field, so it is reset before each probe; otherwise the
        // second call would return the first call's result.
        CoreUtils.cachedHasCnGoogleFeature = null;
        assertFalse(CoreUtils.isGoogleWatch(RuntimeEnvironment.getApplication()));
        CoreUtils.cachedHasCnGoogleFeature = null;
        // Declaring the feature on the package manager flips the answer to true.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("cn.google", true);
        assertTrue(CoreUtils.isGoogleWatch(RuntimeEnvironment.getApplication()));
    }
}
