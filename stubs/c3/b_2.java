// Stand-in for datatransport's SynchronizationGuard.CriticalSection.
package c3;

public interface b_2 {
    Object b();
}
