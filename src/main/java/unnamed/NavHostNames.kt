package unnamed

import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator

/** The navigation library's classes under the names that NavHostFragment's merged lambda gives them. */
typealias DialogScreenNavigator = DialogFragmentNavigator
typealias FragmentScreenNavigator = FragmentNavigator
typealias GraphInflater = NavInflater
