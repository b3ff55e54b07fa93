// Stand-in for CameraX's FileOutputOptions.
package recording;

import java.io.File;

public class FileOutput {
    public final Options options;

    public FileOutput(File file) {
        this.options = new Options(file);
    }

    public static class Options {
        public final File file;

        Options(File file) {
            this.file = file;
        }
    }
}
