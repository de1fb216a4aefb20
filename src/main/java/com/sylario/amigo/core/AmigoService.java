package com.sylario.amigo.core;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Représente un service.
 *
 */

public abstract class AmigoService {

    /**
     * Keeps non-string values apart from getProperties. Hashtable rejects null names or values
     * with NullPointerException.
     */
    private Hashtable internalProps = new Hashtable(2);

    /**
	 * Returns the service's reference
	 * @return The reference
	 */
	public abstract AmigoReference getReference();
	
	/**
	 * Generic stub of the service
	 * @return generic stub
	 * @throws AmigoException an error occcured during the process
	 */
	public abstract GenericStub getGenericStub()
	 throws AmigoException;

	/**
	 * Stub of the service, using the specific interface. In fact, the argument
	 * 'interfac' is just useful in the case of a generic stub used with Liana.
	 *
	 * @param interfac class of the stub
	 * @return specific stub
	 * @throws AmigoException  an error occcured during the process
	 */
	public abstract Object getSpecificStub(Class interfac) throws AmigoException;
	
	
	/**
	 * Properties of the service
	 * @return properties
	 */
	public abstract Properties getProperties();
	

	/**
	 * Imported and external services always report false.
	 */
	public abstract boolean isLocal();


    public abstract SubscriptionManager getSubscriptionManager()  throws AmigoException;

    /**
     * Stores a property whose value is not a string.
     */
    public void setNonstringProperty(String propertyName, Object propertyValue){
        internalProps.put(propertyName, propertyValue);
    }


    /**
     * Returns a property stored with setNonstringProperty, or null.
     */
    public Object getNonstringProperty(String propertyName){
        return internalProps.get(propertyName);
    }

    /**
     * The implementations shown return true only when the security-id property is present and
     * non-empty.
     */
    public abstract boolean isSecure();




}
