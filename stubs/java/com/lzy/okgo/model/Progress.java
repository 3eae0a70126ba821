/* Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): a stored download record; the app reads
 * only the extra object attached to it. */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    /**
     * Caller data kept with the download (the app stores its VideoModel here).
     */
    public Serializable extra1;
}
