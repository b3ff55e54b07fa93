// Stand-in for Dynamite's VersionPolicy.
package support;

import android.content.Context;
import modules.LookupResult;

public interface Probe {
    LookupResult lookup(Context context, String moduleId, Checker checker);
}
