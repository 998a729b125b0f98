/*
 * Reads a field by name through reflection, searching the object's class and then each superclass.
 */
package com.app.rr.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * 读取对象（含父类）中的字段值，读取失败返回 null
     */
    public static Object getFieldValue(Object target, String fieldName) {
        // A null target throws on getClass().
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                // The closest class that declares the name wins, so a subclass field hides a
                // superclass field of the same name. If no class has it, the method returns null.
                return field.get(target);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // 继续查找父类
            }
        }
        return null;
    }
}
