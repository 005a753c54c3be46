package unnamed

/** SwitchedAction's case 2: another version's store handed a new value (ValueStore is another class's name); nothing implements it. */
interface UpdatableStore {
    fun update(value: Any?)
}
