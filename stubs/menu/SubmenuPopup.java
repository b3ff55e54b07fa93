// Stand-in for AppCompat's CascadingMenuPopup.
package menu;

public class SubmenuPopup {
    public boolean shouldCloseImmediately;
}
