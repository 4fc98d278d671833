/* Stand-in for the Tasks API's on-failure listener (see k). */
package b.c.b.a.h;

public interface f {
    void a(Exception exception);
}
