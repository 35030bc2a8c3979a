package com.instabug.library.session;

import com.instabug.library.ReflectionUtils;
import com.instabug.library.internal.data.Persistable;
import com.instabug.library.internal.data.PersistedField;
import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionRemoteEntity;
import com.instabug.library.model.session.SessionsBatchDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The type Session batch builder.
 */
class SessionBatchBuilder {

    /**
     * Build batch sessions batch dto.
     *
     * @param sessions the sessions
     * @return the sessions batch dto
     */
    static SessionsBatchDTO buildBatch(List<CoreSession> sessions) {
        // collect shared fields among sessions
        CoreSession firstSession = sessions.get(0);
        // The first session is the reference. A field counts as shared only if every other session
        // holds an equal value.
        List<CoreSession> restOfSessions = sessions.subList(1, sessions.size());
        Map<String, Object> sharedFields = collectSharedFields(firstSession, restOfSessions);

        List<SessionRemoteEntity> sessionRemoteEntities = new ArrayList<>();
        for (CoreSession session : sessions) {
            // Each session keeps only the fields whose column name is not in the shared map.
            Map<String, Object> uniqueFields = collectUniqueFields(session, sharedFields.keySet());
            SessionRemoteEntity remoteEntity = SessionMapper.toRemoteEntity(session.getId(), uniqueFields);
            sessionRemoteEntities.add(remoteEntity);
        }

        // Shared fields are sent once for the batch. Each remote entity carries only its own
        // remaining fields.
        return SessionMapper.toDTO(sharedFields, sessionRemoteEntities);
    }

    /**
     * Gets field value.
     *
     * @param f the field
     * @param s the session
     * @return the field value
     */
    private static Object getFieldValue(Field f, CoreSession s) {
        return ReflectionUtils.getFieldValue(f, s);
    }

    /**
     * Gets column name.
     *
     * @param field          the field
     * @param isUserPageSync the is user page sync
     * @return the column name
     */
    private static String getColumnName(Field field, boolean isUserPageSync) {
        final PersistedField annotation = field.getAnnotation(PersistedField.class);

        // Without PersistedField the Java field name is used. With the users page enabled it is
        // name(). Otherwise it is alternate(), or name() when alternate is empty.
        if (annotation == null) {
            return field.getName();
        } else if (isUserPageSync) {
            return annotation.name();
        } else {
            final String alternate = annotation.alternate();
            return alternate.isEmpty() ? annotation.name() : annotation.alternate();
        }
    }

    /**
     * Gets shared fields.
     *
     * @param firstSession    the first session
     * @param restOfSessions the rest of sessions
     * @return the shared fields
     */
    private static Map<String, Object> collectSharedFields(CoreSession firstSession, List<CoreSession> restOfSessions) {
        Map<String, Object> result = new HashMap<>();
        for (Field field : firstSession.getClass().getDeclaredFields()) {
            // Needed so that private fields can be read reflectively.
            field.setAccessible(true);
            // A field is considered only if it carries Persistable. PersistedField affects only
            // the column name.
            if (hasPersistedAnnotation(field) && isFieldSharedByAll(firstSession, field, restOfSessions)) {
                // Shared column names follow the first session's users-page flag.
                String name = getColumnName(field, firstSession.isUsersPageEnabled());
                Object value = getFieldValue(field, firstSession);

                // Null values are never sent. A field that is null everywhere is neither shared
                // nor unique, so it is omitted from the batch.
                if (value != null) {
                    result.put(name, value);
                }
            }
        }

        return result;
    }

    /**
     * Gets unique fields
     *
     * @param firstSession the session
     * @param set          the names of the shared fields
     * @return the unique fields
     */
    private static Map<String, Object> collectUniqueFields(CoreSession firstSession, Set<String> set) {
        Map<String, Object> result = new HashMap<>();
        for (Field field : firstSession.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (!hasPersistedAnnotation(field)) continue;

            String name = getColumnName(field, firstSession.isUsersPageEnabled());
            if (set.contains(name)) continue;

            Object value = getFieldValue(field, firstSession);
            if (value != null) {
                result.put(name, value);
            }
        }

        return result;
    }

    /**
     * Is field shared by all boolean.
     *
     * @param s              the session
     * @param f              the field
     * @param restOfSessions the rest of sessions
     * @return the boolean
     */
    private static boolean isFieldSharedByAll(CoreSession s, Field f, List<CoreSession> restOfSessions) {
        for (CoreSession sess : restOfSessions) {
            // The field is looked up by name on the other session's class. If it is absent, the
            // field is not shared.
            Field field = ReflectionUtils.getField(sess.getClass(), f.getName());

            if (field == null) {
                return false;
            }

            Object aValue = ReflectionUtils.getFieldValue(f, s);
            Object bValue = ReflectionUtils.getFieldValue(field, sess);

            // A null in the first session makes the field unshared. Equality uses the first
            // value's equals.
            if (aValue == null || !aValue.equals(bValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Has persisted annotation boolean.
     *
     * @param f the field
     * @return the boolean
     */
    private static boolean hasPersistedAnnotation(Field f) {
        return f.getAnnotation(Persistable.class) != null;
    }
}
