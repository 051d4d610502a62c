/*
 * Stores and loads objects as Paper books under the application's files directory, one book per
 * table name. write and read do the storage work and log failures through AppComponent. The other
 * methods only choose the table: DEFAULT_TABLE, a class's full name, or one the caller gives. save
 * and saveAll take each key from the field marked PrimaryKey. Every public method except
 * getInstance and init is synchronized on the shared instance.
 */
package com.google.android.ads;

import android.content.Context;

import com.evdenia.dtos.entity.StaticData;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TinyDb {
    private static TinyDb instance;
    /**
     * Application context; getInstance replaces it when a different application's context arrives,
     * and book reads its files directory on each call.
     */
    private Context context;

    private TinyDb(Context context) {
        this.context = context;
    }


    /**
     * Returns the table name unchanged; every book access passes its table name through here
     * first.
     */
    private synchronized  String resolveTable(String table) {
        return table;
    }

    /**
     * Returns the key unchanged, like resolveTable; caller-supplied keys go through it before
     * reaching a book.
     */
    private synchronized  String resolveKey(String key) {
        return key;
    }


    /**
     * Double-checked creation. The store follows the application of the context it is given, so
     * a new application (as each Robolectric test makes) gets its own files directory; contexts of
     * the same application change nothing.
     */
    public static TinyDb getInstance(Context context) {
        if (instance == null) {
            synchronized (TinyDb.class) {
                if (instance == null) {
                    instance = new TinyDb(context.getApplicationContext());
                }
            }
        }
        if (instance.context != context.getApplicationContext()) {
            instance.context = context.getApplicationContext();
        }

        return instance;
    }

    /**
     * The Paper book of a table, in the application's files directory, where Paper.book keeps it
     * too.
     */
    private Book book(String tableName) {
        return Paper.bookOn(context.getFilesDir().getPath(), tableName);
    }

    /**
     * Searches only the class's own declared fields, not inherited ones, for the first field
     * marked PrimaryKey and makes it accessible. If there is none, it throws RuntimeException.
     */
    private synchronized <T> Field findKeyField(Class<T> tClazz) {
        Field[] fields = tClazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }

        throw new RuntimeException("PK not defined in class " + tClazz.getSimpleName());
    }


    public synchronized <T> boolean deleteFromDefault(String key) {
        // DEFAULT_TABLE is also the table used by put and by get(String, Class).
        return delete(key, "DEFAULT_TABLE");
    }

    public synchronized <T> boolean delete(String key, String tableName) {
        key = resolveKey(key);
        tableName = resolveTable(tableName);

        if (book(tableName).contains(key)) {
            book(tableName).delete(key);
        }

        // Reports whether the key is still present after the delete.
        return book(tableName).contains(key);
    }

    public synchronized <T> T get(Class<T> tClass, String Key) {
        // The table defaults to the class's full name, the same name save uses, so objects stored
        // with save are found here by their key.
        return get(tClass, Key, tClass.getName());
    }

    public synchronized <T> T get(Class<T> tClass, String Key, String tableName) {
        return read(Key, tClass, tableName);
    }

    public synchronized <T> ArrayList<T> getAll(Class<T> tClass) {
        return getAll(tClass, tClass.getName());
    }

    public synchronized <T> ArrayList<T> getAll(Class<T> tClass, String tableName) {

        tableName = resolveTable(tableName);

        // Reads back every key of the table; the cast is unchecked, so elements are not verified
        // against tClass here.
        List<String> keys = book(tableName).getAllKeys();
        ArrayList<T> list = new ArrayList<>();
        for (String key : keys) {
            list.add((T) book(tableName).read(key));
        }
        return list;
    }

    public void init() {
        Paper.init(context);

    }

    /**
     * Mind the argument order: key first reads DEFAULT_TABLE, while class first reads the table
     * named after the class.
     */
    public synchronized <T> T get(String Key, Class<T> tClass) {
        return read(Key, tClass, "DEFAULT_TABLE");
    }

    public synchronized  <T> T read(final String k, Class<T> tClass, String tableName) {
        final String key = resolveKey(k);
        tableName = resolveTable(tableName);

        try {
            return book(tableName).read(key);
        } catch (Exception exception) {
            // tClass only decides logging, and the value is never checked against it. Read
            // failures for StaticData are silent and others are logged, but both return null, so a
            // null result may also come from a failed read.
            if (tClass != StaticData.class) {
                AppComponent.getInstance().getLogger().logError(
                        "TinyDB",
                        "Error in reading object key=" + key + ", tableName=" + tableName + ", error=" + exception.getMessage()
                );
            }
            return null;
        }
    }

    public synchronized <T> void save(T object) {
        saveByKeyField(object, object.getClass().getName());
    }

    public synchronized <T> void saveByKeyField(T object, String tableName) {
        try {
            // A missing PrimaryKey field or a non-String key ends up in the catch below and is
            // logged, not thrown. A null key is logged and nothing is written. For example, an
            // object of class Foo whose key field holds "a1" is written under "a1" in the table
            // named by Foo's full class name.
            Field keyField = findKeyField(object.getClass());
            if (keyField != null) {
                String key = (String) keyField.get(object);
                if (key != null) {
                    write(key, object, tableName);
                } else {
                    AppComponent.getInstance().getLogger().logError(
                            "TinyDB",
                            "Error key must not be null in object=" + object.toString()
                    );
                }
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException(
                    "TinyDB",
                    "[86]Error key field not found in object=" + object.toString(),
                    e
            );
        }
    }

    public synchronized <T> void saveAll(Collection<T> objects) {
        saveAll(objects, null);
    }

    public synchronized <T> void saveAll(Collection<T> objects, String tableName) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        // Looked up once from the first object and reused for all, so every element must declare
        // that field; elements of another class fail in keyField.get and are logged.
        Field keyField = null;
        for (T object : objects) {
            Class<?> objectClass = object.getClass();
            if (keyField == null) {
                // This call is outside the try, so a class without a PrimaryKey field throws out
                // of saveAll instead of being logged.
                keyField = findKeyField(objectClass);
            }
            try {
                String key = (String) keyField.get(object);
                // With no table given, the first object's class name is used for the whole batch.
                if (tableName == null) {
                    tableName = objectClass.getName();
                }
                write(key, object, tableName);
            } catch (Exception e) {
                AppComponent.getInstance().getLogger().logException(
                        "TinyDB",
                        "[85]Error key field not found in object=" + object.toString(),
                        e
                );
            }
        }
    }

    public synchronized <T> boolean clearTable(String tableName) {
        tableName = resolveTable(tableName);

        // destroy removes the whole book; true is returned whenever it does not throw.
        book(tableName).destroy();
        return true;
    }

    public synchronized <T> void put(String key, T value) {
        write(key, value, "DEFAULT_TABLE");
    }

    public synchronized <T> void write(String key, T value, String tableName) {
        key = resolveKey(key);
        tableName = resolveTable(tableName);

        try {
            // Failures are logged, not thrown, so callers get no signal that a write failed; the
            // log message calls value.toString().
            book(tableName).write(key, value);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException(
                    "TinyDB",
                    "[84]Error in writing object key=" + key + ", tableName=" + tableName + ", object=" + value.toString(),
                    e
            );
        }
    }

}
