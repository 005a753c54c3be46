/*
 * DrainQueue whose negotiateFusion returns the fusion mode it grants a consumer.
 */
package unnamed;

public interface FuseableQueue extends DrainQueue {
    int negotiateFusion(int i);
}
