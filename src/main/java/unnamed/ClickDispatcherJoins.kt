// ClickDispatcher's code 2 builds the dev settings' "remove user" confirmation: its "Continue" button
// is ActionClickListener's action 2 (the fragment and the user holder), under another name there.
package unnamed

typealias DialogClickDispatcher = ActionClickListener
