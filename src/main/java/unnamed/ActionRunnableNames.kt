package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search screen's result list, as ActionRunnable kind 20 scrolls it to the top. */
val SearchFragmentBinding.list: RecyclerView get() = searchList

/** Kind 8: the layout's edit text, laid out again after its height changed to fit an icon. */
val com.google.android.material.textfield.TextInputLayout.f: android.widget.EditText
    get() = editText as android.widget.EditText
