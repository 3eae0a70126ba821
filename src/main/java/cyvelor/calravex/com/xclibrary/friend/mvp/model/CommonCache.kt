/*
 * Declares an RxCache provider that caches the FriendSayRvEntity stream under a dynamic key and
 * can evict it to force a reload.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

import io.reactivex.Observable
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictProvider
import io.rx_cache2.Reply

interface CommonCache {
    fun getFirendSay(data:Observable<FriendSayRvEntity>,
                     idLastUserQueried: DynamicKey,
                     evictProvider: EvictProvider): Observable<Reply<FriendSayRvEntity>>
}
