package unnamed

/** The all-books tab's posted selection of a requested section is DispatchTask's case 0. */
typealias AllBooksResumeRunnable = DispatchTask
