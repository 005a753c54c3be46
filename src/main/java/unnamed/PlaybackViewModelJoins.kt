package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/* The names that the player screen's model (PlaybackViewModel) and the screen give to what exists. */

/** The look-ups of a view model's dependencies in the container, under the player model's name. */
typealias ViewModelDelegateFactory = DiExtensions

/** A live value fed by other live values. */
typealias MergedLiveData<T> = MediatorLiveData<T>

/** Sets the value on the main thread, where the sources' observers run. */
fun <T> MediatorLiveData<T>.publish(value: T?) {
    this.value = value
}

/** The value now held, null before any. */
fun LiveData<*>.currentValue(): Any? = value

/** The audio event of an [AudioEvent], for the analytics tracker. */
fun AnalyticsEventFactory.create(event: AudioEvent): AnalyticsBase = AudioActionEvent(event)
