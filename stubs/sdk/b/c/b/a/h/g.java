/* Stand-in for the Tasks API's on-success listener (see k). */
package b.c.b.a.h;

public interface g<T> {
    void a(T result);
}
