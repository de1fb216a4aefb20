package com.sylario.amigo.core;

public interface SubscriptionManager {
    /**
     * send a subscription update to the subscrition manager (ie the service providing events) associated with an event category
     * @param recipient the event sink that will be notified (it contains all the metadata that is useful to the server to 
     * send notifications, as described by the notification profiles in the service directory)
     * @param eventCategory the category of event used in the subscription 
     * @param delay the time to use for subscription expiration
     */
    public void subscribe(EventSink recipient, String eventCategory, int delay) throws AmigoException;
    /**
     * Takes the same recipient and category as subscribe, with a new expiry delay.
     */
    public void renew(EventSink recipient, String eventCategory, int delay) throws AmigoException;
    /**
     * The subscription is identified by the recipient alone, with no event category.
     */
    public void unsubscribe(EventSink recipient);
}
