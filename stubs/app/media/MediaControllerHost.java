// Stand-in for the framework's MediaBrowserService, as audio_service's service.
package app.media;

import android.content.Intent;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import java.util.List;

public class MediaControllerHost extends MediaBrowserService {
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<android.media.browse.MediaBrowser.MediaItem>> result) {
        result.sendResult(null);
    }
}
