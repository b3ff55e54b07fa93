// Stand-in for AppCompat's MenuBuilder.
package menu;

public class MenuModel {
    public boolean closed;
    public MenuModel shownSubMenu;

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }

    // An item's submenu is shown; flag 4 (FLAG_KEEP_OPEN_ON_SUBMENU_OPENED) keeps this menu open.
    public void performItemAction(MenuEntry item, Object preferredPresenter, int flags) {
        shownSubMenu = item.subMenu;
        closed |= (flags & 4) == 0;
    }
}
