// The sign-in and payment screens' merged view model under the name the success screens look it up by.
package unnamed

typealias StoreViewModel = CountryCodeViewModel
