/*
 * TimerEvent case that wraps a single TimerTemplate.
 */
package unnamed;

public final class TimerHolder extends TimerEvent {
    public final TimerTemplate template;

    public TimerHolder(TimerTemplate template) {
        this.template = template;
    }
}
