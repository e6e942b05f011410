/*
 * Mutable record of a tracker URL, its dispatch priority and its retry count; the retry callback
 * in TrackerUtils changes it in place.
 */
package app.tracking;

public class TrackingEvent
{
    public int priority;
    public String source;
    public int retries;


    public TrackingEvent(String source, int priority, int retries) {
        this.source = source;
        this.priority = priority;
        this.retries = retries;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetries() {
        return retries;
    }

    public String getSource() {
        return source;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns this so calls can be chained.
     */
    public TrackingEvent setRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public void setSource(String source) {
        // A null or blank source is ignored and the previous value is kept.
        if (source != null && !"".equals(source.trim())) {
            this.source = source;
        }
    }

}
