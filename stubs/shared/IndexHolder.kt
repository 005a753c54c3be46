// Stand-in for the SPay SDK's shared index cell (its code is not in the tree): a mutable int.
package shared

class IndexHolder(@JvmField var a: Int)
