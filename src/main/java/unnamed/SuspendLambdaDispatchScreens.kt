package unnamed

/*
 * The faces of another version's screens that SuspendLambdaDispatch's bodies 11, 16 and 28 cast to
 * (the cover menu, the navigator whose activity shows a loader, the activity that opens a link);
 * nothing in the tree implements them. They name MainActivity, so this file builds with it.
 */

/** Body 11: another version's cover menu, whose handler (the app's CoverActionHandler) takes the action. */
interface CoverMenu {
    val actionHandler: Lazy<Any?>
}

/** Body 28: the activity that opens a link. */
interface ActivityLinkHandler {
    val activity: fenbenor.me.MainActivity
}

/** Body 16: the navigator that shows the activity's loader. */
interface NavigatorHolder {
    val navigator: LoaderNavigator
}

interface LoaderNavigator {
    val activity: fenbenor.me.MainActivity?
}
