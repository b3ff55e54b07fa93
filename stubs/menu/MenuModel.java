// Stand-in for AppCompat's MenuBuilder: whether it closed, and the submenu an item opened.
package menu;

public class MenuModel {
    public boolean closed;
    public MenuModel shownSubMenu;

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }

    // flags 4 (FLAG_KEEP_OPEN_ON_SUBMENU_OPENED) keeps this menu open when the item opens its submenu.
    public boolean performItemAction(MenuEntry item, Object preferredPresenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (item.hasSubMenu()) {
            shownSubMenu = item.subMenu;
        }
        if (!item.hasSubMenu() || (flags & 4) == 0) {
            close(true);
        }
        return true;
    }
}
