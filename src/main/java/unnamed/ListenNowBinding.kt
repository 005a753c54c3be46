package unnamed

/** The listen-now button's views (layout_button_listen_now) under the cover header's name for them. */
typealias ListenNowBinding = PlaybackControlsBinding
