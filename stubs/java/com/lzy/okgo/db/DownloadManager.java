/* Stand-in for OkGo 3.x (com.lzy.okgo.db.DownloadManager): the store of download records. Like the
 * library's own database it keeps them across starts, in the app's database folder (the file
 * "okgo_download", the records serialized); the app's download service adds a record per finished
 * video. */
package com.lzy.okgo.db;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every stored record, in the order they were stored.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<Progress> getAll() {
        File file = file();
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<Progress>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Stores a record.
     */
    public synchronized void save(Progress progress) {
        List<Progress> all = getAll();
        all.add(progress);
        write(all);
    }

    /**
     * Drops every stored record (used by OkDownload.removeAll).
     */
    public synchronized void clear() {
        write(new ArrayList<Progress>());
    }

    private void write(List<Progress> all) {
        File file = file();
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(all));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static File file() {
        return OkGo.getInstance().getContext().getDatabasePath("okgo_download");
    }
}
