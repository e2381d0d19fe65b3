/*
 * Contract for components that can be started and stopped.
 */
package app.util2;

public interface Lifecycle2 {

    void start();

    void stop();

}
