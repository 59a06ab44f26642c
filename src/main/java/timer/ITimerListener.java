/*
 * Single-method callback; implementers put the work to run on each onTimer call.
 */
package timer;

public interface ITimerListener {
    void onTimer();
}
