package unnamed;

/** appcompat's menu callback (item selected, mode change). */
public interface MenuCallback extends androidx.appcompat.view.menu.MenuBuilder.Callback {
}
