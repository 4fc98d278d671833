/* Stand-in for the Tasks API's on-complete listener (see k). */
package b.c.b.a.h;

public interface e<T> {
    void a(k<T> task);
}
