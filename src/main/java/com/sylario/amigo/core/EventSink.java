package com.sylario.amigo.core;

/**
 * Receives notifications for subscriptions made through SubscriptionManager, and is told when each
 * one ends.
 */
public interface EventSink {
	/**
	 * cf doc OSGI
	 * @param name
	 * @param data
	 */
	public void notify(String name, NotificationData data);
	/**
	 * subscriptionId is the identifier given at subscription
	 */
        public void subscriptionEnded(String subscriptionId);
}
