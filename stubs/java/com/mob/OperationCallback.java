/* Stand-in for MobSDK (com.mob.OperationCallback): the result of a MobSDK operation. */
package com.mob;

public interface OperationCallback {

    void onFailure(Throwable throwable);
}
