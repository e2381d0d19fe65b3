/*
 * Queue that negotiates a fusion mode from bit flags, where `ANY` equals 3.
 */
package reactive.api;

public interface QueueFuseable<T> extends SimpleQueue<T> {

    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    int BOUNDARY = 4;

    int ANY = SYNC | ASYNC;

    int requestFusion(int requestedMode);

}
