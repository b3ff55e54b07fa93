// Stand-in for an unidentified Flutter plugin that reports errors on its channel.
package plugin;

import channel.MethodChannel;

public class ErrorNotifier {
    public MethodChannel channel;
}
