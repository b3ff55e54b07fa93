package app.util;

import java.util.Map;
import java.util.Objects;

public final class WebViewSettings {
    public Boolean enableJavaScript;
    public Boolean enableDomStorage;
    public Map headers;

    @Override 
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WebViewSettings.class != o.getClass()) {
            return false;
        }
        WebViewSettings that = (WebViewSettings) o;
        // All three fields must be non-null on this side. Objects are equal only if the class is
        // exact and every field matches.
        return this.enableJavaScript.equals(that.enableJavaScript) && this.enableDomStorage.equals(that.enableDomStorage) && this.headers.equals(that.headers);
    }

    @Override 
    public int hashCode() {
        // Accepts null fields, unlike equals.
        return Objects.hash(this.enableJavaScript, this.enableDomStorage, this.headers);
    }
}
