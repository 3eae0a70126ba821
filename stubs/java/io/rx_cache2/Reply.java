/* Stand-in for RxCache 2 (io.rx_cache2.Reply): the project only names this type in a provider
 * interface that nothing implements, so it carries no members. */
package io.rx_cache2;

public class Reply<T> {
}
