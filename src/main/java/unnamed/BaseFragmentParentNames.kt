package unnamed

import fenbenor.me.MainActivity

/* BaseFragmentParent's properties under the getter names its subclasses call. */

fun BaseFragmentParent.getClassTag(): String = classTag

fun BaseFragmentParent.getMainActivity(): MainActivity? = mainActivity
