/*
 * A single-method callback that receives one message string.
 */
package Nm;

public interface b_2 {
    
    void a(String message);
}
