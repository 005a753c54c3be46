// Stand-in for the FP SDK's value mapper (not in the tree) that ClearTextSender holds: no member of it is called.
package ru.fp.sdk.corext

interface ValueMapper
