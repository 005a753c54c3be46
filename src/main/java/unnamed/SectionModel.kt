package unnamed

/** One section of the payment SDK's additional-info screen: its heading and its text. */
class SectionModel(@JvmField val title: String, @JvmField val text: String)
