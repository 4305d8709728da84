package com.pelrelia.sb.live.sdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls into modules that may be absent, by name: a class (for its static members) or an object.
 * callBest calls the method of that name whose parameters best take the arguments.
 */
public class Reflect {
    private final Class<?> type;
    private final Object object;

    private Reflect(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflect on(String className) throws ClassNotFoundException {
        return new Reflect(Class.forName(className), null);
    }

    public static Reflect on(Object object) {
        return new Reflect(object.getClass(), object);
    }

    public <T> T get() {
        return (T) object;
    }

    public Reflect set(String name, Object value) throws Exception {
        Field field = findField(name);
        field.setAccessible(true);
        field.set(Modifier.isStatic(field.getModifiers()) ? null : object, value);
        return this;
    }

    public Reflect callBest(String name, Object... args) throws Exception {
        Method best = null;
        int bestScore = -1;
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Method method : t.getDeclaredMethods()) {
                int score = score(method, name, args);
                if (score > bestScore) {
                    best = method;
                    bestScore = score;
                }
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(type.getName() + "." + name);
        }
        best.setAccessible(true);
        Object result = best.invoke(Modifier.isStatic(best.getModifiers()) ? null : object, args);
        return result == null ? new Reflect(best.getReturnType(), null) : on(result);
    }

    /** -1 when method can't take args; higher for closer parameter types. */
    private static int score(Method method, String name, Object[] args) {
        Class<?>[] params = method.getParameterTypes();
        if (!method.getName().equals(name) || params.length != args.length) {
            return -1;
        }
        int score = 0;
        for (int i = 0; i < params.length; i++) {
            Class<?> param = wrap(params[i]);
            if (args[i] == null) {
                if (params[i].isPrimitive()) {
                    return -1;
                }
            } else if (param.equals(args[i].getClass())) {
                score += 2;
            } else if (param.isInstance(args[i])) {
                score += 1;
            } else {
                return -1;
            }
        }
        return score;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == char.class) {
            return Character.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return type == short.class ? Short.class : Void.class;
    }

    private Field findField(String name) throws NoSuchFieldException {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                return t.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
