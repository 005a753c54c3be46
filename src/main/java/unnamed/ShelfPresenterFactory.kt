/*
 * Declares an njf subclass typed to ShelfPresenter, whose Int constructor ignores its argument.
 */
package unnamed

class ShelfPresenterFactory() : njf<ShelfPresenter>() {
    constructor(i: Int) : this()
}
