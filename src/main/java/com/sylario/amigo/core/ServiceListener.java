/*
 * Receives the service when it is added or changed, and its reference when removed.
 */
package com.sylario.amigo.core;

public interface ServiceListener {
	public void serviceAddedOrModified(AmigoService service);
	public void serviceRemoved(AmigoReference ref);
}
