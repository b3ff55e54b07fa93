// Stand-in for an unidentified runner that is paused until resumed.
package runtime;

public class Runner {
    public boolean paused = true;

    public void resume() {
        paused = false;
    }
}
