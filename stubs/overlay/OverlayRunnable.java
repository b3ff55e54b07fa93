// Stand-in for an R8-merged Firestore lambda; kind 3 is SQLiteOverlayMigrationManager's "build overlays" body.
package overlay;

import app.camera.ResourceHolder;
import app.dispatch.TaskDispatcher;
import migrations.SchemaUpgrade;

public class OverlayRunnable implements Runnable {
    public final ResourceHolder holder;
    public final int kind;

    public OverlayRunnable(ResourceHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        new TaskDispatcher(new SchemaUpgrade(holder.target), kind).run();
    }
}
