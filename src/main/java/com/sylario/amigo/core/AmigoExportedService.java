package com.sylario.amigo.core;

/**
 * A service published from this side. The first argument of each export method names the binding
 * factory.
 */
public abstract class AmigoExportedService extends AmigoService {

    public abstract void exportInterface(String bindingFactoryName, Class theInterface) throws AmigoException;

    public abstract void exportMethods(String bindingFactoryName, String[] methodNames) throws AmigoException;

    public abstract void addProperty(String propertyName, String propertyValue);

    public abstract void exportMethods(String bindingFactoryName, ExportedMethod[] methods) throws AmigoException;

    public abstract void unexport() throws AmigoException;

    /**
     * May also throw UnsupportedOperationException where no secure export exists.
     */
    public abstract void exportSecureInterface(String bindingFactoryName, Class exportedInterface) throws AmigoException, UnsupportedOperationException;

    public abstract EventSender getEventSender();

}
