package app.maps.dynamic;

import android.os.IBinder;

import java.lang.reflect.Field;

/**
 * Wraps objects for the maps binder and unwraps them again.
 */
public final class ObjectWrapperUtils {
    private ObjectWrapperUtils() {
    }

    public static ObjectWrapper wrap(Object object) {
        return new Holder(object);
    }

    /**
     * The wrapped object. A wrapper made by another copy of this code in the same process is read
     * through its binder's only field, which must be private.
     */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper instanceof Holder) {
            // A Holder from this class gives its object back directly, without reflection.
            return ((Holder) wrapper).object;
        }
        IBinder binder = wrapper.asBinder();
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        Field field = null;
        int count = 0;
        for (Field declared : declaredFields) {
            // Synthetic fields are skipped; exactly one other field must remain, so zero or two
            // fail.
            if (!declared.isSynthetic()) {
                count++;
                field = declared;
            }
        }
        if (count != 1) {
            throw new IllegalArgumentException(
                    "Unexpected number of IObjectWrapper declared fields: " + declaredFields.length);
        }
        if (field.isAccessible()) {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
        // Reflection failures are rethrown as IllegalArgumentException, so callers handle one
        // unchecked type.
        field.setAccessible(true);
        try {
            return field.get(binder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Binder object is null.", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
        }
    }

    /**
     * The object stays in this process; another process only ever sees the binder.
     */
    private static final class Holder extends ObjectWrapper.Stub {
        private final Object object;

        Holder(Object object) {
            this.object = object;
        }
    }
}
