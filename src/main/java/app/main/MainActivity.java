/*
 * Host activity that runs the Flutter engine and adds nothing of its own.
 */
package app.main;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
