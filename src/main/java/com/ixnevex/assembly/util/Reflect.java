package com.ixnevex.assembly.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reaches an object's private fields and methods by name. */
public class Reflect {
	private final Object object;

	private Reflect(Object object) {
		this.object = object;
	}

	public static Reflect on(Object object) {
		return new Reflect(object);
	}

	/** the value of the named field, looked up in the class and its superclasses */
	@SuppressWarnings("unchecked")
	public <T> T get(String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException(new NoSuchFieldException(name));
	}

	/** sets the named field, looked up in the class and its superclasses */
	public Reflect set(String name, Object value) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				field.set(object, value);
				return this;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException(new NoSuchFieldException(name));
	}

	/** calls the named method whose parameters take these arguments; the result wrapped again, or null */
	public Reflect call(String name, Object... args) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
					try {
						m.setAccessible(true);
						Object result = m.invoke(object, args);
						return result == null ? null : new Reflect(result);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		throw new RuntimeException(new NoSuchMethodException(name));
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			if (args[i] != null && !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> box(Class<?> t) {
		if (t == boolean.class) return Boolean.class;
		if (t == int.class) return Integer.class;
		if (t == long.class) return Long.class;
		if (t == double.class) return Double.class;
		if (t == float.class) return Float.class;
		if (t == char.class) return Character.class;
		if (t == short.class) return Short.class;
		return Byte.class;
	}
}
