// Stand-in for the SPay SDK's shrunk snap-position listener (not served).
package npi.spay;

public interface xm {
    void a(int position);
}
