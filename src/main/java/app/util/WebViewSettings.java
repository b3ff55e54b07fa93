/*
 * Holds the options for opening a URL in a web view: JavaScript, DOM storage and request headers.
 * Any of them may be null, and equality is by value.
 */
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
        // Objects are equal only if the class is exact and every field matches.
        return Objects.equals(this.enableJavaScript, that.enableJavaScript) && Objects.equals(this.enableDomStorage, that.enableDomStorage) && Objects.equals(this.headers, that.headers);
    }

    @Override 
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal settings hash alike.
        return Objects.hash(this.enableJavaScript, this.enableDomStorage, this.headers);
    }
}
