package unnamed

// Names of the unnamed files, joined to the libraries' classes.

/** AbstractValueNotifier is WorkManager's ConstraintTracker copied: its executors are WorkManager's task executor. */
typealias ExecutorProvider = androidx.work.impl.utils.taskexecutor.TaskExecutor

/** What AbstractValueNotifier tells of each new value: WorkManager's constraint listener. */
typealias ValueNotifyListener = androidx.work.impl.constraints.ConstraintListener<Any?>
