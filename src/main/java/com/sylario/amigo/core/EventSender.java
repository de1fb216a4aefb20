/*
 * Sends NotificationData for the named service; implementations decide how it is delivered.
 */
package com.sylario.amigo.core;

public interface EventSender {
	public void notify(String serviceName, NotificationData data);
}
