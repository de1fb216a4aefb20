package com.sylario.amigo.core;

import java.util.Properties;

/**
 * Publishes an object under one binding protocol. Each export returns the reference that clients
 * import the service by.
 */
public interface ExportFactory {
	
	/**
	 * does all the stuff to register an object as a service
	 * @param service the object that is the service itself
	 * @param theInterface the interface that is exported
	 * @param props a set of properties that may be used for example to list metadata for service registration
	 */
	public AmigoReference exportInterface(Object service, Class theInterface,Properties props) throws AmigoException;
     
    /**
     * does all the stuff to register an object as a service
     * @param service the object that is the service itself
     * @param interfaces a list of the interfaces to export
     * @param props a set of properties that may be used for example to list metadata for service registration
     */
	public AmigoReference exportInterfaces(Object service, Class interfaces[],Properties props) throws AmigoException;
	
	/**
	 * Exports only the named methods. The ExportedMethod form also carries parameter names and,
	 * optionally, types.
	 */
	public AmigoReference exportMethods(Object service, String[] methods,Properties props) throws AmigoException;
	public AmigoReference exportMethods(Object service, ExportedMethod[] methods,Properties props) throws AmigoException;
	
	
	
	/**
	 *  unregisters all the port (or server) associated to the object
	 * @param service the exported object
	 */
	public void unexport(Object service);
	
	/**
	 * returns the event sender associated with the service
	 * @param service the exported service object
	 * @return the event sender
	 */	
	public EventSender getEventSender(Object service);



}
