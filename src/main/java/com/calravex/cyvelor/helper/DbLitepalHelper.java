/*
 * Thin singleton wrapper over LitePal's DataSupport that saves, updates, deletes and queries model
 * objects by passing each call straight to the library and returning its result unchanged.
 */
package com.calravex.cyvelor.helper;

import android.util.Log;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class DbLitepalHelper<T extends DataSupport> {

    /**
     * Created eagerly when the class loads; because it is a raw type, this one instance serves
     * every model class.
     */
    private static DbLitepalHelper mInstance = new DbLitepalHelper();
    public static DbLitepalHelper getInstance(){
        return mInstance;
    }

    private DbLitepalHelper() {

    }

    /**
     * Returns at once; the outcome is only logged when the background save finishes.
     */
    public void saveAsync(T dataSupport) {
        dataSupport.saveAsync().listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                Log.d("save","onFinish: " + success);
            }
        });
    }

    public boolean save(T dataSupport) {
        return dataSupport.save();
    }


    public int update(T dataSupport, int id) {
        return dataSupport.update(id);
    }

    /**
     * Deletes by the runtime class of the given object and the id, so the object's field values
     * play no part.
     */
    public int delete(T dataSupport, int id) {
        return DataSupport.delete(dataSupport.getClass(), id);
    }

    public List<T> findAllList(Class<T> object) {
        return DataSupport.findAll(object);
    }

    public List<T> findAllListWhere(Class<T> object, String... conditions) {
        return DataSupport.where(conditions).find(object);
    }

    public void saveAllList(List<T> lists) {
        DataSupport.saveAll(lists);
    }


}
