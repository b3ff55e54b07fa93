// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo.
package menu;

public class SubmenuInfo {
    public final MenuModel menu;

    public SubmenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
