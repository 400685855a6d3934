package com.welsavex.base;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages. Each class registers its default instance; dynamicMethod
 * answers 3 with the class's MessageInfo, 4 with a new mutable instance, 5 with a new builder.
 */
public abstract class GeneratedMessageLite implements MessageLite {
    /**
     * Keyed by Class; concurrent because classes may initialise on different threads.
     */
    public static final ConcurrentHashMap defaultInstanceMap = new ConcurrentHashMap();

    /** The fields read but not known to this class; shared empty set until the first write. */
    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;

    public abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class cls, GeneratedMessageLite defaultInstance) {
        // put overwrites, so a second registration for a class replaces the first.
        defaultInstanceMap.put(cls, defaultInstance);
    }

    /**
     * The registered default instance; the class is initialised first, since its static block
     * registers it. Throws IllegalStateException when none is registered.
     */
    public static GeneratedMessageLite defaultInstance(Class cls) {
        GeneratedMessageLite instance = (GeneratedMessageLite) defaultInstanceMap.get(cls);
        if (instance == null) {
            try {
                // initialize=true runs the static block that registers. A class already
                // initialised is not rerun, so a missing entry stays missing.
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                // Cannot occur for a class already loaded, looked up through its own loader.
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (GeneratedMessageLite) defaultInstanceMap.get(cls);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + cls.getName());
        }
        return instance;
    }
}
