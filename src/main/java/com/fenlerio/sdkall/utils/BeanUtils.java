package com.fenlerio.sdkall.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 类描述：Bean的反射操作工具类。
 * 
 */

public class BeanUtils {

	private BeanUtils() {
	}

	/**
	 * 查找类中的字段，可以向上查找。
	 * @param clazz 要查找的类
	 * @param name 字段名
	 * @return 指定类中的字段
	 */
	protected static Field getDeclaredField(Class clazz, String name) {
		// Walks up the superclass chain. Object's own fields are never searched, and the method
		// returns null if no class declares the name.
		while (clazz != Object.class) {
			try {
				return clazz.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				//ignore
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	/**
	 * 查找类中的字段。
	 */
	protected static Field getDeclaredField(Object object, String fieldName) {
		return getDeclaredField(object.getClass(), fieldName);
	}

	/**
	 * 设置可访问的字段。
	 */
	protected static void makeAccessible(Field field) {
		// setAccessible is only called when the field or its declaring class is not public.
		if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
			field.setAccessible(true);
		}
	}

	/**
	 * 设置对象中的属性。
	 *
	 * @param object
	 *            the object
	 * @param fieldName
	 *            the field name
	 * @param value
	 *            the value
	 */
	public static void setFieldValue(final Object object, final String fieldName, final Object value) {
		Field field = getDeclaredField(object, fieldName);

		if (field == null) {
			// A missing field is an error, and so is a field that cannot be set.
			throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + object + "]");
		}

		makeAccessible(field);

		try {
			field.set(object, value);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("Could not set field [" + fieldName + "] on target [" + object + "]", e);
		}
	}
}
