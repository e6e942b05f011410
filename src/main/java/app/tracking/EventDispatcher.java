/*
 * A single shared dispatcher sends tracking events through a priority thread pool created with 15.
 * send encodes the URL and wraps it in a TrackingEvent whose retry count starts at 1. enqueue then
 * submits it as a SendTask at the event's priority.
 */
package app.tracking;

import app.net.util.UrlUtils;
import app.tracking.Senders.SendCallback;
import app.tracking.Senders.Sender;

import java.util.concurrent.ExecutorService;

public class EventDispatcher implements Sender {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    public static volatile EventDispatcher instance;
    public ExecutorService executor;

    public EventDispatcher() {
        this.executor = ThreadPool.create(15);
    }

    public static EventDispatcher getInstance() {
        EventDispatcher result = instance;
        if (result == null) {
            synchronized (EventDispatcher.class) {
                result = instance;
                if (result == null) {
                    instance = result = new EventDispatcher ();
                }
            }
        }
        return result;
    }
    public int getPoolSize(){
        // Relies on executor being the ThreadPool made in the constructor; putting another
        // executor type in this public field makes the cast throw ClassCastException.
        return ((ThreadPool)executor).getSize();
    }

    @Override
    public void enqueue(TrackingEvent event, SendCallback callback) {
        ((ThreadPool)executor).execute(new SendTask(event, callback), event.getPriority());
    }
    public void execute(Runnable task) {
        // Plain tasks run at default priority 5.
        this.execute(task, 5);
    }
    public void execute(Runnable task,int priority) {
        if (task != null) {
            ((ThreadPool)executor).execute(task, priority);
        }
    }
    public static void send(String url, int priority, SendCallback callback) {
        try {
            // If encoding throws, the URL is sent as it was given.
            url = UrlUtils.encode(url);
        }catch (Exception ignored){
        }
        TrackingEvent event = new TrackingEvent(url, priority, 1);
        EventDispatcher.getInstance().enqueue(event, callback);
    }
}
