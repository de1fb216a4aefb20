package com.sylario.amigo.core;

import java.util.Properties;

/**
 * Cette interface définit une factory qui peut se charger de créer
 * un stub vers le service.
 *
 */

public interface BindingFactory {
	public GenericStub getGenericStub(String url,Properties props);
	public Object getSpecificStub(String url, Class theClass,Properties props) throws AmigoException;
    /**
     * AmigoImportedService finds a factory in the OSGi registry through its bindingFactoryName
     * property.
     */
    SubscriptionManager getSubscriptionManager(String url) throws AmigoException;
}
