/* Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): a query built by
 * DataSupport.where(clause, args...), run by find. */
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private String mWhere;
    private String[] mArgs;

    ClusterQuery(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            mWhere = conditions[0];
            mArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    /**
     * The rows of the class's table that match, ordered by id.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mWhere, mArgs);
    }
}
