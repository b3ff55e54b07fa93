// Stand-in for Play services' dynamite loader thread, which only waits.
package app.support;

public class GmsDynamiteThread extends Thread {
    public GmsDynamiteThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
