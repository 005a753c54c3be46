// Stands in for the RenderScript support library (androidx.renderscript, not served): its classes are the platform's android.renderscript ones.
package androidx.renderscript

typealias RenderScript = android.renderscript.RenderScript
typealias Allocation = android.renderscript.Allocation
typealias BaseObj = android.renderscript.BaseObj
typealias Element = android.renderscript.Element
typealias ScriptIntrinsicBlur = android.renderscript.ScriptIntrinsicBlur
